/*
 * Picks one canned reply by request type at construction and hands back its JSON string on each
 * getResult call.
 */
package com.drateno.sdk.olgame.SimulateServer;

public class SimulateServer{
	private Result result;
	// type is a single request flag selecting the simulated response
	public SimulateServer(int type) {
		switch (type){
			case 8:
				result = new ResultYodo1Login();
				break;
			case 1:
				result = new ResultChannelLogin();
				break;
			case 2:
				result = new ResultDeviceLogin();
				break;
			case 4:
				result = new ResultDeviceConvert();
				break;
			case 32:
				result = new ResultCreateOrder();
				break;
			case 16:
				result = new ResultGetOrderStatus();
				break;
			case 64:
				result = new ResultUpdate();
				break;
		}
	}

	/**
	 * Any type not listed in the constructor leaves result null, so this call then throws
	 * NullPointerException.
	 */
	public String getResult(){
		return result.getResult();
	}
}
