// Stand-in for the maker's backend: experts and expert analyses (new and old lists, answers,
// remarks, result files), the AI image of an uploaded file with its use log and configs, and the
// data-processing (ADMT) configs.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import standin.backend.BackendServer.Call;
import standin.backend.Store.Account;

final class AnalyzeRoutes {

    private static final String EXPERTLIST = "/(?:main|auth)/admin/PhoneHandler_expertlist/";
    private static final String AI = "/adapi/ai/";
    private static final String ADMT = "/adapi/admt/";

    private AnalyzeRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        for (String[] e : new String[][]{{"Li Wen", "12", "Groundwater and resistivity surveys"},
                {"Zhao Ming", "8", "Engineering and dam seepage surveys"}}) {
            // Expert accounts sign in with an SMS code to their phone, 86100000000<n>.
            Account a = st.create("expert" + (st.experts.size() + 1), "86100000000" + (st.experts.size() + 1), null);
            a.expert = "1";
            st.experts.put(a.userId, Store.obj("id", a.userId, "name", e[0], "avatar", "", "workYear", Integer.parseInt(e[1]),
                    "projectCount", 0, "brief", e[2]));
        }
        aiConfig(st, null, "Default", 10, 90, 3, "");
        fixConfig(st, null, "", "Default");

        // ---- experts and the new analysis request ----
        s.on("GET", "/api/api/experts", c -> c.page(Store.array(st.experts.values()), c.qInt("page", 0), c.qInt("size", 10)));
        s.on("GET", "/api/api/expert/([^/]+)", c -> {
            JsonObject e = st.experts.get(c.group(1));
            if (e == null) {
                c.fail(404, "expert not found");
            } else {
                c.ok(e);
            }
        });
        s.on("GET", "/api/api/misc/uploadToken", c -> c.ok(new JsonPrimitive("up:" + c.account.userId + ":" + st.newToken())));
        s.on("POST", "/api/api/expert_analyze", c -> {
            JsonObject b = c.jsonBody();
            // The random choice sends no expert: the backend assigns one of its experts at random.
            JsonObject expert = Store.str(b, "expertId") != null ? st.experts.get(Store.str(b, "expertId"))
                    : new ArrayList<>(st.experts.values()).get(java.util.concurrent.ThreadLocalRandom.current().nextInt(st.experts.size()));
            JsonObject measure = b.has("measure") && b.get("measure").isJsonObject() ? b.getAsJsonObject("measure") : null;
            String measureId = measure == null ? null : FileRoutes.keepMeasure(st, c.account, measure);
            if (expert == null || measureId == null) {
                c.fail(1, expert == null ? "expert not found" : "measure required");
                return;
            }
            expert.addProperty("projectCount", expert.get("projectCount").getAsLong() + 1);
            String id = "ea" + st.newId();
            JsonObject a = Store.obj("id", id, "title", Store.str(measure, "name"), "measureId", measureId,
                    "expertId", Store.str(expert, "id"), "createtime", Store.now(), "updatetime", Store.now(), "photos", b.has("photos") ? b.get("photos") : new JsonArray(),
                    "feedbackPhotos", new JsonArray(), "feedbackDesc", "", "status", "PENDING", "content", Store.str(b, "content"));
            st.expertAnalyses.put(id, a);
            MiscRoutes.message(st, c.account.userId, "ANALYZE", id, "Analysis requested",
                    "Your request was sent to " + Store.str(expert, "name") + ".");
            c.ok(a);
        });

        // ---- the old expert-analysis list (PhoneHandler_expertlist) ----
        s.on("POST", EXPERTLIST + "save", c -> {
            if (st.byUserId(c.q("user_id")) != c.account) {
                c.legacy(Store.obj("msg", "0"));
                return;
            }
            Multipart.Part video = c.parts().get("file");
            JsonArray videos = new JsonArray();
            if (video != null && video.data.length > 0) {
                videos.add(st.blobUrl(st.putBlob(video.data, video.type)));
            }
            String id = "an" + st.newId();
            String title = c.q("model") + " " + Store.plainNow().substring(0, 10);
            JsonObject a = Store.obj("id", id, "user_id", c.account.userId, "title", title, "position", c.q("position"),
                    "device_id", c.q("device_id"), "model", c.q("model"), "dat", list(c.q("dat")), "ms", images(st, c.q("listimg"), c.q("img2")),
                    "pic", images(st, c.q("img")), "video", videos.toString(), "dot", c.q("dot"),
                    "water", c.q("water"), "parameter", c.q("parameter"), "content", c.q("content"),
                    "createtime", Store.plainNow(), "status", "pending", "expert_id", null, "feedback_desc", null,
                    "expertpic", "[]", "remark", "");
            st.analyses.put(id, a);
            c.legacy(Store.obj("msg", "1", "id", id));
        });
        s.on("POST", EXPERTLIST + "list", c -> {
            boolean others = "1".equals(c.q("type"));
            JsonArray rows = new JsonArray();
            // The role check: only an expert sees the requests of others.
            if (c.account.userId.equals(c.q("userid")) && (!others || "1".equals(c.account.expert))) {
                for (JsonObject a : st.analyses.values()) {
                    if (others != c.account.userId.equals(Store.str(a, "user_id"))) {
                        rows.add(Store.obj("id", Store.str(a, "id"), "title", Store.str(a, "title"), "content",
                                Store.str(a, "content"), "createtime", Store.str(a, "createtime"), "status", Store.str(a, "status")));
                    }
                }
            }
            c.page(rows, c.qInt("currentPage", 0), c.qInt("pageSize", 10));
        });
        s.on("POST", EXPERTLIST + "show", c -> {
            JsonObject a = st.analyses.get(c.q("id"));
            JsonArray out = new JsonArray();
            if (a != null && (c.account.userId.equals(Store.str(a, "user_id")) || "1".equals(c.account.expert))) {
                out.add(a);
            }
            c.ok(out);
        });
        s.on("POST", EXPERTLIST + "saveExpert", c -> {
            JsonObject a = st.analyses.get(c.q("id"));
            if (a == null || !"1".equals(c.account.expert) || AccountRoutes.isEmpty(c.q("content"))) {
                c.legacy(Store.obj("msg", "0"));
                return;
            }
            JsonObject expert = st.experts.get(c.account.userId);
            a.addProperty("expert_id", expert != null ? Store.str(expert, "name") : c.account.username);
            a.addProperty("feedback_desc", c.q("content"));
            a.addProperty("expertpic", images(st, c.q("img")));
            a.addProperty("status", "answered");
            MiscRoutes.message(st, Store.str(a, "user_id"), "ANALYZE", Store.str(a, "id"), "Analysis answered",
                    Store.str(a, "expert_id") + " answered " + Store.str(a, "title") + ".");
            c.legacy(Store.obj("msg", "1"));
        });
        s.on("POST", EXPERTLIST + "edit", c -> {
            JsonObject a = st.analyses.get(c.q("id"));
            boolean own = a != null && c.account.userId.equals(Store.str(a, "user_id"));
            if (own) {
                a.addProperty("remark", c.q("remark"));
            }
            c.legacy(Store.obj("msg", own ? "1" : "0"));
        });
        s.on("POST", EXPERTLIST + "filelist", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.analyses.values()) {
                if (!c.account.userId.equals(Store.str(a, "user_id")) || !"answered".equals(Store.str(a, "status"))
                        || c.q("device_id") != null && !c.q("device_id").equals(Store.str(a, "device_id"))) {
                    continue;
                }
                String name = Store.str(a, "title").replaceAll("[^A-Za-z0-9_-]", "_") + "_" + Store.str(a, "id");
                JsonArray pics = JsonParser.parseString(Store.str(a, "expertpic")).getAsJsonArray();
                for (int i = 0; i < pics.size(); i++) {
                    out.add(Store.obj("file", "jpg", "url", pics.get(i).getAsString(), "name", name + "_" + i));
                }
                byte[] text = Store.str(a, "feedback_desc").getBytes(StandardCharsets.UTF_8);
                out.add(Store.obj("file", "text", "url", st.blobUrl(st.putBlob(text, "text/plain; charset=utf-8")), "name", name));
            }
            c.ok(out);
        });

        // ---- AI image of an uploaded file, its use log and configs ----
        s.on("POST", "/adapi/image/detail", c -> {
            JsonObject b = c.jsonBody();
            JsonObject f = st.files.get(Store.str(b, "fileId"));
            if (f == null || !FileRoutes.canRead(f, c.account)) {
                c.fail(1, "file not found");
                return;
            }
            // each AI use is logged against a package the account has bought and paid for
            if (st.expiry.getOrDefault(c.account.userId, 0L) <= System.currentTimeMillis()) {
                c.fail(1, "no valid package");
                return;
            }
            Render.Grid g = Render.parse(FileRoutes.blobOf(st, f));
            if (g.sorted.length == 0) {
                c.fail(1, "no data in file");
                return;
            }
            // minPer and maxPer come as fractions (the app sends its 0..100 slider over 100); the log keeps percent.
            float min = num(b, "minPer", 0.1f);
            float max = num(b, "maxPer", 0.9f);
            int areas = (int) num(b, "areaNum", 0);
            byte[] png = Render.section(g, (int) num(b, "width", 1080), (int) num(b, "height", 900), min, max, areas);
            String desc = String.format(Locale.US, "Points: %d<br/>Range: %.2f to %.2f<br/>Median: %.2f<br/>Low areas: %d",
                    g.sorted.length, g.sorted[0], g.sorted[g.sorted.length - 1], g.percentile(0.5), Render.lowAreas(g, min));
            String url = st.blobUrl(st.putBlob(png, "image/png"));
            String id = st.newId();
            st.aiLogs.put(id, Store.obj("id", Long.parseLong(id), "userId", c.account.userId, "fileId", Store.str(f, "id"),
                    "fileName", Store.str(f, "file_name"), "minPer", Math.round(min * 100), "maxPer", Math.round(max * 100), "targetNum", areas,
                    "createDate", Store.plainNow(), "validState", 0, "imgUrl", url, "imgDesc", desc));
            c.ok(Store.obj("fileKey", url, "imgDesc", desc, "logId", id));
        });
        s.on("GET", AI + "useLogs", c -> c.ok(mine(st.aiLogs.values(), c.account)));
        s.on("GET", AI + "useLogDetail/([^/]+)", c -> {
            JsonObject log = st.aiLogs.get(c.group(1));
            if (log == null || !c.account.userId.equals(Store.str(log, "userId"))) {
                c.fail(1, "log not found");
            } else {
                c.ok(Store.obj("imgUrl", Store.str(log, "imgUrl"), "imgDesc", Store.str(log, "imgDesc")));
            }
        });
        s.on("POST", AI + "useLogValidState", c -> {
            JsonObject b = c.jsonBody();
            JsonObject log = st.aiLogs.get(Store.str(b, "id"));
            String state = Store.str(b, "validState");
            if (log == null || !c.account.userId.equals(Store.str(log, "userId")) || !("1".equals(state) || "2".equals(state))) {
                c.fail(1, "invalid log or state");
            } else {
                log.addProperty("validState", Integer.parseInt(state));
                c.ok(new JsonPrimitive("success"));
            }
        });
        s.on("GET", AI + "initConfig", c -> c.ok(configs(st.aiConfigs.values(), c.account, "", false)));
        s.on("GET", AI + "deviceAiConfigs", c -> c.ok(configs(st.aiConfigs.values(), c.account, DeviceRoutes.modelOf(c.q("deviceModel")), true)));
        s.on("POST", AI + "userConfigAdd", c -> {
            JsonObject b = c.jsonBody();
            aiConfig(st, c.account, Store.str(b, "configName"), num(b, "minPer", 0), num(b, "maxPer", 100), (int) num(b, "targetNum", 0),
                    DeviceRoutes.modelOf(Store.str(b, "deviceModel")));
            c.ok(new JsonPrimitive("success"));
        });
        s.on("POST", AI + "userConfigUpdate", c -> {
            JsonObject b = c.jsonBody();
            JsonObject cfg = owned(st.aiConfigs, Store.str(b, "id"), c.account);
            if (cfg == null) {
                c.fail(1, "config not found");
                return;
            }
            cfg.addProperty("configName", Store.str(b, "configName"));
            cfg.addProperty("minPer", Math.round(num(b, "minPer", 0)));
            cfg.addProperty("maxPer", Math.round(num(b, "maxPer", 100)));
            cfg.addProperty("targetNum", (int) num(b, "targetNum", 0));
            cfg.addProperty("updateDate", Store.plainNow());
            c.ok(new JsonPrimitive("success"));
        });
        s.on("POST", AI + "userConfigDel/([^/]+)", c -> delete(c, st.aiConfigs));

        // ---- data-processing (ADMT) configs: defaults per model and the user's own ----
        s.open("GET", ADMT + "initConfigNoToken", c -> c.ok(configs(st.fixConfigs.values(), null, "", false)));
        s.on("GET", ADMT + "initConfig", c -> c.ok(configs(st.fixConfigs.values(), c.account, "", false)));
        s.open("GET", ADMT + "fixConfigs", c -> c.ok(modelConfigs(st, null, DeviceRoutes.modelOf(c.q("deviceModel")))));
        s.on("GET", ADMT + "userFixConfigs", c -> c.ok(modelConfigs(st, c.account, DeviceRoutes.modelOf(c.q("deviceModel")))));
        s.on("POST", ADMT + "userFixAdd", c -> {
            JsonObject b = c.jsonBody();
            String id = "fx" + st.newId();
            b.addProperty("id", id);
            b.addProperty("userId", c.account.userId);
            b.addProperty("configType", 2);
            b.addProperty("deviceModel", DeviceRoutes.modelOf(Store.str(b, "deviceModel")));
            b.addProperty("createDate", Store.plainNow());
            b.addProperty("updateDate", Store.plainNow());
            b.addProperty("select", false);
            st.fixConfigs.put(id, b);
            c.ok(new JsonPrimitive(id));
        });
        s.on("POST", ADMT + "userFixUpdate", c -> {
            JsonObject b = c.jsonBody();
            JsonObject cfg = owned(st.fixConfigs, Store.str(b, "id"), c.account);
            if (cfg == null) {
                c.fail(1, "config not found");
                return;
            }
            for (String k : b.keySet()) {
                if (!k.equals("id") && !k.equals("userId") && !k.equals("configType")) {
                    cfg.add(k, b.get(k));
                }
            }
            cfg.addProperty("updateDate", Store.plainNow());
            c.ok(new JsonPrimitive("success"));
        });
        s.on("POST", ADMT + "userFixDel/([^/]+)", c -> delete(c, st.fixConfigs));
    }

    /** A JSON list kept as text, as the detail screen parses it; a plain value becomes a one-item list. */
    private static String list(String value) {
        if (value == null || value.isEmpty()) {
            return "[]";
        }
        try {
            JsonElement e = JsonParser.parseString(value);
            if (e.isJsonArray()) {
                return e.toString();
            }
        } catch (RuntimeException ignored) {
            // not JSON: one item
        }
        JsonArray a = new JsonArray();
        a.add(value);
        return a.toString();
    }

    /**
     * Pictures sent as base64 JPEGs, joined by '|' or as the "file" of each item of a JSON list (the
     * screenshots), kept as blobs: a JSON list of their URLs, kept as text.
     */
    private static String images(Store st, String... values) {
        JsonArray urls = new JsonArray();
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                continue;
            }
            List<String> pics = new ArrayList<>();
            if (value.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) {
                    pics.add(Store.str(e.getAsJsonObject(), "file"));
                }
            } else {
                pics.addAll(Arrays.asList(value.split("\\|")));
            }
            for (String pic : pics) {
                if (pic != null && !pic.trim().isEmpty()) {
                    urls.add(st.blobUrl(st.putBlob(Base64.getMimeDecoder().decode(pic), "image/jpeg")));
                }
            }
        }
        return urls.toString();
    }

    private static float num(JsonObject b, String key, float def) {
        try {
            return Float.parseFloat(Store.str(b, key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static JsonArray mine(Iterable<JsonObject> items, Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            if (a.userId.equals(Store.str(o, "userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Defaults (configType 1) for the model, or app-wide ones (no model) when anyDefault, then the
     * account's own (configType 2) for the model or for none, or all of them when no model is given.
     */
    private static JsonArray configs(Iterable<JsonObject> items, Account a, String model, boolean anyDefault) {
        JsonArray out = new JsonArray();
        for (int type = 1; type <= 2; type++) {
            for (JsonObject o : items) {
                String owner = Store.str(o, "userId");
                boolean ok = type == 1 ? owner == null : a != null && a.userId.equals(owner);
                String m = Store.str(o, "deviceModel");
                if (ok && (type == 2 && (model.isEmpty() || "".equals(m)) || type == 1 && anyDefault && m.isEmpty() || model.equals(m))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /**
     * The configs of one model: its default, named after the account's bound device of that model,
     * then the account's own (one saved without a model is for every model); a model with no default gets one from the app-wide default.
     */
    private static JsonArray modelConfigs(Store st, Account a, String model) {
        String deviceName = model;
        for (JsonObject d : st.bound.values()) {
            if (a != null && a.userId.equals(Store.str(d, "userId")) && model.equals(Store.str(d, "deviceModel"))) {
                deviceName = Store.str(d, "deviceName");
            }
        }
        boolean hasDefault = false;
        for (JsonObject o : st.fixConfigs.values()) {
            hasDefault |= Store.str(o, "userId") == null && model.equals(Store.str(o, "deviceModel"));
        }
        if (!hasDefault) {
            fixConfig(st, null, model, "Default " + model);
        }
        JsonArray out = configs(st.fixConfigs.values(), a, model, false);
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("deviceName", deviceName);
        }
        return out;
    }

    private static JsonObject owned(java.util.Map<String, JsonObject> map, String id, Account a) {
        JsonObject o = id == null ? null : map.get(id);
        return o != null && a.userId.equals(Store.str(o, "userId")) ? o : null;
    }

    private static void delete(Call c, java.util.Map<String, JsonObject> map) throws IOException {
        if (owned(map, c.group(1), c.account) == null) {
            c.fail(1, "config not found");
        } else {
            map.remove(c.group(1));
            c.ok(new JsonPrimitive("success"));
        }
    }

    private static void aiConfig(Store st, Account a, String name, float min, float max, int target, String model) {
        String id = st.newId();
        st.aiConfigs.put(id, Store.obj("id", Long.parseLong(id), "userId", a == null ? null : a.userId, "configName", name,
                "configType", a == null ? 1 : 2, "minPer", Math.round(min), "maxPer", Math.round(max), "targetNum", target, "appId", Store.APP_ID,
                "appName", "measurecontrol", "deviceModel", model, "deviceName", model, "state", 1,
                "createDate", Store.plainNow(), "updateDate", Store.plainNow()));
    }

    private static void fixConfig(Store st, Account a, String model, String name) {
        String id = "fx" + st.newId();
        st.fixConfigs.put(id, Store.obj("id", id, "userId", a == null ? null : a.userId, "configName", name,
                "configDesc", "Smoothing and correction defaults", "configType", 1, "deviceModel", model, "deviceName", model,
                "xsmo", 0.5f, "ysmo", 0.5f, "zsmo", 0.5f, "modelCoe", "1.0", "tranModel", "0",
                "xarrange", "1", "yarrange", "1", "zarrange", "1", "xamp", "1", "yamp", "1", "zamp", "1",
                "xthr", "0.1", "ythr", "0.1", "zthr", "0.1", "state", 1, "select", false,
                "createDate", Store.plainNow(), "updateDate", Store.plainNow()));
    }
}
