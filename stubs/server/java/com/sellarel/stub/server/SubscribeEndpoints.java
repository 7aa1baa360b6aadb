package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The account's follows: cancelling one removes it from the stored subscriptions.
 */
class SubscribeEndpoints {

    static void register(ReplacementServer server) {
        server.on("/api/cancelSubscribe", (data, form) -> {
            JsonArray subscribes = data.getAsJsonArray("subscribes");
            JsonObject subscribe = ReplacementServer.find(subscribes, "id", ReplacementServer.intField(form, "id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("errorcode", subscribe != null && subscribes.remove(subscribe) ? 0 : 1);
            return answer;
        });
    }
}
