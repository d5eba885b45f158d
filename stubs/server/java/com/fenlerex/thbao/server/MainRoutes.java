// Stand-in server: the calls the home screen makes at start.
package com.fenlerex.thbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

class MainRoutes {

    static void register(StandInServer server) {
        // The newest version, from app.json; the download URL is on this server.
        server.route("api/app/update", (request, user) -> {
            JsonObject app = server.obj("app").deepCopy();
            app.addProperty("downurl", "http://" + server.host() + "/" + app.get("downurl").getAsString());
            JsonObject reply = StandInServer.ok(null);
            app.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            return reply;
        });
        // City lists: the data only when the app's digest differs from the list's.
        for (String list : new String[]{"config", "inter", "train", "hotel"}) {
            server.route("api/city/" + list, (request, user) -> {
                JsonElement cities = server.obj("cities").get(list);
                String md5 = md5(cities.toString());
                boolean same = request.has("md5") && md5.equals(request.get("md5").getAsString());
                JsonObject reply = StandInServer.ok(same ? JsonNull.INSTANCE : cities);
                reply.addProperty("md5", md5);
                return reply;
            });
        }
        server.route("api/city/apply", (request, user) -> StandInServer.ok(server.obj("cities").get("apply")));
        // Marks every trip of the user read.
        server.route("api/trip/readAll", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            user.addProperty("tripRedPoint", false);
            return StandInServer.ok(null);
        });
        // The user's frequent passengers.
        server.route("api/passenger/list", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            return StandInServer.ok(user.get("passengers"));
        });
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
