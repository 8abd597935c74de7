/*
 * Stand-in for the server of the remote configuration page http://config.example/csdnurlfour.html,
 * which can't be had here. It serves a page file (stubs/csdnurlfour.html) on 127.0.0.1 and points the
 * JVM's HTTP proxy at itself, so the app's request for that URL reaches it and the URL in the code stays.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigPageServer {

    public static final Path PAGE = Paths.get("stubs", "csdnurlfour.html");

    private ConfigPageServer() {
    }

    public static HttpServer start(Path page) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/" + page.getFileName());
            byte[] body = found ? Files.readAllBytes(page) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
