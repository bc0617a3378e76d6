/*
 * Talks to the payment server on two routes, querying an order's status and creating an order, and
 * turns each reply into a callback. getServerUrl picks a test or production base from the static
 * BUILD_CODE and appends a route. netQueryPayResult posts the order's signed JSON and maps
 * error_code and status to a QueryResult, which decides whether the caller keeps polling.
 * netCreateOrder reduces the reply to a boolean. When GameUtils reports a simulated server, both
 * requests read a local SimulateServer result and make no network call. In that mode the listener
 * is called only when the simulated error code is 0.
 */
package com.drateno.sdk.olgame.adapter;

import com.garbevio.share.android.net.Yodo1RequestListener;
import com.garbevio.share.android.net.Yodo1SDKResponse;
import com.garbevio.share.utils.MD5EncodeUtil;
import com.drateno.android.net.HttpConnInfo;
import com.drateno.android.net.Yodo1HttpManage;
import com.drateno.sdk.olgame.SimulateServer.GameUtils;
import com.drateno.sdk.olgame.SimulateServer.SimulateServer;
import com.drateno.sdk.olgame.utills.YLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
    public static final String BUILD_DEBUG = "debug";
    public static final String BUILD_DEV = "dev";
    public static final String BUILD_PRODUCTION = "product";
    public static final String BUILD_TEST = "test";
    /**
     * Null or any value other than "debug" or "test" selects the production base.
     */
    public static String BUILD_CODE;
    private static final String PAYMENT_SERVER_PRODUCT = "http://payment.api.sdkvendor.example/";
    private static final String PAYMENT_SERVER_TEST = "http://192.168.1.84:8080/";
    private static final String PAYMENT_SERVER_QUERY_ORDER_URL = "payment/order/getOrderStatus";
    private static final String PAYMENT_SERVER_CREATE_ORDER_URL = "payment/order/create";
    private static final String TAG = "PaymentHelper";
    /**
     * Created lazily by getInstance.
     */
    public static PaymentHelper mInstance = null;
    /**
     * TYPE_ constants choose the URL route in getServerUrl; the REQUEST_TYEP_ values tag the HTTP
     * request and the simulated server.
     */
    public static final int TYPE_QUERY_ORDER = 0;
    public static final int TYPE_CREATE_ORDER = 1;
    public static final int REQUEST_TYEP_QUERY_ORDER = 16;
    public static final int REQUEST_TYEP_CREATE_ORDER = 32;

    private PaymentHelper() {
    }

    public static PaymentHelper getInstance() {
        if (mInstance == null) {
            mInstance = new PaymentHelper();
        }
        return mInstance;
    }

    /**
     * For example, BUILD_CODE "test" with TYPE_QUERY_ORDER gives the test base plus
     * "payment/order/getOrderStatus".
     */
    public static String getServerUrl(int type) {
        String url = "";

        if (PaymentHelper.BUILD_CODE == null) {
            url += PaymentHelper.PAYMENT_SERVER_PRODUCT;
        } else if (PaymentHelper.BUILD_CODE.equals(PaymentHelper.BUILD_DEBUG) || PaymentHelper.BUILD_CODE
                .equals(PaymentHelper.BUILD_TEST)) {
            url += PaymentHelper.PAYMENT_SERVER_TEST;
        } else {
            url += PaymentHelper.PAYMENT_SERVER_PRODUCT;
        }

        // A type other than the two constants leaves only the base URL.
        switch (type) {
        case PaymentHelper.TYPE_QUERY_ORDER:
            url += PaymentHelper.PAYMENT_SERVER_QUERY_ORDER_URL;
            break;
        case PaymentHelper.TYPE_CREATE_ORDER:
            url += PaymentHelper.PAYMENT_SERVER_CREATE_ORDER_URL;
            break;
        }

        return url;
    }

    /**
     * Every reply reaches the listener as one QueryResult. The second argument is the order id,
     * not the server text.
     */
    public void netQueryPayResult(final OrderInfo orderInfo, final SyncPayResultListener listener) {
        if (GameUtils.isSimulateServer()) {
            SimulateServer simulateServer = new SimulateServer(REQUEST_TYEP_QUERY_ORDER);
            String resMsg = simulateServer.getResult();

            // A simulated reply whose error code is not 0 produces no callback, so the caller's
            // loop keeps going until its own timeout.
            if (listener != null && getErrorCode(resMsg) == 0) {
                listener.callBack(QueryResult.STOP_LOOP_SUCCESSFUL, orderInfo.orderId);
            }
        } else {
            // The body is the order id plus its MD5 signature only.
            String submitString = orderInfo.getSubmitString();
            YLog.d(TAG, "submit str = " + submitString);
            HttpConnInfo httpConnInfo = new HttpConnInfo(getServerUrl(PaymentHelper.TYPE_QUERY_ORDER));
            httpConnInfo.setPostStringEntity(true);
            httpConnInfo.setPostStringEntity(submitString);
            httpConnInfo.setMethod("POST");

            httpConnInfo.setListener(REQUEST_TYEP_QUERY_ORDER, null, new Yodo1RequestListener() {

                public void onYodo1RequestComplete(Yodo1SDKResponse Yodo1SDKResponse) {
                    String resMsg = Yodo1SDKResponse.getResponseString();
                    //Checks whether the request succeeded.
                    if (Yodo1SDKResponse.isSuccess()) {
                        // Both codes come from the same JSON; either is -1 if the reply is null or
                        // not valid JSON.
                        int errorCode = getErrorCode(resMsg);
                        int statusCode = getStatusCode(resMsg);
                        //Error code 10: retry later.
                        if (errorCode == 10) {
                            if (listener != null) {
                                listener.callBack(QueryResult.STOP_LOOP_UNKNOWN, orderInfo.orderId);
                            }
                        } else if (errorCode == 0) {// query succeeded, check the order status
                            // Statuses 0 to 2 keep the loop going, 3 means paid, and any other
                            // value, including -1 for an unreadable body, ends it as failed.
                            switch (statusCode) {
                            case 0: // still pending
                                if (listener != null) {
                                    listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderInfo.orderId);
                                }
                                break;
                            case 1: // still pending
                                if (listener != null) {
                                    listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderInfo.orderId);
                                }
                                break;
                            case 2: // still pending
                                if (listener != null) {
                                    listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderInfo.orderId);
                                }
                                break;
                            case 3: // paid
                                if (listener != null) {
                                    listener.callBack(QueryResult.STOP_LOOP_SUCCESSFUL, orderInfo.orderId);
                                }
                                break;
                            default:// any other status counts as failed
                                if (listener != null) {
                                    listener.callBack(QueryResult.STOP_LOOP_FAILED, orderInfo.orderId);
                                }
                                break;
                            }
                        } else {// any other error code counts as failed
                            if (listener != null) {
                                listener.callBack(QueryResult.STOP_LOOP_FAILED, orderInfo.orderId);
                            }
                        }
                    } else {
                        // A failed request is treated as "still pending", so the caller keeps
                        // polling and repeated network errors end only by timeout.
                        YLog.e(TAG, "network error");
                        if (listener != null) {
                            listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderInfo.orderId);
                        }
                    }
                }
            });
            Yodo1HttpManage.getInstance().connect(httpConnInfo);
        }
    }

    /**
     * The caller supplies the full request body. Success means the request completed and
     * error_code is 0; anything else reports false.
     */
    public void netCreateOrder(String submitString, final CreateOrderListener listener) {
        if (GameUtils.isSimulateServer()) {
            SimulateServer simulateServer = new SimulateServer(REQUEST_TYEP_CREATE_ORDER);
            String resMsg = simulateServer.getResult();

            // As with queries, a simulated non-zero code produces no callback at all.
            if (listener != null && getErrorCode(resMsg) == 0) {
                listener.callBack(true);
            }
        } else {
            HttpConnInfo httpConnInfo = new HttpConnInfo(getServerUrl(PaymentHelper.TYPE_CREATE_ORDER));
            httpConnInfo.setPostStringEntity(true);
            httpConnInfo.setPostStringEntity(submitString);
            httpConnInfo.setMethod("POST");

            httpConnInfo.setListener(REQUEST_TYEP_CREATE_ORDER, null, new Yodo1RequestListener() {

                public void onYodo1RequestComplete(Yodo1SDKResponse Yodo1SDKResponse) {
                    String resMsg = Yodo1SDKResponse.getResponseString();
                    if (Yodo1SDKResponse.isSuccess()) {
                        int errorCode = getErrorCode(resMsg);

                        if (errorCode == 0) {// create order successful
                            if (listener != null) {
                                listener.callBack(true);
                            }
                        } else {// create order fail
                            if (listener != null) {
                                listener.callBack(false);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.callBack(false);
                        }
                    }
                }
            });
            Yodo1HttpManage.getInstance().connect(httpConnInfo);
        }
    }

    /**
     * Returns -1 for null or non-JSON text. org.json's optInt returns 0 when the key is missing,
     * so a JSON reply without error_code reads as success.
     */
    private int getErrorCode(String resMsg) {
        int code = -1;
        JSONObject jsonObj = null;
        if (resMsg != null) {
            try {
                jsonObj = new JSONObject(resMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObj != null) {
            code = jsonObj.optInt("error_code");
        }
        return code;
    }

    /**
     * Same parsing as getErrorCode, applied to "status": a missing key gives 0 (pending), bad text
     * gives -1 (failed).
     */
    private int getStatusCode(String resMsg) {
        int code = -1;
        JSONObject jsonObj = null;
        if (resMsg != null) {
            try {
                jsonObj = new JSONObject(resMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObj != null) {
            code = jsonObj.optInt("status");
        }
        return code;
    }

    /**
     * Package-private outcome of one order query; PayAdapterBase counts STOP_LOOP_UNKNOWN against
     * its retry limit rather than stopping at once.
     */
    enum QueryResult {
        CONTINUE_LOOP_UNKNOWN, // continue loop check payment result
        STOP_LOOP_SUCCESSFUL, // stop loop, set payment state successful
        STOP_LOOP_FAILED, // stop loop, set payment state failed.
        STOP_LOOP_UNKNOWN; // stop loop, retry later.
    }

    public static interface SyncPayResultListener {
        void callBack(QueryResult queryResult, String serverCheckString);
    }

    public static interface CreateOrderListener {
        void callBack(boolean isSuccess);
    }

    /**
     * Holds the order id that PayAdapterBase creates and later passes to netQueryPayResult.
     */
    public static class OrderInfo {
        public String orderId;
        public String sign;

        /**
         * Produces {"data":{"orderid":...},"sign":...}; the signature is recomputed from the order
         * id on each call.
         */
        public String getSubmitString() {
            JSONObject submitJson = new JSONObject();
            JSONObject dataJson = new JSONObject();

            try {
                dataJson.put("orderid", orderId);
                submitJson.put("data", dataJson);
                submitJson.put("sign", getSignString(orderId));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return submitJson.toString();
        }

        /**
         * Same MD5 of "payment" plus order id as PayAdapterBase.getSignedString, so query and
         * submit requests sign an order alike.
         */
        private String getSignString(String orderId) {
            return MD5EncodeUtil.MD5Encode("payment" + orderId);
        }
    }
}
