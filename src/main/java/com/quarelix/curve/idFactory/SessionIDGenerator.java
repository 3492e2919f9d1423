/*
 * Hands out one random UUID as the session ID, created on the first getSessionID call and returned
 * unchanged after that, since nothing here resets it.
 */
package com.quarelix.curve.idFactory;

import java.util.UUID;

public class SessionIDGenerator {
	private static SessionIDGenerator _i = null;
	private String _sessionID="";
	
	private SessionIDGenerator(){
		
	}
	
	public String getSessionID(){
 		if(_sessionID == null||_sessionID.equals("")) _sessionID = UUID.randomUUID().toString();
 		return _sessionID; 
	}
	
	public static SessionIDGenerator getInstance(){
		if(_i == null) _i = new SessionIDGenerator();
		return _i;
	}
}
