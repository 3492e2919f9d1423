/*
 * Reports a screen change from ActionScript to Curve.screen with three strings: the source screen,
 * the target screen, and the time spent on the source. Each is read under its own guard, so a
 * missing argument arrives as null.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class ScreenFunction implements FREFunction {
	public ScreenFunction(){
		Log.d("CURVE:", "ScreenFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "ScreenFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String sourceScreen = null;
		String targetScreen = null;
		// The visit time travels as a string, so a numeric ActionScript value reaches Curve.screen
		// only if getAsString accepts it; otherwise it is null.
		String sourceVisitTimeSecs = null;
				
		try{ 
			sourceScreen = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ScreenFunction - sourceScreen " + e.getStackTrace().toString());
		}
		try{ 
			targetScreen = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ScreenFunction - targetScreen" + e.getStackTrace().toString());
		}
		try{ 
			sourceVisitTimeSecs = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ScreenFunction - sourceVisitTimeSecs " + e.getStackTrace().toString());
		}
		
		c.screen(sourceScreen, targetScreen, sourceVisitTimeSecs);
		
		Log.d("CURVE:", "ScreenFunction - call_END");
		return null;
	}

}
