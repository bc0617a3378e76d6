/*
 * Called with the progress dialog when its operation ends.
 */
package com.drateno.sdk.olgame.callback;

import android.app.Dialog;

public interface Yodo1ProgressListener {
    
    abstract void end(Dialog prog);
}
