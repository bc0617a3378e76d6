/*
 * Shows and hides one shared loading dialog, builds view animations from integer codes, looks up
 * resources by name at runtime and converts between dp and pixels. The showLoadingDialog overloads
 * all lead to the three-argument form. That form and showProgressLoadingDialog both inflate the
 * loading layout by name, give it a transparent untitled window and start the spin animation from
 * createAnimation on its image. Both store the dialog in the static sLoadingWindow and return
 * early while it is showing, so only one such dialog is up at a time, and hideLoadingDialog
 * dismisses and clears it. makeLoadingDialog builds the same dialog but neither stores nor shows
 * it.
 */
package com.garbevio.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garbevio.share.android.utils.RR;
import com.drateno.sdk.olgame.callback.Yodo1ProgressListener;

import java.util.Timer;
import java.util.TimerTask;

public class UIUtils {
	/**
	 * Animation codes accepted by createAnimation; any other value makes it return null.
	 */
	public static final int ANIM_SPIN = 0;
	public static final int ANIM_FADEIN = 1;
	public static final int ANIM_FADEOUT = 2;
	public static final int ANIM_SLIDE_FROM_BOTTOM = 3;
	public static final int ANIM_SLIDE_TO_TOP = 4;
	public static final int ANIM_SLIDE_FROM_LEFT = 5;
	public static final int ANIM_ZOOM_IN = 6;
	public static final int ANIM_ZOOM_OUT = 7;
	
	private static final String TAG = "UIUtils";
	
	/**
	 * These names are turned into integer ids at runtime through getResLayout and getResId, so the
	 * layout and views must exist under exactly these names in the host package; otherwise the
	 * lookups yield 0.
	 */
	private static final String LAYOUT_LOADING = "drateno_4_olgame_loading_common";
	
	private static final String ID_LOADING_ANIM = "drateno_4_olgame_loading_anim_common";
	
	private static final String ID_LOADING_TEXT = "drateno_4_olgame_loading_hint";

	/**
	 * The one dialog shared by the show and hide methods; null before the first show and after a
	 * hide, and every show and hide checks isShowing before acting on it.
	 */
	static Dialog sLoadingWindow;

	/**
	 * Not cancelable and with no cancel listener.
	 */
	public static final void showLoadingDialog(Activity context) {
		showLoadingDialog(context, null);
	}

	/**
	 * Leaves cancelable at false.
	 */
	public static final void showLoadingDialog(Activity context,
			DialogInterface.OnCancelListener cancelListener) {
		showLoadingDialog(context, cancelListener, false);
	}

	public static final void showLoadingDialog(Activity context, boolean cancelable) {
		showLoadingDialog(context, null, cancelable);
	}

	public static final void showLoadingDialog(Activity context,
			DialogInterface.OnCancelListener cancelListener,boolean cancelable) {
		// A finishing activity can no longer host a new window, so nothing is shown.
		if (context.isFinishing()) {
			return;
		}
		// A second call while a dialog is up keeps the first one, so overlapping callers share it
		// and a single hide removes it for all of them.
		if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
			return;
		}
		View v = LayoutInflater.from(context).inflate(
				getResLayout(context, LAYOUT_LOADING), null);
		sLoadingWindow = new Dialog(context);
		sLoadingWindow.setCancelable(cancelable);
		if (cancelListener != null) {
			sLoadingWindow.setOnCancelListener(cancelListener);
		}
		Window w = sLoadingWindow.getWindow();
		// requestFeature has to come before setContentView below, which is why the window is set
		// up first.
		w.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wl = w.getAttributes();
		// A near-zero dim amount leaves the screen behind the dialog practically undimmed while
		// still using the dialog window.
		wl.dimAmount = 0.0001f;
		w.setAttributes(wl);
		w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		sLoadingWindow.setContentView(v);
		ImageView iv = (ImageView) v.findViewById(getResId(context,
				ID_LOADING_ANIM));
		// ANIM_SPIN repeats forever, so the image keeps turning until the dialog goes away.
		Animation anim = createAnimation(ANIM_SPIN);
		iv.startAnimation(anim);
		sLoadingWindow.show();
	}
	
	/**
	 * Shows the same loading dialog, never cancelable, and counts a percentage in its hint text
	 * from 0 towards time milliseconds; at the end it writes 100% and hands the dialog to
	 * listener.end.
	 */
	public static final void showProgressLoadingDialog(Activity context,final long time,final Yodo1ProgressListener listener) {
		if (context.isFinishing()) {
			return;
		}
		if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
			return;
		}
		View v = LayoutInflater.from(context).inflate(
				getResLayout(context, LAYOUT_LOADING), null);
		sLoadingWindow = new Dialog(context);
		sLoadingWindow.setCancelable(false);
		Window w = sLoadingWindow.getWindow();
		w.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.dimAmount = 0.0001f;
		w.setAttributes(wl);
		w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		sLoadingWindow.setContentView(v);
		ImageView iv = (ImageView) v.findViewById(getResId(context,
				ID_LOADING_ANIM));
		final TextView tv = (TextView) v.findViewById(getResId(context,
				ID_LOADING_TEXT));
		Animation anim = createAnimation(ANIM_SPIN);
		iv.startAnimation(anim);
		sLoadingWindow.show();
	    // A daemon timer, so it does not keep the process alive; it is cancelled in the end branch
	    // of the task.
	    final Timer timer = new Timer(true);
	    final long startTime = System.currentTimeMillis();
	    // Each tick is a hundredth of the total time, with a floor of 50 ms: time 10000 gives 100
	    // ms ticks, time 2000 gives 20, which is raised to 50.
	    int delay = (int)(time/100);
	    if(delay < 50){
	    	delay = 50;
	    }
	    TimerTask task = new TimerTask(){
			public void run() {
				final long pass = System.currentTimeMillis() - startTime;
				// TimerTask runs off the UI thread, so every text change is posted with
				// runOnUiThread. If time is 0 or less, the first tick takes the end branch. The
				// dialog is read once, as a hide method on the UI thread may clear it meanwhile.
				final Dialog window = sLoadingWindow;
				if(window != null && window.isShowing() && pass < time){
					context.runOnUiThread(new Runnable() {
						public void run() {
							int progress = 0;
							// Example: time 10000 and pass 2500 give 25.0, shown as 25%; the int
							// cast truncates, so 99.9 shows as 99.
							if(pass > 0){
								double d = ((double)pass/(double)time) * 100;
								progress = (int)d;
							}
							tv.setText(context.getString(RR.string(context,"drateno_string_dialog_tips_wait")) + " " + progress + "%  ");
						}
					});
				}else{
					// Reached when the time is up or the dialog is no longer showing; either way
					// the end callback runs, receiving sLoadingWindow as read on the UI thread,
					// which is null if a hide cleared it.
					timer.cancel();
					context.runOnUiThread(new Runnable() {
						public void run() {
							tv.setText(context.getString(RR.string(context,"drateno_string_dialog_tips_wait")) + " 100%  ");
							if(listener != null){
								listener.end(sLoadingWindow);
							}
						}
					});
				}
			}
	    };
	    // The first tick runs at once, then one every delay milliseconds.
	    timer.schedule(task, 0, delay);
	}	

	/**
	 * The returned dialog is not stored in sLoadingWindow and not shown, so the caller shows and
	 * dismisses it and the hide methods never reach it.
	 */
	public static final Dialog makeLoadingDialog(Activity activity) {
		View v = LayoutInflater.from(activity).inflate(
				getResLayout(activity, LAYOUT_LOADING), null);
		Dialog dialog = new Dialog(activity);
		Window w = dialog.getWindow();
		w.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wl = w.getAttributes();
		wl.dimAmount = 0.0001f;
		w.setAttributes(wl);
		w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(v);
		ImageView iv = (ImageView) v.findViewById(getResId(activity,
				ID_LOADING_ANIM));
		Animation anim = createAnimation(ANIM_SPIN);
		iv.startAnimation(anim);
		return dialog;
	}

	/**
	 * Only a showing dialog is dismissed and cleared; a stored dialog that is not showing stays
	 * referenced.
	 */
	public static final void hideLoadingDialog() {
		if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
			sLoadingWindow.dismiss();
			sLoadingWindow = null;
		}
	}

	/**
	 * When the activity is null or finishing, nothing is dismissed and sLoadingWindow keeps its
	 * value.
	 */
	public static final void hideLoadingDialog(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			if (sLoadingWindow != null && sLoadingWindow.isShowing()) {
				sLoadingWindow.dismiss();
				sLoadingWindow = null;
			}
		}
	}

	/**
	 * Null info shows nothing.
	 */
	public static final void showInfo(Context context, String info) {
		if (info != null) {
			Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * create animatin with animation type id
	 * 
	 * @param type
	 *            animation type id
	 * @return animation object
	 */
	public static final Animation createAnimation(int type) {
		// Stays null for a code with no case.
		Animation anim = null;
		switch (type) {
		case ANIM_FADEIN:
			anim = new AlphaAnimation(0, 1);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1200);
			break;
		case ANIM_FADEOUT:
			anim = new AlphaAnimation(1, 0);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1200);
			break;
		// Moves the view up by its own height; the later setDuration call wins, so it runs 500 ms.
		case ANIM_SLIDE_TO_TOP:
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			anim.setDuration(300);
			anim.setDuration(500);
			break;
		case ANIM_SLIDE_FROM_BOTTOM:
			// AnimationSet(true) shares its linear interpolator with its children: the view slides
			// down from one own height above over 500 ms, and a fade-in starts at 350 ms and ends
			// at 700 ms.
			anim = new AnimationSet(true);
			anim.setInterpolator(new LinearInterpolator());

			TranslateAnimation alpha1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					(float) 0.0, Animation.RELATIVE_TO_SELF, (float) 0.0,
					Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
					(float) 0.0);
			alpha1.setDuration(300);
			alpha1.setDuration(500);
			((AnimationSet) anim).addAnimation(alpha1);

			AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
			alpha2.setDuration(350);
			alpha2.setStartOffset(350);
			((AnimationSet) anim).addAnimation(alpha2);
			break;
		case ANIM_SLIDE_FROM_LEFT:
			// Starts 70% of its own width to the left and slides into place over 500 ms, the later
			// setDuration value.
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					(float) -0.7, Animation.RELATIVE_TO_SELF, (float) 0.0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, (float) 0.0);
			anim.setDuration(150);
			anim.setDuration(500);
			break;
		case ANIM_ZOOM_IN:
			// Scales from nothing to full size around the parent's top-left corner in 300 ms;
			// ANIM_ZOOM_OUT below does the reverse.
			anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(300);
			break;
		case ANIM_ZOOM_OUT:
			anim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(300);
			break;
		case ANIM_SPIN:
			// Ten turns over 20 s, one turn a second, repeated without end and pivoting on the
			// view's centre.
			anim = new RotateAnimation(0, 360 * 10, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(1000 * 20);
			break;
		}
		return anim;
	}

	/**
	 * getIdentifier takes a full package:type/name string here, so type and package are passed as
	 * null; it returns 0 when no resource has that name. Each getRes method below follows the same
	 * pattern with only the resource type changed.
	 */
	public static final int getResId(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":id/" + id, null, null);
	}

	public static final int getResDrawable(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":drawable/" + id, null, null);
	}

	public static final int getResAnim(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":anim/" + id, null, null);
	}

	public static final int getResInt(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":integer/" + id, null, null);
	}

	public static final int getResDimension(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":dimen/" + id, null, null);
	}

	public static final int getResStyle(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":style/" + id, null, null);
	}

	public static final int getResStringId(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":string/" + id, null, null);
	}

	/**
	 * Resolves the name to a string id first, so the string must exist under that name for
	 * getString to find it.
	 */
	public static final String getResString(Context context, String id) {
		return context.getString(getResStringId(context, id));
	}

	public static final int getResLayout(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":layout/" + id, null, null);
	}

	public static final int getResRaw(Context context, String id) {
		return context.getResources().getIdentifier(
				context.getPackageName() + ":raw/" + id, null, null);
	}
	
	/**
	 * Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
	 * so 5 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding: 5 px at density 2 gives 2.5 + 0.5 = 3.0, so 3 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Takes the window token from v, so v must belong to the window that has the keyboard;
	 * HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
	 */
	public static void HideSoftInput(Context ctx, View v){
		if(v!=null){
			InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);     
			// A null view does nothing.
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
