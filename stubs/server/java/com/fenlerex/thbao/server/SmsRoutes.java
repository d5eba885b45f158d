// Part of the backend's stand-in: each user's messages and the message types, from data/messages.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SmsRoutes {

    static void register(StandInServer server) {
        // The caller's messages, newest first, with the types they are filed under.
        server.route("api/sms/list", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            JsonObject sms = server.obj("messages");
            String id = user.get("id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement message : sms.getAsJsonArray("messages")) {
                if (id.equals(message.getAsJsonObject().get("userId").getAsString())) {
                    mine.add(message.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> m.get("time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            mine.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("types", sms.get("types"));
            data.add("list", list);
            return StandInServer.ok(data);
        });
    }
}
