// Local stand-in for the member server (HttpUrls.BASE_URL) and the joke API (HttpUrls.JOKE), neither reachable here.
// It listens on 127.0.0.1 and answers as a plain HTTP proxy, by path: useAsProxy() points this JVM's HTTP at it.
// Members get ids in order from 1 and a device keeps its id; jokes are served a page at a time from stubs/jokes.txt.
package stubserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, Integer> members = new HashMap<>();
    private final List<Map<String, String>> jokes = new ArrayList<>();

    public StubServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/jokes.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 2);
            Map<String, String> joke = new LinkedHashMap<>();
            joke.put("content", parts[1]);
            joke.put("updatetime", parts[0]);
            jokes.add(joke);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("/tp2/public/index/api/addMember")) {
            synchronized (members) {
                Integer id = members.get(query.get("memberId"));
                if (id == null) {
                    id = members.size() + 1;
                    members.put(query.get("memberId"), id);
                }
                reply.put("id", id);
            }
        } else if (path.equals("/joke/content/text.php")) {
            String key = query.get("key");
            boolean hasKey = key != null && !key.isEmpty();
            reply.put("error_code", hasKey ? 0 : 10001);
            reply.put("reason", hasKey ? "Success" : "KEY ERROR!");
            if (hasKey) {
                int size = Integer.parseInt(query.getOrDefault("pagesize", "20"));
                int from = Math.min(jokes.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size);
                reply.put("result", Map.of("data", jokes.subList(from, Math.min(jokes.size(), from + size))));
            } else {
                reply.put("result", null);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
