/*
 * Receives logout and account-switch outcomes, each with a flag and a message.
 */
package com.drateno.sdk.olgame.callback;

public interface Yodo1AccountListener {
    
    abstract void onLogout(boolean input, String message);
    
    abstract void onSwitch(boolean input, String message);
    
}
