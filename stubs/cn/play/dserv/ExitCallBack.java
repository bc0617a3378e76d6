/*
 * Stand-in for the carrier SDK's exit callback: the carrier SDK can't be had here. CheckTool.exit
 * calls exit or cancel by the button the user pressed.
 */
package cn.play.dserv;

public interface ExitCallBack {
  void exit();

  void cancel();
}
