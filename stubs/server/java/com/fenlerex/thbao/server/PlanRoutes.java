// Part of the backend's stand-in: the user's trips (plan tab) and the hotel order state, from data/trips.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PlanRoutes {

    static void register(StandInServer server) {
        // The caller's trip rows (one per passenger and leg), by start date, filtered by status
        // when one is given, one page of them; isSelf says whether the caller booked it.
        server.route("api/plan/list", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            String userId = user.get("id").getAsString();
            String status = request.has("status") ? request.get("status").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : server.data.get("trips").getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                if (userId.equals(row.get("userId").getAsString())
                        && (status.isEmpty() || status.equals(row.get("status").getAsString()))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing(r -> r.get("startDate").getAsString()));
            int page = request.has("page") ? Math.max(1, request.get("page").getAsInt()) : 1;
            int size = request.has("size") ? Math.max(1, request.get("size").getAsInt()) : 10;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JsonObject row = rows.get(i).deepCopy();
                row.addProperty("isSelf", userId.equals(row.get("bookerId").getAsString()) ? 1 : 0);
                data.add(row);
            }
            return StandInServer.ok(data);
        });
        // One hotel order of the caller (as traveller or booker), with its state.
        server.route("api/hotel/order/detail", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            String userId = user.get("id").getAsString();
            String orderNo = request.has("orderNo") ? request.get("orderNo").getAsString() : "";
            for (JsonElement e : server.data.get("trips").getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("orderType").getAsInt() == 2 && orderNo.equals(row.get("orderNo").getAsString())
                        && (userId.equals(row.get("userId").getAsString()) || userId.equals(row.get("bookerId").getAsString()))) {
                    return StandInServer.ok(row);
                }
            }
            return StandInServer.fail(404, "没有找到该订单");
        });
    }
}
