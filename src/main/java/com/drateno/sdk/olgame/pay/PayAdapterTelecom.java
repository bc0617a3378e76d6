/*
 * Runs a carrier-billing payment in two stages. thirdPartySdkPay first asks PaymentHelper to
 * create the order on the network, and only when that reports success does channelPay hand the
 * price, description and order number to EgamePay.pay. Each EgamePay outcome becomes one PayStatus
 * on the caller's listener, with no data attached.
 */
package com.drateno.sdk.olgame.pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.garbevio.share.utils.UIUtils;
import com.drateno.sdk.olgame.adapter.PayAdapterBase;
import com.drateno.sdk.olgame.adapter.PaymentHelper;
import com.drateno.sdk.olgame.bean.PayInfo;
import com.drateno.sdk.olgame.callback.Yodo1OlGamePayListener;
import com.drateno.sdk.olgame.utills.YLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 话费支付
 */
public class PayAdapterTelecom extends PayAdapterBase {
    private static final String TAG = "PayAdapterTelecom";

    @Override
    public void thirdPartySdkPay(final Activity activity, final String orderNo, final PayInfo payInfo, final Yodo1OlGamePayListener listener) {
        YLog.w("telecomSDK pay");
        // getSubmitString is inherited from PayAdapterBase. The EgamePay step runs only inside
        // this callback, so a failed order creation ends the flow with FAILED and no payment
        // screen appears.
        PaymentHelper.getInstance().netCreateOrder(getSubmitString(activity, orderNo, payInfo), new PaymentHelper.CreateOrderListener() {
            @Override
            public void callBack(boolean isSuccess) {
                if (isSuccess) {
                    channelPay(activity, orderNo, payInfo, listener);
                } else {
                    listener.payCallback(Yodo1OlGamePayListener.PayStatus.FAILED, null);
                }
            }

        });
    }

    private void channelPay(Activity activity, String orderNo, PayInfo payInfo, final Yodo1OlGamePayListener listener) {
        // Closes the loading dialog before the EgamePay screen opens.
        UIUtils.hideLoadingDialog();
        HashMap<String, String> payParams = new HashMap<String, String>();
        // The price is sent as a whole-number string; if it has a fraction, the int cast drops it,
        // so 6.9 is sent as "6".
        payParams.put("toolsPrice", "" + (int) payInfo.getProductPrice());
        payParams.put("toolsDesc", payInfo.getProductDescription());
        // The SDK gets the same order number that was just submitted through netCreateOrder, under
        // the key cpParams.
        payParams.put("cpParams", orderNo);
        EgamePay.pay(activity, payParams, new EgamePayListener() {

            // The result maps and the failure code from EgamePay are ignored; each outcome only
            // selects a PayStatus, and a null listener simply drops the result.
            @Override
            public void paySuccess(Map<String, String> paramMap) {
                if (listener != null) {
                    listener.payCallback(Yodo1OlGamePayListener.PayStatus.SUCCESSFUL, null);
                }
            }

            @Override
            public void payFailed(Map<String, String> paramMap, int paramInt) {
                if (listener != null) {
                    listener.payCallback(Yodo1OlGamePayListener.PayStatus.FAILED, null);
                }
            }

            @Override
            public void payCancel(Map<String, String> paramMap) {
                if (listener != null) {
                    listener.payCallback(Yodo1OlGamePayListener.PayStatus.CANCELED, null);
                }
            }
        });
    }
}
