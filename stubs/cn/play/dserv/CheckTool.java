/*
 * Stand-in for the carrier SDK's exit dialog and more-games page: the carrier SDK can't be had
 * here. exit shows a plain two-button dialog that reports the choice to its ExitCallBack; more
 * shows a plain notice in place of the carrier's more-games page.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {

  public static void exit(Activity activity, final ExitCallBack callBack) {
    new AlertDialog.Builder(activity)
        .setTitle("提示")
        .setMessage("确定要退出游戏吗?")
        .setCancelable(false)
        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            callBack.exit();
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            callBack.cancel();
          }
        })
        .show();
  }

  public static void more(Activity activity) {
    new AlertDialog.Builder(activity)
        .setTitle("更多游戏")
        .setMessage("更多精彩游戏，敬请期待")
        .setPositiveButton("确定", null)
        .show();
  }
}
