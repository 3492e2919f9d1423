/*
 * Supplies an identifier string; a null or empty result makes callers fall back.
 */
package com.quarelix.curve.idFactory;

public interface IIDGen {
	String create();
}
