/*
 * Stand-in for the game's own server (game-api.example), which can't be had here: GET serves the
 * files of a folder that the caller names, POST answers with the body it was sent, and one path
 * that the caller protects asks for an "Authorization: Basic" login first.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class GameServer implements HttpHandler {
  private static volatile File folder;
  private static volatile String protectedPath;
  private static volatile String authorization;

  /** The folder whose files GET serves (by request path); null serves nothing. */
  public static void serve(File dir) {
    folder = dir;
  }

  /** Paths starting with path answer 401 unless the request logs in as login:password; null protects none. */
  public static void protect(String path, String login, String password) {
    protectedPath = path;
    authorization = "Basic " + Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String method = exchange.getRequestMethod();
    String wanted = protectedPath;
    if (wanted != null && path.startsWith(wanted)
        && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
      exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + wanted + "\"");
      StandInServer.send(exchange, 401, "login required for " + path);
    } else if ("POST".equals(method)) {
      StandInServer.send(exchange, 200, StandInServer.body(exchange));
    } else if ("GET".equals(method)) {
      File root = folder;
      File file = root == null ? null : new File(root, path);
      if (file != null && file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator))
        StandInServer.send(exchange, 200, Files.readAllBytes(file.toPath()));
      else
        StandInServer.send(exchange, 404, "no such file: " + path);
    } else {
      StandInServer.send(exchange, 405, method + " is not served");
    }
  }
}
