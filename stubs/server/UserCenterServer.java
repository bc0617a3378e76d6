/*
 * Stand-in for the publisher's user center (host uc-ap.api.sdk.example, paths under /uc_ap), which
 * can't be had here. Requests are POSTed JSON {"data":{...},"sign":md5(sign string)}; the sign is
 * checked by the rule of each path. Accounts live in memory: by user name (reg/login, the password
 * as its MD5), one per device id (made on first device login), one per channel user (channel
 * login). The region list and the current client release come from stubs/server/usercenter.json,
 * read from the working directory (the checkout). Success: 200 with
 * {"error_code":0,"error":"","data":{...}}; refusal: an HTTP error status with
 * {"error_code":N,"error":"..."}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each request passes through handle, which refuses any path outside /uc_ap/, any method but POST
 * and any body without a data object, then calls answer with the /uc_ap prefix cut off while
 * holding this instance's lock, the only guard the four account maps have. Each path checks its
 * sign, then reads or fills the maps, and every success goes through login, so each call hands out
 * a fresh token. New accounts are numbered from the size of byUid, so the first gets uid 100001
 * and yid Y500001. The data file is read again on each update or region request.
 */
class UserCenterServer implements HttpHandler {
  static final String DATA_FILE = "stubs/server/usercenter.json";

  static final int BAD_REQUEST = 1001;
  static final int BAD_SIGN = 1002;
  static final int NAME_TAKEN = 1003;
  static final int BAD_LOGIN = 1004;
  static final int NO_ACCOUNT = 1005;
  static final int HAS_NAME = 1006;

  /** A refusal: HTTP status, error code and text. */
  static class Refusal extends Exception {
    final int status;
    final int code;

    Refusal(int status, int code, String text) {
      super(text);
      this.status = status;
      this.code = code;
    }
  }

  static class Account {
    final String uid;
    final String yid;
    String username;
    String password;
    String token;

    Account(int n) {
      uid = String.valueOf(100000 + n);
      yid = "Y" + (500000 + n);
    }
  }

  private final Map<String, Account> byUid = new HashMap<String, Account>();
  private final Map<String, Account> byName = new HashMap<String, Account>();
  private final Map<String, Account> byDevice = new HashMap<String, Account>();
  private final Map<String, Account> byChannelUser = new HashMap<String, Account>();

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    JSONObject answer;
    int status = 200;
    try {
      if (!path.startsWith("/uc_ap/"))
        throw new Refusal(404, BAD_REQUEST, "no such path: " + path);
      if (!"POST".equals(exchange.getRequestMethod()))
        throw new Refusal(405, BAD_REQUEST, "POST only");
      JSONObject body;
      try {
        body = new JSONObject(new String(StandInServer.body(exchange), StandardCharsets.UTF_8));
      } catch (JSONException e) {
        throw new Refusal(400, BAD_REQUEST, "body is not JSON");
      }
      JSONObject data = body.optJSONObject("data");
      if (data == null)
        throw new Refusal(400, BAD_REQUEST, "no data");
      JSONObject result;
      synchronized (this) {
        result = answer(path.substring("/uc_ap".length()), data, body.optString("sign"));
      }
      answer = new JSONObject().put("error_code", 0).put("error", "").put("data", result);
    } catch (Refusal r) {
      status = r.status;
      answer = new JSONObject();
      try {
        answer.put("error_code", r.code).put("error", r.getMessage());
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    StandInServer.send(exchange, status, answer.toString());
  }

  private JSONObject answer(String path, JSONObject data, String sign) throws Refusal, JSONException {
    switch (path) {
      case "/channel/drateno/reg": {
        checkSign(sign, field(data, "username"), field(data, "password"));
        String name = field(data, "username");
        if (byName.containsKey(name))
          throw new Refusal(409, NAME_TAKEN, "user name already taken: " + name);
        Account a = newAccount();
        a.username = name;
        a.password = field(data, "password");
        byName.put(name, a);
        return login(a);
      }
      case "/channel/drateno/login": {
        checkSign(sign, field(data, "username"), field(data, "password"));
        Account a = byName.get(field(data, "username"));
        if (a == null || !a.password.equals(field(data, "password")))
          throw new Refusal(401, BAD_LOGIN, "wrong user name or password");
        return login(a);
      }
      case "/channel/device/login": {
        checkSign(sign, field(data, "device_id"), field(data, "game_appkey"));
        String device = field(data, "device_id");
        Account a = byDevice.get(device);
        if (a == null) {
          a = newAccount();
          byDevice.put(device, a);
        }
        return login(a);
      }
      case "/channel/device/convert": {
        checkSign(sign, field(data, "uid"), field(data, "device_id"), field(data, "username"));
        Account a = byDevice.get(field(data, "device_id"));
        if (a == null || !a.uid.equals(field(data, "uid")))
          throw new Refusal(404, NO_ACCOUNT, "no such device account");
        if (a.username != null)
          throw new Refusal(409, HAS_NAME, "account already has a user name");
        String name = field(data, "username");
        if (byName.containsKey(name))
          throw new Refusal(409, NAME_TAKEN, "user name already taken: " + name);
        a.username = name;
        a.password = field(data, "password");
        byName.put(name, a);
        return login(a);
      }
      case "/channel/device/uidReplace":
      case "/channel/device/uidTransfer": {
        checkSign(sign, field(data, "uid"), field(data, "device_id"));
        Account a = byUid.get(field(data, "uid"));
        if (a == null)
          throw new Refusal(404, NO_ACCOUNT, "no such uid");
        // a transfer moves the uid to this device alone; a replace only binds this device to it
        if (path.endsWith("uidTransfer"))
          byDevice.values().removeIf(other -> other == a);
        byDevice.put(field(data, "device_id"), a);
        return login(a);
      }
      case "/channel/login": {
        checkSign(sign, field(data, "channel_code"), field(data, "game_appkey"), field(data, "region_code"),
            field(data, "arg1"));
        String key = field(data, "channel_code") + "/" + field(data, "arg1");
        Account a = byChannelUser.get(key);
        if (a == null) {
          a = newAccount();
          byChannelUser.put(key, a);
        }
        return login(a).put("extra", "");
      }
      case "/client/update": {
        checkSign(sign, field(data, "game_appkey"));
        return dataFile().getJSONObject("client");
      }
      case "/client/getRegionList": {
        checkSign(sign, field(data, "region_group_code"));
        JSONArray regions = dataFile().getJSONArray("regions");
        return new JSONObject().put("region_group_code", field(data, "region_group_code")).put("region_list", regions);
      }
      default:
        throw new Refusal(404, BAD_REQUEST, "no such path: /uc_ap" + path);
    }
  }

  private Account newAccount() {
    Account a = new Account(byUid.size() + 1);
    byUid.put(a.uid, a);
    return a;
  }

  /** Gives the account a new token and answers with its ids. */
  private static JSONObject login(Account a) throws JSONException {
    a.token = UUID.randomUUID().toString().replace("-", "");
    JSONObject d = new JSONObject().put("uid", a.uid).put("yid", a.yid).put("token", a.token);
    if (a.username != null)
      d.put("username", a.username);
    return d;
  }

  private static String field(JSONObject data, String key) throws Refusal {
    String value = data.optString(key, "");
    if (value.isEmpty())
      throw new Refusal(400, BAD_REQUEST, "missing " + key);
    return value;
  }

  /** The sign is the MD5 of "drateno.com" and the path's fields, in order. */
  private static void checkSign(String sign, String... parts) throws Refusal {
    StringBuilder text = new StringBuilder("drateno.com");
    for (String part : parts)
      text.append(part);
    if (!md5(text.toString()).equals(sign))
      throw new Refusal(403, BAD_SIGN, "bad sign");
  }

  static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static JSONObject dataFile() throws JSONException {
    try {
      return new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + DATA_FILE, e);
    }
  }
}
