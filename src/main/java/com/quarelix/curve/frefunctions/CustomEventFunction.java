/*
 * Relays a custom event from ActionScript to Curve.customEvent as four strings read from positions
 * 0 to 3: category, action, label and value. Each read has its own try block.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class CustomEventFunction implements FREFunction {
	public CustomEventFunction(){
		Log.d("CURVE:", "CustomEventFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "CustomEventFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String category = null;
		String action = null;
		String label = null;
		// The value is read as a string, not a number; if getAsString rejects the passed object,
		// value stays null.
		String value = null;
		
		try{ 
			category = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "CustomEventFunction - category " + e.getStackTrace().toString());
		}
		try{ 
			action = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "CustomEventFunction - action " + e.getStackTrace().toString());
		}
		try{ 
			label = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "CustomEventFunction - label " + e.getStackTrace().toString());
		}
		try{ 
			value = args[3].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "CustomEventFunction - value " + e.getStackTrace().toString());
		}
		
		// Reached with whatever was read; a two-argument call, for example, passes null for label
		// and value.
		c.customEvent(category, action, label, value);
		
		Log.d("CURVE:", "CustomEventFunction - call_END");
		return null;
	}

}
