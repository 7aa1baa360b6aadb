/*
 * Push payloads are parsed with Gson into CloudPush and mapped by PushTypeResolver to an int
 * routing case; an unknown or missing type maps to 0.
 */
package com.sellarel.cloud.base.defender;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sellarel.mcloud.defender.CloudPush;

import org.junit.Test;

public class PushTypeResolverTest {

    private static int resolve(String json) {
        return PushTypeResolver.resolve(new Gson().fromJson(json, CloudPush.class));
    }

    @Test
    public void eachKindOfPushGetsItsRoutingCase() {
        assertEquals(257, resolve("{\"type\":\"chat\",\"dest_user_id\":1}"));
        assertEquals(260, resolve("{\"type\":\"token\"}"));
        // The service push's content is itself a JSON string, escaped inside the outer JSON.
        assertEquals(263, resolve("{\"type\":\"service\",\"content\":\"{\\\"serviceid\\\":1}\"}"));
        assertEquals(267, resolve("{\"type\":\"friend\"}"));
        assertEquals(0, resolve("{\"type\":\"unknown\"}"));
        assertEquals(0, resolve("{\"title\":\"no kind\"}"));
    }
}
