// Stand-in for the maker's backend: the catalogue of supported instrument models, binding devices
// to accounts (bind, unbind, list), a model's display name, and the device error codes.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;


final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        model(st, "X1", "X1 meter", 4, 8, 16, 32);
        model(st, "X100", "X100 meter", 2, 4, 8, 16, 32, 64);
        model(st, "X_12", "X12 meter", 8, 16);
        model(st, "M200", "M200 meter", 4, 16, 64);
        model(st, "ADMT1", "ADMT1 meter", 2, 8, 32);
        model(st, "ADMT_3K", "ADMT 3K meter", 4, 8);
        // the families that keep their files as text (the app's DataExportActivity reads them by name)
        model(st, "AMC_6", "AMC 6 meter", 4, 8);
        model(st, "AMC_7", "AMC 7 meter", 4, 8);
        model(st, "ACZ_8", "ACZ 8 meter", 4, 8);
        st.errorCodes.add(Store.obj("id", "e1", "code", "E01", "desc", "Low battery", "settled", "Charge the instrument"));
        st.errorCodes.add(Store.obj("id", "e2", "code", "E02", "desc", "Electrode open circuit", "settled", "Check the electrode cables"));

        s.open("GET", "/api/api/devices", c -> c.page(Store.array(st.catalogue.values()), c.qInt("page", 0), c.qInt("size", 10)));
        s.open("GET", "/api/api/misc/errorcodes", c -> c.page(st.errorCodes, c.qInt("page", 0), c.qInt("size", 10)));

        s.on("POST", "/adapi/device/info", c -> {
            JsonObject b = c.jsonBody();
            String model = modelOf(Store.str(b, "deviceModel"));
            JsonArray list = b.has("deviceList") && b.get("deviceList").isJsonArray() ? b.getAsJsonArray("deviceList") : new JsonArray();
            if (!st.catalogue.containsKey(model)) {
                c.fail(1, "device model not supported");
                return;
            }
            List<String> keys = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject d = e.getAsJsonObject();
                String key = !AccountRoutes.isEmpty(Store.str(d, "deviceId")) ? Store.str(d, "deviceId") : Store.str(d, "macAddress");
                if (AccountRoutes.isEmpty(key)) {
                    continue;
                }
                JsonObject held = st.bound.get(key);
                if (held != null && !c.account.userId.equals(Store.str(held, "userId"))) {
                    c.fail(1, "device is bound to another account");
                    return;
                }
                keys.add(key);
            }
            if (keys.isEmpty()) {
                c.fail(1, "no device to bind");
                return;
            }
            for (int i = 0; i < keys.size(); i++) {
                JsonObject d = list.get(i).getAsJsonObject();
                st.bound.put(keys.get(i), Store.obj("id", keys.get(i), "deviceId", Store.str(d, "deviceId"),
                        "macAddress", Store.str(d, "macAddress"), "deviceModel", model,
                        "deviceName", Store.str(b, "deviceName"), "userId", c.account.userId, "createtime", Store.now()));
            }
            c.ok(new JsonPrimitive("bound"));
        });
        s.on("POST", "/adapi/device/del", c -> {
            JsonObject held = st.bound.get(c.q("id"));
            if (held == null || !c.account.userId.equals(Store.str(held, "userId"))) {
                c.fail(1, "device not bound to this account");
            } else {
                st.bound.remove(c.q("id"));
                c.ok(new JsonPrimitive("unbound"));
            }
        });
        s.on("GET", "/adapi/device/list", c -> {
            JsonArray mine = new JsonArray();
            for (JsonObject d : st.bound.values()) {
                if (c.account.userId.equals(Store.str(d, "userId"))) {
                    mine.add(d);
                }
            }
            c.ok(mine);
        });
        s.open("POST", "/adapi/device/device", c -> {
            JsonObject b = c.jsonBody();
            JsonObject d = st.catalogue.get(modelOf(Store.str(b, "deviceModel")));
            if (!Store.signed(b, "appId", "timeStamp", "timeZone", "terminalType", "deviceModel")) {
                c.fail(1, "sign error");
            } else if (d == null) {
                c.fail(1, "device model not found");
            } else {
                c.ok(Store.obj("id", Store.str(d, "id"), "model", Store.str(d, "model"), "displayName", Store.str(d, "displayName"),
                        "deviceName", Store.str(d, "displayName"), "remark", Store.str(d, "remark"), "type", 1,
                        "createtime", Store.plainNow()));
            }
        });
    }

    /** The catalogue's model for a Bluetooth or stored model name ("AIDU_X1" and "X1" are the same). */
    static String modelOf(String name) {
        return name == null ? "" : name.replace("AIDU_", "");
    }

    private static void model(Store st, String model, String display, float... frequencies) {
        String id = "dev-" + model;
        JsonArray f = new JsonArray();
        for (int i = 0; i < frequencies.length; i++) {
            f.add(Store.obj("id", id + "-f" + i, "value", frequencies[i], "unit", "HZ"));
        }
        st.catalogue.put(model, Store.obj("id", id, "model", model, "displayName", display, "remark", "", "frequencies", f));
    }
}
