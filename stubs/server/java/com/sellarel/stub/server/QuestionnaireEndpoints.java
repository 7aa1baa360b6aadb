/*
 * Questionnaires of the replacement server. POST /api/profileEx gives the questions of a type with
 * the saved answers of their owner (otherid, or the account itself when none is sent); with
 * up_data it stores those answers in place of the owner's earlier ones and answers with the
 * questionnaire's notice. The data is the account's "questionnaires" object in seed.json.
 */
package com.sellarel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class QuestionnaireEndpoints {

    private QuestionnaireEndpoints() {
    }

    static void register(ReplacementServer server) {
        server.on("/api/profileEx", (data, form) -> {
            JsonObject questionnaire = data.getAsJsonObject("questionnaires").getAsJsonObject(form.get("type"));
            String owner = form.containsKey("otherid") ? form.get("otherid")
                    : ReplacementServer.string(data.get("account"), "id");
            String upData = form.get("up_data");
            if (upData != null) {
                if (questionnaire == null) {
                    throw new ReplacementServer.Failure(404, "no such questionnaire");
                }
                JsonElement answers;
                try {
                    answers = new JsonParser().parse(upData);
                } catch (RuntimeException e) {
                    answers = null;
                }
                if (answers == null || !answers.isJsonObject()) {
                    throw new ReplacementServer.Failure(400, "up_data must be a JSON object");
                }
                questionnaire.getAsJsonObject("answers").add(owner, answers);
                return ReplacementServer.result(0, ReplacementServer.string(questionnaire, "notice"));
            }
            JsonArray questions = new JsonArray();
            if (questionnaire == null) {
                return questions;
            }
            JsonObject saved = questionnaire.getAsJsonObject("answers").getAsJsonObject(owner);
            for (JsonElement question : questionnaire.getAsJsonArray("questions")) {
                JsonObject copy = question.getAsJsonObject().deepCopy();
                String id = ReplacementServer.string(copy, "profileid");
                if (saved != null && saved.has(id)) {
                    copy.add("value", saved.get(id));
                }
                questions.add(copy);
            }
            return questions;
        });
    }
}
