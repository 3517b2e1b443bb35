// Local replacement for the app's template API server (the HTTP host that serves
// img/post_maker/01/FrameTemplate3.json and the template images): a small HTTP server on
// 127.0.0.1 that serves the files under its root folder (system property "templateapi.root",
// default stubs/templateserver) on port "templateapi.port" (default 8089). In JSON files
// "${base}" becomes the server's own address, so image links point back at it.
package templateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TemplateApiServer {
    public static final String ROOT_PROPERTY = "templateapi.root";
    public static final String PORT_PROPERTY = "templateapi.port";

    private static HttpServer server;

    /**
     * Starts the server once; returns its base URL, e.g. http://127.0.0.1:8089/.
     */
    public static synchronized String start() throws IOException {
        int port = Integer.getInteger(PORT_PROPERTY, 8089);
        String base = "http://127.0.0.1:" + port + "/";
        if (server != null) {
            return base;
        }
        File root = new File(System.getProperty(ROOT_PROPERTY, "stubs/templateserver"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException alreadyServing) {
            return base; // a copy of this server (another Robolectric sandbox) serves the port already
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body;
            int status = 200;
            if (!file.isFile()) {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            } else if (file.getName().endsWith(".json")) {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("${base}", base).getBytes(StandardCharsets.UTF_8);
            } else {
                exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return base;
    }
}
