/*
 * Initialises the Curve instance from ActionScript. It passes a token from args[0], a scaling
 * factor from args[1], a config map built from the userID and printToConsole properties of
 * args[2], the host activity, and the generated resource ID class. Each value is read under its
 * own guard, so init still runs, with defaults for whatever could not be read.
 */
package com.quarelix.curve.frefunctions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;
import com.elsarix.extension.application.R;

import java.util.Hashtable;
import java.util.Map;

/**
 * The InitFunction used to Init the Curve SDK
 *
 */
public class InitFunction implements FREFunction {
	public InitFunction(){
		Log.d("CURVE:", "InitFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "call INIT FUNCTION");
		
		Activity appActivity = context.getActivity();
		Log.d("CURVE:", "getActivity");
		
		Curve c = Curve.getLatestInstance();
		Log.d("CURVE:", "getLatestInstance");
		
		// Starts as an empty string, not null, so an unreadable token reaches init as empty.
		String token = "";
		try{ 
			token = args[0].getAsString();
			Log.d("CURVE:", "getTOKEN");
		}catch(Exception e){
			Log.d("CURVE:", "E1 " + e.getStackTrace().toString());
		}
		
		double sf;
		try{
			sf = args[1].getAsDouble();
			Log.d("CURVE:", "getScalingFactor");
		}catch(Exception e){
			// Falls back to 1.0 when args[1] is absent or not numeric, as in a one-argument call.
			sf = 1.0;
			Log.d("CURVE:", "E11 " + e.getStackTrace().toString());
		}
				
		Map<String, String> configData = null;
		
		try{ 
			
			//Parse the actionScript object 
			
			configData = new Hashtable<String, String>();
			Log.d("CURVE:", "configData");
			
			// With two or fewer arguments this block is skipped and init receives the empty map,
			// not null. Null goes through only when an object was passed but neither property
			// could be read.
			if(args.length>2 && args[2]!=null){
				
				Log.d("CURVE:", "args1");
				
				String userIDVal = null;
				String printToConsoleVal = null;
				
				try{
					Log.d("CURVE:", "userID");
					FREObject userIDObj = args[2].getProperty("userID");
					Log.d("CURVE:", "userID2");
					userIDVal = userIDObj.getAsString();
					Log.d("CURVE:", "userID3");
				}catch(Exception e){
					Log.d("CURVE:", "E2 " + e.getStackTrace().toString());
				}
				try{
					Log.d("CURVE:", "printToConsole");
					FREObject printToConsoleObj = args[2].getProperty("printToConsole");
					Log.d("CURVE:", "printToConsole2");
					printToConsoleVal = printToConsoleObj.getAsString();
					Log.d("CURVE:", "printToConsole3");
				}catch(Exception e){
					Log.d("CURVE:", "E3 " + e.getStackTrace().toString());
				}
				
				// Hashtable rejects null values, hence the checks before each put.
				if(userIDVal!=null){
					Log.d("CURVE:", "configData - userID");
					configData.put("userID", userIDVal);
				}
				if(printToConsoleVal!=null){
					Log.d("CURVE:", "configData - printToConsole");
					configData.put("printToConsole", printToConsoleVal);
				}
				
				Log.d("CURVE:", "configData - size");
				if(configData.size()==0) configData=null;
				Log.d("CURVE:", "configData - size1");
			}
			
		}catch(Exception e){
			Log.d("CURVE:", "E4 " + e.getStackTrace().toString());
		}
		
		Log.d("CURVE:", "init");
		c.init(token,sf,configData,appActivity,R.id.class);
		Log.d("CURVE:", "init2");
		return null;
	}

}
