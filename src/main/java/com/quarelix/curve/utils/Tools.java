package com.quarelix.curve.utils;

import java.text.NumberFormat;

public class Tools {
	
	public static String doubleToString(double dbl) {
		// Default-locale format, with at most three fraction digits, e.g. 1234.5678 gives
		// "1234.568" in a US locale.
		NumberFormat f = NumberFormat.getInstance();
		f.setGroupingUsed(false); // no grouping separators in the output
		return f.format(dbl);
	}

}
