// Stand-in server (part of the backend's stand-in): what booking a trip note's rows needs, from
// data/trip_booking.json — plane cities, train stations by city, hotel search —
// and the flight search over data/flights.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TripBookRoutes {

    static void register(StandInServer server) {
        server.route("api/trip/planeCity", (req, user) -> StandInServer.ok(server.obj("trip_booking").get("planeCities")));
        server.route("api/trip/trainStation", (req, user) -> StandInServer.ok(server.obj("trip_booking").get("trainStations")));
        // The flights of flights.json between the cities of two airports (or city codes) on a day,
        // with the route's notice as "tips" where flights.json has one.
        server.route("api/plane/search", (req, user) -> {
            LocalDate day;
            try {
                day = LocalDate.parse(TripNoteRoutes.str(req, "date"));
            } catch (DateTimeParseException e) {
                return StandInServer.fail(1, "航班日期有误");
            }
            if (day.isBefore(LocalDate.now())) return StandInServer.fail(1, "不能查询今天以前的航班");
            String org = cityCode(server, TripNoteRoutes.str(req, "orgCode"));
            String dst = cityCode(server, TripNoteRoutes.str(req, "dstCode"));
            JsonArray found = new JsonArray();
            for (JsonElement e : server.obj("flights").getAsJsonArray("flights")) {
                JsonObject flight = e.getAsJsonObject().deepCopy();
                JsonObject entity = flight.getAsJsonObject("flightEntity");
                if (!org.equals(entity.get("orgCityCode").getAsString()) || !dst.equals(entity.get("arrCityCode").getAsString())) continue;
                LocalTime time = LocalTime.parse(entity.get("depTime").getAsString());
                entity.addProperty("date", day.toString());
                entity.addProperty("week", day.getDayOfWeek().getValue() % 7);
                entity.addProperty("depTimeLong", day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                found.add(flight);
            }
            JsonObject reply = StandInServer.ok(found);
            JsonElement notice = server.obj("flights").getAsJsonObject("notices").get(org + "-" + dst);
            if (notice != null) reply.add("tips", notice);
            return reply;
        });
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

    /** The city code of an airport of the plane cities, or the code itself. */
    private static String cityCode(StandInServer server, String code) {
        for (JsonElement e : server.obj("trip_booking").getAsJsonArray("planeCities")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject().get("cityCode").getAsString();
        }
        return code;
    }
}
