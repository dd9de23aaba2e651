// Replacement for the app's music backend, which can't be had here. It serves the two list
// requests of AppStartupTask on 127.0.0.1 from the data files channels.json and audios.json
// beside it: /channels filtered by apptype, /audios filtered by channelid, both paged by page
// (from 0) and size, as {"code":"200","data":[...]}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private final HttpServer server;

    /** Starts serving at once on 127.0.0.1:port. */
    public BackendServer(int port) throws IOException {
        JsonArray channels = read("stubs/server/channels.json");
        JsonArray audios = read("stubs/server/audios.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/channels", exchange -> answer(exchange, channels, "apptype"));
        server.createContext("/audios", exchange -> answer(exchange, audios, "channelid"));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonArray read(String path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static void answer(HttpExchange exchange, JsonArray items, String filter) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        String wanted = query.get(filter);
        JsonArray matching = new JsonArray();
        for (JsonElement item : items) {
            if (wanted == null || item.getAsJsonObject().get(filter).getAsString().equals(wanted)) {
                matching.add(item);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) {
            data.add(matching.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.add("data", data);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
