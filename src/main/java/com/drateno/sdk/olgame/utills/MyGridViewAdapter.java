/*
 * Supplies three grid cells, each pairing an icon drawable, looked up by name through RR, with a
 * fixed text label, and draws each one as a MyView. The image and text arrays run in parallel, and
 * getCount takes image's length, so text must hold at least as many entries.
 */
package com.drateno.sdk.olgame.utills;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garbevio.share.android.utils.RR;

public class MyGridViewAdapter extends BaseAdapter {
	private Activity activity;
	private int[] image;

	private String[] text;

	public MyGridViewAdapter(Activity activity) {
		image = new int[] {
				RR.drawable(activity,
						"drateno_4_olgame_button_selector_community_common"),
				RR.drawable(activity,
						"drateno_4_olgame_button_selector_forum_common"),
				RR.drawable(activity,
						"drateno_4_olgame_button_selector_userfeedback_common") };
		text = new String[] { "91社区", "18183论坛", "用户反馈" };
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return image.length;
	}

	@Override
	public Object getItem(int position) {
		return image[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv = null;
		// A new view stores itself as its own tag, so a recycled convertView gives back the same
		// MyView, which then only needs new data.
		if (convertView == null) {
			mv = new MyView(activity);
			convertView = mv;
			convertView.setTag(mv);
		} else {
			mv = (MyView) convertView.getTag();
		}
		mv.setData(image[position], text[position]);
		return convertView;
	}
}
