package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drateno.sdk.olgame.Yodo1OlGameSplashActivity;

import engine.NativeCore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Starts the app as Android would, with the stand-in servers running: launches the launcher
 * activity, lets the splash run out, opens the activity it starts and prints which activity
 * shows, its views and what the native core received. Run: mvn -B -ntp test -Dtest=GameAppStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameAppStart {
	@Test
	public void run() throws Exception {
		StandInServer.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity splash = Robolectric.buildActivity(Yodo1OlGameSplashActivity.class, launch).setup().get();
			show(splash);
			// The splash times its logos on a thread of its own: let real time and the looper clock pass.
			while (!splash.isFinishing()) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			show(splash);
			Intent next = shadowOf(splash).getNextStartedActivity();
			Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity game = Robolectric.buildActivity(main, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			show(game);
			System.out.println("native core received:");
			for (String call : NativeCore.calls.toArray(new String[0]))
				System.out.println("  " + call);
			// Finished, not destroyed: the game activity's onDestroy ends the process.
			game.finish();
		} finally {
			StandInServer.stop();
		}
	}

	private static void show(Activity activity) {
		System.out.println("showing " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		tree(activity.getWindow().getDecorView(), "  ");
	}

	private static void tree(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		System.out.println(indent + view.getClass().getName());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				tree(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
