/*
 * Passes an ad event from ActionScript to Curve.ad. `call` reads five string arguments in a fixed
 * order: provider ID, provider name, platform, ad type and event. Each argument is read in its own
 * try block, so a missing, null or non-string entry leaves only that value null while the others
 * still pass through.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class AdFunction implements FREFunction {
	public AdFunction(){
		Log.d("CURVE:", "AdFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "AdFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String adsProviderID = null;
		String adsProviderName = null;
		String adPlatform = null;
		String adType = null;
		String adEvent = null;
		
		try{ 
			adsProviderID = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "AdFunction - adsProviderID " + e.getStackTrace().toString());
		}
		try{ 
			adsProviderName = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "AdFunction - adsProviderName " + e.getStackTrace().toString());
		}
		try{ 
			adPlatform = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "AdFunction - adPlatform " + e.getStackTrace().toString());
		}
		try{ 
			adType = args[3].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "AdFunction - adType " + e.getStackTrace().toString());
		}
		try{ 
			adEvent = args[4].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "AdFunction - adEvent " + e.getStackTrace().toString());
		}
		
		// Called even when every read failed; with an empty args array, for example, all five
		// values arrive here as null.
		c.ad(adsProviderID, adsProviderName, adPlatform, adType, adEvent);
		
		Log.d("CURVE:", "AdFunction - call_END");
		return null;
	}

}
