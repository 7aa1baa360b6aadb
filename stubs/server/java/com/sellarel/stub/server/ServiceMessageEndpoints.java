package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A service's messages with their replies, and its doctor talks (the home feed's type 2 cards).
 */
class ServiceMessageEndpoints {

    static void register(ReplacementServer server) {
        server.on("/api/serviceMessages", (data, form) -> {
            int serviceId = ReplacementServer.intField(form, "serviceid");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement message : data.getAsJsonArray("serviceMessages")) {
                if (message.getAsJsonObject().get("serviceid").getAsInt() == serviceId) {
                    found.add(message);
                }
            }
            found.sort(Comparator.comparing((JsonElement message) -> ReplacementServer.string(message, "createtime")).reversed());
            JsonArray items = new JsonArray();
            found.forEach(items::add);
            return items;
        });
        server.on("/api/messageDetail", (data, form) -> {
            JsonObject message = ReplacementServer.find(data.getAsJsonArray("serviceMessages"), "messageid",
                    ReplacementServer.intField(form, "messageid"));
            if (message == null || message.get("serviceid").getAsInt() != ReplacementServer.intField(form, "serviceid")) {
                throw new ReplacementServer.Failure(404, "no such message");
            }
            return message;
        });
        server.on("/api/messageRead", (data, form) -> {
            int messageId = ReplacementServer.intField(form, "messageid");
            JsonObject message = ReplacementServer.find(data.getAsJsonArray("serviceMessages"), "messageid", messageId);
            if (message == null) {
                return ReplacementServer.result(1, "no such message");
            }
            message.addProperty("isread", "Y");
            // One read state a message: its home feed card (subId is the message id) reads as read too.
            JsonObject card = ReplacementServer.find(data.getAsJsonArray("cards"), "subId", messageId);
            if (card != null) {
                card.addProperty("read", true);
            }
            return ReplacementServer.result(0, "ok");
        });
        server.on("/api/doctorTalk", (data, form) -> {
            JsonObject card = ReplacementServer.find(data.getAsJsonArray("cards"), "subId", ReplacementServer.intField(form, "subid"));
            if (card == null || card.get("type").getAsInt() != 2
                    || card.get("targetId").getAsInt() != ReplacementServer.intField(form, "serviceid")) {
                throw new ReplacementServer.Failure(404, "no such talk");
            }
            return card;
        });
    }
}
