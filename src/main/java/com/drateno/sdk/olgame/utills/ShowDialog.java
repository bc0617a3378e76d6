/*
 * Builds and shows a dialog 80% of the screen wide holding a single-row grid of the three entries
 * from MyGridViewAdapter. Tapping an entry calls openCommunity, openBBS or openFeedback on
 * Yodo1OlGame and then dismisses the dialog. The dialog is returned, so the caller can also
 * dismiss it, and a touch outside cancels it.
 */
package com.drateno.sdk.olgame.utills;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.garbevio.share.android.utils.RR;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.Yodo1OlGameCommunityListener;

/**
 * 显示Dialog工具类
 *
 */
public class ShowDialog{
	
	public static Dialog showDialog(final Activity activity) {
		GridView gd = null;
		gd = new GridView(activity);
		gd.setBackgroundResource(RR.drawable(activity,
				"drateno_4_olgame_dialog_bg_new_common"));
		
		final Dialog dialog = new Dialog(activity, RR.style(activity, "dialog"));
		dialog.setContentView(gd);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		MyGridViewAdapter myadapter = new MyGridViewAdapter(activity);
		gd.setAdapter(myadapter);
		// Set after the adapter is attached so getCount sees its three items, which puts every
		// entry in one row.
		gd.setNumColumns(gd.getCount());
		gd.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the adapter's array order; any position outside 0 to 2 does
				// nothing and leaves the dialog open.
				switch (position) {
				case 0:
					Yodo1OlGame.getInstance().openCommunity(
							activity, new Yodo1OlGameCommunityListener() {
										@Override
										public void openCommunityCallback(
												CommunityStatus communityStatus) {
										}
									});
					dialog.dismiss();
					break;
				case 1:
					Yodo1OlGame.getInstance().openBBS(
							activity);
					dialog.dismiss();
					break;
				case 2:
					Yodo1OlGame.getInstance().openFeedback(activity);
					dialog.dismiss();
					break;
				}
			}
		});
		WindowManager wm = ((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE));
		
		int width = wm.getDefaultDisplay().getWidth();
		// Example: a display 1080 pixels wide gives a dialog 864 pixels wide; the int cast drops
		// any fraction.
		wl.width = (int) (width * .8);
		wl.height = LayoutParams.WRAP_CONTENT;
		wl.alpha = 1.0f;
		// With the dim amount near zero, FLAG_DIM_BEHIND barely darkens the activity behind the
		// dialog.
		wl.dimAmount = 0.01f;
		wl.gravity = Gravity.CENTER;
		wl.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		wl.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wl.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		window.setAttributes(wl);
		dialog.show();
		return dialog;
	}
	
}
