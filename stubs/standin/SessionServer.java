// Stands in for a session server (Mojang's, Ely.by's).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SessionServer {
    private SessionServer() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), List.of(args).subList(1, args.length));
    }

    public static HttpServer start(int port, List<String> names) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI().toString();
            // A check's username, else a property request's last path segment
            String name = request.replaceAll(".*(/|username=)([^&?]*).*", "$2");
            if (names.contains(name)) {
                UUID id = UUID.nameUUIDFromBytes(name.getBytes());
                // Real session servers send an undashed id, the name and a list of name/value
                // properties; this one echoes the request URI as one property.
                byte[] body = new Gson().toJson(Map.of("id", id, "properties", Map.of("request", request))).getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
