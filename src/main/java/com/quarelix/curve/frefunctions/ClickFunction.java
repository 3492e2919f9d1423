/*
 * Forwards a click event from ActionScript to Curve.click. It reads a button ID, a state string, x
 * and y coordinates as ints, and a screen name from positions 0 to 4. Each read is guarded on its
 * own, so missing or mistyped arguments fall back to null for strings and 0 for coordinates.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class ClickFunction implements FREFunction {
	public ClickFunction(){
		Log.d("CURVE:", "ClickFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "ClickFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String buttonID = null;
		String state = null;
		// The coordinates default to 0, so an unread position looks the same as a real click at x
		// or y 0.
		int xx = 0;
		int yy = 0;
		String screenName = null;
		
		try{ 
			buttonID = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ClickFunction - buttonID " + e.getStackTrace().toString());
		}
		try{ 
			state = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ClickFunction - state " + e.getStackTrace().toString());
		}
		try{ 
			xx = args[2].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ClickFunction - xx " + e.getStackTrace().toString());
		}
		try{ 
			yy = args[3].getAsInt();
		}catch(Exception e){
			Log.d("CURVE:", "ClickFunction - yy " + e.getStackTrace().toString());
		}
		try{ 
			screenName = args[4].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "ClickFunction - adEvent " + e.getStackTrace().toString());
		}
		
		c.click(buttonID, state, xx, yy, screenName);
		
		Log.d("CURVE:", "ClickFunction - call_END");
		return null;
	}

}
