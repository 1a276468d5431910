package com.velravik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cloud platform server, part 2: the device info, push, cloud, DNS and pay
 * server commands, answered from PlatformServer's in-memory account. Paged lists count pages
 * from 1.
 */
public class InfoCommands {
    private static final String[] BASE_INFO = {"device_id", "photo_path", "product_mode", "class_code",
            "sup_netset", "is_media"};
    private static final String[] FACTORY = {"fac_name", "fac_phone", "fac_website", "fac_mallsite", "fac_logopath"};

    public static void register(final PlatformServer server) {
        final JsonObject account = server.account();

        server.register("DeviceAddedOnline", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                call.userName();
                List<JsonObject> out = new ArrayList<>();
                for (String id : ids(call)) {
                    JsonObject dev = server.find("devices", "device_id", id);
                    out.add(obj("device_id", id,
                            "added", dev != null && PlatformServer.str(dev, "owner") != null,
                            "online", dev != null && dev.get("online").getAsInt() == 1));
                }
                return page(out, call.body);
            }
        });
        server.register("DeviceBaseInfo", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                JsonArray out = new JsonArray();
                for (String id : ids(call)) {
                    JsonObject b = copy(server.visibleDevice(call.userName(), id), BASE_INFO);
                    for (Map.Entry<String, JsonElement> e : copy(account.getAsJsonObject("factory"), FACTORY).entrySet()) {
                        b.add(e.getKey(), e.getValue());
                    }
                    out.add(b);
                }
                return out;
            }
        });
        server.register("DeviceDetailInfo", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                return copy(server.visibleDevice(call.userName(), PlatformServer.str(call.body, "device_id")),
                        "device_id", "rom_ver", "api_ver", "mac", "sn");
            }
        });
        server.register("DeviceFeature", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                JsonArray out = new JsonArray();
                for (String id : ids(call)) {
                    // the features are those of the device's product config entries
                    JsonArray features = new JsonArray();
                    JsonObject config = server.visibleDevice(call.userName(), id).getAsJsonObject("product_config");
                    for (Map.Entry<String, JsonElement> e : config.entrySet()) {
                        for (String key : new String[]{"hw_feature", "sw_feature"}) {
                            JsonArray some = e.getValue().getAsJsonObject().getAsJsonArray(key);
                            if (some != null) {
                                features.addAll(some);
                            }
                        }
                    }
                    out.add(obj("device_id", id, "features", features));
                }
                return out;
            }
        });
        server.register("DeviceRomCheck", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                JsonArray out = new JsonArray();
                for (String id : ids(call)) {
                    JsonObject dev = server.visibleDevice(call.userName(), id);
                    String cur = PlatformServer.str(dev, "rom_ver");
                    JsonObject latest = account.getAsJsonObject("latest_roms")
                            .getAsJsonObject(PlatformServer.str(dev, "product_mode"));
                    String newVer = latest == null ? cur : PlatformServer.str(latest, "rom_ver");
                    boolean upgrade = newVer != null && !newVer.equals(cur);
                    out.add(obj("device_id", id, "cur_rom_ver", cur, "new_rom_ver", newVer, "need_upgrade", upgrade,
                            "description", upgrade ? PlatformServer.str(latest, "description") : null));
                }
                return out;
            }
        });
        server.register("GetEPhotoPutInfo", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                List<JsonObject> out = new ArrayList<>();
                for (String id : ids(call)) {
                    server.visibleDevice(call.userName(), id);
                    for (JsonElement e : server.list("ephotos")) {
                        if (id.equals(PlatformServer.str(e.getAsJsonObject(), "device_id"))) {
                            out.add(e.getAsJsonObject());
                        }
                    }
                }
                return page(out, call.body);
            }
        });
        server.register("GetDeviceWifiPass", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                List<JsonObject> out = new ArrayList<>();
                for (String id : ids(call)) {
                    out.add(copy(server.visibleDevice(call.userName(), id), "device_id", "wifi_ssid", "wifi_pass"));
                }
                return page(out, call.body);
            }
        });
        server.register("GetDeviceArea", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                JsonArray out = new JsonArray();
                for (String id : ids(call)) {
                    out.add(obj("device_id", id, "area_name",
                            PlatformServer.str(server.visibleDevice(call.userName(), id), "area")));
                }
                return out;
            }
        });
        server.register("SetDeviceArea", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject("device_area").entrySet()) {
                    server.visibleDevice(call.userName(), e.getKey()).add("area", e.getValue());
                }
                return null;
            }
        });
        server.register("GetProductConfig", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                JsonArray out = new JsonArray();
                for (String id : ids(call)) {
                    JsonObject dev = server.visibleDevice(call.userName(), id);
                    // sent as JSON text
                    out.add(obj("device_id", id, "product_config", dev.get("product_config").toString()));
                }
                return out;
            }
        });

        server.register("GetMsgPushStatus", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                return obj("status", user(server, call).get("push_status"));
            }
        });
        server.register("SetMsgPushStatus", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                user(server, call).add("push_status", call.body.get("status"));
                return null;
            }
        });
        server.register("ReportPushMetaData", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                user(server, call).add("push_meta_data", call.body.get("meta_data"));
                return null;
            }
        });
        server.register("ReportPushReceived", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                server.list("push_received").add(obj("user", call.userName(), "push_id", call.body.get("push_id"),
                        "device_id", call.body.get("device_id")));
                return null;
            }
        });
        server.register("SelectPushPlatform", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                call.userName();
                // the first of the server's platforms, in its order, that the phone supports
                JsonArray supported = call.body.getAsJsonArray("supported_platform");
                for (JsonElement p : server.list("push_platforms")) {
                    if (supported != null && supported.contains(p)) {
                        return obj("push_platform", p);
                    }
                }
                throw new PlatformServer.Fail(3001, "no supported push platform");
            }
        });

        server.register("GetFreeServiceState", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                return obj("state", user(server, call).get("free_service_state"));
            }
        });
        server.register("AutoPaySupport", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                return obj("support", user(server, call).get("auto_pay"));
            }
        });
        server.register("GetActivityServiceList", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                server.visibleDevice(call.userName(), PlatformServer.str(call.body, "device_id"));
                String lang = PlatformServer.str(call.body, "language");
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("activity_services")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject names = s.getAsJsonObject("names");
                    out.add(obj("service_id", s.get("service_id"), "price", s.get("price"),
                            "service_name", names.has(lang) ? names.get(lang) : names.get("en")));
                }
                return out;
            }
        });
        server.register("GetPayWebServers", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                call.userName();
                return server.list("pay_web_servers");
            }
        });
        server.register("GetUserDeviceCloudToken", cloudToken(server, "device"));
        server.register("GetUserCloudToken", cloudToken(server, "user"));

        server.register("QueryA", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) {
                // every asked name is on this machine
                JsonArray out = new JsonArray();
                for (JsonElement name : call.body.getAsJsonArray("domain_name")) {
                    out.add(obj("domain_name", name, "ip", "127.0.0.1"));
                }
                return out;
            }
        });
        // the pay web server: a client token for a user's platform token
        server.registerPath("/Braintree/V5/getClientToken", new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                if (server.find("users", "token", PlatformServer.str(call.request, "token")) == null) {
                    throw new PlatformServer.Fail(4001, "invalid token");
                }
                return obj("client_token", UUID.randomUUID().toString());
            }
        });
    }

    /**
     * A new token on every call, valid for the account entry's expires_in seconds; an empty list
     * when the user has no such token.
     */
    private static PlatformServer.Handler cloudToken(final PlatformServer server, final String kind) {
        return new PlatformServer.Handler() {
            @Override
            public JsonElement handle(PlatformServer.Call call) throws PlatformServer.Fail {
                String me = call.userName();
                JsonArray out = new JsonArray();
                for (JsonElement e : server.list("cloud_tokens")) {
                    JsonObject t = e.getAsJsonObject();
                    if (me.equals(PlatformServer.str(t, "user")) && kind.equals(PlatformServer.str(t, "kind"))) {
                        int issued = t.has("issued") ? t.get("issued").getAsInt() + 1 : 1;
                        t.addProperty("issued", issued);
                        out.add(obj("cloud_token", PlatformServer.str(t, "token") + "." + issued,
                                "expire_time", System.currentTimeMillis() / 1000 + t.get("expires_in").getAsLong()));
                    }
                }
                return out;
            }
        };
    }

    private static JsonObject user(PlatformServer server, PlatformServer.Call call) throws PlatformServer.Fail {
        return server.find("users", "name", call.userName());
    }

    private static List<String> ids(PlatformServer.Call call) {
        List<String> ids = new ArrayList<>();
        JsonArray a = call.body.getAsJsonArray("device_ids");
        if (a != null) {
            for (JsonElement e : a) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject body) {
        int size = body.has("page_size") ? body.get("page_size").getAsInt() : all.size();
        int from = body.has("page") ? (body.get("page").getAsInt() - 1) * size : 0;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject copy(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, src.has(f) ? src.get(f) : JsonNull.INSTANCE);
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((String) v));
        }
        return o;
    }
}
