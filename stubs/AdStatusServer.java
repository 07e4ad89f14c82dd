// Stand-in for the ad service's ad-status server (not rebuilt): answers every POST with
// {"status":"true"}, so the app turns ads on. Start it with `java stubs/AdStatusServer.java PORT`
// and point the app's http.proxyHost/http.proxyPort at it (see README).
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class AdStatusServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"true\"}".getBytes("UTF-8");
            if ("POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
