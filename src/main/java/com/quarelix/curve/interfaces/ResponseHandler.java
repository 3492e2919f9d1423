/*
 * Gets a load's body on success, or its exception, which can be null.
 */
package com.quarelix.curve.interfaces;

public interface ResponseHandler {
	public void onSuccess(String result);
	public void onError(Exception e);
}
