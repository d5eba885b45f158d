// Stand-in server (part of the backend's stand-in): trip notes (applications and order approvals)
// from data/trip_notes.json — the caller's lists, one note, and the operations on a note.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * A note: id, tripNo, applicantId, auditorIds, status ("0" in approval, "1" passed, "2" rejected,
 * "3" revoked), noteType (0 application, 1 plane order, 2 hotel order), tripWayList,
 * tripPersonList and tripNoteAuditList (steps in order; step status 0 waiting, 3 current,
 * 1 passed, 2 rejected, 4 revoked). Ways may give their dates as depDay/leaveDay, days from
 * today. Each reply sets noteState for the caller: 0 own note, 1 waiting for the caller's
 * approval, 2 another note the caller audits.
 */
class TripNoteRoutes {

    static void register(StandInServer server) {
        server.route("api/trip/note/all", (req, user) -> list(server, req, user,
                n -> isApplicant(n, user) || isAuditor(n, user)));
        server.route("api/trip/note/approve", (req, user) -> list(server, req, user,
                n -> "0".equals(str(n, "status")) && isCurrentAuditor(n, user)));
        server.route("api/trip/note/apply", (req, user) -> {
            boolean done = "1".equals(str(req, "status"));
            return list(server, req, user, n -> isApplicant(n, user) && done != "0".equals(str(n, "status")));
        });
        server.route("api/trip/note/detail", (req, user) -> {
            if (user == null) return StandInServer.fail(401, "请先登录");
            JsonObject note = find(server, req);
            if (note == null || !(isApplicant(note, user) || isAuditor(note, user))) {
                return StandInServer.fail(404, "没有找到该出差单");
            }
            return StandInServer.ok(forCaller(note, user));
        });
        server.route("api/trip/note/operate", (req, user) -> {
            if (user == null) return StandInServer.fail(401, "请先登录");
            JsonObject note = find(server, req);
            if (note == null || !(isApplicant(note, user) || isAuditor(note, user))) {
                return StandInServer.fail(404, "没有找到该出差单");
            }
            if (!"0".equals(str(note, "status"))) return StandInServer.fail(1, "该出差单已不在审批中");
            int op = req.has("type") ? req.get("type").getAsInt() : 0;
            JsonObject current = currentStep(note);
            if (op == 1 || op == 2) {
                if (!isApplicant(note, user)) return StandInServer.fail(403, "只有申请人可以催办或撤销");
                if (op == 1) {
                    note.addProperty("urgeCount", note.has("urgeCount") ? note.get("urgeCount").getAsInt() + 1 : 1);
                } else {
                    note.addProperty("status", "3");
                    if (current != null) current.addProperty("status", 4);
                }
            } else if (op == 3 || op == 4) {
                if (!isCurrentAuditor(note, user)) return StandInServer.fail(403, "您不是当前审批人");
                String remark = str(req, "remark");
                if (op == 4 && remark.trim().isEmpty()) return StandInServer.fail(2, "请填写拒绝原因");
                current.addProperty("status", op == 3 ? 1 : 2);
                current.addProperty("operatorId", id(user));
                current.addProperty("auditTime", System.currentTimeMillis());
                if (op == 4) {
                    current.addProperty("remark", remark);
                    note.addProperty("status", "2");
                } else {
                    JsonObject next = null;
                    for (JsonElement s : note.getAsJsonArray("tripNoteAuditList")) {
                        if (s.getAsJsonObject().get("status").getAsInt() == 0) {
                            next = s.getAsJsonObject();
                            break;
                        }
                    }
                    if (next != null) next.addProperty("status", 3);
                    else note.addProperty("status", "1");
                }
            } else {
                return StandInServer.fail(3, "未知操作");
            }
            return StandInServer.ok(forCaller(note, user));
        });
    }

    /** One page of the caller's notes that pass the filter, newest first. */
    private static JsonObject list(StandInServer server, JsonObject req, JsonObject user, Predicate<JsonObject> filter) {
        if (user == null) return StandInServer.fail(401, "请先登录");
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        int size = Math.max(1, req.has("size") ? req.get("size").getAsInt() : 10);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : notes(server)) {
            if (filter.test(e.getAsJsonObject())) hits.add(e.getAsJsonObject());
        }
        hits.sort(Comparator.comparingLong((JsonObject n) -> n.get("id").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            rows.add(forCaller(hits.get(i), user));
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        data.addProperty("pageNo", page);
        data.addProperty("pageSize", size);
        data.addProperty("total", hits.size());
        data.addProperty("pages", (hits.size() + size - 1) / size);
        return StandInServer.ok(data);
    }

    /** The notes, with the dates of ways given in days from today filled in. */
    static JsonArray notes(StandInServer server) {
        JsonArray notes = server.data.get("trip_notes").getAsJsonArray();
        for (JsonElement note : notes) {
            for (JsonElement way : note.getAsJsonObject().getAsJsonArray("tripWayList")) {
                JsonObject w = way.getAsJsonObject();
                if (w.has("depDay") && !w.has("depDate")) w.addProperty("depDate", dayMs(w.get("depDay").getAsInt()));
                if (w.has("leaveDay") && !w.has("leaveDate")) w.addProperty("leaveDate", dayMs(w.get("leaveDay").getAsInt()));
            }
        }
        return notes;
    }

    private static JsonObject forCaller(JsonObject note, JsonObject user) {
        JsonObject copy = note.deepCopy();
        int state = isApplicant(note, user) ? 0
                : "0".equals(str(note, "status")) && isCurrentAuditor(note, user) ? 1 : 2;
        copy.addProperty("noteState", state);
        return copy;
    }

    private static JsonObject find(StandInServer server, JsonObject req) {
        long id = req.has("id") ? req.get("id").getAsLong() : -1;
        for (JsonElement e : notes(server)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject currentStep(JsonObject note) {
        if (!note.has("tripNoteAuditList")) return null;
        for (JsonElement s : note.getAsJsonArray("tripNoteAuditList")) {
            if (s.getAsJsonObject().get("status").getAsInt() == 3) return s.getAsJsonObject();
        }
        return null;
    }

    private static boolean isApplicant(JsonObject note, JsonObject user) {
        return user != null && id(user).equals(str(note, "applicantId"));
    }

    private static boolean isAuditor(JsonObject note, JsonObject user) {
        if (user == null) return false;
        if (note.has("auditorIds")) {
            for (JsonElement a : note.getAsJsonArray("auditorIds")) {
                if (id(user).equals(a.getAsString())) return true;
            }
        }
        for (JsonElement s : note.getAsJsonArray("tripNoteAuditList")) {
            if (inStep(s.getAsJsonObject(), user)) return true;
        }
        return false;
    }

    private static boolean isCurrentAuditor(JsonObject note, JsonObject user) {
        JsonObject step = currentStep(note);
        return user != null && step != null && inStep(step, user);
    }

    private static boolean inStep(JsonObject step, JsonObject user) {
        for (JsonElement a : step.getAsJsonArray("auditorList")) {
            if (id(user).equals(str(a.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Midnight of today plus days, plus 9 hours, in ms. */
    static long dayMs(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                + 9 * 3600_000L;
    }
}
