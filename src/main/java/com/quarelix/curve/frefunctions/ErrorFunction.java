/*
 * Passes an error report from ActionScript to Curve.error as two strings: a description from
 * args[0] and a stack trace from args[1]. Each is read in its own try block, so one missing or
 * non-string argument arrives as null without blocking the other.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class ErrorFunction implements FREFunction {
	public ErrorFunction(){
		Log.d("CURVE:", "ErrorFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "ErrorFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String errorDescription = null;
		String stackTrace = null;
		
		try{ 
			errorDescription = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ErrorFunction - errorDescription " + e.getStackTrace().toString());
		}
		try{ 
			stackTrace = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ErrorFunction - stackTrace " + e.getStackTrace().toString());
		}
		
		c.error(errorDescription, stackTrace);
		
		Log.d("CURVE:", "ErrorFunction - call_END");
		return null;
	}

}
