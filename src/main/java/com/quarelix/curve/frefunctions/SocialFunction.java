/*
 * Forwards a social event from ActionScript to Curve.social as five strings read by position:
 * network type, network ID, event type and two generic parameters. Each read sits in its own try
 * block, so a short or mistyped argument list nulls only the affected fields.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class SocialFunction implements FREFunction {
	public SocialFunction(){
		Log.d("CURVE:", "SocialFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "SocialFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String socialNetworkType = null;
		String socialNetworkID = null;
		String eventType = null;
		// The two generic parameters get no handling here; their strings go straight to
		// Curve.social.
		String param1 = null;
		String param2 = null;
		
		try{ 
			socialNetworkType = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "SocialFunction - socialNetworkType " + e.getStackTrace().toString());
		}
		try{ 
			socialNetworkID = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "SocialFunction - socialNetworkID " + e.getStackTrace().toString());
		}
		try{ 
			eventType = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "SocialFunction - eventType " + e.getStackTrace().toString());
		}
		try{ 
			param1 = args[3].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "SocialFunction - param1 " + e.getStackTrace().toString());
		}
		try{ 
			param2 = args[4].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "SocialFunction - param2 " + e.getStackTrace().toString());
		}
		
		// A three-argument call, for example, reaches here with param1 and param2 null.
		c.social(socialNetworkType, socialNetworkID, eventType, param1, param2);
		
		Log.d("CURVE:", "SocialFunction - call_END");
		return null;
	}

}
