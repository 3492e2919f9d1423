/*
 * Returns device parameters to ActionScript. It takes DeviceParams from the CurveDataProvider
 * singleton, turns them into constructor arguments, and builds an ActionScript object of the given
 * qualified class name from them. Any exception while building the object yields null to the
 * caller.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.CurveDataProvider;
import com.quarelix.curve.descriptors.DeviceParams;

public class DeviceParamsFunction implements FREFunction {
	
	public DeviceParamsFunction(){
		Log.d("CURVE:", "DeviceParamsFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "DeviceParamsFunction - call_START");
		
		//Get the curve data provider instance
		CurveDataProvider c = CurveDataProvider.getInstance();
		
		//Get data params
		DeviceParams dp = c.getDataParams();
		
		FREObject obj = null;
		
		try {
			Log.d("CURVE:", "DeviceParamsFunction - call_TRY");
			
			FREObject[] constructorArgs = dp.toFREObjectArr();
			
			obj = FREObject.newObject("com.quarelix.curve.descriptors.DeviceParams", constructorArgs);
		    
		}catch(Exception ee){
			Log.d("CURVE:", "DeviceParamsFunction - call_ERROR");
			// String.valueOf turns a null message into the text "null" before logging.
			Log.d("CURVE:", String.valueOf(ee.getMessage()));
			
			obj = null;
		}
		
		return obj;
	}
}
