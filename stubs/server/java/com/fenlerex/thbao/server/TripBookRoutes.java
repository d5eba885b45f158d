// Stand-in server (part of the backend's stand-in): what booking a trip note's rows needs, from
// data/trip_booking.json — plane cities, train stations by city, train sale days, hotel search.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TripBookRoutes {

    static void register(StandInServer server) {
        server.route("api/trip/planeCity", (req, user) -> StandInServer.ok(server.obj("trip_booking").get("planeCities")));
        server.route("api/trip/trainStation", (req, user) -> StandInServer.ok(server.obj("trip_booking").get("trainStations")));
        server.route("api/train/saleDay", (req, user) -> StandInServer.ok(server.obj("trip_booking").get("saleDay")));
        // The hotels of the city and kind within the price range ("lo-hi") and star classes
        // ("1,2,3") of the filters, cheapest first, one page (index, count).
        server.route("api/hotel/search", (req, user) -> {
            String city = TripNoteRoutes.str(req, "city");
            if (city.isEmpty()) return StandInServer.fail(1, "请选择城市");
            boolean domestic = !req.has("domestic") || req.get("domestic").getAsBoolean();
            JsonObject filters = req.has("filters") && req.get("filters").isJsonObject() ? req.getAsJsonObject("filters") : new JsonObject();
            String price = filters.has("price") ? TripNoteRoutes.str(filters.getAsJsonObject("price"), "key") : "";
            String star = filters.has("star") ? TripNoteRoutes.str(filters.getAsJsonObject("star"), "key") : "";
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : server.obj("trip_booking").getAsJsonArray("hotels")) {
                JsonObject h = e.getAsJsonObject();
                if (!city.equals(h.get("city").getAsString()) || h.get("domestic").getAsBoolean() != domestic) continue;
                if (!price.isEmpty()) {
                    String[] range = price.split("-");
                    int p = h.get("price").getAsInt();
                    if (p < Integer.parseInt(range[0].trim()) || (range.length > 1 && p > Integer.parseInt(range[1].trim()))) continue;
                }
                if (!star.isEmpty() && !Arrays.asList(star.split(",")).contains(h.get("star").getAsString())) continue;
                hits.add(h);
            }
            hits.sort(Comparator.comparingInt(h -> h.get("price").getAsInt()));
            int index = req.has("index") ? (int) req.get("index").getAsDouble() : 0;
            int count = req.has("count") ? (int) req.get("count").getAsDouble() : 20;
            JsonArray page = new JsonArray();
            for (int i = index; i < Math.min(hits.size(), index + count); i++) page.add(hits.get(i));
            JsonObject data = new JsonObject();
            JsonArray bars = new JsonArray();
            for (String bar : new String[]{"price", "star", "brand", "distance"}) bars.add(bar);
            data.add("filterBars", bars);
            data.add("hotelList", page);
            data.addProperty("total", hits.size());
            return StandInServer.ok(data);
        });
    }
}
