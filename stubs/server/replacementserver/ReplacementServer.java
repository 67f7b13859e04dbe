/*
 * Stand-in: the replacement for the app's REST server (POST /app/...) and for the IM cloud
 * (/im/...). A JDK HttpServer on a free port of 127.0.0.1, in-memory state, started in-process by
 * the tests and the start. The app reaches it through the system property "api.server".
 */
package replacementserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ReplacementServer {

    private static HttpServer server;

    /** Starts the server once, points "api.server" at it and returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", ReplacementServer::handle);
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("api.server", address);
        return address;
    }

    /** Forgets every user, post, message and team. */
    public static synchronized void reset() {
        ImCloud.reset();
        AppApi.reset();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        byte[] out;
        int status = 200;
        try {
            synchronized (ReplacementServer.class) {
                String reply = path.startsWith("/im/") ? ImCloud.handle(path.substring(3), body)
                        : AppApi.handle(path, body);
                out = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
