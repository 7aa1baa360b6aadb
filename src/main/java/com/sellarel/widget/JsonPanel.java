/*
 * Gson's JsonParser walks the top-level members in order, and the text is built in one
 * StringBuilder before a single setText call.
 */
package com.sellarel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Shows a message's data: a JSON object as one "name: value" line per member, any other text as
 * it is.
 */
public class JsonPanel extends TextView {

    public JsonPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJson(String json) {
        StringBuilder text = new StringBuilder();
        try {
            for (Map.Entry<String, JsonElement> member : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                JsonElement value = member.getValue();
                // Primitives are shown unquoted through getAsString, while nested objects, arrays
                // and JSON null use toString: {"a":"x","b":[1]} gives the lines "a: x" and "b:
                // [1]".
                text.append(text.length() == 0 ? "" : "\n").append(member.getKey()).append(": ")
                        .append(value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException notAnObject) {
            // A null json throws inside parse and ends up here, showing empty text. Plain text
            // such as hello, or a JSON array, fails getAsJsonObject and is shown unchanged.
            text.setLength(0);
            text.append(json == null ? "" : json);
        }
        setText(text);
    }
}
