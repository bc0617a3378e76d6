/*
 * Base type for simulated server replies; each subclass returns a canned JSON string.
 */
package com.drateno.sdk.olgame.SimulateServer;

public abstract class Result {
	protected String TAG = "result";
	public abstract String getResult();
}
