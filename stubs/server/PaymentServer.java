/*
 * Stand-in for the publisher's payment server (host payment.api.sdkvendor.example), which can't be
 * had here. Requests are POSTed JSON {"data":{...,"orderid":...},"sign":md5("payment" + orderid)}.
 * payment/order/create keeps the order in memory (status 0, waiting); payment/order/getOrderStatus
 * answers its status. An order becomes paid (status 3) only when the carrier's notice comes, which
 * here only test code gives, through carrierPaid. Every answer is 200 with
 * {"error_code":N,"error":"..."} (and "status" for a known order); N is 0 on success.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentServer implements HttpHandler {
  static final int BAD_REQUEST = 1;
  static final int BAD_SIGN = 2;
  static final int ORDER_EXISTS = 3;
  static final int NO_ORDER = 4;
  static final int WAITING = 0;
  static final int PAID = 3;

  static class Order {
    final JSONObject data;
    volatile int status = WAITING;

    Order(JSONObject data) {
      this.data = data;
    }
  }

  /** Orders by order id. */
  private static final ConcurrentHashMap<String, Order> ORDERS = new ConcurrentHashMap<String, Order>();

  /** The carrier's notice that it charged the order; false for an unknown order. */
  public static boolean carrierPaid(String orderId) {
    Order order = ORDERS.get(orderId);
    if (order != null)
      order.status = PAID;
    return order != null;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    if (!path.equals("/payment/order/create") && !path.equals("/payment/order/getOrderStatus")) {
      StandInServer.send(exchange, 404, "no such path: " + path);
      return;
    }
    String body = new String(StandInServer.body(exchange), StandardCharsets.UTF_8);
    try {
      StandInServer.send(exchange, 200, answer(path, body).toString());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static JSONObject reply(int code, String text) throws JSONException {
    return new JSONObject().put("error_code", code).put("error", text);
  }

  private static JSONObject answer(String path, String body) throws JSONException {
    JSONObject data;
    String orderId;
    try {
      JSONObject request = new JSONObject(body);
      data = request.getJSONObject("data");
      orderId = data.getString("orderid");
      if (!md5("payment" + orderId).equals(request.getString("sign")))
        return reply(BAD_SIGN, "bad sign");
    } catch (JSONException e) {
      return reply(BAD_REQUEST, "bad request: " + e.getMessage());
    }
    if (path.endsWith("/create")) {
      if (ORDERS.putIfAbsent(orderId, new Order(data)) != null)
        return reply(ORDER_EXISTS, "order exists: " + orderId);
      return reply(0, "");
    }
    Order order = ORDERS.get(orderId);
    if (order == null)
      return reply(NO_ORDER, "no such order: " + orderId);
    return reply(0, "").put("status", order.status);
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
