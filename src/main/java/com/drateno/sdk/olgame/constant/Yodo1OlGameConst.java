/*
 * Two int codes for screen orientation: landscape is 0 and portrait is 1.
 */
package com.drateno.sdk.olgame.constant;

public interface Yodo1OlGameConst {

    int CONST_ORIENTATION_LANDSCAPE = 0;
    int CONST_ORIENTATION_PORTRAIT = 1;

}
