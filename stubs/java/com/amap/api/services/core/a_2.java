/*
 * Stand-in for the place-search SDK's core: a search failure with its error code (1 invalid
 * parameters, 2 the place list could not be read).
 */
package com.amap.api.services.core;

public class a_2 extends Exception {

	private final int code;

	public a_2(String message) {
		super(message);
		code = message != null && message.contains("IllegalArgumentException") ? 1 : 2;
	}

	/** The error code. */
	public int b() {
		return code;
	}
}
