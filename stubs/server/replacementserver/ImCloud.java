/* Stand-in: the IM cloud behind the IM SDK stand-in (stubs/java/com/netease): accounts, messages, recent contacts, friends' flags, teams; answers /im/... */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImCloud {

    /** Answer codes; the app branches on 200, 802, 808 and 810 (408 is the client's own). */
    static final int OK = 200, AUTH = 302, NOT_FOUND = 404, BAD = 414, TEAM_FULL = 801, NO_RIGHT = 802,
            NO_TEAM = 803, NOT_MEMBER = 804, NEED_VERIFY = 808, ALREADY = 809, INVITED = 810, BLOCKED = 7101;
    /** How many teams one account may be in; addMembers leaves out (and returns) those at the limit. */
    static final int TEAMS_PER_ACCOUNT = 100;
    private static final String OWNER = "Owner", MANAGER = "Manager", NORMAL = "Normal";
    private static final Gson GSON = new Gson();

    static final class Msg {
        String uuid, sessionId, sessionType, fromAccount, fromNick, msgType, content, attachClass, attachJson, status;
        long time;
    }

    static final class Recent {
        String contactId, sessionType, fromAccount, fromNick, recentMessageId, msgType, msgStatus, content,
                attachClass, attachJson;
        int unreadCount;
        long time, tag;
        Map<String, Object> extension;
    }

    static final class Team {
        String id, name, icon, introduce, creator;
        int verifyType, capacity;
        final Map<String, String> members = new LinkedHashMap<>();
        final Map<String, String> applications = new LinkedHashMap<>();
        final Set<String> invited = new LinkedHashSet<>();
    }

    static final class Account {
        String token, nick, avatar, chatting;
        boolean kicked;
        final Set<String> black = new HashSet<>(), mute = new HashSet<>();
        final Map<String, List<Msg>> messages = new HashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        // what the owner's client has not fetched yet
        final List<Msg> newMessages = new ArrayList<>();
        final Map<String, Recent> newRecents = new LinkedHashMap<>();
        final List<JsonObject> newNotes = new ArrayList<>();
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static long nextTeamId = 1000000001L;
    private static long lastTime;

    /** Creates or updates an IM account (the app server's register, login and profile edits); a null token keeps the old one. */
    public static synchronized void putAccount(String accid, String token, String nick, String avatar) {
        Account a = accounts.get(accid);
        if (a == null) {
            a = new Account();
            accounts.put(accid, a);
        }
        if (token != null) {
            a.token = token;
        }
        if (nick != null) {
            a.nick = nick;
        }
        if (avatar != null) {
            a.avatar = avatar;
        }
    }

    /** Tells the account's client, at its next fetch, that it was logged in elsewhere (a kick-out; told once). */
    public static synchronized void kick(String accid) {
        Account a = accounts.get(accid);
        if (a != null) {
            a.kicked = true;
        }
    }

    /** Creates an advanced team owned by owner with the given members; returns its id. */
    public static synchronized String createTeam(String owner, String name, String icon, String intro,
                                                 int verifyType, int capacity, List<String> members) {
        Team t = new Team();
        t.id = String.valueOf(nextTeamId++);
        t.name = name;
        t.icon = icon;
        t.introduce = intro;
        t.creator = owner;
        t.verifyType = verifyType;
        t.capacity = capacity;
        t.members.put(owner, OWNER);
        if (members != null) {
            for (String m : members) {
                if (!t.members.containsKey(m)) {
                    t.members.put(m, NORMAL);
                }
            }
        }
        teams.put(t.id, t);
        return t.id;
    }

    public static synchronized void dismissTeam(String tid) {
        teams.remove(tid);
    }

    public static synchronized void setTeamCapacity(String tid, int capacity) {
        Team t = teams.get(tid);
        if (t != null) {
            t.capacity = capacity;
        }
    }

    /** The team's member accounts; empty when there is no such team. */
    public static synchronized List<String> teamMembers(String tid) {
        Team t = teams.get(tid);
        return t == null ? Collections.<String>emptyList() : new ArrayList<>(t.members.keySet());
    }

    public static synchronized void reset() {
        accounts.clear();
        teams.clear();
        nextTeamId = 1000000001L;
    }

    /** Answers one request of the IM SDK stand-in (path after "/im"); null gives 404. */
    public static synchronized String handle(String path, String body) {
        JsonObject q = body == null || body.trim().isEmpty() ? new JsonObject()
                : new JsonParser().parse(body).getAsJsonObject();
        String me = str(q, "accid");
        Account acc = me == null ? null : accounts.get(me);
        if (acc == null || acc.token == null || !acc.token.equals(str(q, "token"))) {
            return reply(AUTH, null);
        }
        String sid = str(q, "sessionId");
        String stype = str(q, "sessionType");
        String key = stype + "/" + sid;
        switch (path) {
            case "/login":
                acc.kicked = false;
                acc.newMessages.clear();
                acc.newRecents.clear();
                acc.newNotes.clear();
                return reply(OK, null);
            case "/poll": {
                JsonObject out = new JsonObject();
                out.addProperty("kicked", acc.kicked);
                acc.kicked = false;
                out.add("messages", GSON.toJsonTree(acc.newMessages));
                out.add("recents", GSON.toJsonTree(acc.newRecents.values()));
                out.add("notifications", GSON.toJsonTree(acc.newNotes));
                acc.newMessages.clear();
                acc.newRecents.clear();
                acc.newNotes.clear();
                return reply(OK, out);
            }
            case "/user": {
                Account u = accounts.get(str(q, "account"));
                if (u == null) {
                    return reply(NOT_FOUND, null);
                }
                JsonObject out = new JsonObject();
                out.addProperty("account", str(q, "account"));
                out.addProperty("nick", u.nick);
                out.addProperty("avatar", u.avatar);
                return reply(OK, out);
            }
            case "/send":
                return send(me, acc, GSON.fromJson(q.get("msg"), Msg.class));
            case "/saveLocal": {
                Msg m = GSON.fromJson(q.get("msg"), Msg.class);
                m.fromAccount = me;
                m.time = now();
                m.status = "success";
                list(acc, m.sessionType + "/" + m.sessionId).add(m);
                return reply(OK, null);
            }
            case "/history":
                return reply(OK, GSON.toJsonTree(list(acc, key)));
            case "/clear":
                acc.messages.remove(key);
                return reply(OK, null);
            case "/recents": {
                List<Recent> all = new ArrayList<>(acc.recents.values());
                all.sort((a, b) -> Long.compare(b.time, a.time));
                return reply(OK, GSON.toJsonTree(all));
            }
            case "/recent/get":
                return reply(OK, GSON.toJsonTree(acc.recents.get(key)));
            case "/recent/create": {
                Recent r = acc.recents.get(key);
                if (r == null) {
                    r = new Recent();
                    r.contactId = sid;
                    r.sessionType = stype;
                    r.content = "";
                    r.tag = q.get("tag").getAsLong();
                    r.time = q.get("time").getAsLong();
                    acc.recents.put(key, r);
                    acc.newRecents.put(key, r);
                }
                return reply(OK, GSON.toJsonTree(r));
            }
            case "/recent/update": {
                Recent r = acc.recents.get(key);
                if (r == null) {
                    return reply(NOT_FOUND, null);
                }
                r.tag = q.get("tag").getAsLong();
                r.extension = q.has("extension") && !q.get("extension").isJsonNull()
                        ? GSON.fromJson(q.get("extension"), Map.class) : null;
                acc.newRecents.put(key, r);
                return reply(OK, null);
            }
            case "/recent/delete":
                acc.recents.remove(key);
                return reply(OK, null);
            case "/open": {
                acc.chatting = sid == null ? null : key;
                Recent r = sid == null ? null : acc.recents.get(key);
                if (r != null && (r.unreadCount > 0 || r.extension != null && r.extension.containsKey("aited"))) {
                    r.unreadCount = 0;
                    if (r.extension != null) {
                        r.extension.remove("aited");
                    }
                    acc.newRecents.put(key, r);
                }
                return reply(OK, null);
            }
            case "/notify":
                return notifyPeers(me, sid, stype, str(q, "content"));
            case "/friend/notify/get":
                return reply(OK, GSON.toJsonTree(!acc.mute.contains(str(q, "account"))));
            case "/friend/notify/set":
                if (q.get("notify").getAsBoolean()) {
                    acc.mute.remove(str(q, "account"));
                } else {
                    acc.mute.add(str(q, "account"));
                }
                return reply(OK, null);
            case "/friend/black/get":
                return reply(OK, GSON.toJsonTree(acc.black.contains(str(q, "account"))));
            case "/friend/black/add":
                if (!accounts.containsKey(str(q, "account"))) {
                    return reply(NOT_FOUND, null);
                }
                acc.black.add(str(q, "account"));
                return reply(OK, null);
            case "/friend/black/remove":
                acc.black.remove(str(q, "account"));
                return reply(OK, null);
            default:
                return path.startsWith("/team/") ? team(path, me, q) : null;
        }
    }

    private static String send(String me, Account acc, Msg m) {
        m.fromAccount = me;
        m.fromNick = acc.nick;
        m.time = now();
        m.status = "success";
        String myKey = m.sessionType + "/" + m.sessionId;
        if ("Team".equals(m.sessionType)) {
            Team t = teams.get(m.sessionId);
            if (t == null) {
                return reply(NO_TEAM, null);
            }
            if (!t.members.containsKey(me)) {
                return reply(NOT_MEMBER, null);
            }
            for (String member : t.members.keySet()) {
                Account a = accounts.get(member);
                if (a != null && !member.equals(me)) {
                    Msg theirs = copy(m);
                    deliver(a, theirs, theirs, myKey);
                }
            }
            deliver(acc, null, m, myKey);
            return reply(OK, GSON.toJsonTree(m.time));
        }
        Account peer = accounts.get(m.sessionId);
        if (peer == null) {
            return reply(NOT_FOUND, null);
        }
        if (peer.black.contains(me)) {
            m.status = "fail";
            deliver(acc, null, m, myKey);
            return reply(BLOCKED, null);
        }
        deliver(acc, null, m, myKey);
        Msg theirs = copy(m);
        theirs.sessionId = me;
        deliver(peer, theirs, theirs, "P2P/" + me);
        return reply(OK, GSON.toJsonTree(m.time));
    }

    /** Stores m in owner's session key and updates the recent contact; incoming is queued for the owner's client. */
    private static void deliver(Account owner, Msg incoming, Msg m, String key) {
        list(owner, key).add(m);
        Recent r = owner.recents.get(key);
        if (r == null) {
            r = new Recent();
            r.contactId = m.sessionId;
            r.sessionType = m.sessionType;
            owner.recents.put(key, r);
        }
        r.fromAccount = m.fromAccount;
        r.fromNick = m.fromNick;
        r.recentMessageId = m.uuid;
        r.msgType = m.msgType;
        r.msgStatus = m.status;
        r.content = m.content;
        r.attachClass = m.attachClass;
        r.attachJson = m.attachJson;
        r.time = m.time;
        if (incoming != null) {
            if (!key.equals(owner.chatting)) {
                r.unreadCount++;
            }
            owner.newMessages.add(incoming);
        }
        owner.newRecents.put(key, r);
    }

    private static String notifyPeers(String me, String sid, String stype, String content) {
        List<String> to = new ArrayList<>();
        String sessionId = me;
        if ("Team".equals(stype)) {
            to.addAll(teamMembers(sid));
            to.remove(me);
            sessionId = sid;
        } else {
            to.add(sid);
        }
        for (String peer : to) {
            Account a = accounts.get(peer);
            if (a != null) {
                JsonObject n = new JsonObject();
                n.addProperty("sessionId", sessionId);
                n.addProperty("sessionType", stype);
                n.addProperty("fromAccount", me);
                n.addProperty("content", content);
                a.newNotes.add(n);
            }
        }
        return reply(OK, null);
    }

    private static String team(String path, String me, JsonObject q) {
        Team t = teams.get(str(q, "tid"));
        if (path.equals("/team/mine")) {
            List<JsonObject> mine = new ArrayList<>();
            for (Team each : teams.values()) {
                if (each.members.containsKey(me)) {
                    mine.add(view(each, me));
                }
            }
            return reply(OK, GSON.toJsonTree(mine));
        }
        if (t == null) {
            return reply(NO_TEAM, null);
        }
        String myType = t.members.get(me);
        boolean admin = OWNER.equals(myType) || MANAGER.equals(myType);
        List<String> accs = new ArrayList<>();
        if (q.has("accounts")) {
            for (JsonElement e : q.getAsJsonArray("accounts")) {
                accs.add(e.getAsString());
            }
        }
        String acc = str(q, "account");
        switch (path) {
            case "/team/get":
                return reply(OK, view(t, me));
            case "/team/members": {
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, String> e : t.members.entrySet()) {
                    out.add(member(t, e.getKey()));
                }
                return reply(OK, GSON.toJsonTree(out));
            }
            case "/team/apply":
                if (myType != null) {
                    return reply(ALREADY, null);
                }
                if (t.verifyType == 2) {
                    return reply(NO_RIGHT, null);
                }
                if (full(t, 1)) {
                    return reply(TEAM_FULL, null);
                }
                if (t.verifyType == 1) {
                    t.applications.put(me, str(q, "reason"));
                    return reply(NEED_VERIFY, null);
                }
                t.members.put(me, NORMAL);
                return reply(OK, view(t, me));
            case "/team/pass":
            case "/team/reject":
                if (!admin) {
                    return reply(NO_RIGHT, null);
                }
                t.applications.remove(acc);
                if (path.equals("/team/reject") || t.members.containsKey(acc)) {
                    return reply(OK, null);
                }
                if (!accounts.containsKey(acc)) {
                    return reply(NOT_FOUND, null);
                }
                if (full(t, 1)) {
                    return reply(TEAM_FULL, null);
                }
                t.members.put(acc, NORMAL);
                return reply(OK, null);
            case "/team/update": {
                if (!admin) {
                    return reply(NO_RIGHT, null);
                }
                String field = str(q, "field");
                if ("VerifyType".equals(field)) {
                    t.verifyType = q.get("value").getAsInt();
                } else if ("Name".equals(field)) {
                    t.name = str(q, "value");
                } else if ("Introduce".equals(field)) {
                    t.introduce = str(q, "value");
                } else if ("Icon".equals(field)) {
                    t.icon = str(q, "value");
                } else {
                    return reply(BAD, null);
                }
                return reply(OK, null);
            }
            case "/team/quit":
                if (myType == null) {
                    return reply(NOT_MEMBER, null);
                }
                if (OWNER.equals(myType)) {
                    return reply(NO_RIGHT, null);
                }
                t.members.remove(me);
                return reply(OK, null);
            case "/team/addMembers": {
                if (myType == null) {
                    return reply(NOT_MEMBER, null);
                }
                if (!admin) {
                    t.invited.addAll(accs);
                    return reply(INVITED, null);
                }
                List<String> overLimit = new ArrayList<>();
                List<String> adding = new ArrayList<>();
                for (String a : accs) {
                    if (!accounts.containsKey(a)) {
                        return reply(NOT_FOUND, null);
                    }
                    if (t.members.containsKey(a)) {
                        continue;
                    }
                    if (teamCount(a) >= TEAMS_PER_ACCOUNT) {
                        overLimit.add(a);
                    } else {
                        adding.add(a);
                    }
                }
                if (full(t, adding.size())) {
                    return reply(TEAM_FULL, null);
                }
                for (String a : adding) {
                    t.members.put(a, NORMAL);
                    t.invited.remove(a);
                }
                return reply(OK, GSON.toJsonTree(overLimit));
            }
            case "/team/removeMembers":
                for (String a : accs) {
                    String type = t.members.get(a);
                    if (type == null || OWNER.equals(type) || !admin || MANAGER.equals(myType) && !NORMAL.equals(type)) {
                        return reply(type == null ? NOT_MEMBER : NO_RIGHT, null);
                    }
                }
                for (String a : accs) {
                    t.members.remove(a);
                }
                return reply(OK, null);
            case "/team/addManagers":
            case "/team/removeManagers": {
                if (!OWNER.equals(myType)) {
                    return reply(NO_RIGHT, null);
                }
                for (String a : accs) {
                    if (!t.members.containsKey(a) || OWNER.equals(t.members.get(a))) {
                        return reply(NO_RIGHT, null);
                    }
                }
                List<JsonObject> changed = new ArrayList<>();
                for (String a : accs) {
                    t.members.put(a, path.equals("/team/addManagers") ? MANAGER : NORMAL);
                    changed.add(member(t, a));
                }
                return reply(OK, GSON.toJsonTree(changed));
            }
            default:
                return null;
        }
    }

    private static JsonObject view(Team t, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("icon", t.icon);
        o.addProperty("creator", t.creator);
        o.addProperty("introduce", t.introduce);
        o.addProperty("verifyType", t.verifyType);
        o.addProperty("capacity", t.capacity);
        o.addProperty("member", t.members.containsKey(me));
        return o;
    }

    private static JsonObject member(Team t, String account) {
        JsonObject o = new JsonObject();
        o.addProperty("account", account);
        o.addProperty("type", t.members.get(account));
        return o;
    }

    /** Whether n more members would exceed the team's capacity (0 = no limit). */
    private static boolean full(Team t, int n) {
        return t.capacity > 0 && t.members.size() + n > t.capacity;
    }

    private static int teamCount(String account) {
        int n = 0;
        for (Team t : teams.values()) {
            if (t.members.containsKey(account)) {
                n++;
            }
        }
        return n;
    }

    private static List<Msg> list(Account a, String key) {
        List<Msg> l = a.messages.get(key);
        if (l == null) {
            l = new ArrayList<>();
            a.messages.put(key, l);
        }
        return l;
    }

    private static Msg copy(Msg m) {
        return GSON.fromJson(GSON.toJson(m), Msg.class);
    }

    private static long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String reply(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", data);
        return GSON.toJson(o);
    }
}
