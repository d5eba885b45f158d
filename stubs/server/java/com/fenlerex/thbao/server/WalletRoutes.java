// Part of the backend's stand-in: each user's wallet (balance, bound card, invoice details) from
// data/wallet.json, and withdrawals from it to the card.
package com.fenlerex.thbao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;

class WalletRoutes {

    static void register(StandInServer server) {
        server.route("api/wallet/info", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            return StandInServer.ok(view(account(server, user)));
        });
        // Takes amount off the balance: a positive sum in yuan with at most two decimals, no more
        // than the balance, to a bound card; an invoice only where the account has its details.
        server.route("api/wallet/withdraw", (request, user) -> {
            if (user == null) {
                return StandInServer.fail(401, "请先登录");
            }
            JsonObject account = account(server, user);
            String text = request.has("amount") ? request.get("amount").getAsString().trim() : "";
            if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
                return StandInServer.fail(1, "请输入正确的提现金额");
            }
            BigDecimal amount = new BigDecimal(text);
            BigDecimal balance = new BigDecimal(account.get("balance").getAsString());
            if (amount.compareTo(balance) > 0) {
                return StandInServer.fail(1, "提现金额超过可提现余额");
            }
            if (!account.has("card")) {
                return StandInServer.fail(1, "请先添加银行卡");
            }
            boolean invoice = request.has("invoice") && request.get("invoice").getAsBoolean();
            if (invoice && !account.has("invoice")) {
                return StandInServer.fail(1, "请先填写发票信息");
            }
            account.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("amount", amount.setScale(2).toPlainString());
            record.addProperty("invoice", invoice);
            record.addProperty("time", LocalDateTime.now().withNano(0).toString());
            account.getAsJsonArray("withdrawals").add(record);
            return StandInServer.ok(view(account));
        });
    }

    /** The user's account; a user without one gets an empty account. */
    private static JsonObject account(StandInServer server, JsonObject user) {
        JsonObject accounts = server.obj("wallet").getAsJsonObject("accounts");
        String id = user.get("id").getAsString();
        if (!accounts.has(id)) {
            JsonObject account = new JsonObject();
            account.addProperty("balance", "0.00");
            account.add("withdrawals", new JsonArray());
            accounts.add(id, account);
        }
        return accounts.getAsJsonObject(id);
    }

    /** What the app sees: the balance, the card by its last four digits, the invoice details. */
    private static JsonObject view(JsonObject account) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", account.get("balance").getAsString());
        if (account.has("card")) {
            JsonObject card = account.getAsJsonObject("card");
            String no = card.get("cardNo").getAsString();
            wallet.add("bankName", card.get("bankName"));
            wallet.add("cardType", card.get("cardType"));
            wallet.addProperty("cardTail", no.substring(no.length() - 4));
        }
        if (account.has("invoice")) {
            account.getAsJsonObject("invoice").entrySet().forEach(e -> wallet.add(e.getKey(), e.getValue()));
        }
        return wallet;
    }
}
