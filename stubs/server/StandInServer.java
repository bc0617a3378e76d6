/*
 * Stand-in for the outside servers that the code names, which can't be had here: one small HTTP
 * server on 127.0.0.1:80 (stubs/hosts points the names at it). It hands each request to the part
 * for its Host: the user center, the payment server, the game's server and the word check.
 * Tests and the start commands start and stop it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
  private static HttpServer server;
  private static final Map<String, HttpHandler> HOSTS = new HashMap<String, HttpHandler>();

  static {
    HOSTS.put("uc-ap.api.sdk.example", new UserCenterServer());
    HOSTS.put("payment.api.sdkvendor.example", new PaymentServer());
    HOSTS.put("game-api.example", new GameServer());
    HOSTS.put("wordcheck.example", new WordCheckServer());
  }

  public static synchronized void start() throws IOException {
    if (server != null)
      return;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
    server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        HttpHandler handler = host == null ? null : HOSTS.get(host.split(":")[0]);
        try {
          if (handler == null)
            send(exchange, 404, "no such host: " + host);
          else
            handler.handle(exchange);
        } catch (RuntimeException e) {
          send(exchange, 500, String.valueOf(e));
        }
      }
    });
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  static byte[] body(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0; )
      out.write(buf, 0, n);
    return out.toByteArray();
  }

  static void send(HttpExchange exchange, int status, String text) throws IOException {
    send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
  }

  static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
    exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
    OutputStream out = exchange.getResponseBody();
    out.write(data);
    out.close();
  }
}
