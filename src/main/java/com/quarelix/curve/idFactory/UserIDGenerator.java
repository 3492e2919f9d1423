/*
 * Resolves the user ID from, in order, a value set with setUserID, an injected IIDGen, the
 * hardware ID last pushed in, and finally a fresh hardware lookup.
 */
package com.quarelix.curve.idFactory;

public class UserIDGenerator {
	private static UserIDGenerator _i = null;
	private IIDGen _useridProvider;
	private String _userID=null;
	private String _hardwareID=null;
	
	private UserIDGenerator(){}
			
	public String getUserID(){
		String guid = "";
		if(_userID != null && !_userID.equals("")) guid = _userID;
		
		if(guid == null ||guid.equals("")) {
		
			if(_useridProvider != null) guid = _useridProvider.create(); 
			
			// The null activity lets only the hardware provider answer, and that lookup stores its
			// result here through setHardwareID; provider values are not cached, so the provider
			// runs on each call.
			guid =  (guid != null && !guid.equals("")) ? guid : 
					(guid != null && !guid.equals("")) ? guid :
					(_hardwareID != null && !_hardwareID.equals("")) ? _hardwareID :
					HardwareIDGenerator.getInstance().getHardwareID(null);	
			 
		}
		return guid;
	}
		
	public void setUseridProvider(IIDGen value) {
		_useridProvider = value;
	}
		
	public void setUserID(String value){
		_userID = value;
	}
	
	public void setHardwareID(String value){
		_hardwareID = value;
	}

	public static UserIDGenerator getInstance(){
		if(_i == null) _i = new UserIDGenerator();
		return _i;
	}
}
