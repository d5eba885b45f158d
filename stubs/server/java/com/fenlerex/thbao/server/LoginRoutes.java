// Part of the backend's stand-in: logins (password, SMS code, the carrier's one-tap token), the
// codes the SMS gateway would send (printed instead), the password reset and the member info.
package com.fenlerex.thbao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

class LoginRoutes {

    /** A code is good for five minutes. */
    static final long CODE_LIFE = 5 * 60 * 1000;
    static final String[] MEMBER_FIELDS = {"id", "name", "companyName", "tripLevelName", "model",
            "tripRedPoint", "creditMain", "creditMember", "helpMember", "setPayPwd", "tripLevel", "canOverProof",
            "overProofApply", "mustApplyForBusi", "gpFlag"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        // The codes sent: "type:phone" -> {code, expires}.
        JsonObject codes = new JsonObject();
        server.data.put("sms", codes);
        server.route("api/login/account", (request, user) -> {
            String account = str(request, "account");
            JsonObject found = find(server, "account", account);
            if (found == null) {
                found = find(server, "mobilePhone", account);
            }
            if (found == null || !found.get("password").getAsString().equals(str(request, "password"))) {
                return StandInServer.fail(1, "账号或密码错误");
            }
            return session(server, found);
        });
        server.route("api/login/sendCode", (request, user) -> {
            String phone = str(request, "phone");
            String type = str(request, "type");
            if (!"login".equals(type) && !"findPwd".equals(type)) {
                return StandInServer.fail(1, "未知的验证码类型");
            }
            if (find(server, "mobilePhone", phone) == null) {
                return StandInServer.fail(1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sent = new JsonObject();
            sent.addProperty("code", code);
            sent.addProperty("expires", System.currentTimeMillis() + CODE_LIFE);
            codes.add(type + ":" + phone, sent);
            System.out.println("[SMS to " + phone + "] 验证码 " + code);
            return StandInServer.ok(null);
        });
        server.route("api/login/phone", (request, user) -> {
            String phone = str(request, "phone");
            if (!codeOk(codes, "login", phone, str(request, "code"), true)) {
                return StandInServer.fail(1, "验证码错误或已过期");
            }
            return session(server, find(server, "mobilePhone", phone));
        });
        server.route("api/login/checkCode", (request, user) ->
                codeOk(codes, "findPwd", str(request, "phone"), str(request, "code"), false)
                        ? StandInServer.ok(null) : StandInServer.fail(1, "验证码错误或已过期"));
        server.route("api/login/resetPwd", (request, user) -> {
            String phone = str(request, "phone");
            String password = str(request, "password");
            if (password.length() < 6) {
                return StandInServer.fail(1, "密码至少6位");
            }
            if (!codeOk(codes, "findPwd", phone, str(request, "code"), true)) {
                return StandInServer.fail(1, "验证码错误或已过期");
            }
            find(server, "mobilePhone", phone).addProperty("password", password);
            return StandInServer.ok(null);
        });
        // The carrier's token exchange: the one-tap token stands for the SIM's number.
        server.route("api/login/oneKey", (request, user) -> {
            String token = str(request, "accessToken");
            JsonObject found = null;
            if (token.startsWith("CT")) {
                try {
                    String phone = new String(Base64.getDecoder().decode(token.substring(2)), StandardCharsets.UTF_8);
                    found = find(server, "mobilePhone", phone);
                } catch (IllegalArgumentException e) {
                    // not a carrier token
                }
            }
            return found == null ? StandInServer.fail(1, "一键登录失败，请使用其他方式登录") : session(server, found);
        });
        // The caller's member info; the sign is MD5(userId + companyId + the company's key).
        server.route("api/member/info", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            JsonObject company = server.obj("company");
            String companyId = str(request, "companyId");
            String sign = MainRoutes.md5(user.get("id").getAsString() + companyId + company.get("privateKey").getAsString());
            if (!company.get("id").getAsString().equals(companyId) || !sign.equalsIgnoreCase(str(request, "sign"))) {
                return StandInServer.fail(1, "签名错误");
            }
            JsonObject data = new JsonObject();
            for (String field : MEMBER_FIELDS) {
                data.add(field, user.get(field));
            }
            return StandInServer.ok(data);
        });
    }

    /** A new session for the user: the user's details and the token. */
    private static JsonObject session(StandInServer server, JsonObject user) {
        String token = "tok-" + UUID.randomUUID();
        server.sessions.put(token, user.get("id").getAsString());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "name", "mobilePhone", "email"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("token", token);
        return StandInServer.ok(data);
    }

    /** Whether the code sent for type to phone is this one and still good; use spends it. */
    private static boolean codeOk(JsonObject codes, String type, String phone, String code, boolean use) {
        JsonObject sent = codes.getAsJsonObject(type + ":" + phone);
        boolean ok = sent != null && !code.isEmpty() && sent.get("code").getAsString().equals(code)
                && sent.get("expires").getAsLong() > System.currentTimeMillis();
        if (ok && use) {
            codes.remove(type + ":" + phone);
        }
        return ok;
    }

    static JsonObject find(StandInServer server, String field, String value) {
        for (JsonElement user : server.data.get("users").getAsJsonArray()) {
            JsonElement v = user.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject request, String key) {
        JsonElement v = request.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
