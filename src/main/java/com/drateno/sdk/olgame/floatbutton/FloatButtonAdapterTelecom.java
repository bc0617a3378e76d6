/*
 * Float-button adapter whose show and destroy overrides both have empty bodies, so calling either
 * one does nothing.
 */
package com.drateno.sdk.olgame.floatbutton;

import android.app.Activity;

import com.drateno.sdk.olgame.adapter.FloatButtonAdapterBase;

public class FloatButtonAdapterTelecom extends FloatButtonAdapterBase {

    /**
     * nothing
     */
    @Override
    public void showFloatButton(Activity activity, boolean isShow) {
    }

    @Override
    public void destoryFloatButton(Activity activity) {
    }
}
