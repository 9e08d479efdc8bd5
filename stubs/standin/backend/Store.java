// Stand-in for the maker's backend: the in-memory store behind every endpoint (accounts, codes,
// tokens, devices, files, analyses, AI, orders, posts, messages, languages, configs).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    /** The secret the app signs ReqSendCode and ReqDevice with, and the app id it sends. */
    static final String HMAC_SECRET = "YOUR_HMAC_SECRET";
    static final String APP_ID = "YOUR_APP_ID";
    /** How long an SMS or verify code stays good. */
    static final long CODE_MILLIS = 5 * 60 * 1000L;

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    static final class Account {
        String accountId;
        String userId;
        String username;
        String phone;
        String password;
        String expert = "0";
        String openid;
        /** UserInfoModel fields the app sets (email, nickname, realname, companyName, ...). */
        final JsonObject profile = new JsonObject();
    }

    private static final class Code {
        final String value;
        final long until;

        Code(String value, long until) {
            this.value = value;
            this.until = until;
        }
    }

    String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> submitTokens = new HashMap<>();
    /** QR login codes shown by other clients: "" until an app confirms, then the confirming user id. */
    final Map<String, String> qrLogins = new HashMap<>();

    /** Seeded data the backend would hold: model catalogue, experts, packages, languages, configs. */
    final Map<String, JsonObject> catalogue = new LinkedHashMap<>();
    final Map<String, JsonObject> experts = new LinkedHashMap<>();
    final Map<String, JsonObject> packages = new LinkedHashMap<>();
    final Map<String, JsonObject> languages = new LinkedHashMap<>();
    final JsonArray appConfigs = new JsonArray();
    final JsonArray errorCodes = new JsonArray();

    /** Bound devices: device key (id or MAC) to {deviceId, macAddress, deviceModel, deviceName, userId}. */
    final Map<String, JsonObject> bound = new LinkedHashMap<>();
    /** Stored blobs by key: bytes and type; served at /api/api/misc/files/{key}. */
    final Map<String, byte[]> blobs = new HashMap<>();
    final Map<String, String> blobTypes = new HashMap<>();
    /** Uploaded measure files (UploadedFile fields) by id. */
    final Map<String, JsonObject> files = new LinkedHashMap<>();
    /** Synced measure records (MeasureObject JSON) by id, with the owner. */
    final Map<String, JsonObject> measures = new LinkedHashMap<>();
    final Map<String, String> measureOwner = new HashMap<>();
    final Map<String, JsonObject> exports = new LinkedHashMap<>();
    final Map<String, JsonObject> analyses = new LinkedHashMap<>();
    final Map<String, JsonObject> expertAnalyses = new LinkedHashMap<>();
    final Map<String, JsonObject> aiConfigs = new LinkedHashMap<>();
    final Map<String, JsonObject> aiLogs = new LinkedHashMap<>();
    final Map<String, JsonObject> fixConfigs = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> supplies = new LinkedHashMap<>();
    final Map<String, JsonObject> messages = new LinkedHashMap<>();
    /** Per user: package records, expiry millis, wallet balance and records. */
    final Map<String, JsonArray> packageRecords = new HashMap<>();
    final Map<String, Long> expiry = new HashMap<>();
    final Map<String, Float> balance = new HashMap<>();
    final Map<String, JsonArray> moneyRecords = new HashMap<>();

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        e.add("data", data == null ? new JsonObject() : data);
        return e;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    static String date(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    static String plainNow() {
        return PLAIN.format(Instant.now());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    // ---- accounts, tokens and codes ----

    Account byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    Account byUserId(String userId) {
        return userId == null ? null : accounts.get(userId);
    }

    Account find(String nameOrPhone) {
        if (nameOrPhone == null || nameOrPhone.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (nameOrPhone.equals(a.username) || nameOrPhone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    Account byOpenid(String openid) {
        for (Account a : accounts.values()) {
            if (openid != null && openid.equals(a.openid)) {
                return a;
            }
        }
        return null;
    }

    Account create(String username, String phone, String password) {
        Account a = new Account();
        String n = newId();
        a.userId = n;
        a.accountId = "ac" + n;
        a.username = username;
        a.phone = phone;
        a.password = password;
        accounts.put(a.userId, a);
        return a;
    }

    void remove(Account a) {
        accounts.remove(a.userId);
        tokens.values().removeIf(x -> x == a);
        bound.values().removeIf(d -> a.userId.equals(str(d, "userId")));
    }

    String login(Account a) {
        String t = newToken();
        tokens.put(t, a);
        return t;
    }

    String issueCode(String key) {
        String value = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, new Code(value, System.currentTimeMillis() + CODE_MILLIS));
        return value;
    }

    String lastCode(String key) {
        Code c = codes.get(key);
        return c == null ? null : c.value;
    }

    /** 0 = good (and used up), 1 = wrong or never sent, 2 = expired. */
    int checkCode(String key, String value) {
        Code c = codes.get(key);
        if (c == null || value == null || !c.value.equals(value)) {
            return 1;
        }
        if (System.currentTimeMillis() > c.until) {
            return 2;
        }
        codes.remove(key);
        return 0;
    }

    /** What the app's login callbacks read: token, accountId, userId, expert, account, openid. */
    JsonObject loginResult(Account a, String token) {
        // The app keeps "account" as the session's phone: an account without a phone (WeChat) gives "".
        JsonObject r = obj("token", token, "accountId", a.accountId, "userId", a.userId, "expert", a.expert,
                "account", a.phone == null ? "" : a.phone, "type", a.openid != null ? "WEIXIN" : "NOT");
        if (a.openid != null) {
            r.addProperty("openid", a.openid);
        }
        return r;
    }

    /** The UserInfoModel the app reads for an account. */
    JsonObject userInfo(Account a) {
        JsonObject u = a.profile.deepCopy();
        u.addProperty("id", a.userId);
        if (!u.has("nickname")) {
            // A new account is known by its user name (the phone it signed in with) until it sets a nickname.
            u.addProperty("nickname", a.username);
        }
        u.add("account", obj("id", a.accountId, "username", a.username, "phone", a.phone));
        return u;
    }

    // ---- signatures and blobs ----

    /** Base64 HMAC-SHA256 over the k=v pairs sorted by key and joined by '&', as the app signs. */
    static String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.sort(null);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(params.get(k));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HMAC_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks a signed body: the fields named (absent ones sign as "null"), then appId and sign. */
    static boolean signed(JsonObject body, String... fields) {
        Map<String, String> p = new HashMap<>();
        for (String f : fields) {
            p.put(f, String.valueOf(str(body, f)));
        }
        return APP_ID.equals(str(body, "appId")) && sign(p).equals(str(body, "sign"));
    }

    /** Keeps bytes under a new key and answers the key. */
    String putBlob(byte[] data, String type) {
        String key = newToken();
        blobs.put(key, data);
        blobTypes.put(key, type == null ? "application/octet-stream" : type);
        return key;
    }

    String blobUrl(String key) {
        return baseUrl + "/api/api/misc/files/" + key;
    }
}
