/*
 * Initialises the CurveDataProvider singleton from ActionScript. It passes the host activity, the
 * generated resource ID class, and a config map built from the userID and printToConsole
 * properties of args[0].
 */
package com.quarelix.curve.frefunctions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.CurveDataProvider;
import com.elsarix.extension.application.R;

import java.util.Hashtable;
import java.util.Map;

/**
 * The function used to init the Curve data provider
 *
 */
public class InitDataProvider implements FREFunction {
	public InitDataProvider(){
		Log.d("CURVE:", "InitDataProvider");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Activity appActivity = context.getActivity();
		
		CurveDataProvider c = CurveDataProvider.getInstance();
		
		// There are three outcomes. With no object argument the map is empty. With an object where
		// neither property is readable the map is null. Otherwise the map holds only the
		// properties that were read.
		Map<String, String> configData = null;
		
		try{ 
			
			//Parse the actionScript object 
			
			configData = new Hashtable<String, String>();
			
			if(args.length>0 && args[0]!=null){
				
				String userIDVal = null;
				String printToConsoleVal = null;
				
				try{
					FREObject userIDObj = args[0].getProperty("userID");
					userIDVal = userIDObj.getAsString();
				}catch(Exception e){
					Log.d("CURVE:", "call m");
				}
				try{
					FREObject printToConsoleObj = args[0].getProperty("printToConsole");
					printToConsoleVal = printToConsoleObj.getAsString();
				}catch(Exception e){
					Log.d("CURVE:", "call n");
				}
				
				// Hashtable rejects null values, so each property is stored only when it was read.
				if(userIDVal!=null) configData.put("userID", userIDVal);
				if(printToConsoleVal!=null) configData.put("printToConsole", printToConsoleVal);
				
				if(configData.size()==0) configData=null;
			}
			
		}catch(Exception e){
		}
		
		// Called even if parsing failed.
		c.init(configData,appActivity,R.id.class);
				
		return null;
	}

}
