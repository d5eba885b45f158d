// Stand-in server (part of the backend's stand-in): paying train orders from data/train_pay.json.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The pay sheet's calls. Each checks that the order exists, is the caller's, is unpaid and not
 * past its pay time, and that it allows the pay way; password pays check the pay password and
 * the account, then mark the order paid. WeChat and Alipay only get a signed request here: the
 * order stays unpaid until their own services confirm it.
 */
class TrainPayRoutes {

    static void register(StandInServer server) {
        // The page asks for an order's pay data.
        server.route("api/trainpay/order", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "orderNo"), user);
            if (order == null) return StandInServer.fail(404, "订单不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[]{"payAmount", "credit", "privatePay", "payWays"}) info.add(key, order.get(key));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"orderNo", "desc", "payOverdueTime", "trainNo", "fromStation", "toStation", "departTime", "status"}) {
                data.add(key, order.get(key));
            }
            data.add("paymentInfo", info);
            return StandInServer.ok(data);
        });
        server.route("api/trainpay/authCode", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "outTradeNo"), user);
            JsonObject refused = refuse(order, 11);
            if (refused != null) return refused;
            if (!order.get("authCode").getAsString().equals(str(request, "authCode"))) {
                return StandInServer.fail(1, "授权码错误");
            }
            order.addProperty("authPassed", true);
            return StandInServer.ok(null);
        });
        server.route("api/trainpay/balance", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "outTradeNo"), user);
            int payType = request.has("payType") ? request.get("payType").getAsInt() : 0;
            JsonObject refused = refuse(order, payType == 14 ? 14 : 12);
            if (refused == null && payType != 14 && !order.get("privatePay").getAsBoolean()) {
                refused = StandInServer.fail(1, "该订单不支持余额支付");
            }
            if (refused != null) return refused;
            return payWithPassword(server, request, user, order, payType == 14 ? "companyBalance" : "balance");
        });
        server.route("api/trainpay/credit", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "outTradeNo"), user);
            int payType = request.has("payType") ? request.get("payType").getAsInt() : 0;
            JsonObject refused = refuse(order, payType);
            if (refused == null && !order.get("credit").getAsBoolean()) {
                refused = StandInServer.fail(1, "该订单不支持授信支付");
            }
            if (refused == null && payType == 11 && !(order.has("authPassed") && order.get("authPassed").getAsBoolean())) {
                refused = StandInServer.fail(1, "请先验证授权码");
            }
            if (refused != null) return refused;
            return payWithPassword(server, request, user, order, "creditLimit");
        });
        server.route("api/trainpay/wxSign", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "outTradeNo"), user);
            JsonObject refused = refuse(order, 15);
            if (refused == null && (!request.has("rways") || request.get("rways").getAsInt() != 12)) {
                refused = StandInServer.fail(1, "支付方式错误");
            }
            if (refused != null) return refused;
            String prepayId = "wx" + order.get("orderNo").getAsString() + System.nanoTime();
            order.addProperty("prepayId", prepayId);
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx0thbao0standin");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", prepayId);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", MainRoutes.md5(data.toString()).toUpperCase());
            return StandInServer.ok(data);
        });
        server.route("api/trainpay/aliSign", (request, user) -> {
            JsonObject order = findOrder(server, str(request, "outTradeNo"), user);
            JsonObject refused = refuse(order, 16);
            if (refused != null) return refused;
            String content = "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + order.get("orderNo").getAsString() + "\",\"total_amount\":\"" + order.get("payAmount").getAsString() + "\"}";
            return StandInServer.ok(new com.google.gson.JsonPrimitive(content + "&sign=" + MainRoutes.md5(content)));
        });
    }

    private static String str(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    /** The caller's order of that number, or null (also when nobody is logged in). */
    private static JsonObject findOrder(StandInServer server, String orderNo, JsonObject user) {
        if (user == null) return null;
        for (JsonElement e : server.obj("train_pay").getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderNo").getAsString().equals(orderNo)
                    && order.get("userId").getAsString().equals(user.get("id").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /** Why the order cannot be paid with payType now, or null when it can. */
    private static JsonObject refuse(JsonObject order, int payType) {
        if (order == null) return StandInServer.fail(404, "订单不存在");
        if (!"unpaid".equals(order.get("status").getAsString())) return StandInServer.fail(1, "订单已支付");
        if (order.get("payOverdueTime").getAsLong() <= System.currentTimeMillis()) return StandInServer.fail(2, "订单已超时，请重新下单");
        JsonArray ways = order.getAsJsonArray("payWays");
        for (JsonElement way : ways) {
            if (way.getAsInt() == payType) return null;
        }
        return StandInServer.fail(1, "该订单不支持此支付方式");
    }

    /** Checks the pay password and the amount, takes it from the account and marks the order paid. */
    private static JsonObject payWithPassword(StandInServer server, JsonObject request, JsonObject user, JsonObject order,
                                              String accountField) {
        JsonObject account = server.obj("train_pay").getAsJsonObject("accounts").getAsJsonObject(user.get("id").getAsString());
        if (account == null || account.get("payPwd").getAsString().isEmpty()) return StandInServer.fail(3, "未设置支付密码");
        if (!account.get("payPwd").getAsString().equals(str(request, "payPwd"))) return StandInServer.fail(4, "支付密码错误");
        double amount = order.get("payAmount").getAsDouble();
        if (!request.has("amount") || Math.abs(request.get("amount").getAsDouble() - amount) > 0.001) {
            return StandInServer.fail(1, "支付金额与订单不符");
        }
        double left = account.get(accountField).getAsDouble();
        if (left < amount) return StandInServer.fail(5, "余额不足");
        account.addProperty(accountField, left - amount);
        order.addProperty("status", "paid");
        order.addProperty("paidWith", accountField);
        return StandInServer.ok(null);
    }
}
