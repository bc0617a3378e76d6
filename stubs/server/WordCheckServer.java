/*
 * Stand-in for the nickname word check (wordcheck.example), which can't be had here:
 * GET /sensitiveword/check/<word> answers {"exists":true} when the word holds one of a small list
 * of words, else {"exists":false}.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Locale;

class WordCheckServer implements HttpHandler {
  private static final String[] WORDS = {"admin", "system", "fuck", "shit"};
  private static final String PATH = "/sensitiveword/check/";

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    if (!path.startsWith(PATH)) {
      StandInServer.send(exchange, 404, "");
      return;
    }
    String word = path.substring(PATH.length()).toLowerCase(Locale.ROOT);
    boolean exists = false;
    for (String w : WORDS)
      exists |= word.contains(w);
    StandInServer.send(exchange, 200, "{\"exists\":" + exists + "}");
  }
}
