/* Stand-in for the app's server: POST /app/... routing, the {"status","data"} envelope, the token check and test accessors. */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppApi {

    interface Handler {
        /** Returns the reply's data, or a Raw reply; throws ApiError for {"status":-1}. */
        Object handle(Req q);
    }

    /** A reply written as it is, without the envelope. */
    static final class Raw {
        final Map<String, Object> body;

        Raw(Map<String, Object> body) {
            this.body = body;
        }
    }

    static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    /** One request body; numbers may come as doubles (1.0), ids as strings. */
    static final class Req {
        final JsonObject json;
        String uid;
        Store.User me;

        Req(String body) {
            JsonElement e = body == null || body.trim().isEmpty() ? null : new JsonParser().parse(body);
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        void auth() {
            String token = str("accessToken");
            uid = token == null ? null : Store.tokens.get(token);
            if (uid == null) {
                throw err("accessToken无效");
            }
            me = Store.users.get(uid);
        }

        /** The first of the keys that is present, as a string; integral numbers lose their ".0". */
        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = json.get(k);
                if (e != null && e.isJsonPrimitive()) {
                    return prim(e.getAsJsonPrimitive());
                }
            }
            return null;
        }

        static String prim(JsonPrimitive p) {
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) {
                return Long.toString((long) p.getAsDouble());
            }
            return p.getAsString();
        }

        String text(String... keys) {
            String s = str(keys);
            return s == null ? "" : s.trim();
        }

        int num(int def, String... keys) {
            String s = str(keys);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key) {
            String s = str(key);
            try {
                return s == null ? 0 : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A JSON array, or a string split on "&", ",", "+" or ";". */
        List<String> list(String... keys) {
            List<String> out = new ArrayList<>();
            for (String k : keys) {
                JsonElement e = json.get(k);
                if (e != null && e.isJsonArray()) {
                    for (JsonElement x : e.getAsJsonArray()) {
                        out.add(x.isJsonPrimitive() ? prim(x.getAsJsonPrimitive()) : x.toString());
                    }
                    return out;
                }
                String s = str(k);
                if (s != null) {
                    for (String part : s.split("[&,+;#]")) {
                        if (!part.trim().isEmpty() && !part.trim().equals("null")) {
                            out.add(part.trim());
                        }
                    }
                    return out;
                }
            }
            return out;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        UserApi.register(ROUTES);
        NoticeApi.register(ROUTES);
        SquareApi.register(ROUTES);
        CommentApi.register(ROUTES);
        RelationApi.register(ROUTES);
        GroupApi.register(ROUTES);
        MatchApi.register(ROUTES);
        BillingApi.register(ROUTES);
        Store.reset();
    }

    static void reset() {
        Store.reset();
        MatchApi.reset();
    }

    /** Answers one request; null gives 404. Paths are the app's (/app/...), whatever host the app named. */
    static String handle(String path, String body) {
        if (!path.startsWith("/app/")) {
            return null;
        }
        String p = path.substring(4);
        if (p.startsWith("/download/")) {
            // data.appUrl points here: some bytes that are no APK, so the app's package and signature check fails.
            return "not an APK: the replacement server holds no build of the app\n";
        }
        Handler h = ROUTES.get(p);
        if (h == null) {
            return null;
        }
        Object out;
        try {
            Req q = new Req(body);
            if (!p.startsWith("/user/public/")) {
                q.auth();
            }
            out = h.handle(q);
        } catch (ApiError e) {
            return GSON.toJson(o("status", -1, "data", o("errorMessage", e.getMessage())));
        }
        return GSON.toJson(out instanceof Raw ? ((Raw) out).body : o("status", 0, "data", out));
    }

    static ApiError err(String message) {
        return new ApiError(message);
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page from 1 (page 0 is taken as 1). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- accessors for tests (the server's side of things a user can't reach through the app)

    /** The last SMS code "sent" to the phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (ReplacementServer.class) {
            return Store.smsSent.get(phone.replace(" ", ""));
        }
    }

    /** Creates an account with this phone and password (gender 0 = profile still to fill in); returns its userId. */
    public static String addUser(String phone, String password, String nickName, int gender) {
        synchronized (ReplacementServer.class) {
            Store.User u = Store.newUser(null);
            u.phone = phone;
            u.password = password;
            u.gender = gender;
            if (nickName != null) {
                u.nick = nickName;
            }
            ImCloud.putAccount(u.id, u.imToken, u.nick, u.head);
            return u.id;
        }
    }

    /** The user's live accessToken (one is issued when none is); the user's IM token is {@link #imToken}. */
    public static String accessToken(String userId) {
        synchronized (ReplacementServer.class) {
            Store.User u = Store.user(userId);
            if (u.accessToken == null) {
                UserApi.issue(u);
            }
            return u.accessToken;
        }
    }

    public static String imToken(String userId) {
        synchronized (ReplacementServer.class) {
            return Store.user(userId).imToken;
        }
    }

    /** Sends one request as that user, the way the app's default fields would (path like "/comment/agree"). */
    public static String callAs(String userId, String path, String json) {
        synchronized (ReplacementServer.class) {
            JsonObject body = new Req(json).json;
            if (userId != null) {
                body.addProperty("accessToken", accessToken(userId));
                body.addProperty("userId", userId);
            }
            return handle("/app" + path, body.toString());
        }
    }

    /** Diamonds the user bought elsewhere (billing here never completes a payment). */
    public static void creditDiamonds(String userId, int diamonds) {
        synchronized (ReplacementServer.class) {
            Store.user(userId).diamonds += diamonds;
        }
    }

    /** A VIP level the user bought elsewhere (billing here never completes a payment): 1 common, 2 advanced. */
    public static void setVip(String userId, int vip) {
        synchronized (ReplacementServer.class) {
            Store.user(userId).vip = vip;
        }
    }

    /** Publishes another current app version (the seed's is the app's own "1.0.0"). */
    public static void setAppVersion(String version, int isForce) {
        synchronized (ReplacementServer.class) {
            JsonObject v = Store.seed.getAsJsonObject("appVersion");
            v.addProperty("version", version);
            v.addProperty("isForce", isForce);
        }
    }

    /** Complaints received so far, as the JSON bodies sent (with the reporter's userId). */
    public static List<String> complaints() {
        synchronized (ReplacementServer.class) {
            List<String> out = new ArrayList<>();
            for (Object c : Store.complaints) {
                out.add(GSON.toJson(c));
            }
            return Collections.unmodifiableList(out);
        }
    }
}
