/*
 * Stand-in for the app's backend (see ReplacementServer): the share endpoint. A share stores what
 * the app shares and answers with a link; the server serves that link as a plain HTML page,
 * without a token, as anyone it was sent to opens it.
 */
package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class ShareEndpoints {

    static void register(ReplacementServer server) {
        // access_token, type (e.g. "bp", "dcg1", "checklist"), and what names the data:
        // subtype, recordid, measureuid, date, recentday, startdate, segmentid, articleid.
        server.on("/api/share", (data, form) -> {
            if (form.getOrDefault("type", "").isEmpty()) {
                throw new ReplacementServer.Failure(400, "type is required");
            }
            JsonObject account = data.getAsJsonObject("account");
            JsonArray shares = data.getAsJsonArray("shares");
            String id = account.get("id").getAsString() + "-" + (shares.size() + 1);
            JsonObject share = new JsonObject();
            share.addProperty("dataid", id);
            share.add("nickname", account.get("nickname"));
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (!"access_token".equals(field.getKey())) {
                    share.addProperty(field.getKey(), field.getValue());
                }
            }
            shares.add(share);
            JsonObject answer = ReplacementServer.ok("url", new JsonPrimitive(server.getBaseUrl() + "/share/" + id));
            answer.addProperty("dataid", id);
            return answer;
        });
        server.http.createContext("/share/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/share/".length());
            JsonObject share = null;
            synchronized (server.state()) {
                for (JsonElement account : server.state().getAsJsonArray("accounts")) {
                    for (JsonElement stored : account.getAsJsonObject().getAsJsonArray("shares")) {
                        if (id.equals(ReplacementServer.string(stored, "dataid"))) {
                            share = stored.getAsJsonObject();
                        }
                    }
                }
            }
            ReplacementServer.send(exchange, share == null ? 404 : 200, "text/html; charset=utf-8",
                    (share == null ? "<html><body>no such share</body></html>" : page(share)).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The shared data as a page: who shared it and each field that names it. */
    static String page(JsonObject share) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(ReplacementServer.string(share, "nickname"))).append("</title></head><body><dl>");
        for (Map.Entry<String, JsonElement> field : share.entrySet()) {
            html.append("<dt>").append(escape(field.getKey())).append("</dt><dd>")
                    .append(escape(field.getValue().getAsString())).append("</dd>");
        }
        return html.append("</dl></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
