package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Single-lead ECG wave upload. POST /api/attachment (access_token, filename "ecg-RECORDID-HEX.bin",
 * size) creates the record's wave file, or gives back the one it has, as {id, filename, size, url}.
 * PUT url&start=S&count=C stores C seconds of wave (500 bytes each) from second S, overwriting.
 * The account's "attachments" hold each file with its seconds, base64 by second index.
 */
class EcgEndpoints {

    private static final Pattern FILENAME = Pattern.compile("ecg-(\\d+)-[0-9a-f]+\\.bin");
    private static final int SECOND_BYTES = 500;

    static void register(ReplacementServer server) {
        server.on("/api/attachment", (data, form) -> {
            String filename = form.get("filename");
            Matcher matcher = FILENAME.matcher(filename == null ? "" : filename);
            if (!matcher.matches()) {
                throw new ReplacementServer.Failure(400, "filename must be ecg-<record id>-<size>.bin");
            }
            JsonArray attachments = attachments(data);
            for (int i = 0; i < attachments.size(); i++) {
                JsonObject attachment = attachments.get(i).getAsJsonObject();
                if (filename.equals(ReplacementServer.string(attachment, "filename"))) {
                    return reply(server, attachment, form);
                }
            }
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", nextId(server));
            attachment.addProperty("recordID", Long.parseLong(matcher.group(1)));
            attachment.addProperty("filename", filename);
            attachment.addProperty("size", Long.parseLong(form.get("size")));
            attachment.add("seconds", new JsonObject());
            attachments.add(attachment);
            return reply(server, attachment, form);
        });
        server.on("/api/attachment/blocks", (data, form) -> {
            JsonObject attachment = ReplacementServer.find(attachments(data), "id", ReplacementServer.intField(form, "id"));
            if (attachment == null) {
                throw new ReplacementServer.Failure(404, "no such attachment");
            }
            int start = ReplacementServer.intField(form, "start");
            int count = ReplacementServer.intField(form, "count");
            byte[] body = form.getOrDefault("body", "").getBytes(StandardCharsets.ISO_8859_1);
            long seconds = attachment.get("size").getAsLong() / SECOND_BYTES;
            if (start < 0 || count <= 0 || start + count > seconds || body.length != count * SECOND_BYTES) {
                throw new ReplacementServer.Failure(400, "a block is count whole seconds within the file");
            }
            JsonObject stored = attachment.getAsJsonObject("seconds");
            for (int i = 0; i < count; i++) {
                byte[] second = Arrays.copyOfRange(body, i * SECOND_BYTES, (i + 1) * SECOND_BYTES);
                stored.addProperty(String.valueOf(start + i), Base64.getEncoder().encodeToString(second));
            }
            return ReplacementServer.result(0, "ok");
        });
    }

    private static JsonArray attachments(JsonObject data) {
        return ReplacementServer.list(data, "attachments");
    }

    /** Attachment ids are unique over all accounts. */
    private static int nextId(ReplacementServer server) {
        int id = 0;
        for (int i = 0; i < server.state().getAsJsonArray("accounts").size(); i++) {
            JsonObject data = server.state().getAsJsonArray("accounts").get(i).getAsJsonObject();
            id += data.has("attachments") ? data.getAsJsonArray("attachments").size() : 0;
        }
        return id + 1;
    }

    /** The file as the app reads it; its url carries the account's token for the block uploads. */
    private static JsonObject reply(ReplacementServer server, JsonObject attachment, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"id", "filename", "size"}) {
            reply.add(key, attachment.get(key));
        }
        reply.addProperty("url", server.getBaseUrl() + "/api/attachment/blocks?id=" + attachment.get("id").getAsInt()
                + "&access_token=" + form.get("access_token"));
        return reply;
    }
}
