package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Iterator;

/**
 * The check archive's endpoints of the replacement server: the account's check reports
 * ("checkReports"), saving and deleting them, and image uploads ("uploads"), served under /upload/<name>.
 */
final class ArchiveEndpoints {

    /** The fields of a report the app sends; the server adds recordid. */
    private static final String[] REPORT_FIELDS = {"measureuid", "typecode", "typename", "valuedate", "valueorigin", "readme", "imgurls", "items"};

    private ArchiveEndpoints() {
    }

    static void register(ReplacementServer server) {
        server.on("/api/checkList", (data, form) -> ReplacementServer.ok("records", reports(data)));
        server.on("/api/checkListSave", (data, form) -> {
            JsonArray sent;
            try {
                sent = new JsonParser().parse(form.getOrDefault("data", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ReplacementServer.Failure(400, "data must be a list of reports");
            }
            for (JsonElement element : sent) {
                JsonObject report = element.getAsJsonObject();
                String uid = ReplacementServer.string(report, "measureuid");
                if (uid.isEmpty() || ReplacementServer.string(report, "typecode").isEmpty()) {
                    throw new ReplacementServer.Failure(400, "a report needs measureuid and typecode");
                }
                JsonObject stored = ReplacementServer.find(reports(data), "measureuid", uid);
                if (stored == null) {
                    stored = new JsonObject();
                    stored.addProperty("recordid", (int) ReplacementServer.nextId(reports(data), "recordid", 5000));
                    reports(data).add(stored);
                }
                for (String field : REPORT_FIELDS) {
                    if (report.has(field)) {
                        stored.add(field, report.get(field));
                    }
                }
            }
            return ReplacementServer.result(0, "ok");
        });
        server.on("/api/checkListDelete", (data, form) -> {
            int recordId = ReplacementServer.intField(form, "recordid");
            int deleted = 0;
            for (Iterator<JsonElement> it = reports(data).iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("recordid").getAsInt() == recordId) {
                    it.remove();
                    deleted++;
                }
            }
            return ReplacementServer.ok("deleted", new JsonPrimitive(deleted));
        });
        server.on("/api/uploadImage", (data, form) -> {
            String name = form.getOrDefault("filename", "");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(form.getOrDefault("file", ""));
            } catch (IllegalArgumentException e) {
                throw new ReplacementServer.Failure(400, "file must be base64");
            }
            if (name.isEmpty() || bytes.length == 0) {
                throw new ReplacementServer.Failure(400, "filename and file are needed");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("file", "upload-" + (uploads(data).size() + 1));
            upload.addProperty("filename", name);
            upload.addProperty("size", bytes.length);
            upload.addProperty("data", form.get("file"));
            uploads(data).add(upload);
            return ReplacementServer.ok("file", upload.get("file"));
        });
        // Status 2 once the referenced upload is stored under that name, else 0.
        server.on("/api/uploadNotify", (data, form) -> {
            JsonObject answer = ReplacementServer.result(0, "ok");
            for (JsonElement upload : uploads(data)) {
                if (ReplacementServer.string(upload, "file").equals(form.get("file"))
                        && ReplacementServer.string(upload, "filename").equals(form.get("filename"))) {
                    answer.addProperty("status", 2);
                    answer.addProperty("title", server.getBaseUrl() + "/upload/" + form.get("filename"));
                    answer.addProperty("subtitle", form.get("filename"));
                    return answer;
                }
            }
            answer.addProperty("status", 0);
            return answer;
        });
        // The stored bytes of an upload, without a token, under the link that uploadNotify hands back.
        server.http.createContext("/upload/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/upload/".length());
            byte[] body = new byte[0];
            synchronized (server.state()) {
                for (JsonElement account : server.state().getAsJsonArray("accounts")) {
                    JsonObject upload = ReplacementServer.find(uploads(account.getAsJsonObject()), "filename", name);
                    body = upload == null ? body : Base64.getDecoder().decode(ReplacementServer.string(upload, "data"));
                }
            }
            ReplacementServer.send(exchange, body.length == 0 ? 404 : 200, "image/jpeg", body);
        });
    }

    private static JsonArray reports(JsonObject data) {
        return ReplacementServer.list(data, "checkReports");
    }

    private static JsonArray uploads(JsonObject data) {
        return ReplacementServer.list(data, "uploads");
    }
}
