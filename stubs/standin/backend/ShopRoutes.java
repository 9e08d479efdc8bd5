// Stand-in for the maker's backend: packages, orders, package validity, wallet and payment. No
// payment service is here, so every pay path leaves the order unpaid and the pay-result query
// answers unpaid; only a test can mark an order paid (BackendServer.markPaid).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Call;

final class ShopRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        pack(st, "MEASURE", "1 day", 2f, 1, 0);
        pack(st, "MEASURE", "30 days", 45f, 30, 0);
        pack(st, "MEASURE", "1 year", 450f, 365, 30);
        pack(st, "POINT", "1 point", 0.1f, 1, 0);
        pack(st, "POINT", "100 points", 9f, 100, 0);
        pack(st, "POINT", "1000 points", 80f, 1000, 100);
        Map<String, String> prepay = new HashMap<>();

        s.on("GET", "/api/api/packages", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : st.packages.values()) {
                if (Store.str(p, "type").equals(c.q("type"))) {
                    list.add(p);
                }
            }
            c.ok(Store.obj("list", list, "unitText", "POINT".equals(c.q("type")) ? "points" : "days"));
        });
        s.on("POST", "/api/api/order", c -> {
            JsonObject b = c.jsonBody();
            String type = Store.str(b, "type");
            JsonObject p = st.packages.get(Store.str(b, "packageId"));
            int units;
            float amount;
            String title;
            float give = 0;
            if (p != null) {
                units = p.get("value").getAsInt();
                give = p.get("giveValue").getAsFloat();
                amount = p.get("price").getAsFloat();
                title = Store.str(p, "name");
                type = Store.str(p, "type");
            } else {
                JsonObject unit = cheapest(st, type);
                units = b.has("customValue") ? b.get("customValue").getAsInt() : 0;
                if (unit == null || units <= 0) {
                    c.fail(1, "choose a package or a quantity");
                    return;
                }
                // Priced as the app shows it: the quantity times the price of the smallest package.
                amount = units * unit.get("price").getAsFloat();
                title = units + ("POINT".equals(type) ? " points" : " days");
            }
            String id = "o" + st.newId();
            JsonObject o = Store.obj("id", id, "userId", c.account.userId, "type", type, "title", title,
                    "summary", title + " for " + c.account.username, "amount", amount, "number", units, "giveValue", give,
                    "status", "PENDING_PAY", "createtime", Store.now(), "updatetime", Store.now(), "paytime", null);
            st.orders.put(id, o);
            c.ok(o);
        });
        s.on("GET", "/api/api/orders", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                if (c.account.userId.equals(Store.str(o, "userId")) && (c.q("type") == null || c.q("type").equals(Store.str(o, "type")))) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            c.ok(slice(Store.array(mine), c.qInt("page", 0), c.qInt("size", 10)));
        });
        s.on("GET", "/api/api/package/summary", c -> {
            long now = System.currentTimeMillis();
            long until = st.expiry.getOrDefault(c.account.userId, now);
            JsonObject page = slice(st.packageRecords.getOrDefault(c.account.userId, new JsonArray()), c.qInt("page", 0), 10);
            page.addProperty("currentDate", Store.date(now));
            page.addProperty("expiryDate", Store.date(until));
            page.addProperty("permanent", false);
            c.ok(page);
        });
        s.on("GET", "/api/api/wallet/summary", c -> {
            JsonObject page = slice(st.moneyRecords.getOrDefault(c.account.userId, new JsonArray()), c.qInt("page", 0), 10);
            page.addProperty("balance", st.balance.getOrDefault(c.account.userId, 0f));
            c.ok(page);
        });

        // ---- payment: builds the requests the pay SDKs take; nothing here ever pays ----
        s.on("GET", "/api/api/pay/order/([^/]+)/alipay", c -> {
            JsonObject o = payable(c);
            if (o != null) {
                // In Alipay's app-pay order string, out_trade_no, total_amount and subject travel
                // inside a biz_content parameter, alongside charset, timestamp, version, sign_type
                // and a sign over all the parameters. This string sends those three fields as
                // plain parameters and carries no biz_content and no sign, so the Alipay SDK has
                // nothing it can verify.
                c.ok(new JsonPrimitive("app_id=" + Store.APP_ID + "&method=alipay.trade.app.pay&out_trade_no=" + Store.str(o, "id")
                        + "&total_amount=" + Store.str(o, "amount") + "&subject=" + Store.str(o, "title")));
            }
        });
        s.on("GET", "/api/api/pay/order/([^/]+)/wechat", c -> {
            JsonObject o = payable(c);
            if (o != null) {
                String prepayId = "wx" + st.newToken();
                prepay.put(prepayId, Store.str(o, "id"));
                String nonce = st.newToken();
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                Map<String, String> p = new HashMap<>();
                p.put("prepayid", prepayId);
                p.put("noncestr", nonce);
                p.put("timestamp", time);
                c.ok(Store.obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "standin", "prepayid", prepayId,
                        "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", Store.sign(p)));
            }
        });
        s.on("GET", "/api/api/pay/notifi/wx/callback", c -> {
            JsonObject o = st.orders.get(prepay.get(c.q("prepayId")));
            if (o == null || !c.account.userId.equals(Store.str(o, "userId"))) {
                c.fail(404, "no such payment");
            } else if (!"SUCCESS".equals(Store.str(o, "status"))) {
                c.fail(402, "order not paid");
            } else {
                c.ok(o);
            }
        });
    }

    /** Test-only path: the order is paid and its package applied to the buyer. */
    static void markPaid(Store st, String orderId) {
        JsonObject o = st.orders.get(orderId);
        if (o == null || "SUCCESS".equals(Store.str(o, "status"))) {
            return;
        }
        long now = System.currentTimeMillis();
        o.addProperty("status", "SUCCESS");
        o.addProperty("paytime", Store.date(now));
        o.addProperty("updatetime", Store.date(now));
        String user = Store.str(o, "userId");
        int units = o.get("number").getAsInt() + (int) o.get("giveValue").getAsFloat();
        if ("POINT".equals(Store.str(o, "type"))) {
            float balance = st.balance.getOrDefault(user, 0f) + units;
            st.balance.put(user, balance);
            st.moneyRecords.computeIfAbsent(user, k -> new JsonArray()).add(Store.obj("id", "m" + st.newId(),
                    "title", Store.str(o, "title"), "offset", (float) units, "balance", balance, "datetime", Store.date(now)));
        } else {
            long from = Math.max(now, st.expiry.getOrDefault(user, now));
            long until = from + units * DAY;
            st.expiry.put(user, until);
            st.packageRecords.computeIfAbsent(user, k -> new JsonArray()).add(Store.obj("id", "p" + st.newId(),
                    "title", Store.str(o, "title"), "offset", "+" + units, "timeLength", units, "datetime", Store.date(now),
                    "expiryDate", Store.date(until), "permanent", false));
        }
    }

    /** The caller's unpaid order named in the path, or null after answering why not. */
    private static JsonObject payable(Call c) throws java.io.IOException {
        JsonObject o = c.store.orders.get(c.group(1));
        if (o == null || !c.account.userId.equals(Store.str(o, "userId"))) {
            c.fail(404, "order not found");
            return null;
        }
        if (!"PENDING_PAY".equals(Store.str(o, "status"))) {
            c.fail(1, "order is not awaiting payment");
            return null;
        }
        return o;
    }

    private static JsonObject cheapest(Store st, String type) {
        JsonObject min = null;
        for (JsonObject p : st.packages.values()) {
            if (Store.str(p, "type").equals(type) && (min == null || p.get("value").getAsInt() <= min.get("value").getAsInt())) {
                min = p;
            }
        }
        return min;
    }

    /** A Page: the list slice and the number of pages. */
    private static JsonObject slice(JsonArray all, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < all.size() && i < (page + 1) * size; i++) {
            list.add(all.get(i));
        }
        return Store.obj("list", list, "pageCount", (all.size() + size - 1) / size);
    }

    private static void pack(Store st, String type, String name, float price, int value, float give) {
        String id = "pk" + st.newId();
        st.packages.put(id, Store.obj("id", id, "type", type, "name", name, "price", price, "value", value, "giveValue", give));
    }
}
