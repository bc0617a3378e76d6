/*
 * Runs a purchase in two phases: a subclass performs the actual payment through thirdPartySdkPay,
 * then, if that reports success, a Timer polls the payment server through PaymentHelper until the
 * order is confirmed, rejected, retried too often or timed out. pay() drives the flow. It builds
 * an order id with getOrderInfo, builds the listener message with getCallbackMsg, and hands
 * control to the subclass, whose result returns through an inner listener. The static flag
 * hasCallback and the static counter currentRetryTime are shared by all instances and reset at the
 * start of each pay(). dealCallback is the single exit that reports the final status. The
 * remaining helpers build the player, order and signature strings that subclasses send to their
 * own payment channels.
 */
package com.drateno.sdk.olgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garbevio.share.utils.MD5EncodeUtil;
import com.garbevio.share.utils.UIUtils;
import com.drateno.sdk.olgame.Yodo1OlGame;
import com.drateno.sdk.olgame.Yodo1Utils;
import com.drateno.sdk.olgame.bean.GameInfo;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;
import com.drateno.sdk.olgame.utills.OlGameSdkConfigUtils;
import com.drateno.sdk.olgame.utills.YLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayAdapterBase {
    protected static final String TAG = "PayAdapterBase";
    /**
     * Joins the six fields built by getExtraParames.
     */
    private static final String SEPARATER = "#,#";
    /**
     * Gap between server queries, in milliseconds, once polling has started.
     */
    private static final long PERIOD = 2500;
    /**
     * Polling limit: 35000 ms, measured from the moment the subclass reports success, not from the
     * first query.
     */
    private static final long TIMEOUT = 40000 - 5000;
    /**
     * Wait before the first query.
     */
    private static final long DELAY = 1000;
    // Leaves the last "retry later" answer room to end the loop before TIMEOUT does.
    private static final int STOP_LOOP_UNKNOWN_RETRY_TIME = (int) ((TIMEOUT - DELAY) / PERIOD) - 1;
    /**
     * Static, so it is shared across every adapter instance. Once true, dealCallback delivers
     * nothing more until the next pay() resets it.
     */
    private static boolean hasCallback = false;
    /**
     * Counts STOP_LOOP_UNKNOWN answers for the current pay(). It is static and reset in pay(), so
     * two overlapping payments would share one count.
     */
    private static int currentRetryTime = 0;

    public PayAdapterBase() {
    }

    /**
     * 接入其他支付接口
     *
     * @param activity
     * @param orderId    商户订单号
     * @param _payInfo
     * @param listener
     */
    public abstract void thirdPartySdkPay(final Activity activity, final String orderId, final PayInfo _payInfo,
            final Yodo1OlGamePayListener listener);

    /**
     * Default hook that returns null; subclasses may override it to supply their own parameters.
     */
    protected String getCustomParams() {
        return null;
    }

    /**
     * The Timer and network callbacks run off the UI thread, so the dialog calls are posted to the
     * activity's UI thread.
     */
    private void showLoading(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showLoadingDialog(activity);
            }
        });
    }

    private void hideLoading(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.hideLoadingDialog(activity);
            }
        });
    }

    /**
     * 支付工作流程
     * 1.生成订单号并调用第三方sdk支付
     * 2.支付成功后轮询服务器查询订单状态
     *
     * @param activity
     * @param payInfo
     * @param listener
     */
    public void pay(final Activity activity, final PayInfo payInfo, final Yodo1OlGamePayListener listener) {
        // The order of steps matters here. The delivered flag and retry count must be cleared
        // before the subclass can call back, or a result from the previous payment would suppress
        // this one.
        YLog.i(TAG, "thirdPartySdkPay");
        hasCallback = false;
        //创建订单数据
        final PaymentHelper.OrderInfo orderInfo = getOrderInfo(activity, payInfo);
        // Built once and reused for every outcome, so success, failure, cancel and timeout all
        // report the same JSON.
        final String callbackMsg = getCallbackMsg(orderInfo.orderId, payInfo);
        currentRetryTime = 0;

        // The subclass reports here; only SUCCESSFUL starts server polling, CANCELED passes
        // through as is, and any other status is reported as FAILED.
        thirdPartySdkPay(activity, orderInfo.orderId, payInfo, new Yodo1OlGamePayListener() {
            @Override
            public void payCallback(PayStatus payStatus, String msg) {
                //支付回调开始轮询
                YLog.i(TAG, "thirdPartySdkPay call back" + " payStatus = " + payStatus + " msg = " + msg);
                if (payStatus == PayStatus.SUCCESSFUL) {
                    showLoading(activity);
                    final long timeStart = System.currentTimeMillis();
                    // The Timer runs its task on its own background thread, so the query loop
                    // never blocks the UI.
                    final Timer timer = new Timer();

                    YLog.i(TAG, "thirdPartySdkPay successful, start query order loop");
                    // Queries run at 1000, 3500, 6000 ms and so on until cancelled.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // With these values, the 15th run at 1000 + 14 * 2500 = 36000 ms is
                            // the first past 35000, so at most 14 queries are sent.
                            if (System.currentTimeMillis() - timeStart > PayAdapterBase.TIMEOUT) {
                                //超时
                                YLog.i(TAG, "query order loop time out, stop loop");
                                hideLoading(activity);
                                timer.cancel();
                                dealCallback(PayStatus.FAILED, callbackMsg, listener);
                            } else {
                                //循环请求服务器
                                YLog.i(TAG, "query order : " + orderInfo.orderId);
                                // A reply can arrive after the timer was cancelled by a timeout or
                                // an earlier reply. In that case hasCallback keeps the listener
                                // from hearing a second result.
                                PaymentHelper.getInstance().netQueryPayResult(orderInfo,
                                        new PaymentHelper.SyncPayResultListener() {
                                            @Override
                                            public void callBack(PaymentHelper.QueryResult queryResult,
                                                    String serverCheckString) {
                                                if (queryResult == PaymentHelper.QueryResult.STOP_LOOP_SUCCESSFUL) {
                                                    //支付成功
                                                    YLog.i(TAG, "query order success, stop loop");
                                                    hideLoading(activity);
                                                    timer.cancel();
                                                    dealCallback(PayStatus.SUCCESSFUL, callbackMsg, listener);
                                                } else if (queryResult == PaymentHelper.QueryResult.STOP_LOOP_FAILED) {
                                                    //支付失败
                                                    YLog.i(TAG, "query order failed, stop loop");
                                                    hideLoading(activity);
                                                    timer.cancel();
                                                    dealCallback(PayStatus.FAILED, callbackMsg, listener);
                                                } else if (queryResult == PaymentHelper.QueryResult.STOP_LOOP_UNKNOWN) {
                                                    //累计重试次数，超过上限后终止轮询
                                                    currentRetryTime++;
                                                    // Only runs of "retry later" count; a pending status
                                                    // or network error does not increment the counter,
                                                    // so those cases end only by timeout.
                                                    if (currentRetryTime > PayAdapterBase.STOP_LOOP_UNKNOWN_RETRY_TIME) {
                                                        hideLoading(activity);
                                                        timer.cancel();
                                                        dealCallback(PayStatus.UNKNOWN, callbackMsg, listener);
                                                        YLog.i(TAG, "query order unknown, stop retry ");
                                                    } else {
                                                        YLog.i(TAG, "query order unknown, retry : " + currentRetryTime);
                                                    }
                                                } else {
                                                    //CONTINUE_LOOP_UNKNOWN
                                                    YLog.i(TAG, "query order unknown, continue loop");
                                                    //不处理，continue loop check payment result
                                                }
                                            }
                                        });
                            }
                        }
                    }, PayAdapterBase.DELAY, PayAdapterBase.PERIOD);
                } else if (payStatus == PayStatus.CANCELED) {
                    YLog.i(TAG, "thirdPartySdkPay canceled");
                    dealCallback(PayStatus.CANCELED, callbackMsg, listener);
                } else {
                    YLog.i(TAG, "thirdPartySdkPay failed");
                    dealCallback(PayStatus.FAILED, callbackMsg, listener);
                }
            }
        });

    }

    /**
     * Player id prefers the logged-in role id and falls back to the one in payInfo. On a
     * JSONException, the fields put so far are still returned.
     */
    private String getCallbackMsg(String orderId, PayInfo payInfo) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderid", orderId);
            String playerId = Yodo1Utils.getYodo1User().getRoleId();
            if (TextUtils.isEmpty(playerId)) {
                YLog.e(TAG,
                        "<<<<<<<警告>>>>>> : 请在玩家进入服务器后调用Yodo1Interface.submitUserData()上传用户数据");
                playerId = payInfo.getPlayerId();
            }
            jsonObj.put("player_id", playerId);
            jsonObj.put("item_code", payInfo.getProductId());
            jsonObj.put("money", payInfo.getProductPrice());
            jsonObj.put("number", payInfo.getNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    private void dealCallback(final Yodo1OlGamePayListener.PayStatus payStatus, String msg,
            final Yodo1OlGamePayListener listener) {
        // Only the first call per pay() reaches the listener; later outcomes, such as a late
        // server reply, are dropped.
        if (listener != null && !hasCallback) {
            YLog.i(TAG, "dealCallback" + " payStatus = " + payStatus + " msg = " + msg);
            listener.payCallback(payStatus, msg);
        }
        // Set even when listener is null, so a payment without a listener still ends the callback
        // phase.
        hasCallback = true;
    }

    /**
     * 获取支付需要的第三方信息
     *
     * @param context
     * @param orderId
     * @param payInfo
     * @return
     */
    public String getExtraParames(Context context, String orderId, PayInfo payInfo) {
        // Role id first, payInfo's player id as fallback, the same rule used by getCallbackMsg,
        // getExtra and getSubmitString.
        String playerId = Yodo1Utils.getYodo1User().getRoleId();
        if (TextUtils.isEmpty(playerId)) {
            YLog.e(TAG, "<<<<<<<警告>>>>>> : 请在玩家进入服务器后调用Yodo1Interface.submitUserData()上传用户数据");
            playerId = payInfo.getPlayerId();
        }
        String itemId = payInfo.getProductId();
        String appKey = GameInfo.getInstance().getGameAppkey();
        String regionCode = OlGameSdkConfigUtils.getInstance().getRegionCode(context);
        String extra = getExtra(context, payInfo);
        // For example, player "p1", order "o1", key "k", region "r", item "i", extra "p1,2,5" give
        // "p1#,#o1#,#k#,#r#,#i#,#p1,2,5".
        String extraParams = playerId + PayAdapterBase.SEPARATER + orderId + PayAdapterBase.SEPARATER + appKey
                + PayAdapterBase.SEPARATER + regionCode + PayAdapterBase.SEPARATER + itemId
                + PayAdapterBase.SEPARATER + extra;
        YLog.i(TAG, "extraParams=" + extraParams);
        return extraParams;
    }

    /**
     * Picks the id generator by the configured SDK name: the first pair of names gets
     * getTimestamp16, the second pair gets getTimestamp24, and any other name gets a UUID. The
     * sign field is left unset.
     */
    public PaymentHelper.OrderInfo getOrderInfo(Context context, PayInfo payInfo) {
        PaymentHelper.OrderInfo orderInfo = new PaymentHelper.OrderInfo();
        if (Yodo1OlGame.getInstance().getUseSdkName(context).equals("cmcc") || Yodo1OlGame.getInstance()
                .getUseSdkName(context).equals("cmcc3c")) {
            orderInfo.orderId = PaymentTools.getTimestamp16();
        } else if (Yodo1OlGame.getInstance().getUseSdkName(context).equals("unicom") || Yodo1OlGame.getInstance()
                .getUseSdkName(context).equals("unicom3c")) {
            orderInfo.orderId = PaymentTools.getTimestamp24();
        } else {
            orderInfo.orderId = PaymentTools.getUuid();
        }

        return orderInfo;
    }

    /**
     * Comma-joined player id, number and level, for example "p1,2,5". payInfo's extra is appended
     * as a fourth field only when it is non-null and non-empty, giving "p1,2,5,x".
     */
    public String getExtra(Context context, PayInfo payInfo) {
        String channelCode = OlGameSdkConfigUtils.getInstance().getChannelCode(context);
        String playerId = Yodo1Utils.getYodo1User().getRoleId();
        if (TextUtils.isEmpty(playerId)) {
            playerId = payInfo.getPlayerId();
        }
        if ((payInfo.getExtra() != null) && (!("").equals(payInfo.getExtra()))) {
            return playerId + "," + payInfo.getNumber() + "," + payInfo.getLevel() + "," + payInfo.getExtra();
        } else {
            return playerId + "," + payInfo.getNumber() + "," + payInfo.getLevel();
        }
    }

    /**
     * Divides the total by the count, for example 6.0 / 3 = 2.0. A count of zero returns 0 instead
     * of dividing.
     */
    protected double getUnitPrice(double orderMoney, long number) {
        double unitPrice = 0;
        if (number != 0) {
            unitPrice = orderMoney / number;
        }
        return unitPrice;
    }

    /**
     * 获取发送服务器数据
     *
     * @param context
     * @param orderId
     * @param payInfo
     * @return
     */
    protected String getSubmitString(Context context, String orderId, PayInfo payInfo) {
        // Produces {"data":{...},"sign":...}, where data carries channel, app key, region, order,
        // item, both user ids, the getExtra string and the price as text. On a JSONException, the
        // fields put so far are still sent.
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();

        String playerId = Yodo1Utils.getYodo1User().getRoleId();
        if (TextUtils.isEmpty(playerId)) {
            YLog.e(TAG, "<<<<<<<警告>>>>>> : 请在玩家进入服务器后调用Yodo1Interface.submitUserData()上传用户数据");
            playerId = payInfo.getPlayerId();
        }
        String itemId = payInfo.getProductId();
        String appKey = GameInfo.getInstance().getGameAppkey();
        String channelCode = OlGameSdkConfigUtils.getInstance().getChannelCode(context);
        String regionCode = OlGameSdkConfigUtils.getInstance().getRegionCode(context);
        String money = String.valueOf(payInfo.getProductPrice());
        String extra = getExtra(context, payInfo);
        // Signs only the order id, so the signature does not change when any other data field
        // does.
        String sign = getSignedString(orderId);

        try {
            data.put("channel_code", channelCode);
            data.put("game_appkey", appKey);
            data.put("region_code", regionCode);
            data.put("orderid", orderId);
            data.put("item_code", itemId);
            data.put("uid", playerId);
            data.put("ucid", GameInfo.getInstance().getUserCenterUid());

            data.put("extra", extra);
            data.put("order_money", money);

            params.put("data", data);
            params.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * MD5 of "payment" followed by the order id; this matches OrderInfo.getSignString, so both
     * request kinds sign an order the same way.
     */
    private String getSignedString(String orderId) {
        //签名：payment + orderId
        String unsigned = "payment" + orderId;
        String signed = MD5EncodeUtil.MD5Encode(unsigned);
        return signed;
    }
}
