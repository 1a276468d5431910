package com.velravik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud platform server. A JDK HttpServer on 127.0.0.1 answers each POST by
 * its path (if a handler is registered for it) or else by the JSON body's "cmd", from an
 * in-memory account seeded from platform-account.json; add/delete/alias/share commands change it.
 * A URL with a "token" parameter must carry a user's token (code 4001 otherwise).
 * Run: main(port); point the SDK at it with -Dvelravik.server=http://127.0.0.1:port
 */
public class PlatformServer {
    public interface Handler {
        /** the answer's body (or null); throw Fail for a non-zero code */
        JsonElement handle(Call call) throws Fail;
    }

    /** one request: its JSON, the JSON's "body" object, and the user its token names (or null) */
    public static class Call {
        public final String path;
        public final JsonObject request;
        public final JsonObject body;
        public final JsonObject user;

        Call(String path, JsonObject request, JsonObject user) {
            this.path = path;
            this.request = request;
            this.body = request.has("body") && request.get("body").isJsonObject()
                    ? request.getAsJsonObject("body") : new JsonObject();
            this.user = user;
        }

        /** the calling user's name; Fail 4001 when the call has no valid token */
        public String userName() throws Fail {
            if (user == null) {
                throw new Fail(4001, "invalid token");
            }
            return user.get("name").getAsString();
        }
    }

    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final JsonObject account;
    private final Map<String, Handler> commands = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private HttpServer http;

    public PlatformServer() {
        account = JsonParser.parseReader(new InputStreamReader(
                PlatformServer.class.getResourceAsStream("/platform-account.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        registerDeviceCommands();
        InfoCommands.register(this);
    }

    /** the in-memory account (users, devices, shares, likes, cloud tokens, pay web servers) */
    public JsonObject account() {
        return account;
    }

    public void register(String cmd, Handler handler) {
        commands.put(cmd, handler);
    }

    public void registerPath(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** starts on 127.0.0.1 (port 0: any free port) and returns the base URL */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = new PlatformServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("platform server at " + url + " (set -Dvelravik.server=" + url + ")");
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject out = new JsonObject();
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            for (String key : new String[]{"request_id", "sn"}) {
                if (request.has(key)) {
                    out.add(key, request.get(key));
                }
            }
            String path = exchange.getRequestURI().getPath();
            Handler handler = paths.get(path);
            if (handler == null && request.has("cmd")) {
                handler = commands.get(request.get("cmd").getAsString());
            }
            if (handler == null) {
                throw new Fail(404, "unknown command");
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject user = null;
            if (query.containsKey("token")) {
                user = find("users", "token", query.get("token"));
                if (user == null) {
                    throw new Fail(4001, "invalid token");
                }
            }
            JsonElement body;
            synchronized (account) {
                body = handler.handle(new Call(path, request, user));
            }
            out.addProperty("code", 0);
            out.addProperty("msg", "ok");
            if (body != null) {
                out.add("body", body);
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 400);
            out.addProperty("msg", "bad request: " + e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ---- account helpers (also for InfoCommands) ----

    public JsonArray list(String name) {
        if (!account.has(name)) {
            account.add(name, new JsonArray());
        }
        return account.getAsJsonArray(name);
    }

    /** the first entry of a list whose field equals value, or null */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** the device if the user owns it or it is shared with the user (a sub-device through its parent) */
    public JsonObject visibleDevice(String user, String deviceId) throws Fail {
        JsonObject dev = find("devices", "device_id", deviceId);
        if (dev == null) {
            throw new Fail(2001, "no such device");
        }
        String top = dev.has("parent") ? str(dev, "parent") : deviceId;
        JsonObject topDev = find("devices", "device_id", top);
        if (topDev == null || !(user.equals(str(topDev, "owner")) || shared(top, user))) {
            throw new Fail(2005, "device not yours");
        }
        return dev;
    }

    private JsonObject ownedDevice(String user, String deviceId) throws Fail {
        JsonObject dev = find("devices", "device_id", deviceId);
        if (dev == null) {
            throw new Fail(2001, "no such device");
        }
        if (!user.equals(str(dev, "owner"))) {
            throw new Fail(2004, "not the owner");
        }
        return dev;
    }

    private boolean shared(String deviceId, String user) {
        return indexOf("shares", deviceId, "user", user) >= 0;
    }

    private int indexOf(String list, String deviceId, String userField, String user) {
        JsonArray a = list(list);
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (deviceId.equals(str(o, "device_id")) && user.equals(str(o, userField))) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject pair(String deviceId, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", deviceId);
        o.addProperty("user", user);
        return o;
    }

    private JsonObject deviceBody(JsonObject dev) {
        JsonObject b = new JsonObject();
        for (String f : new String[]{"device_id", "like_name", "online", "class_code", "chan_num"}) {
            b.add(f, dev.has(f) ? dev.get(f) : JsonNull.INSTANCE);
        }
        String owner = str(dev, "owner");
        JsonObject ownerUser = find("users", "name", owner);
        b.addProperty("owner_name", owner);
        b.addProperty("owner_like_name", ownerUser == null ? null : str(ownerUser, "like_name"));
        return b;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject body) {
        int cursor = body.has("cursor") ? body.get("cursor").getAsInt() : 0;
        int len = body.has("len") ? body.get("len").getAsInt() : all.size();
        JsonArray out = new JsonArray();
        for (int i = cursor; i < all.size() && i < cursor + len; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** share (action 0) or cancel the share (action 1) of an owned device; returns the fail code or 0 */
    private int share(String owner, String deviceId, String target, int action) {
        try {
            ownedDevice(owner, deviceId);
            if (find("users", "name", target) == null || target.equals(owner)) {
                throw new Fail(2006, "no such user");
            }
            int i = indexOf("shares", deviceId, "user", target);
            if (action == 0 && i < 0) {
                list("shares").add(pair(deviceId, target));
            } else if (action == 1 && i >= 0) {
                list("shares").remove(i);
            }
            return 0;
        } catch (Fail f) {
            return f.code;
        }
    }

    private void registerDeviceCommands() {
        register("UserDeviceList", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : list("devices")) {
                    JsonObject dev = e.getAsJsonObject();
                    String id = str(dev, "device_id");
                    if (!dev.has("parent") && (me.equals(str(dev, "owner")) || shared(id, me))) {
                        mine.add(deviceBody(dev));
                    }
                }
                return page(mine, call.body);
            }
        });
        register("GetSubDeviceList", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String parent = str(call.body, "device_id");
                visibleDevice(call.userName(), parent);
                JsonArray out = new JsonArray();
                for (JsonElement e : list("devices")) {
                    if (parent.equals(str(e.getAsJsonObject(), "parent"))) {
                        out.add(deviceBody(e.getAsJsonObject()));
                    }
                }
                return out;
            }
        });
        register("UserDeviceAdd", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                JsonObject dev = find("devices", "device_id", str(call.body, "device_id"));
                if (dev == null) {
                    throw new Fail(2001, "no such device");
                }
                if (str(dev, "owner") != null) {
                    throw new Fail(2002, "device already added");
                }
                if (!str(dev, "valid_code").equals(str(call.body, "valid_code"))) {
                    throw new Fail(2003, "wrong valid code");
                }
                dev.addProperty("owner", me);
                dev.addProperty("like_name", str(call.body, "like_name"));
                return null;
            }
        });
        register("UserDeviceDel", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String id = str(call.body, "device_id");
                JsonObject dev = ownedDevice(call.userName(), id);
                dev.add("owner", JsonNull.INSTANCE);
                for (String l : new String[]{"shares", "likes"}) {
                    JsonArray a = list(l);
                    for (int i = a.size() - 1; i >= 0; i--) {
                        if (id.equals(str(a.get(i).getAsJsonObject(), "device_id"))) {
                            a.remove(i);
                        }
                    }
                }
                return null;
            }
        });
        register("UserDeviceEdit", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                ownedDevice(call.userName(), str(call.body, "device_id"))
                        .addProperty("like_name", str(call.body, "like_name"));
                return null;
            }
        });
        register("UserSetLike", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                String id = str(call.body, "device_id");
                visibleDevice(me, id);
                int i = indexOf("likes", id, "user", me);
                if (call.body.get("collection_type").getAsInt() == 1 && i < 0) {
                    list("likes").add(pair(id, me));
                } else if (call.body.get("collection_type").getAsInt() == 0 && i >= 0) {
                    list("likes").remove(i);
                }
                return null;
            }
        });
        register("UserGetLike", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                List<JsonObject> liked = new ArrayList<>();
                for (JsonElement e : list("likes")) {
                    if (me.equals(str(e.getAsJsonObject(), "user"))) {
                        JsonObject b = new JsonObject();
                        b.add("device_id", e.getAsJsonObject().get("device_id"));
                        liked.add(b);
                    }
                }
                return page(liked, call.body);
            }
        });
        register("GetAssuranceService", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                JsonObject dev = visibleDevice(call.userName(), str(call.body, "device_id"));
                JsonObject b = new JsonObject();
                b.add("device_id", dev.get("device_id"));
                b.add("state", dev.get("assurance_state"));
                return b;
            }
        });
        // V3 shares one device (device_id, action, user_name); V4 sends a list of shares
        register("UserDeviceShare", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                if (!call.body.has("shares")) {
                    int code = share(me, str(call.body, "device_id"), str(call.body, "user_name"),
                            call.body.get("action").getAsInt());
                    if (code != 0) {
                        throw new Fail(code, "share failed");
                    }
                    return null;
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : call.body.getAsJsonArray("shares")) {
                    JsonObject s = e.getAsJsonObject();
                    int code = share(me, str(s, "device_id"), str(s, "user_name"), s.get("action").getAsInt());
                    JsonObject r = new JsonObject();
                    r.add("device_id", s.get("device_id"));
                    r.addProperty("ret_code", code);
                    r.addProperty("ret_msg", code == 0 ? "ok" : "failed");
                    out.add(r);
                }
                return out;
            }
        });
        register("UserDevicesShareList", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement id : call.body.getAsJsonArray("device_ids")) {
                    JsonObject dev = find("devices", "device_id", id.getAsString());
                    if (dev == null || !me.equals(str(dev, "owner"))) {
                        continue;
                    }
                    for (JsonElement e : list("shares")) {
                        JsonObject s = e.getAsJsonObject();
                        if (id.getAsString().equals(str(s, "device_id"))) {
                            JsonObject b = new JsonObject();
                            b.add("device_id", id);
                            b.addProperty("user_name", str(s, "user"));
                            b.addProperty("like_name", str(find("users", "name", str(s, "user")), "like_name"));
                            out.add(b);
                        }
                    }
                }
                return page(out, call.body);
            }
        });
        register("UserDeleteSharedDev", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                int i = indexOf("shares", str(call.body, "device_id"), "user", call.userName());
                if (i < 0) {
                    throw new Fail(2005, "device not shared with you");
                }
                list("shares").remove(i);
                return null;
            }
        });
        register("ListDeviceSharer", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                Map<String, JsonObject> byUser = new LinkedHashMap<>();
                for (JsonElement e : list("shares")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject dev = find("devices", "device_id", str(s, "device_id"));
                    if (dev == null || !me.equals(str(dev, "owner"))) {
                        continue;
                    }
                    String name = str(s, "user");
                    JsonObject b = byUser.get(name);
                    if (b == null) {
                        JsonObject u = find("users", "name", name);
                        b = new JsonObject();
                        b.addProperty("user_name", name);
                        b.addProperty("like_name", str(u, "like_name"));
                        b.addProperty("photo_path", str(u, "photo_path"));
                        b.add("shared_devices", new JsonArray());
                        byUser.put(name, b);
                    }
                    b.getAsJsonArray("shared_devices").add(str(s, "device_id"));
                }
                JsonArray out = new JsonArray();
                for (JsonObject b : byUser.values()) {
                    out.add(b);
                }
                return out;
            }
        });
        register("DelDeviceSharer", new Handler() {
            @Override
            public JsonElement handle(Call call) throws Fail {
                String me = call.userName();
                String target = str(call.body, "user_name");
                JsonArray shares = list("shares");
                for (int i = shares.size() - 1; i >= 0; i--) {
                    JsonObject s = shares.get(i).getAsJsonObject();
                    JsonObject dev = find("devices", "device_id", str(s, "device_id"));
                    if (dev != null && me.equals(str(dev, "owner")) && str(s, "user").equals(target)) {
                        shares.remove(i);
                    }
                }
                return null;
            }
        });
    }
}
