/*
 * Stand-in for the carrier billing SDK's result listener: the carrier SDK can't be had here.
 * EgamePay.pay reports each purchase to one of these methods, with the purchase's parameters.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
  void paySuccess(Map<String, String> params);

  void payFailed(Map<String, String> params, int errorCode);

  void payCancel(Map<String, String> params);
}
