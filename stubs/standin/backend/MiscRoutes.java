// Stand-in for the maker's backend: supply-and-demand posts, messages, languages and language
// packs, app configs, version info, the terms/privacy/invite pages, the measure image of an expert
// analysis, and WeChat's user-info answer (the WeChat stand-in's open id is taken as is).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MiscRoutes {

    /** The newest app release the server knows. */
    static final int LATEST_VERSION = 1;

    private MiscRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        st.supplies.put("s1", Store.obj("id", "s1", "phone", "8613800000001", "content", "Supply: resistivity survey crew available", "Createtime", Store.plainNow()));
        st.supplies.put("s2", Store.obj("id", "s2", "phone", "8613800000002", "content", "Demand: groundwater survey near a village well", "Createtime", Store.plainNow()));
        language(st, "Italiano", "it", "Indirizzo", "Tutti");
        language(st, "Português", "pt", "Endereço", "Todos");
        st.appConfigs.add(Store.obj("name", "inviteUrl", "content", ""));
        Map<String, String> avatars = new HashMap<>();

        s.open("POST", "/(?:main|auth)/admin/PhoneHandler_supply/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.supplies.values()) {
                if (c.q("phone") == null || c.q("phone").equals(Store.str(p, "phone"))) {
                    rows.add(p);
                }
            }
            Collections.reverse(rows);
            c.page(Store.array(rows), c.qInt("currentPage", 0), c.qInt("pageSize", 20));
        });
        s.on("POST", "/(?:main|auth)/admin/PhoneHandler_supply/save", c -> {
            if (AccountRoutes.isEmpty(c.q("phone")) || AccountRoutes.isEmpty(c.q("content"))) {
                refuse(c, "phone and content required");
                return;
            }
            String id = "s" + st.newId();
            st.supplies.put(id, Store.obj("id", id, "userId", c.account.userId, "phone", c.q("phone"), "content", c.q("content"),
                    "img", c.q("img"), "Createtime", Store.plainNow()));
            c.legacy(Store.obj("msg", "1"));
        });
        s.on("POST", "/(?:main|auth)/admin/PhoneHandler_supply/edit", c -> {
            JsonObject p = ownPost(c, st);
            if (p != null) {
                p.addProperty("phone", c.q("phone"));
                p.addProperty("content", c.q("content"));
                if (c.q("img") != null) {
                    p.addProperty("img", c.q("img"));
                }
                c.legacy(Store.obj("msg", "1"));
            }
        });
        s.on("POST", "/(?:main|auth)/admin/PhoneHandler_supply/del", c -> {
            if (ownPost(c, st) != null) {
                st.supplies.remove(c.q("id"));
                c.legacy(Store.obj("msg", "1"));
            }
        });
        s.on("GET", "/api/api/messages", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : st.messages.values()) {
                if (c.account.userId.equals(Store.str(m, "userId"))) {
                    mine.add(m);
                }
            }
            Collections.reverse(mine);
            c.page(Store.array(mine), c.qInt("page", 0), c.qInt("size", 10));
        });
        s.open("POST", "/(?:main|auth)/admin/PhoneHandler_language/list", c ->
                c.page(Store.array(st.languages.values()), c.qInt("currentPage", 0), c.qInt("pageSize", 100)));
        s.open("GET", "/api/api/misc/app/config", c -> {
            for (JsonElement e : st.appConfigs) {
                if ("inviteUrl".equals(Store.str(e.getAsJsonObject(), "name"))) {
                    e.getAsJsonObject().addProperty("content", st.baseUrl + "/share/ivt/");
                }
            }
            c.page(st.appConfigs, c.qInt("page", 0), c.qInt("size", 100));
        });
        s.open("GET", "/api/api/misc/checkversion", c -> c.ok(Store.obj("versionCode", LATEST_VERSION, "versionName", "1.0",
                "needUpdate", c.qInt("versionCode", 0) < LATEST_VERSION, "mustUpdate", false, "url", "")));
        s.open("GET", "/(?:api/|main/|adapi/)?(?:ver\\.json|app/checkVersion)", c -> c.ok(Store.obj("verCode", LATEST_VERSION,
                "verName", "1.0", "isMustUpdate", false, "url", "", "verDes", "Current release")));

        s.open("GET", "/html/agree/(next|first)", c -> page(c, c.group(1).equals("next") ? "Terms of use"
                : "Privacy policy", "This is the service's " + (c.group(1).equals("next") ? "terms of use." : "privacy policy.")));
        s.open("GET", "/share/ivt/?", c -> page(c, "Invitation", "Invited by user " + c.q("uid") + "."));
        s.open("GET", "/api/admin/misc/measure/img/([^/]+)", c -> {
            JsonObject a = st.expertAnalyses.get(c.group(1));
            JsonObject m = a == null ? null : st.measures.get(Store.str(a, "measureId"));
            Render.Grid g = Render.cells(m);
            if (g.sorted.length == 0) {
                c.fail(404, "no measure image");
            } else {
                c.send(200, "image/png", Render.section(g, 800, 500, 0, 1, 0));
            }
        });

        // Any non-empty access_token passes here, whereas WeChat's own userinfo service checks the
        // token and answers an error code for an invalid or expired one; this answer also carries
        // only openid, nickname and headimgurl, with a nickname made from the open id's first
        // eight characters and a generated avatar, where WeChat returns the user's real profile
        // fields.
        s.open("GET", "/sns/userinfo", c -> {
            String openid = c.q("openid");
            if (AccountRoutes.isEmpty(openid) || AccountRoutes.isEmpty(c.q("access_token"))) {
                c.json(200, Store.obj("errcode", 40003, "errmsg", "invalid openid"));
                return;
            }
            if (!avatars.containsKey(openid)) {
                avatars.put(openid, st.blobUrl(st.putBlob(Render.avatar(openid), "image/png")));
            }
            c.json(200, Store.obj("openid", openid, "nickname", "wx_" + openid.substring(0, Math.min(8, openid.length())),
                    "headimgurl", avatars.get(openid)));
        });
    }

    /** Leaves a message for a user (Message: id, title, body, type, targetId, read, times). */
    static void message(Store st, String userId, String type, String targetId, String title, String body) {
        String id = "msg" + st.newId();
        st.messages.put(id, Store.obj("id", id, "userId", userId, "type", type, "targetId", targetId, "title", title,
                "body", body, "read", false, "createtime", Store.now(), "readtime", null));
    }

    private static void page(BackendServer.Call c, String title, String text) throws java.io.IOException {
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        c.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A downloadable language: its pack (Android string resources) is kept as a file under fileid. */
    private static void language(Store st, String name, String code, String address, String all) {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    <string name=\"address\">" + address
                + "</string>\n    <string name=\"all\">" + all + "</string>\n</resources>\n";
        String key = st.putBlob(xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
        st.languages.put(code, Store.obj("name", name, "jianxie", code, "fileid", key));
    }

    /** The caller's own post named by "id", or null after answering why not. */
    private static JsonObject ownPost(BackendServer.Call c, Store st) throws java.io.IOException {
        JsonObject p = st.supplies.get(c.q("id"));
        if (p == null || !c.account.userId.equals(Store.str(p, "userId"))) {
            refuse(c, "not your post");
            return null;
        }
        return p;
    }

    /** The old PhoneHandler refusal: a business code and message, data an empty array. */
    private static void refuse(BackendServer.Call c, String msg) throws java.io.IOException {
        c.json(200, Store.envelope(1, msg, new com.google.gson.JsonArray()));
    }
}
