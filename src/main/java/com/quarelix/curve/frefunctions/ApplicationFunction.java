/*
 * Turns an ActionScript call into an application event on the Curve instance. Ten positional
 * arguments are read: five strings (event type, hardware ID, SDK version, operating system,
 * browser), a double scaling factor, and four ints for original and device width and height. Every
 * read has its own try block, so a short args array or a failed conversion leaves just that field
 * at its default before Curve.application receives all ten.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class ApplicationFunction implements FREFunction {
	public ApplicationFunction(){
		Log.d("CURVE:", "ApplicationFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Curve c = Curve.getLatestInstance();
		
		String eventType = null;
		String hardwareID = null;
		String   SDKVersion = null;
		String   opSys = null;
		String   browser = null;
		// Starts at 1.0 rather than 0, and keeps that value when args[5] is absent or not numeric.
		double   scalingFactor = 1.0;
		// The four dimensions stay 0 when unread; if only six arguments are passed, args[6] to
		// args[9] throw, and all four reach Curve.application as 0.
		int   originalWidth = 0;
		int   originalHeight = 0;
		int   deviceWidth = 0;
		int   deviceHeight = 0;
		
		try{
			eventType = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - eventType " + e.getStackTrace().toString());
		}
		try{ 
			hardwareID = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - hardwareID " + e.getStackTrace().toString());
		}
		try{ 
			SDKVersion = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - SDKVersion " + e.getStackTrace().toString());
		}
		try{ 
			opSys = args[3].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - opSys " + e.getStackTrace().toString());
		}
		try{ 
			browser = args[4].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - browser " + e.getStackTrace().toString());
		}
		try{ 
			scalingFactor = args[5].getAsDouble();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - scalingFactor " + e.getStackTrace().toString());
		}
		try{ 
			originalWidth = args[6].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - originalWidth " + e.getStackTrace().toString());
		}
		try{ 
			originalHeight = args[7].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - originalHeight " + e.getStackTrace().toString());
		}
		try{ 
			deviceWidth = args[8].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction - deviceWidth " + e.getStackTrace().toString());
		}
		try{ 
			deviceHeight = args[9].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ApplicationFunction -deviceHeight " + e.getStackTrace().toString());
		}
		
		// Reached whatever was read, because each read catches its own exception.
		c.application(eventType, hardwareID, SDKVersion, opSys, browser, scalingFactor, originalWidth, originalHeight, deviceWidth, deviceHeight);
		return null;
	}

}
