/*
 * Holds the host activity and an optional console printer, and hands out a snapshot of device and
 * app facts. init must run first with a non-null activity: it stores the activity, constructs a
 * CurveDataProviderDriver that reads it to fill the CurveData statics, then applies the userID and
 * printToConsole options. getDataParams later copies those statics and Build values into a new
 * DeviceParams. Constructing any instance makes it the shared one returned by getInstance.
 */
package com.quarelix.curve;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.quarelix.curve.config.CurveData;
import com.quarelix.curve.descriptors.DeviceParams;
import com.quarelix.curve.drivers.CurveDataProviderDriver;
import com.quarelix.curve.idFactory.UserIDGenerator;
import com.quarelix.curve.interfaces.Printer;

import java.util.Map;

public class CurveDataProvider {
	private Printer _printout;
	private Activity _activity;
	
	public void init(Map<String,String> confData, Activity curveActivity, Class<?> clazz){
		Log.d("CurveDataProvider:","init");
		if (curveActivity==null){
			Log.d("CurveDataProvider:","Curve.init() must be supplied with main activity to work properly");
			throw new ExceptionInInitializerError("Curve.init() must be supplied with main activity to work properly");
		}
		// The activity must be stored before the driver is built, because the driver's constructor
		// immediately reads it through getActivity.
		this._activity = curveActivity;
		// The driver receives the shared instance, which is this object unless another instance
		// was constructed after it.
		new CurveDataProviderDriver(getInstance());
		if (confData!=null){
			if (confData.containsKey("userID"))
				UserIDGenerator.getInstance().setUserID(confData.get("userID"));
			// Only the exact string "true" turns console printing on; any other value leaves the
			// printer as it was, null by default.
			if (confData.containsKey("printToConsole") && confData.get("printToConsole").equals("true"))
				this.setPrintout(new Printer(){
					@Override
					public void print(String message) {
						System.out.println(message);
						
					}
				});
			
		}
	}
	
	private static CurveDataProvider instance = null;
	
	/**
	 * Every construction overwrites the shared instance, so the most recently built provider is
	 * the one getInstance returns.
	 */
	public CurveDataProvider(){
		CurveDataProvider.instance=  this;
		Log.d("CurveDataProvider:", "STARTED CURVE DATA PROVIDER!");
		System.out.println("STARTED CURVE DATA PROVIDER!");
	}

	/**
	 * Values are read at call time, so each call reflects the latest collection. Before init, the
	 * CurveData defaults come through, for example battery -1, width 0 and version "unknown".
	 */
	public DeviceParams getDataParams(){
		DeviceParams dp = new DeviceParams();
		dp.deviceModel = Build.MODEL;
		dp.deviceBrand = android.os.Build.BRAND;
		dp.deviceHardware = android.os.Build.HARDWARE;
		dp.deviceManufacturer = android.os.Build.MANUFACTURER;
		dp.deviceWidth = CurveData.DeviceWidth;
		dp.deviceHeight = CurveData.DeviceHeight;
		dp.deviceXPPI = CurveData.DeviceXPPI;
		dp.deviceYPPI = CurveData.DeviceYPPI;
		dp.devicePixelRatio = CurveData.DevicePixelRatio;
		dp.batteryLevel = CurveData.BatteryLevel;
		dp.uniqueID = CurveData.uniqueID;
		dp.appVersion = CurveData.AppVersion;
		dp.appPackage = CurveData.AppPackage;
		dp.opSys = CurveData.OpSys;
		return dp;
	}
	
	public Activity getActivity(){
		return this._activity;
	}
	
	public void setActivity(Activity activity){
		this._activity = activity;
	}

	public Printer getPrintout() {
		return _printout;
	}

	public void setPrintout(Printer _printout) {
		this._printout = _printout;
	}

	/**
	 * Creates an instance lazily on the first call; the constructor itself stores it in the static
	 * field.
	 */
	public static CurveDataProvider getInstance(){
		if(instance == null){
			instance	= new CurveDataProvider();
		}
		return instance;
	}
}
