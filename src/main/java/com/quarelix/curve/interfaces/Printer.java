/*
 * Receives diagnostic text lines; the URL loaders send their progress messages here.
 */
package com.quarelix.curve.interfaces;

public interface Printer {
	public void print(String value);
}
