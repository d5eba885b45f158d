// Stand-in server (part of the backend's stand-in): the train search form's calls, from data/train_home.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The pre-sale period of train tickets: grab days from today (today included).
 */
class TrainHomeRoutes {

    static void register(StandInServer server) {
        server.route("api/train/saleDay", (request, user) -> {
            JsonObject saleDay = server.obj("train_home").getAsJsonObject("saleDay").deepCopy();
            saleDay.addProperty("lastDate", LocalDate.now().plusDays(saleDay.get("grab").getAsInt() - 1).toString());
            return StandInServer.ok(saleDay);
        });
    }
}
