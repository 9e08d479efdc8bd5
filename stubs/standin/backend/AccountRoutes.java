// Stand-in for the maker's backend: accounts, SMS and verify codes, logins (code, password,
// WeChat), profile and the anti-resubmit token. Codes are readable through BackendServer.lastCode.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import standin.backend.Store.Account;

final class AccountRoutes {

    private static final String LEGACY = "/(?:main|auth|service)/admin/PhoneHandler_user/";

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        // ---- /adapi: SMS code and code login (PhoneLoginViewModel), account cancel, profile ----
        s.open("POST", "/adapi/send/sendCode", c -> {
            JsonObject b = c.jsonBody();
            if (!Store.signed(b, "appId", "username", "timeStamp", "timeZone", "terminalType", "type", "model")) {
                c.fail(1, "sign error");
            } else if (isEmpty(Store.str(b, "username"))) {
                c.fail(1, "username required");
            } else {
                c.store.issueCode(Store.str(b, "username"));
                c.ok(new JsonPrimitive("sent"));
            }
        });
        s.open("POST", "/adapi/account/login", c -> {
            String phone = c.q("username");
            int check = c.store.checkCode(phone, c.q("password"));
            if (isEmpty(phone) || check != 0) {
                c.fail(1, check == 2 ? "verify code expired" : "verify code error");
                return;
            }
            Account a = c.store.find(phone);
            if (a == null) {
                a = c.store.create(phone, phone, null);
            }
            c.ok(c.store.loginResult(a, c.store.login(a)));
        });
        s.on("POST", "/adapi/account/cancel", c -> {
            c.store.remove(c.account);
            c.ok(new JsonObject());
        });
        s.on("PUT", "/adapi/user/update", c -> {
            merge(c.account, c.jsonBody());
            c.ok(c.store.userInfo(c.account));
        });

        // ---- /adapi: QR login of another client: it shows a fresh code, a signed-in app confirms it once ----
        s.open("GET", "/adapi/account/qrcode", c -> {
            String id = c.store.newToken();
            c.store.qrLogins.put(id, "");
            c.ok(new JsonPrimitive(id));
        });
        s.on("POST", "/adapi/account/qrcodeLogin", c -> {
            String id = c.q("qrDetail");
            if (id == null || !"".equals(c.store.qrLogins.get(id))) {
                c.fail(1, "QR code invalid or already used");
            } else {
                c.store.qrLogins.put(id, c.account.userId);
                c.json(200, Store.envelope(0, "Login confirmed", new JsonObject()));
            }
        });

        // ---- old PhoneHandler_user: register, codes, password, login, cancel ----
        s.open("POST", LEGACY + "register", c -> {
            String phone = c.q("phone");
            String name = c.q("username");
            String code;
            if (isEmpty(phone) || isEmpty(name) || isEmpty(c.q("password")) || isEmpty(c.q("code"))) {
                code = "0";
            } else if (c.store.find(phone) != null) {
                code = "2";
            } else if (c.store.find(name) != null) {
                code = "3";
            } else if (c.store.checkCode(phone, c.q("code")) != 0) {
                code = "4";
            } else {
                c.store.create(name, phone, c.q("password"));
                code = "1";
            }
            c.legacy(Store.obj("msg", code));
        });
        s.open("POST", LEGACY + "register_without_phone", c -> {
            String name = c.q("username");
            String code = isEmpty(name) || isEmpty(c.q("password")) ? "0" : c.store.find(name) != null ? "2" : "1";
            if (code.equals("1")) {
                c.store.create(name, null, c.q("password"));
            }
            c.legacy(Store.obj("msg", code));
        });
        s.open("POST", LEGACY + "send", c -> {
            String phone = c.q("phone");
            String code;
            if (isEmpty(phone)) {
                code = "0";
            } else if ("1".equals(c.q("type")) && c.store.find(phone) == null) {
                code = "3";
            } else {
                c.store.issueCode(phone);
                code = "1";
            }
            c.legacy(Store.obj("msg", code));
        });
        s.open("POST", LEGACY + "findpwd", c -> {
            String phone = c.q("phone");
            Account a = c.store.find(phone);
            String code;
            if (isEmpty(phone) || isEmpty(c.q("password"))) {
                code = "0";
            } else if (a == null) {
                code = "4";
            } else {
                int check = c.store.checkCode(phone, c.q("code"));
                code = check == 1 ? "2" : check == 2 ? "3" : "1";
                if (check == 0) {
                    a.password = c.q("password");
                }
            }
            c.legacy(Store.obj("msg", code));
        });
        s.open("POST", LEGACY + "login", c -> {
            Account a = c.store.find(c.q("username"));
            if (a == null) {
                c.legacy(Store.obj("msg", "0"));
            } else if (a.password == null || !a.password.equals(c.q("password"))) {
                c.legacy(Store.obj("msg", "2"));
            } else {
                c.legacy(Store.obj("msg", "1", "expert", a.expert, "accounid", a.accountId, "userid", a.userId,
                        "token", c.store.login(a), "phone", a.phone == null ? "" : a.phone));
            }
        });
        s.on("POST", LEGACY + "cancel", c -> {
            String id = c.q("userid");
            boolean own = c.account.userId.equals(id) || c.account.accountId.equals(id);
            if (own) {
                c.store.remove(c.account);
            }
            c.legacy(Store.obj("msg", own ? "1" : "0"));
        });

        // ---- old PhoneHandler_login: SMS code and code login (LoginPresenter) ----
        s.open("GET", "/service/admin/PhoneHandler_login/send", c -> {
            if (isEmpty(c.q("phone"))) {
                c.fail(400, "phone required");
            } else {
                c.store.issueCode(c.q("phone"));
                c.ok(new JsonObject());
            }
        });
        s.open("GET", "/service/admin/PhoneHandler_login/login", c -> {
            String phone = c.q("phone");
            int check = c.store.checkCode(phone, c.q("code"));
            if (isEmpty(phone) || check != 0) {
                c.legacy(Store.obj("msg", check == 2 ? "verify code expired" : "verify code error", "accounid", null));
                return;
            }
            Account a = c.store.find(phone);
            if (a == null) {
                a = c.store.create(phone, phone, null);
            }
            c.legacy(Store.obj("msg", "1", "accounid", a.accountId, "userid", a.userId, "token", c.store.login(a),
                    "account", a.username, "openid", a.openid == null ? "" : a.openid, "expert", a.expert, "type", a.openid != null ? 0 : 2));
        });

        // ---- /api/api/account: WeChat sign-in and binding, verify code, phone binding ----
        s.open("POST", "/api/api/account/signin/thirdparty", c -> {
            JsonObject b = c.jsonBody();
            String openid = Store.str(b, "id");
            if (!"WEIXIN".equals(Store.str(b, "type")) || isEmpty(openid) || isEmpty(Store.str(b, "token"))) {
                c.fail(1, "third party login refused");
                return;
            }
            Account a = c.store.byOpenid(openid);
            if (a == null) {
                a = c.store.create("wx_" + openid, null, null);
                a.openid = openid;
            }
            c.ok(c.store.loginResult(a, c.store.login(a)));
        });
        s.on("POST", "/api/api/account/thirdparty", c -> {
            String openid = Store.str(c.jsonBody(), "id");
            Account other = c.store.byOpenid(openid);
            if (isEmpty(openid)) {
                c.fail(400, "openid required");
            } else if (other != null && other != c.account) {
                c.fail(409, "already bound to another account");
            } else {
                c.account.openid = openid;
                c.ok(new JsonObject());
            }
        });
        s.open("GET", "/api/api/account/verifycode", c -> {
            if (isEmpty(c.header("x-mobile"))) {
                c.fail(400, "x-mobile required");
            } else {
                c.store.issueCode(c.header("x-mobile"));
                c.ok(new JsonObject());
            }
        });
        s.on("POST", "/api/api/account/phone", c -> {
            String phone = c.header("x-mobile");
            Account other = c.store.find(phone);
            int check = c.store.checkCode(phone, c.header("x-code"));
            if (check != 0) {
                c.fail(400, check == 2 ? "verify code expired" : "verify code error");
            } else if (other != null && other != c.account) {
                c.fail(409, "phone bound to another account");
            } else {
                c.account.phone = phone;
                c.ok(new JsonPrimitive(phone));
            }
        });

        // ---- /api/api/user and the anti-resubmit token ----
        s.on("GET", "/api/api/misc/submit_token", c -> {
            String key = "_st" + c.store.newId();
            String value = c.store.newToken();
            c.store.submitTokens.put(key, value);
            c.json(200, Store.obj("key", key, "value", value));
        });
        s.on("GET", "/api/api/user", c -> c.ok(c.store.userInfo(c.account)));
        s.on("PUT", "/api/api/user", c -> {
            // A submit token is good once: a second use, or a wrong value, is refused.
            for (Map.Entry<String, String> t : c.store.submitTokens.entrySet()) {
                String sent = c.q(t.getKey());
                if (sent != null && !sent.equals(t.getValue())) {
                    c.fail(1, "repeated submission");
                    return;
                }
                if (sent != null) {
                    t.setValue("\u0000");
                }
            }
            merge(c.account, c.jsonBody());
            c.ok(c.store.userInfo(c.account));
        });
    }

    /** Takes the profile fields of a UserInfoModel body; the id and account stay the server's. */
    private static void merge(Account a, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("account") && !e.getValue().isJsonNull()) {
                a.profile.add(e.getKey(), e.getValue());
            }
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
