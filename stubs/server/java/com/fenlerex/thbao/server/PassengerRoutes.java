// Stand-in server: the insured persons (passengers of kind "5") of each user, from data/insured.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PassengerRoutes {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static void register(StandInServer server) {
        // Adds (id 0) or edits a person after checking it; replies with the person as stored.
        server.route("api/insured/save", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            JsonObject insured = server.obj("insured");
            String nameType = text(request, "nameType");
            String first = text(request, "firstName").trim();
            String second = text(request, "secondName").trim();
            String paperType = text(request, "paperType");
            String paperNo = text(request, "paperNo").trim().toUpperCase();
            String birthday = text(request, "birthday");
            String sex = text(request, "sex");
            if ("0".equals(nameType) ? !first.matches("[\\u4e00-\\u9fa5·]+")
                    : !"1".equals(nameType) || !first.matches("[A-Za-z]+") || !second.matches("[A-Za-z]+")) {
                return StandInServer.fail(1, "请填写正确的姓名");
            }
            if (!insured.getAsJsonArray("cardTypes").toString().contains("\"" + paperType + "\"")) {
                return StandInServer.fail(1, "证件类型有误");
            }
            if (paperNo.isEmpty() || "1".equals(paperType) && !isIdCard(paperNo)) {
                return StandInServer.fail(1, "证件号码有误");
            }
            if ("1".equals(paperType) && !"0".equals(nameType)) {
                return StandInServer.fail(1, "身份证只能填写中文姓名");
            }
            if (!isPastDay(birthday)) {
                return StandInServer.fail(1, "请选择出生日期");
            }
            if (!"1".equals(sex) && !"2".equals(sex)) {
                return StandInServer.fail(1, "请选择性别");
            }
            JsonArray persons = personsOf(insured, user);
            int id = request.has("id") ? request.get("id").getAsInt() : 0;
            JsonObject person = byId(persons, id);
            if (id == 0) {
                person = new JsonObject();
                person.addProperty("id", nextId(insured));
                person.addProperty("passagertype", text(request, "type"));
                person.add("papers", new JsonArray());
                persons.add(person);
            } else if (person == null) {
                return StandInServer.fail(1, "被保险人不存在");
            }
            if ("0".equals(nameType)) {
                person.addProperty("realname", first);
            } else {
                person.addProperty("englishfirstname", first);
                person.addProperty("englishlastname", second);
            }
            person.addProperty("bornDate", birthday);
            person.addProperty("sex", sex);
            // The paper of paperId, else the person's paper of that type, else a new one.
            JsonArray papers = person.getAsJsonArray("papers");
            int paperId = request.has("paperId") ? request.get("paperId").getAsInt() : 0;
            JsonObject paper = byId(papers, paperId);
            if (paperId != 0 && paper == null) {
                return StandInServer.fail(1, "证件不存在");
            }
            for (JsonElement p : papers) {
                if (paper == null && paperType.equals(p.getAsJsonObject().get("paperType").getAsString())) {
                    paper = p.getAsJsonObject();
                }
            }
            if (paper == null) {
                paper = new JsonObject();
                paper.addProperty("id", nextId(insured));
                papers.add(paper);
            }
            paper.addProperty("paperType", paperType);
            paper.addProperty("paperNo", paperNo);
            return StandInServer.ok(person);
        });
        server.route("api/insured/delete", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            JsonArray persons = personsOf(server.obj("insured"), user);
            JsonObject person = byId(persons, request.has("id") ? request.get("id").getAsInt() : 0);
            if (person == null) {
                return StandInServer.fail(1, "被保险人不存在");
            }
            persons.remove(person);
            return StandInServer.ok(null);
        });
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static JsonArray personsOf(JsonObject insured, JsonObject user) {
        JsonObject all = insured.getAsJsonObject("persons");
        String userId = user.get("id").getAsString();
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextId(JsonObject insured) {
        int id = insured.get("nextId").getAsInt();
        insured.addProperty("nextId", id + 1);
        return id;
    }

    /** 18 characters: a valid birth date at 6-13 and the check character of the first 17 digits. */
    private static boolean isIdCard(String no) {
        if (!no.matches("\\d{17}[\\dX]") || !isPastDay(no.substring(6, 10) + "-" + no.substring(10, 12) + "-" + no.substring(12, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private static boolean isPastDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return day.matches("\\d{4}-\\d{2}-\\d{2}") && !format.parse(day).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
