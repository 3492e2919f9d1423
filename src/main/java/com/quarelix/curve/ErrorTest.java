/*
 * Declares a single create method whose body is empty.
 */
package com.quarelix.curve;

public class ErrorTest {

	public void create() {
	}

}
