/* Stand-in for the app's server: /square/...: posts (秀 dynamics, 皮 secrets, official), feeds, topics, search, banners. */
package replacementserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Req;
import replacementserver.Store.Post;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.AppApi.page;
import static replacementserver.Store.posts;

final class SquareApi {

    static final Comparator<Post> LATEST = Comparator.comparingInt(p -> -p.seq);
    static final Comparator<Post> HOT = Comparator.comparingInt(p -> -Store.hot(p));

    static void register(Map<String, Handler> r) {
        // type 1 recommended (cursor startId = hot of the last item), 2 followed users (page), 3 nearby (page).
        r.put("/square/getDynamicNewsList", q -> {
            int type = q.num(1, "type"), size = q.num(10, "pageSize"), start = q.num(0, "startId", "page");
            if (type == 1) {
                return views(q.uid, select(q.uid, 1, p -> start <= 0 || Store.hot(p) < start, HOT), 1, size);
            }
            if (type == 2) {
                return views(q.uid, select(q.uid, 1, p -> Store.relation(q.uid, p.uid) % 2 == 1, LATEST), start, size);
            }
            double lat = q.dbl("lat"), lon = q.dbl("lon");
            List<Post> near = select(q.uid, 1, p -> p.lat != 0 || p.lon != 0,
                    Comparator.comparingDouble(p -> Store.km(lat, lon, p.lat, p.lon)));
            List<Object> out = new ArrayList<>();
            for (Post p : page(near, start, size)) {
                Map<String, Object> v = Store.post(q.uid, p);
                v.put("distance", Store.km(lat, lon, p.lat, p.lon));
                out.add(v);
            }
            return out;
        });
        r.put("/square/getSecretNewsList", q -> views(q.uid,
                select(q.uid, 2, p -> true, q.num(1, "type") == 1 ? HOT : LATEST), q.num(1, "startId", "page"),
                q.num(10, "pageSize")));
        // type 1 by topic, 2 by address; orderType 1 hot, 2 latest.
        r.put("/square/getDynamicNewsByType", q -> {
            String topic = q.text("topic"), location = q.text("location");
            Predicate<Post> f = q.num(1, "type") == 1 ? p -> topics(p.topics).contains(topic)
                    : p -> location.equals(p.location);
            return views(q.uid, select(q.uid, 1, f, q.num(2, "orderType") == 1 ? HOT : LATEST), q.num(1, "page"),
                    q.num(10, "pageSize"));
        });
        r.put("/square/getOnlineDynamic", q -> views(q.uid, select(q.uid, 3, p -> true, LATEST), 1, 10));
        r.put("/square/getSquareBanners", q -> Store.seed.get("banners"));
        r.put("/square/getTopics", q -> new ArrayList<>(allTopics().subList(0, Math.min(20, allTopics().size()))));
        r.put("/square/getHotSearch", q -> {
            List<String> words = new ArrayList<>(Store.searches.keySet());
            words.sort(Comparator.comparingInt(w -> -Store.searches.get(w)));
            Set<String> out = new LinkedHashSet<>(words);
            for (JsonElement e : Store.seed.getAsJsonArray("hotSearch")) {
                out.add(e.getAsString());
            }
            return new ArrayList<>(out).subList(0, Math.min(10, out.size()));
        });
        r.put("/square/getTopicByLike", q -> {
            String like = q.text("topic");
            List<String> out = new ArrayList<>();
            for (String t : allTopics()) {
                if (t.contains(like)) {
                    out.add(t);
                }
            }
            return page(out, q.num(1, "page"), q.num(9, "pageSize"));
        });
        r.put("/square/getSearchResult", SquareApi::search);
        r.put("/square/getDynamicNews", q -> Store.post(q.uid, visible(q)));
        r.put("/square/delDynamicByUid", q -> {
            Post p = visible(q);
            if (!p.uid.equals(q.uid)) {
                throw err("只能删除自己的动态");
            }
            p.deleted = true;
            return null;
        });
        r.put("/square/ignoreDynamicOne", q -> {
            Store.hiddenPosts.add(q.uid + ">" + visible(q).id);
            return null;
        });
        r.put("/square/createMessageNews", SquareApi::create);
        r.put("/square/getMyHomeInfo", q -> {
            User t = Store.user(q.str("targetUid") == null ? q.uid : q.str("targetUid"));
            List<Post> own = new ArrayList<>();
            for (Post p : posts.values()) {
                // Secrets are anonymous: only their author sees them on the home page.
                if (p.uid.equals(t.id) && Store.canSee(q.uid, p) && (p.type != 2 || t.id.equals(q.uid))) {
                    own.add(p);
                }
            }
            own.sort(LATEST);
            return o("myDynamicNews", views(q.uid, own, q.num(1, "page"), q.num(10, "pageSize")),
                    "relation", Store.relation(q.uid, t.id), "userProfileBase", Store.simple(t));
        });
        r.put("/square/getSecretType", q -> Store.seed.get("secretLabels"));
    }

    static List<Post> select(String viewer, int type, Predicate<Post> f, Comparator<Post> order) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.type == type && Store.listed(viewer, p) && f.test(p)) {
                out.add(p);
            }
        }
        out.sort(order);
        return out;
    }

    static List<Object> views(String viewer, List<Post> list, int page, int size) {
        List<Object> out = new ArrayList<>();
        for (Post p : page(list, page, size)) {
            out.add(Store.post(viewer, p));
        }
        return out;
    }

    static Post visible(Req q) {
        Post p = posts.get(q.text("messageId"));
        if (p == null || !Store.canSee(q.uid, p)) {
            throw err("该内容已被删除");
        }
        return p;
    }

    static List<String> topics(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String t : joined.split("&")) {
                if (!t.trim().isEmpty()) {
                    out.add(t.trim());
                }
            }
        }
        return out;
    }

    /** The seed's topics and those used in posts, most used first. */
    static List<String> allTopics() {
        List<String> out = new ArrayList<>(Store.topicUse.keySet());
        out.sort(Comparator.comparingInt(t -> -Store.topicUse.get(t)));
        return out;
    }

    /** messageType 1 dynamic, 2 secret (the official account also posts 3); topics "&"-joined, @ by userId. */
    static Object create(Req q) {
        int type = q.num(1, "messageType");
        if (type != 2 && (type != 3 || q.me.vip != 6)) {
            type = 1;
        }
        String content = q.text("messageContent");
        List<String> pics = q.list("messagePic");
        if (content.isEmpty() && pics.isEmpty()) {
            throw err("内容不能为空");
        }
        Post p = Store.newPost(q.uid, type, content);
        p.pics = pics;
        p.title = q.str("messageTitle");
        p.label = q.str("messageLabel");
        p.location = q.str("messageLocation");
        p.lat = q.dbl("lat");
        p.lon = q.dbl("lon");
        p.visible = q.num(1, "messageVisible");
        List<String> topics = new ArrayList<>();
        for (String t : topics(q.text("messageTopic"))) {
            topics.add(t);
            Store.topicUse.merge(t, 1, Integer::sum);
        }
        p.topics = topics.isEmpty() ? null : String.join("&", topics);
        for (String at : new LinkedHashSet<>(q.list("messageAt"))) {
            User u = Store.users.get(at);
            if (u == null) {
                u = Store.users.values().stream().filter(x -> x.nick.equals(at.replace("@", ""))).findFirst().orElse(null);
            }
            if (u != null && Store.canSee(u.id, p)) {
                Store.notify(u.id, q.uid, type == 2 ? 2 : 1, 3, 1, p.id, null, null, content, null);
            }
        }
        return Store.post(q.uid, p);
    }

    static Object search(Req q) {
        String word = q.text("search");
        int page = q.num(1, "page");
        if (word.isEmpty()) {
            return o("userBases", new ArrayList<>(), "topics", new ArrayList<>(), "dynamicNews", new ArrayList<>());
        }
        if (page <= 1) {
            Store.searches.merge(word, 1, Integer::sum);
        }
        List<Object> users = new ArrayList<>();
        for (User u : Store.users.values()) {
            if (!u.id.equals(q.uid) && (u.nick.contains(word) || u.id.equals(word))
                    && !Store.ignoredUsers.contains(q.uid + ">" + u.id)) {
                users.add(o("userId", u.id, "nickName", u.nick, "headIcon", u.head));
            }
        }
        List<String> topics = new ArrayList<>();
        for (String t : allTopics()) {
            if (t.contains(word)) {
                topics.add(t);
            }
        }
        List<Post> found = select(q.uid, 1, p -> p.content.contains(word) || topics(p.topics).contains(word)
                || p.location != null && p.location.contains(word), LATEST);
        return o("userBases", users, "topics", topics, "dynamicNews", views(q.uid, found, page, q.num(10, "pageSize")));
    }
}
