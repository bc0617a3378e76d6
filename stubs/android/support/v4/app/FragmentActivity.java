/*
 * Stand-in for the Android support library's FragmentActivity: the library is served only as AARs,
 * which Maven puts on no class path. The project uses none of its fragment members, so a plain
 * Activity does the work.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
