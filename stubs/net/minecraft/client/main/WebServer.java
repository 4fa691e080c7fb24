// Stand-in for the web services the client calls (the Hypixel API, the winstreak service, the
// player profile pages, the Bed Wars map data): one HTTP server on 127.0.0.1 that answers each
// path with the file at that path in a folder, which a run or a test fills. A file beside it named
// "<file>.status" holds another status code to answer with (e.g. 500); a missing file is a 404.
// The query part of an address is not looked at. Each request is printed as "[web] <path> <status>".
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServer {
    private static HttpServer server;
    private static volatile File folder;

    /**
     * Answers from the folder from now on, starting the server on a free port the first time, and
     * gives its port. It is started from a daemon thread, so its threads never keep the game from
     * closing.
     */
    public static synchronized int serve(File folder) {
        try {
            WebServer.folder = folder.getCanonicalFile();
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", WebServer::answer);
                Thread starter = new Thread(server::start, "Web server start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path).getCanonicalFile();
        File status = new File(file.getPath() + ".status");
        int code = 404;
        byte[] body = new byte[0];
        if (!file.toPath().startsWith(folder.toPath())) {
            code = 403;
        } else if (status.isFile()) {
            code = Integer.parseInt(new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8).trim());
        } else if (file.isFile()) {
            code = 200;
            body = Files.readAllBytes(file.toPath());
        }
        Console.print("[web] " + path + " " + code);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
