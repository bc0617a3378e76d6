package com.drateno.sdk.olgame.utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drateno.sdk.olgame.callback.Yodo1OlGameExitListener;

/**
 * The SDK's own exit confirmation, used when the channel's exit UI is off. Confirm reports
 * SUCCESS, cancel reports CANCEL; a null listener drops the choice.
 */
public class Yodo1ExitDialog {

	public static void dialog(Activity activity, final Yodo1OlGameExitListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("确定要退出游戏吗?");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				report(listener, Yodo1OlGameExitListener.ExitStatus.SUCCESS);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				report(listener, Yodo1OlGameExitListener.ExitStatus.CANCEL);
			}
		});
		builder.create().show();
	}

	private static void report(Yodo1OlGameExitListener listener, Yodo1OlGameExitListener.ExitStatus status) {
		if (listener != null) {
			listener.exitCallback(status);
		}
	}
}
