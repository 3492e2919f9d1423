/*
 * Flat record of one device and app snapshot, converted by toFREObjectArr into fourteen FREObjects
 * in a fixed order: model, brand, hardware, manufacturer, width, height, x ppi, y ppi, pixel
 * ratio, battery, unique id, app version, package and OS. A reader has to index by that order, so
 * inserting or moving a field shifts every later position.
 */
package com.quarelix.curve.descriptors;

import android.util.Log;

import com.adobe.fre.FREObject;

import java.util.ArrayList;

public class DeviceParams {

	public String deviceModel;
	public String deviceBrand;
	public String deviceHardware;
	public String deviceManufacturer;
	public int deviceWidth;
	public int deviceHeight;
	public double deviceXPPI;
	public double deviceYPPI;
	/**
	 * Double here, although CurveData keeps a float; the value is widened when copied.
	 */
	public double devicePixelRatio;
	/**
	 * A percentage from 0 to 100, or -1 when no level has been read.
	 */
	public int batteryLevel;
	public String uniqueID;
	public String appVersion;
	public String appPackage;
	public String opSys;
	
	/**
	 * Each field has its own try, so a failed conversion puts null in that slot instead of
	 * dropping it, and the array always keeps fourteen positions.
	 */
	public FREObject[] toFREObjectArr(){
		ArrayList<FREObject> elements = new ArrayList<FREObject>();
		
			try {
				elements.add(FREObject.newObject(this.deviceModel));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceBrand));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceHardware));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceManufacturer));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceWidth));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceHeight));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceXPPI));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.deviceYPPI));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.devicePixelRatio));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				Log.d("CURVE:","batteryLevel - FREObject "+this.batteryLevel);
				elements.add(FREObject.newObject(this.batteryLevel));
			} catch (Exception e) {
				Log.d("CURVE:","batteryLevel - FREObjectE "+this.batteryLevel);
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.uniqueID));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.appVersion));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.appPackage));
			} catch (Exception e) {
				elements.add(null);
			}
			try {
				elements.add(FREObject.newObject(this.opSys));
			} catch (Exception e) {
				elements.add(null);
			}
				
		// The array is sized from the list, so it has exactly as many slots as the conversions
		// above add.
		return elements.toArray(new FREObject[elements.size()]);
	}
}
