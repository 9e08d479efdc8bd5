// Stand-in for the maker's backend: measure files (upload, detail, list, download, delete, share),
// record sync (status, upload, download), exports with their share link, the dam drawing, plain
// uploads (avatar, pictures) and the stored-file download every returned URL points at.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Base64;

import standin.backend.Store.Account;

final class FileRoutes {

    private static final String USER = "/(?:svc|service)/admin/PhoneHandler_user/";

    private FileRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.open("GET", "/api/api/misc/files/([^/]+)", c -> {
            byte[] data = st.blobs.get(c.group(1));
            if (data == null) {
                c.fail(404, "file not found");
            } else {
                c.send(200, st.blobTypes.get(c.group(1)), data);
            }
        });
        s.on("POST", "/api/api/misc/upload", c -> {
            Multipart.Part p = c.parts().get("file");
            if (p == null) {
                c.fail(400, "file part required");
            } else {
                c.ok(Store.obj("name", st.blobUrl(st.putBlob(p.data, p.type))));
            }
        });

        // ---- measure files ----
        s.on("POST", "/adapi/file/upload", c -> {
            Multipart.Part p = c.parts().get("file");
            if (p == null || p.data.length == 0) {
                c.fail(1, "file required");
            } else {
                c.ok(Store.obj("id", Store.str(addFile(st, c.account.userId, p, c.q("device"), c.q("measureDate"), null), "id")));
            }
        });
        s.open("POST", "/app/admin/PhoneHandler_user/sync", c -> {
            Multipart.Part p = c.parts().get("uploadFile");
            if (st.byUserId(c.q("user_id")) == null || p == null) {
                c.fail(1, "user or file missing");
                return;
            }
            JsonObject f = addFile(st, c.q("user_id"), p, c.q("device"), c.q("measureDate"), c.q("fileName"));
            JsonObject e = Store.envelope(0, "success", Store.obj("id", Store.str(f, "id")));
            e.addProperty("id", Store.str(f, "id"));
            c.json(200, e);
        });
        s.on("GET", "/adapi/file/detail", c -> {
            JsonObject f = st.files.get(c.q("fileId"));
            if (f == null || !canRead(f, c.account)) {
                c.fail(1, "file not on server");
            } else {
                c.ok(f);
            }
        });
        s.on("GET", USER + "syncList", c -> {
            String user = c.q("user_id") == null ? c.account.userId : c.q("user_id");
            JsonArray list = new JsonArray();
            if (user.equals(c.account.userId)) {
                for (JsonObject f : st.files.values()) {
                    if (canRead(f, c.account)) {
                        list.add(f);
                    }
                }
            }
            int size = c.qInt("pageSize", 20);
            JsonArray page = new JsonArray();
            for (int i = c.qInt("currentPage", 0) * size; i >= 0 && i < list.size() && page.size() < size; i++) {
                page.add(list.get(i));
            }
            c.ok(page);
        });
        s.on("GET", USER + "syncDel", c -> {
            JsonObject f = st.files.get(c.q("id"));
            boolean own = f != null && c.account.userId.equals(Store.str(f, "user_id"));
            if (own) {
                st.files.remove(c.q("id"));
                st.blobs.remove(Store.str(f, "file_key"));
            }
            c.legacy(Store.obj("code", own ? "1" : "0"));
        });
        s.on("GET", USER + "syncShare", c -> {
            JsonObject f = st.files.get(c.q("id"));
            Account to = st.find(c.q("name"));
            boolean ok = f != null && to != null && to != c.account && c.account.userId.equals(Store.str(f, "user_id"));
            if (ok) {
                f.getAsJsonArray("shared").add(to.userId);
            }
            c.legacy(Store.obj("code", ok ? "1" : "0", "msg", ok ? "shared" : "file or user not found"));
        });
        s.on("POST", USER + "upload", c -> {
            Multipart.Part p = c.parts().get("uploadFile");
            double[] n = new double[4];
            double x;
            try {
                for (int i = 0; i < 4; i++) {
                    n[i] = Double.parseDouble(c.q("n" + (i + 1)));
                }
                x = Double.parseDouble(c.q("x"));
            } catch (RuntimeException e) {
                c.fail(1, "parameters n1..n4 and x must be numbers");
                return;
            }
            Render.Grid g = p == null ? null : Render.parse(p.data);
            if (g == null || g.sorted.length == 0) {
                c.fail(1, "no data in file");
                return;
            }
            c.ok(Store.obj("url", st.blobUrl(st.putBlob(Render.dam(g, n, x), "image/png"))));
        });

        // ---- record sync ----
        s.on("POST", "/api/api/syncs/status", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(c.jsonBody(), "syncCheckInfos")) {
                JsonObject info = e.getAsJsonObject();
                String id = Store.str(info, "id");
                out.add(Store.obj("id", id, "status", status(st, c.account, id, Store.str(info, "lastUpdateTime"))));
            }
            c.ok(out);
        });
        s.on("POST", "/api/api/syncs/upload", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(c.jsonBody(), "measures")) {
                String id = keepMeasure(st, c.account, e.getAsJsonObject());
                out.add(Store.obj("id", id, "status", "NONE"));
            }
            c.ok(out);
        });
        s.on("GET", "/api/api/sync", c -> {
            JsonObject m = st.measures.get(c.q("cid"));
            if (m == null || !c.account.userId.equals(st.measureOwner.get(c.q("cid")))) {
                c.fail(404, "record not on server");
            } else {
                c.ok(m);
            }
        });

        // ---- exports and their share link ----
        s.on("POST", "/api/api/export", c -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : array(c.jsonBody(), "exports")) {
                JsonObject x = e.getAsJsonObject();
                String id = x.has("obj") && x.get("obj").isJsonObject() ? keepMeasure(st, c.account, x.getAsJsonObject("obj")) : Store.str(x, "cId");
                if (id == null || !c.account.userId.equals(st.measureOwner.get(id))) {
                    c.fail(1, "record not on server: " + id);
                    return;
                }
                ids.add(id);
            }
            if (ids.size() == 0) {
                c.fail(1, "nothing to export");
                return;
            }
            JsonArray images = new JsonArray();
            if (c.q("img") != null && !c.q("img").isEmpty()) {
                for (JsonElement e : JsonParser.parseString(c.q("img")).getAsJsonArray()) {
                    byte[] png = Base64.getMimeDecoder().decode(Store.str(e.getAsJsonObject(), "file"));
                    images.add(Store.obj("filename", Store.str(e.getAsJsonObject(), "filename"), "url", st.blobUrl(st.putBlob(png, "image/png"))));
                }
            }
            String id = "ex" + st.newId();
            String password = String.format("%04d", Math.abs(st.newToken().hashCode()) % 10000);
            st.exports.put(id, Store.obj("id", id, "password", password, "measures", ids, "images", images, "createtime", Store.now()));
            c.ok(Store.obj("id", id, "password", password));
        });
        s.open("GET", "/api/export", c -> {
            JsonObject x = st.exports.get(c.q("sid"));
            if (x == null) {
                c.fail(404, "export not found");
            } else if (c.q("password") == null) {
                String page = "<html><body><form method=\"get\"><input type=\"hidden\" name=\"sid\" value=\""
                        + Store.str(x, "id") + "\"/>Password <input name=\"password\"/><input type=\"submit\"/></form></body></html>";
                c.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (!c.q("password").equals(Store.str(x, "password"))) {
                c.fail(1, "wrong password");
            } else {
                JsonArray measures = new JsonArray();
                for (JsonElement id : x.getAsJsonArray("measures")) {
                    measures.add(st.measures.getOrDefault(id.getAsString(), new JsonObject()));
                }
                c.ok(Store.obj("id", Store.str(x, "id"), "createtime", Store.str(x, "createtime"), "measures", measures, "images", x.get("images")));
            }
        });
    }

    static JsonObject addFile(Store st, String userId, Multipart.Part p, String device, String measureDate, String name) {
        String key = st.putBlob(p.data, p.type == null ? "text/plain" : p.type);
        String id = "f" + st.newId();
        JsonObject f = Store.obj("id", id, "user_id", userId, "device", device, "file_name", name != null ? name : p.filename,
                "file_key", key, "measure_date", measureDate, "createtime", Store.plainNow(), "url", st.blobUrl(key),
                "shared", new JsonArray());
        st.files.put(id, f);
        return f;
    }

    static boolean canRead(JsonObject f, Account a) {
        return a.userId.equals(Store.str(f, "user_id")) || f.getAsJsonArray("shared").contains(new JsonPrimitive(a.userId));
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Stores a record for the account; another account's record of the same id is refused. */
    static String keepMeasure(Store st, Account a, JsonObject m) {
        String id = Store.str(m, "id");
        String owner = st.measureOwner.get(id);
        if (id == null || owner != null && !owner.equals(a.userId)) {
            return null;
        }
        st.measures.put(id, m);
        st.measureOwner.put(id, a.userId);
        return id;
    }

    /** NONE when both copies have the same update time, else the side with the newer copy. */
    private static String status(Store st, Account a, String id, String clientTime) {
        JsonObject m = st.measures.get(id);
        if (m == null || !a.userId.equals(st.measureOwner.get(id))) {
            return "NEED_UPLOAD";
        }
        long server = millis(Store.str(m, "lastUpdateTime"));
        long client = millis(clientTime);
        return server == client ? "NONE" : server > client ? "NEED_DOWNLOAD" : "NEED_UPLOAD";
    }

    private static long millis(String iso) {
        try {
            return OffsetDateTime.parse(iso, Store.ISO).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    static byte[] blobOf(Store st, JsonObject file) {
        byte[] b = st.blobs.get(Store.str(file, "file_key"));
        return b == null ? new byte[0] : b;
    }
}
