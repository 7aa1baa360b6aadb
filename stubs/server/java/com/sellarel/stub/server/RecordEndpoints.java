/*
 * Stand-in for the app's backend (stubs/server): the account's recent records ("records" in
 * seed.json), newest first, a page at a time.
 */
package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RecordEndpoints {

    static void register(ReplacementServer server) {
        // page counts from 1; size is the number of records a page holds.
        server.on("/api/recordList", (data, form) -> {
            int page = ReplacementServer.intField(form, "page");
            int size = ReplacementServer.intField(form, "size");
            if (page < 1 || size < 1) {
                throw new ReplacementServer.Failure(400, "page and size must be positive");
            }
            List<JsonElement> records = new ArrayList<>();
            data.getAsJsonArray("records").forEach(records::add);
            records.sort(Comparator.comparing((JsonElement record) -> ReplacementServer.string(record, "time")).reversed());
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
                slice.add(records.get(i));
            }
            return slice;
        });
    }
}
