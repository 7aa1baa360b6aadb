package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Single-lead ECG monitoring records. Each account's "ecgRecords" hold its records ({measureuid,
 * recordid, value1 = base64 minute rates (big-endian shorts), value2 = base64 events (12-byte
 * records), value_duration in seconds}) and "ecgSegments" the marked segments with their voice
 * notes; an account reads its own and its contacts' records. A record is finished once it has a
 * duration; its report is ready (fulldata_flag 2) when the owner's wave attachment of the record
 * also holds every second of it that the app can upload, and is then computed from the stored rates
 * and events. The app's duration is rounded down from the recorder's start stamp, and the recorder
 * hands a second over only once it has ended, so the last {@link #UNSENT_SECONDS} seconds of a
 * duration never reach the app and are not asked for.
 */
class EcgMonitorEndpoints {

    private static final long UNSENT_SECONDS = 2;

    static void register(ReplacementServer server) {
        server.on("/api/ecgRecordSave", (data, form) -> {
            JsonArray ids = new JsonArray();
            for (JsonElement item : new JsonParser().parse(form.getOrDefault("data", "[]")).getAsJsonArray()) {
                JsonObject sent = item.getAsJsonObject();
                JsonObject record = record(data, ReplacementServer.string(sent, "measureuid"));
                if (record == null) {
                    record = new JsonObject();
                    record.add("measureuid", sent.get("measureuid"));
                    record.addProperty("recordid", ReplacementServer.nextId(ReplacementServer.list(data, "ecgRecords"), "recordid", 5000));
                    ReplacementServer.list(data, "ecgRecords").add(record);
                }
                for (String key : new String[]{"value1", "value2", "value_duration"}) {
                    if (sent.has(key)) {
                        record.add(key, sent.get(key));
                    }
                }
                JsonObject id = new JsonObject();
                id.add("measureuid", record.get("measureuid"));
                id.add("recordid", record.get("recordid"));
                ids.add(id);
            }
            return ReplacementServer.ok("records", ids);
        });
        server.on("/api/ecgRecordQuery", (data, form) -> {
            JsonObject owner = ReplacementServer.intField(form, "accountid") == 0 ? data
                    : person(server, data, ReplacementServer.intField(form, "accountid"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement item : ReplacementServer.list(owner, "ecgRecords")) {
                records.add(item.getAsJsonObject());
            }
            Comparator<JsonObject> byUid = Comparator.comparing(record -> ReplacementServer.string(record, "measureuid"));
            records.sort("desc".equals(form.get("order")) ? byUid.reversed() : byUid);
            int limit = ReplacementServer.intField(form, "limit");
            JsonArray down = new JsonArray();
            for (JsonObject record : records.subList(0, limit > 0 ? Math.min(limit, records.size()) : records.size())) {
                JsonObject copy = record.deepCopy();
                if (ready(owner, record)) {
                    copy.addProperty("fulldata_flag", 2);
                    copy.addProperty("service_tip", serviceTip(owner));
                    copy.addProperty("report_url", server.getBaseUrl() + "/api/ecgReport");
                } else {
                    copy.addProperty("fulldata_flag", 0);
                }
                down.add(copy);
            }
            return ReplacementServer.ok("down", down);
        });
        server.on("/api/ecgSegmentSubmit", (data, form) -> {
            if (form.get("measureuid") == null) {
                throw new ReplacementServer.Failure(400, "measureuid is required");
            }
            JsonObject segment = new JsonObject();
            segment.addProperty("measureuid", form.get("measureuid"));
            if (form.get("recordid") != null) {
                segment.addProperty("recordid", Long.parseLong(form.get("recordid")));
            }
            for (String key : new String[]{"segmentid", "eventtype", "feeltype", "duration"}) {
                segment.addProperty(key, ReplacementServer.intField(form, key));
            }
            segment.addProperty("ecg", form.getOrDefault("ecg", ""));
            segment.addProperty("note", form.getOrDefault("note", ""));
            JsonArray segments = ReplacementServer.list(data, "ecgSegments");
            for (int i = segments.size() - 1; i >= 0; i--) {
                JsonObject old = segments.get(i).getAsJsonObject();
                if (ReplacementServer.string(old, "measureuid").equals(form.get("measureuid"))
                        && old.get("segmentid").getAsInt() == segment.get("segmentid").getAsInt()) {
                    segments.remove(i);
                }
            }
            segments.add(segment);
            return ReplacementServer.result(0, "ok");
        });
        server.on("/api/ecgSegmentList", (data, form) -> {
            JsonArray root = new JsonArray();
            for (JsonObject owner : people(server, data)) {
                for (JsonElement item : ReplacementServer.list(owner, "ecgSegments")) {
                    if (ReplacementServer.string(item, "measureuid").equals(form.get("measureuid"))) {
                        root.add(item);
                    }
                }
            }
            return ReplacementServer.ok("root", root);
        });
        server.on("/api/updateAccount", (data, form) -> {
            JsonObject account = data.getAsJsonObject("account");
            account.addProperty("monitoring", form.getOrDefault("monitoring", ""));
            return ReplacementServer.ok("account", account);
        });
        server.on("/api/ecgReport", (data, form) -> {
            for (JsonObject owner : people(server, data)) {
                JsonObject record = record(owner, form.get("measureuid"));
                if (record != null && ready(owner, record)) {
                    return ReplacementServer.ok("report", new JsonPrimitive(report(record)));
                }
            }
            throw new ReplacementServer.Failure(404, "no report yet");
        });
    }

    /** The account itself and the accounts of its contacts. */
    private static List<JsonObject> people(ReplacementServer server, JsonObject data) {
        List<JsonObject> people = new ArrayList<>();
        people.add(data);
        for (JsonElement contact : data.getAsJsonArray("contacts")) {
            for (JsonElement other : server.state().getAsJsonArray("accounts")) {
                if (other.getAsJsonObject().getAsJsonObject("account").get("id").equals(contact.getAsJsonObject().get("id"))) {
                    people.add(other.getAsJsonObject());
                }
            }
        }
        return people;
    }

    /** The data of the person with the id: the account or one of its contacts. */
    private static JsonObject person(ReplacementServer server, JsonObject data, int id) {
        for (JsonObject person : people(server, data)) {
            if (person.getAsJsonObject("account").get("id").getAsInt() == id) {
                return person;
            }
        }
        throw new ReplacementServer.Failure(403, "not a contact");
    }

    private static JsonObject record(JsonObject data, String measureUid) {
        return measureUid == null ? null : ReplacementServer.find(ReplacementServer.list(data, "ecgRecords"), "measureuid", measureUid);
    }

    /** Finished, and every second of it but the unsent last ones is in the record's wave attachment. */
    private static boolean ready(JsonObject data, JsonObject record) {
        long duration = record.has("value_duration") ? record.get("value_duration").getAsLong() : 0;
        if (duration <= 0) {
            return false;
        }
        for (JsonElement item : ReplacementServer.list(data, "attachments")) {
            JsonObject attachment = item.getAsJsonObject();
            if (attachment.get("recordID").getAsLong() == record.get("recordid").getAsLong()) {
                JsonObject seconds = attachment.getAsJsonObject("seconds");
                for (long s = 0; s < duration - UNSENT_SECONDS; s++) {
                    if (!seconds.has(String.valueOf(s))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /** The studio that reviews the account's records: its first subscribed service. */
    private static String serviceTip(JsonObject data) {
        for (JsonElement service : data.getAsJsonArray("services")) {
            if ("Y".equals(ReplacementServer.string(service, "subscribed"))) {
                return ReplacementServer.string(service, "title");
            }
        }
        return "";
    }

    /** The conclusion computed from the record's minute rates and events. */
    static String report(JsonObject record) {
        ByteBuffer rates = ByteBuffer.wrap(Base64.getMimeDecoder().decode(ReplacementServer.string(record, "value1")));
        int count = 0;
        int sum = 0;
        int max = 0;
        int min = Integer.MAX_VALUE;
        while (rates.remaining() >= 2) {
            int rate = rates.getShort();
            if (rate > 0) {
                count++;
                sum += rate;
                max = Math.max(max, rate);
                min = Math.min(min, rate);
            }
        }
        ByteBuffer events = ByteBuffer.wrap(Base64.getMimeDecoder().decode(ReplacementServer.string(record, "value2")));
        int arrhythmias = 0;
        int marks = 0;
        while (events.remaining() >= 12) {
            events.getInt();
            int type = events.getInt();
            events.getShort();
            int feel = events.get() & 0xf;
            events.get();
            arrhythmias += type != 0 ? 1 : 0;
            marks += feel != 0 ? 1 : 0;
        }
        long minutes = record.get("value_duration").getAsLong() / 60;
        return "本次监测" + minutes + "分钟，"
                + (count > 0 ? "平均心率" + sum / count + "次/分钟，最高" + max + "次/分钟，最低" + min + "次/分钟；"
                : "未得到有效心率；")
                + "检出心律失常事件" + arrhythmias + "次，自感标记" + marks + "次。";
    }
}
