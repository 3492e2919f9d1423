/*
 * Builds a static lookup from the integer values of a class's fields to the field names, filled
 * only on the first call to map.
 */
package com.quarelix.curve.drivers;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Map;

public class RScanner {

	private static Map<Integer, String> valToViewName = new Hashtable<Integer, String>();
	private static Boolean initialized = false;

	public static void map(Class<?> rClass) {
		if(initialized)
			return;
		// Set before the scan, so any later call returns at once, even with a different class.
		initialized = true;
		
		Field[] fields = rClass.getDeclaredFields();
		for(int i=0; i<fields.length; ++i) {
			Field f = fields[i];
			try {
				Object val = f.get(null);
				if(val instanceof Integer) {
					// When two fields share a value, the later field's name replaces the earlier
					// one.
					valToViewName.put((Integer)val, f.getName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static String getViewName(int id) {
		return valToViewName.get(id);
	}
}
