/*
 * Stand-in for the outside servers that the code names, which can't be had here: one small HTTP
 * server on 127.0.0.1:80 and its HTTPS twin on 127.0.0.1:443 (stubs/hosts points the names at
 * them). It hands each request to the part for its Host: the user center, the payment server, the
 * game's server and the word check. The user center answers over HTTPS only. HTTPS uses the key
 * store that the build makes and the test JVM trusts (javax.net.ssl.trustStore, set in the pom).
 * Tests and the start commands start and stop it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
  private static HttpServer server;
  private static HttpsServer secure;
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
    secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
    HttpHandler byHost = new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        HttpHandler handler = host == null ? null : HOSTS.get(host.split(":")[0]);
        try {
          if (handler == null)
            send(exchange, 404, "no such host: " + host);
          else if (handler instanceof UserCenterServer && !(exchange instanceof HttpsExchange))
            send(exchange, 403, "the user center takes logins over HTTPS only");
          else
            handler.handle(exchange);
        } catch (RuntimeException e) {
          send(exchange, 500, String.valueOf(e));
        }
      }
    };
    server.createContext("/", byHost);
    secure.createContext("/", byHost);
    server.start();
    secure.start();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      secure.stop(0);
      server = null;
    }
  }

  /** The server's key: the one entry of the key store that the test JVM trusts. */
  private static SSLContext tls() throws IOException {
    char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(in, password);
      KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keys.init(store, password);
      SSLContext tls = SSLContext.getInstance("TLS");
      tls.init(keys.getKeyManagers(), null, null);
      return tls;
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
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
