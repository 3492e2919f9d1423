/*
 * Forwards a native-extension call to Curve.user: seven arguments are read as strings and passed,
 * in order, to the latest Curve instance, and the call returns null. Each argument is read in its
 * own try block, so a missing or non-string one stays null and is logged while the rest still go
 * through.
 */
package com.quarelix.curve.frefunctions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.quarelix.curve.Curve;

public class UserFunction implements FREFunction {

	public UserFunction(){
		Log.d("CURVE:", "UserFunction");
		
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("CURVE:", "UserFunction - call_START");
		Curve c = Curve.getLatestInstance();
		String firstName = null;
		String lastName = null;
		String email = null;
		String locale = null;
		String gender = null;
		String socialNwType = null;
		String socialNwID = null;
		
		
		try {
			// Argument order is first name, last name, email, locale, gender, social network type,
			// social network ID; with fewer than seven arguments the index exception is caught
			// like any other and the field stays null.
			firstName 		= args[0].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - firstName "+e.getStackTrace().toString());;
		}
		try {
			lastName 		= args[1].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - lastName "+e.getStackTrace().toString());;
		}
		try {
			email 			= args[2].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - email "+e.getStackTrace().toString());;
		}
		try {
			locale			= args[3].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - locale "+e.getStackTrace().toString());;
		}
		try {
			gender 			= args[4].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - gender "+e.getStackTrace().toString());;
		}
		try {
			socialNwType 	= args[5].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - socialNwType "+e.getStackTrace().toString());;
		}
		try {
			socialNwID 		= args[6].getAsString();
		} catch (Exception e) {
			Log.d("CURVE:", "UserFunction - socialNwID "+e.getStackTrace().toString());
		}
	
		c.user(firstName, lastName, email, locale,gender,socialNwType,socialNwID);
		
		Log.d("CURVE:", "UserFunction - call_END");
		return null;
	}

}
