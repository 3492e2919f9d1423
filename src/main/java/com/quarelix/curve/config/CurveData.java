/*
 * Process-wide static fields holding device and app facts, written by CurveDataProviderDriver and
 * read by CurveDataProvider.getDataParams. The defaults mark values that have not been collected
 * yet: zero sizes, -1 battery and pixel ratio, and version "unknown".
 */
package com.quarelix.curve.config;

public class CurveData {
	public static String AndroidVersion = "";
	public static String OpSys			= "";
	public static String Browser		= "";
	public static String HardwareID		= "";
	public static String AppPackage		= "";
	public static String AppVersion		= "unknown";
	public static String DeviceModel	= "";
	public static int DeviceWidth		= 0;
	public static int DeviceHeight		= 0;
	public static double DeviceXPPI		= 0;
	public static double DeviceYPPI		= 0;
	public static String FilePath		= "";
	public static double ScalingFactor	= 1;
	public static int BatteryLevel	=	-1;
	public static float DevicePixelRatio = -1;
	public static String uniqueID = "";
	
}
