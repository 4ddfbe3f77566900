// Stand-in for the story server that com.util.Constant names, which can't be had here: a small
// JDK HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost/proxyPort),
// so it answers by path whatever the host. It serves the categories and stories of stories.tsv
// beside it as the app's JSON, and the images under category/ and story/ (404 when missing).
// Run from the project's root: java stubs/server/StoryServer.java [port]   (default 18089)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads stories.tsv once at startup into tab-split rows, skipping blank and #-prefixed lines;
 * api.php without a query beginning story= lists category rows, while story=<cid> lists story rows
 * whose third column equals cid, each appended with a trailing comma that answer trims before
 * closing the array. Image paths need exactly two segments below the base.
 */
public class StoryServer {

    static final Path DIR = Paths.get("stubs", "server");
    static final String BASE = "/apps/tlibrary/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("stories.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
        System.out.println("StoryServer: listening on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals(BASE + "api.php")) {
            String cid = query != null && query.startsWith("story=") ? query.substring(6) : null;
            StringBuilder json = new StringBuilder("{\"story_app\":[");
            for (String[] row : rows) {
                if (cid == null && row[0].equals("category")) {
                    append(json, "cid", row[1], "cname", row[2], "cimage", row[3]);
                } else if (cid != null && row[0].equals("story") && row[2].equals(cid)) {
                    append(json, "id", row[1], "cid", row[2], "title", row[3], "image", row[4], "description", row[5]);
                }
            }
            if (json.charAt(json.length() - 1) == ',') {
                json.setLength(json.length() - 1);
            }
            send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(BASE + "category/") || path.startsWith(BASE + "story/")) {
            String[] parts = path.substring(BASE.length()).split("/");
            Path file = DIR.resolve(parts[0]).resolve(parts[parts.length - 1]);
            if (parts.length == 2 && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void append(StringBuilder json, String... keysAndValues) {
        json.append('{');
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"");
            json.append(i == 0 ? "" : ",").append('"').append(keysAndValues[i]).append("\":\"").append(value).append('"');
        }
        json.append("},");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
