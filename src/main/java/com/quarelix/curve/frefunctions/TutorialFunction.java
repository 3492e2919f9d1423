/*
 * Forwards a tutorial event from ActionScript to Curve.tutorial with three strings read by
 * position: lesson ID, section ID and event type. Each read is guarded separately, so missing or
 * non-string arguments arrive as null.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class TutorialFunction implements FREFunction {
	public TutorialFunction(){
		Log.d("CURVE:", "TutorialFunction");
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "TutorialFunction - call_START");
		
		Curve c = Curve.getLatestInstance();
		
		String lessonID = null;
		String sectionID = null;
		String eventType = null;
		
		try{ 
			lessonID = args[0].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TutorialFunction - lessonID " + e.getStackTrace().toString());
		}
		try{ 
			sectionID = args[1].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TutorialFunction - sectionID " + e.getStackTrace().toString());
		}
		try{ 
			eventType = args[2].getAsString();
		}catch(Exception e){
			Log.d("CURVE:", "TutorialFunction - eventType " + e.getStackTrace().toString());
		}
		
		// Called with whatever was read; an empty args array gives three null values.
		c.tutorial(lessonID, sectionID, eventType);
		
		Log.d("CURVE:", "TutorialFunction - call_END");
		return null;
	}

}
