// Part of the backend's stand-in: the trip application form's calls (employees, trip cities, submitting).
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Employees (data/employees.json) paged for the person picker, trip cities (data/trip_cities.json)
 * for the city picker, and the application, stored as a new trip note in data "trip_notes".
 */
class TripApplyRoutes {

    static void register(StandInServer server) {
        // The employees of the caller's company whose name holds the keyword.
        server.route("api/trip/person/list", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            String company = user.get("companyName").getAsString();
            String keyword = text(request, "keyword");
            return page(server, request, e -> company.equals(text(e, "companyName")) && text(e, "employeeName").contains(keyword));
        });
        // The employees of every company whose name, department, company or phone holds the keyword.
        server.route("api/trip/person/search", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            String keyword = text(request, "keyword");
            return page(server, request, e -> text(e, "employeeName").contains(keyword) || text(e, "deptName").contains(keyword)
                    || text(e, "companyName").contains(keyword) || text(e, "mobilePhone").contains(keyword));
        });
        server.route("api/trip/city/interHot", (request, user) -> StandInServer.ok(server.obj("trip_cities").get("interHot")));
        // Trip cities whose name or province holds the keyword, or whose pinyin starts with it.
        server.route("api/trip/city/search", (request, user) -> {
            String keyword = text(request, "keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement element : server.obj("trip_cities").getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject();
                if (!keyword.isEmpty() && (text(city, "city").contains(keyword) || text(city, "province").contains(keyword)
                        || text(city, "pinyin").startsWith(keyword))) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("city", text(city, "city"));
                    bean.addProperty("province", text(city, "province"));
                    bean.addProperty("tag", city.get("international").getAsBoolean() ? "国际" : "国内");
                    bean.addProperty("content", text(city, "enName"));
                    found.add(bean);
                }
            }
            return StandInServer.ok(found);
        });
        server.route("api/trip/apply", (request, user) -> apply(server, request, user));
    }

    /** One page (pageNo from 1, pageSize) of the employees that match: pageNo, pages, total, data. */
    private static JsonObject page(StandInServer server, JsonObject request, Predicate<JsonObject> match) {
        int pageNo = Math.max(1, request.has("pageNo") ? request.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, request.has("pageSize") ? request.get("pageSize").getAsInt() : 20);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : employees(server)) {
            if (match.test(element.getAsJsonObject())) {
                matches.add(element.getAsJsonObject());
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matches.size(), pageNo * pageSize); i++) {
            data.add(matches.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pages", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        page.addProperty("total", matches.size());
        page.add("data", data);
        return StandInServer.ok(page);
    }

    /**
     * Checks the application and stores it as trip note: a new id and trip number, in approval
     * ("status" "0") with the applicant's auditor; the travellers grouped by trip level, and each
     * trip way with its id and the groups that have not booked it.
     */
    private static JsonObject apply(StandInServer server, JsonObject request, JsonObject user) {
        if (user == null) {
            return StandInServer.fail(401, "请先登录");
        }
        String reason = text(request, "reason").trim();
        JsonArray ways = request.has("tripWayList") ? request.getAsJsonArray("tripWayList") : new JsonArray();
        JsonArray personIds = request.has("tripPersonIdList") ? request.getAsJsonArray("tripPersonIdList") : new JsonArray();
        if (reason.isEmpty()) {
            return StandInServer.fail(1, "请填写出差事由");
        }
        if (ways.size() == 0) {
            return StandInServer.fail(1, "请选择出行方式");
        }
        if (personIds.size() == 0) {
            return StandInServer.fail(1, "请选择出行人");
        }
        for (JsonElement element : ways) {
            JsonObject way = element.getAsJsonObject();
            int type = way.get("tripWay").getAsInt();
            if (type < 0 || type > 5 || text(way, "orgCity").isEmpty()
                    || way.get("depDate").getAsLong() > way.get("leaveDate").getAsLong()) {
                return StandInServer.fail(1, "行程信息有误");
            }
        }
        JsonObject applicant = null;
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement element : employees(server)) {
            JsonObject employee = element.getAsJsonObject();
            if (user.get("id").getAsString().equals(text(employee, "userId"))) {
                applicant = employee;
            }
        }
        for (JsonElement id : personIds) {
            JsonObject person = find(employees(server), "id", id.getAsString());
            if (person == null) {
                return StandInServer.fail(1, "出行人不存在");
            }
            JsonObject psg = new JsonObject();
            for (String key : new String[]{"id", "employeeName", "englishfirstname", "englishlastname"}) {
                psg.add(key, person.get(key));
            }
            groups.computeIfAbsent(text(person, "levelId"), k -> new JsonArray()).add(psg);
        }
        JsonObject auditor = applicant == null ? null : find(server.data.get("users").getAsJsonArray(), "id", text(applicant, "auditorId"));
        if (auditor == null) {
            return StandInServer.fail(1, "没有审批人");
        }

        JsonArray notes = (JsonArray) server.data.computeIfAbsent("trip_notes", k -> new JsonArray());
        long id = 1;
        for (JsonElement note : notes) {
            id = Math.max(id, note.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonArray personList = new JsonArray();
        JsonArray noBuy = new JsonArray();
        int groupId = 0;
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject level = find(server.obj("employees").getAsJsonArray("levels"), "id", group.getKey());
            JsonObject info = new JsonObject();
            info.addProperty("id", ++groupId);
            info.add("tripLevel", level);
            info.add("tripPsgList", group.getValue());
            personList.add(info);
            JsonObject noBuyInfo = new JsonObject();
            noBuyInfo.addProperty("id", groupId);
            noBuyInfo.addProperty("levelName", level == null ? "" : text(level, "levelName"));
            noBuyInfo.add("psgIds", new JsonArray());
            noBuy.add(noBuyInfo);
        }
        JsonArray tripWays = new JsonArray();
        for (int i = 0; i < ways.size(); i++) {
            JsonObject way = ways.get(i).getAsJsonObject().deepCopy();
            way.addProperty("wayId", id + "-" + (i + 1));
            way.add("noBuyInfoList", noBuy);
            tripWays.add(way);
        }
        JsonObject auditorBean = new JsonObject();
        auditorBean.add("id", auditor.get("id"));
        auditorBean.add("name", auditor.get("name"));
        JsonArray auditorList = new JsonArray();
        auditorList.add(auditorBean);
        JsonObject step = new JsonObject();
        step.addProperty("status", 3);
        step.add("auditorList", auditorList);
        JsonArray auditList = new JsonArray();
        auditList.add(step);
        JsonArray auditorIds = new JsonArray();
        auditorIds.add(auditor.get("id"));

        JsonObject note = new JsonObject();
        note.addProperty("id", id);
        note.addProperty("tripNo", "TA" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", id));
        note.addProperty("status", "0");
        note.addProperty("noteState", 0);
        note.addProperty("noteType", 0);
        note.add("applicantId", user.get("id"));
        note.add("applicantName", user.get("name"));
        note.add("auditorIds", auditorIds);
        note.addProperty("reason", reason);
        note.add("settleCompanyName", applicant.get("companyName"));
        note.add("settleDeptName", applicant.get("deptName"));
        note.add("settleUnitId", applicant.get("unitId"));
        note.addProperty("createTime", System.currentTimeMillis());
        note.add("tripWayList", tripWays);
        note.add("tripPersonList", personList);
        note.add("tripNoteAuditList", auditList);
        notes.add(note);
        return StandInServer.ok(note);
    }

    private static JsonArray employees(StandInServer server) {
        return server.obj("employees").getAsJsonArray("employees");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field as text, "" when absent or null. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
