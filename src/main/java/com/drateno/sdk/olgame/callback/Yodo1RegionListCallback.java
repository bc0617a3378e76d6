/*
 * Delivers the result of a region list lookup: a success flag, the list and a message.
 */
package com.drateno.sdk.olgame.callback;

import com.drateno.sdk.olgame.bean.Yodo1RegionList;

import java.util.ArrayList;

public interface Yodo1RegionListCallback {
    
    void onResult(
            boolean isSuccess, ArrayList<Yodo1RegionList> data, String msg);
}
