/*
 * Lays out an image above a centered white label, built in code; the grid adapter makes one per
 * new cell and refills it through setData.
 */
package com.drateno.sdk.olgame.utills;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyView extends LinearLayout{
	
	ImageView iv;
	TextView tv;

	public MyView(Context context) {
		super(context);
		setLayout(context);
	}

	/**
	 * 设置布局样式
	 * @param context
	 */
	public void setLayout(Context context) {
		setOrientation(VERTICAL);
		iv = new ImageView(context);
		tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		addView(iv);
		addView(tv);
	}
	
	/**
	 * 填充数据
	 * @param imgId 图片ID
	 * @param textId 提示语
	 */
	public void setData(int imgId, String textId) {
		// Both views are overwritten on each call, so a recycled cell keeps nothing from its
		// previous position.
		iv.setImageResource(imgId);
		tv.setText(textId);
	}
}
