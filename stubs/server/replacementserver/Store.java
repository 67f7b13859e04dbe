/* Stand-in for the app's server: its in-memory state, the seed catalogue and the shapes the app reads. */
package replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static replacementserver.AppApi.GSON;
import static replacementserver.AppApi.o;

final class Store {

    static final class User {
        String id, phone = "", password, nick, head = "", hobby = "", background, wechat, imToken, refreshToken,
                accessToken, inviteCode, invitedBy, favTeam, nameMonth;
        int gender, vip, diamonds, giftScore, nameChanges;
        final Set<String> games = new LinkedHashSet<>(), teams = new LinkedHashSet<>();
        final Map<String, Integer> gifts = new LinkedHashMap<>();
    }

    /** Anything that can be liked or trampled: a post, a comment or a reply. */
    static class Item {
        String id, uid, postId, content;
        int agree, disagree, seq;
        long time;
        boolean deleted;
    }

    static final class Post extends Item {
        String title, label, location, topics, lastName;
        List<String> pics = new ArrayList<>();
        double lat, lon;
        int type, visible, comment, ting, dui;
    }

    static final class Comment extends Item {
        int type, comment;
    }

    static final class Reply extends Item {
        String commentId, toUid, replyId;
        int replyType;
    }

    static final class Notice {
        String to, from, postId, commentId, replyId, content, key;
        int id, mod, type, item;
        long time;
        boolean read;
    }

    static final class Group {
        String id, owner, name, pic, dec, location;
        double lat, lon;
        int capacity, verify;
        long created;
        boolean dissolved;
    }

    static final class Apply {
        String id, groupId, uid, message;
        long time;
        int approval;
        boolean hidden;
    }

    static final class ProfileLike {
        String from, to;
        int count;
        long time;
    }

    static JsonObject seed;
    static int seq;
    static int userSeq;
    static Map<String, User> users;
    static Map<String, String> tokens;
    static Map<String, String> smsSent, smsValid;
    static Map<String, Integer> smsToday;
    static Map<String, Post> posts;
    static Map<String, Comment> comments;
    static Map<String, Reply> replies;
    static Map<String, Long> agrees, disagrees;
    static Set<String> follows, ignoredUsers, hiddenPosts, impressions, matchIgnored, shieldedGroups;
    static Map<String, String> remarks;
    static List<ProfileLike> profileLikes;
    static List<Notice> notices;
    static Map<String, Group> groups;
    static List<Apply> applies;
    static Map<String, Integer> topicUse, searches;
    static List<Object> complaints, feedback, orders;

    static void reset() {
        seq = 100000;
        userSeq = 10000000;
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        smsSent = new HashMap<>();
        smsValid = new HashMap<>();
        smsToday = new HashMap<>();
        posts = new LinkedHashMap<>();
        comments = new LinkedHashMap<>();
        replies = new LinkedHashMap<>();
        agrees = new LinkedHashMap<>();
        disagrees = new LinkedHashMap<>();
        follows = new HashSet<>();
        ignoredUsers = new HashSet<>();
        hiddenPosts = new HashSet<>();
        impressions = new HashSet<>();
        matchIgnored = new HashSet<>();
        shieldedGroups = new HashSet<>();
        remarks = new HashMap<>();
        profileLikes = new ArrayList<>();
        notices = new ArrayList<>();
        groups = new LinkedHashMap<>();
        applies = new ArrayList<>();
        topicUse = new LinkedHashMap<>();
        searches = new LinkedHashMap<>();
        complaints = new ArrayList<>();
        feedback = new ArrayList<>();
        orders = new ArrayList<>();
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement t : seed.getAsJsonArray("topics")) {
            topicUse.put(t.getAsString(), 0);
        }
        JsonObject off = seed.getAsJsonObject("official");
        User u = newUser(s(off, "userId"));
        u.nick = s(off, "nickName");
        u.head = s(off, "headIcon");
        u.hobby = s(off, "hobby");
        u.vip = 6;
        u.gender = 1;
        ImCloud.putAccount(u.id, u.imToken, u.nick, u.head);
        for (JsonElement e : seed.getAsJsonArray("officialPosts")) {
            JsonObject p = e.getAsJsonObject();
            Post post = newPost(u.id, 3, s(p, "messageContent"));
            post.topics = s(p, "messageTopic");
            for (JsonElement pic : p.getAsJsonArray("messagePic")) {
                post.pics.add(pic.getAsString());
            }
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String nextId() {
        return String.valueOf(++seq);
    }

    static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A user with fresh IM and refresh tokens, an own invite code and the official notices. */
    static User newUser(String id) {
        User u = new User();
        u.id = id != null ? id : String.valueOf(++userSeq);
        u.nick = "用户" + u.id;
        u.head = s(seed, "defaultHead");
        u.imToken = random();
        u.refreshToken = random();
        u.inviteCode = Integer.toString(Integer.parseInt(u.id) * 7 + 13, 36).toUpperCase();
        users.put(u.id, u);
        if (id == null) {
            String official = s(seed.getAsJsonObject("official"), "userId");
            for (JsonElement e : seed.getAsJsonArray("officialNotices")) {
                notify(u.id, official, 1, 1, 0, null, null, null, e.getAsString(), null);
            }
        }
        return u;
    }

    static Post newPost(String uid, int type, String content) {
        Post p = new Post();
        p.id = nextId();
        p.seq = seq;
        p.uid = uid;
        p.postId = p.id;
        p.type = type;
        p.content = content;
        p.time = System.currentTimeMillis();
        p.lastName = anonName(p.id, uid);
        posts.put(p.id, p);
        return p;
    }

    static User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw AppApi.err("用户不存在");
        }
        return u;
    }

    static String anonName(String postId, String uid) {
        JsonArray names = seed.getAsJsonArray("anonymousNames");
        return names.get(Math.floorMod((postId + ">" + uid).hashCode(), names.size())).getAsString();
    }

    // ---- relations

    /** The viewer's relation to other: 0 none, 1 I follow, 2 follows me, 3 mutual. */
    static int relation(String viewer, String other) {
        return (follows.contains(viewer + ">" + other) ? 1 : 0) + (follows.contains(other + ">" + viewer) ? 2 : 0);
    }

    static String remark(String viewer, String other) {
        return remarks.get(viewer + ">" + other);
    }

    static int flag(Map<String, Long> votes, int type, String id, String viewer) {
        return votes.containsKey(type + ":" + id + ":" + viewer) ? 1 : 0;
    }

    static boolean canSee(String viewer, Post p) {
        if (p.deleted) {
            return false;
        }
        if (p.uid.equals(viewer)) {
            return true;
        }
        return p.visible != 3 && (p.visible != 2 || relation(viewer, p.uid) == 3);
    }

    /** Shown in the viewer's lists: visible, not hidden by the viewer, author not shielded. */
    static boolean listed(String viewer, Post p) {
        return canSee(viewer, p) && !hiddenPosts.contains(viewer + ">" + p.id)
                && !ignoredUsers.contains(viewer + ">" + p.uid);
    }

    static int hot(Post p) {
        return p.seq % 10000 + 10000 * (p.agree + p.comment);
    }

    static boolean today(long time) {
        return LocalDate.ofInstant(java.time.Instant.ofEpochMilli(time), ZoneId.systemDefault()).equals(LocalDate.now());
    }

    static int profileAgree(String to, long since) {
        int n = 0;
        for (ProfileLike l : profileLikes) {
            if (l.to.equals(to) && l.time >= since) {
                n += l.count;
            }
        }
        return n;
    }

    static long weekStart() {
        LocalDate d = LocalDate.now();
        return d.minusDays(d.getDayOfWeek().getValue() - 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---- notices

    /** Records a notice; acts on one's own things make none, except the "my likes and comments" log (type 2). */
    static void notify(String to, String from, int mod, int type, int item, String postId, String commentId,
                       String replyId, String content, String key) {
        if (to == null || to.equals(from) && type != 2) {
            return;
        }
        Notice n = new Notice();
        n.id = ++seq;
        n.to = to;
        n.from = from;
        n.mod = mod;
        n.type = type;
        n.item = item;
        n.postId = postId;
        n.commentId = commentId;
        n.replyId = replyId;
        n.content = content;
        n.key = key;
        n.time = System.currentTimeMillis();
        n.read = type == 2;
        notices.add(n);
    }

    static void dropNotices(String key) {
        notices.removeIf(n -> key.equals(n.key));
    }

    // ---- shapes

    static Map<String, Object> team(User u) {
        JsonObject t = u.favTeam == null ? null : hobby(u.favTeam);
        return t == null ? null : o("teamName", s(t, "hobby"), "teamHead", s(t, "pic"));
    }

    static JsonObject hobby(String id) {
        for (JsonElement e : seed.getAsJsonArray("hobbies")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> lite(String viewer, User u) {
        return o("userId", u.id, "nickName", u.nick, "headIcon", u.head, "remark", remark(viewer, u.id), "vip", u.vip,
                "gender", u.gender, "hobby", u.hobby);
    }

    static Map<String, Object> simple(User u) {
        return o("userId", u.id, "nickName", u.nick, "headIcon", u.head, "hobby", u.hobby, "gender", u.gender,
                "agree", profileAgree(u.id, 0), "vip", u.vip, "phoneNum", u.phone, "background", u.background,
                "giftScore", u.giftScore, "hobbyTeamBean", team(u));
    }

    /** Feed item, secret item, post detail and home-page item in one shape, as seen by viewer. */
    static Map<String, Object> post(String viewer, Post p) {
        User u = users.get(p.uid);
        boolean secret = p.type == 2;
        return o("messageId", p.id, "userId", p.uid, "nickName", secret ? p.lastName : u.nick,
                "remark", remark(viewer, p.uid), "headIcon", secret ? "" : u.head, "vip", u.vip, "hobbyTeamBean", team(u), "messageType", p.type, "itemType", p.type,
                "messageTitle", p.title, "messageLabel", p.label, "messageContent", p.content,
                "messageTopic", p.topics, "messageTime", p.time, "messageLocation", p.location, "lat", p.lat,
                "lon", p.lon, "messagePic", GSON.toJson(p.pics), "messageVisible", p.visible, "comment", p.comment,
                "agree", p.agree, "agreeStatus", flag(agrees, 1, p.id, viewer), "disagree", p.disagree,
                "disagreeStatus", flag(disagrees, 1, p.id, viewer), "ting", p.ting, "dui", p.dui,
                "relation", relation(viewer, p.uid), "ignoreStatus", hiddenPosts.contains(viewer + ">" + p.id) ? 1 : 0,
                "lastName", p.lastName, "hot", hot(p));
    }

    static Map<String, Object> comment(String viewer, Comment c) {
        User u = users.get(c.uid);
        Post p = posts.get(c.postId);
        Reply first = null;
        for (Reply r : replies.values()) {
            if (r.commentId.equals(c.id) && !r.deleted) {
                first = r;
                break;
            }
        }
        boolean secret = p.type == 2;
        return o("id", c.id, "messageId", c.postId, "fromUid", c.uid,
                "nickName", secret ? anonName(c.postId, c.uid) : u.nick,
                "remark", remark(viewer, c.uid), "headIcon", secret ? "" : u.head, "vip", u.vip, "hobbyTeamBean", team(u),
                "lastName", anonName(c.postId, c.uid), "content", c.content, "commentTime", c.time,
                "commetType", c.type, "agree", c.agree, "agreeStatus", flag(agrees, 2, c.id, viewer),
                "disagree", c.disagree, "disagreeStatus", flag(disagrees, 2, c.id, viewer), "comment", c.comment,
                "ting", p.ting, "dui", p.dui, "replycommnet", first == null ? null
                        : o("nickName", secret ? anonName(c.postId, first.uid) : users.get(first.uid).nick,
                        "content", first.content));
    }

    static Map<String, Object> reply(String viewer, Reply r) {
        User u = users.get(r.uid);
        User to = users.get(r.toUid);
        Post p = posts.get(r.postId);
        boolean secret = p != null && p.type == 2;
        return o("id", r.id, "commentId", r.commentId, "messageId", r.postId, "replyId", r.replyId,
                "replyType", r.replyType, "fromUid", r.uid, "nickName", secret ? anonName(r.postId, r.uid) : u.nick,
                "remark", remark(viewer, r.uid), "headIcon", secret ? "" : u.head, "vip", u.vip,
                "lastName", anonName(r.postId, r.uid), "toUid", r.toUid,
                "toNickName", to == null ? "" : secret ? anonName(r.postId, r.toUid) : to.nick, "content", r.content, "replyTime", r.time,
                "agree", r.agree, "agreeStatus", flag(agrees, 3, r.id, viewer), "disagree", r.disagree,
                "disagreeStatus", flag(disagrees, 3, r.id, viewer), "comment", 0);
    }

    static Map<String, Object> notice(Notice n) {
        User f = users.get(n.from);
        Post p = n.postId == null ? null : posts.get(n.postId);
        Comment c = n.commentId == null ? null : comments.get(n.commentId);
        Reply r = n.replyId == null ? null : replies.get(n.replyId);
        boolean anonymous = n.mod == 2 && n.type != 2;
        return o("noticeId", n.id, "modType", n.mod, "noticeType", n.type, "itemType", n.item, "fromUid", n.from,
                "nickName", anonymous ? anonName(n.postId, n.from) : f.nick, "headIcon", anonymous ? "" : f.head,
                "noticeContent", n.content, "noticeTime", n.time,
                "dynamicNews", p == null ? null : o("messageId", p.id, "nickName", p.type == 2 ? p.lastName
                        : users.get(p.uid).nick, "messageContent", p.content, "messagePic", GSON.toJson(p.pics)),
                "userComment", c == null ? null : o("id", c.id, "messageId", c.postId,
                        "nickName", users.get(c.uid).nick, "content", c.content),
                "userReplycommnet", r == null ? null : o("id", r.id, "commentId", r.commentId, "messageId", r.postId,
                        "nickName", users.get(r.uid).nick, "content", r.content));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }
}
