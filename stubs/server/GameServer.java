package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Unfinished: answers 404 until its issue lands. */
class GameServer implements HttpHandler {
  @Override
  public void handle(HttpExchange exchange) throws IOException {
    StandInServer.send(exchange, 404, "");
  }
}
