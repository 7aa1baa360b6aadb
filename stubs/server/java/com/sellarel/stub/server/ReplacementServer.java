/*
 * Stand-in for the app's backend, for runs and tests here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that keeps its data in memory, seeded from
 * stubs/server/seed.json, and answers the app's form-POST endpoints from that data.
 * Run: java -cp target/test-classes:<gson jar> com.sellarel.stub.server.ReplacementServer PORT
 */
package com.sellarel.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class ReplacementServer {

    /** Seed data, relative to the project root (the working directory of Maven and of the start). */
    static final String SEED = "stubs/server/seed.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Thrown by a handler to answer with an HTTP error status. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final HttpServer http;
    private final JsonObject state;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** path -> handler(account data, form fields) -> answer. */
    private final Map<String, BiFunction<JsonObject, Map<String, String>, JsonElement>> handlers = new HashMap<>();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        state = new JsonParser().parse(seed.replace("${base}", getBaseUrl())).getAsJsonObject();

        handlers.put("/api/userInfo", (data, form) -> ok("account", data.get("account")));
        handlers.put("/api/unreadCount", (data, form) -> ok("unread", new JsonPrimitive(
                unread(data.getAsJsonArray("cards")) + unread(data.getAsJsonArray("centerMessages")))));
        handlers.put("/api/checkUpdate", (data, form) -> {
            JsonObject latest = state.getAsJsonObject("latestVersion");
            int latestCode = latest.get("version_code").getAsInt();
            JsonObject answer = ok("has_update", new JsonPrimitive(latestCode > intField(form, "version_code")));
            answer.addProperty("version_code", latestCode);
            answer.add("version_name", latest.get("version_name"));
            answer.add("url", latest.get("url"));
            return answer;
        });
        handlers.put("/api/contactList", (data, form) -> ok("contacts", data.get("contacts")));
        handlers.put("/api/subscribeList", (data, form) -> ok("subscribes", data.get("subscribes")));
        handlers.put("/api/archiveList", (data, form) -> ok("archives", data.get("archives")));
        handlers.put("/api/medicationList", (data, form) -> data.get("medications"));
        handlers.put("/api/subscribedServices", (data, form) -> {
            JsonArray subscribed = new JsonArray();
            for (JsonElement service : data.getAsJsonArray("services")) {
                if ("Y".equals(service.getAsJsonObject().get("subscribed").getAsString())) {
                    subscribed.add(service);
                }
            }
            return subscribed;
        });
        handlers.put("/api/serviceDetail", (data, form) -> {
            JsonObject service = find(data.getAsJsonArray("services"), "serviceid", intField(form, "serviceid"));
            if (service == null) {
                throw new Failure(404, "no such service");
            }
            return service;
        });
        handlers.put("/api/serviceMessageList", (data, form) -> {
            List<JsonElement> cards = new ArrayList<>();
            data.getAsJsonArray("cards").forEach(cards::add);
            cards.sort(Comparator.comparing((JsonElement card) -> string(card, "time")).reversed());
            JsonArray items = new JsonArray();
            cards.forEach(items::add);
            return ok("items", items);
        });
        handlers.put("/api/upIsread", (data, form) -> {
            JsonObject card = find(data.getAsJsonArray("cards"), "subId", intField(form, "id"));
            if (card == null) {
                return result(1, "no such message");
            }
            card.addProperty("read", true);
            return result(0, "ok");
        });
        handlers.put("/api/defaultModuleList", (data, form) -> ok("moduleCode", data.get("moduleCode")));
        handlers.put("/api/extranealPlan", (data, form) -> ok("items", data.get("extranealPlan")));
        handlers.put("/api/centerMessage", (data, form) -> {
            JsonArray messages = data.getAsJsonArray("centerMessages");
            int offset = Math.max(0, intField(form, "offset"));
            int end = Math.min(messages.size(), offset + Math.max(0, intField(form, "limit")));
            JsonArray slice = new JsonArray();
            for (int i = offset; i < end; i++) {
                slice.add(messages.get(i));
            }
            return slice;
        });
        handlers.put("/api/handleInvite", (data, form) -> {
            String answer = form.get("isaccepted");
            if (!"Y".equals(answer) && !"N".equals(answer)) {
                throw new Failure(400, "isaccepted must be Y or N");
            }
            JsonObject message = find(data.getAsJsonArray("centerMessages"), "messageid", intField(form, "messageid"));
            if (message == null) {
                // An invitation card of the home feed carries its invitation as subId.
                message = find(data.getAsJsonArray("cards"), "subId", intField(form, "messageid"));
            }
            if (message == null) {
                return result(1, "no such message");
            }
            message.addProperty("status", "Y".equals(answer) ? 1 : 2);
            return ok("status", message.get("status"));
        });
        RecordEndpoints.register(this);

        SubscribeEndpoints.register(this);

        ServiceMessageEndpoints.register(this);

        EcgEndpoints.register(this);
        ShareEndpoints.register(this);
        EcgMonitorEndpoints.register(this);
        WebEndpoints.register(this);
        QuestionnaireEndpoints.register(this);
        ArchiveEndpoints.register(this);
        http.createContext("/", this::handle);
    }

    /** Adds the endpoint at path: handler(account data, form fields) -> answer. */
    void on(String path, BiFunction<JsonObject, Map<String, String>, JsonElement> handler) {
        handlers.put(path, handler);
    }

    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the live in-memory data, in the shape of seed.json. */
    public JsonObject state() {
        return state;
    }

    /** Test hook: the paths called so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(Integer.parseInt(args[0]));
        System.out.println("Replacement server at " + server.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        calls.add(path);
        int status = 200;
        JsonElement answer;
        try {
            BiFunction<JsonObject, Map<String, String>, JsonElement> handler = handlers.get(path);
            if (handler == null) {
                throw new Failure(404, "no such path");
            }
            // Query fields count as form fields; a PUT's raw body is the field "body" (one char a byte).
            byte[] raw = exchange.getRequestBody().readAllBytes();
            boolean put = "PUT".equals(exchange.getRequestMethod());
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> form = parseForm((query == null ? "" : query + "&") + (put ? "" : new String(raw, StandardCharsets.UTF_8)));
            if (put) {
                form.put("body", new String(raw, StandardCharsets.ISO_8859_1));
            }
            synchronized (state) {
                JsonObject data = accountData(form.get("access_token"));
                if (data == null) {
                    throw new Failure(401, "invalid token");
                }
                answer = handler.apply(data, form);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = result(failure.status, failure.getMessage());
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the exchange with this status, content type and body. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The stored data of the account whose token this is, or null. */
    private JsonObject accountData(String token) {
        for (JsonElement data : state.getAsJsonArray("accounts")) {
            JsonObject account = data.getAsJsonObject().getAsJsonObject("account");
            if (token != null && token.equals(account.get("access_token").getAsString())) {
                return data.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** An int form field; absent counts as 0, anything else not a number is a bad request. */
    static int intField(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a number");
        }
    }

    /** The list stored under key, made empty first if there is none. */
    static JsonArray list(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The item whose string field key is value, or null. */
    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value.equals(string(item, key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest number field key of the items, and above floor. */
    static long nextId(JsonArray items, String key, long floor) {
        long id = floor;
        for (JsonElement item : items) {
            id = Math.max(id, item.getAsJsonObject().get(key).getAsLong());
        }
        return id + 1;
    }

    static JsonObject find(JsonArray items, String key, int id) {
        for (JsonElement item : items) {
            JsonElement value = item.getAsJsonObject().get(key);
            if (value != null && value.getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static int unread(JsonArray items) {
        int count = 0;
        for (JsonElement item : items) {
            JsonElement read = item.getAsJsonObject().get("read");
            if (read == null || !read.getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    static String string(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    /** {"code":0,"message":"ok"} with one more field. */
    static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = result(0, "ok");
        answer.add(key, value);
        return answer;
    }
}
