/*
 * Pairs a servlet string with a map of named values, storing both references as given.
 */
package com.quarelix.curve.descriptors;

import java.util.Map;

public class ReportDesc {
	
	public String servlet;
	public Map<String, Object> obj;
	
	public ReportDesc(String servlet, Map<String, Object> obj){
		this.servlet = servlet;
		this.obj = obj;
	}
}
