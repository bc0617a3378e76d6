package com.drateno.sdk.olgame.SimulateServer;

/**
 * A process-wide static switch that defaults to off until useSimulateServer(true) is called.
 */
public class GameUtils {
	private static boolean isDebug = false;
	
	/**
	 * @param debug true to use the simulated server
	 */
	public static void useSimulateServer(boolean debug){
		isDebug = debug;
	}
	
	/**
	 * @return whether the simulated server is in use
	 */
	public static boolean isSimulateServer(){
		return isDebug;
	}
}
