// The backend's stand-in (the real server is not part of this project): a small JDK HttpServer
// on 127.0.0.1 that answers every URL the app posts to from the data files in stubs/server/data,
// doing the work on its in-memory copy of them, and serves the pages in stubs/server/pages.
package com.fenlerex.thbao.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One API call: the JSON body and the caller's user (null when not logged in). */
    public interface Route {
        JsonObject answer(JsonObject request, JsonObject user) throws Exception;
    }

    public static final Path ROOT = Paths.get(System.getProperty("thbao.server.root", "stubs/server"));
    public final Gson gson = new Gson();
    /** The data files, by name without ".json", as the server holds them now. */
    public final Map<String, JsonElement> data = new HashMap<>();
    /** token -> user id */
    public final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        try (var files = Files.list(ROOT.resolve("data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith(".json")) {
                    data.put(name.substring(0, name.length() - 5),
                            JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)));
                }
            }
        }
        MainRoutes.register(this);
        LoginRoutes.register(this);
        PlanRoutes.register(this);
        TrainPayRoutes.register(this);
        TrainHomeRoutes.register(this);
        TripNoteRoutes.register(this);
        TripBookRoutes.register(this);
        TripApplyRoutes.register(this);
        PlaneRoutes.register(this);
        PassengerRoutes.register(this);
        WalletRoutes.register(this);
        SmsRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, for the app's custom host setting. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject obj(String name) {
        return data.get(name).getAsJsonObject();
    }

    /** The logged-in user of a token, or null. */
    public JsonObject userOf(String token) {
        String id = token == null ? null : sessions.get(token);
        if (id == null) {
            return null;
        }
        for (JsonElement user : data.get("users").getAsJsonArray()) {
            if (id.equals(user.getAsJsonObject().get("id").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", 0);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject fail(int error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("message", message);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            Route route = routes.get(path);
            if (route != null) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                JsonObject user = userOf(exchange.getRequestHeaders().getFirst("token"));
                JsonObject reply;
                synchronized (this) {
                    reply = route.answer(request, user);
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path page = ROOT.resolve("pages").resolve(path).normalize();
            if (page.startsWith(ROOT.resolve("pages")) && Files.isRegularFile(page)) {
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(page));
                return;
            }
            send(exchange, 404, "text/plain", ("no such URL: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.host());
    }
}
