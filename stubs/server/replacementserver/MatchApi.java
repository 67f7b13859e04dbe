/* Stand-in for the app's server: /match/...: the candidate cloud and random matching of two searching users. */
package replacementserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Raw;
import replacementserver.AppApi.Req;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;

final class MatchApi {

    static final class Match {
        int id;
        long created;
        String a, b;
        boolean likeA, likeB, ended;
        final Set<String> delivered = new HashSet<>();

        String other(String uid) {
            return uid.equals(a) ? b : a;
        }

        boolean liked(String uid) {
            return uid.equals(a) ? likeA : likeB;
        }
    }

    /** A searcher who hasn't polled for this long has left the queue. */
    static final long STALE_MS = 5000;
    /** Polls this soon after a pairing (already in flight when the app stopped) get the same pairing again. */
    static final long REPEAT_MS = 10000;

    /** Searching users: userId → {last poll time, requireGender}. */
    static final Map<String, long[]> waiting = new LinkedHashMap<>();
    static final Map<Integer, Match> matches = new HashMap<>();
    static final Map<String, Match> current = new HashMap<>();
    static int matchSeq;

    static void reset() {
        waiting.clear();
        matches.clear();
        current.clear();
        matchSeq = 0;
    }

    static void register(Map<String, Handler> r) {
        r.put("/match/getMatchTopPageUsers", q -> {
            List<User> list = new ArrayList<>();
            for (User u : Store.users.values()) {
                if (!u.id.equals(q.uid) && u.vip != 6 && !Store.matchIgnored.contains(q.uid + ">" + u.id)
                        && !Store.ignoredUsers.contains(q.uid + ">" + u.id)) {
                    list.add(u);
                }
            }
            list.sort(Comparator.comparingInt(u -> -common(q.me.games, u.games).size() - common(q.me.teams, u.teams).size()));
            List<Object> out = new ArrayList<>();
            for (User u : list.subList(0, Math.min(30, list.size()))) {
                out.add(o("userId", u.id, "nickName", u.nick, "headIcon", u.head, "hobby", u.hobby, "gender", u.gender));
            }
            return out;
        });
        r.put("/match/ignoreMatchTopPageUser", q -> {
            Store.matchIgnored.add(q.uid + ">" + q.text("targetUid"));
            return null;
        });
        r.put("/match/getBarrage", q -> Store.seed.get("barrage"));
        r.put("/match/match", MatchApi::match);
        r.put("/match/cancelMatch", q -> {
            waiting.remove(q.uid);
            Match m = current.get(q.uid);
            if (m != null) {
                end(m);
            }
            return null;
        });
        // relation: -1 the match is over, 0 nobody declared, 1 I declared, 2 the other did, 3 both.
        r.put("/match/checkMatchResult", q -> {
            Match m = matches.get(q.num(0, "matchId"));
            int relation = -1;
            if (m != null && (q.uid.equals(m.a) || q.uid.equals(m.b))) {
                relation = m.likeA && m.likeB ? 3 : m.ended ? -1 : (m.liked(q.uid) ? 1 : 0) + (m.liked(m.other(q.uid)) ? 2 : 0);
            }
            return o("relation", relation);
        });
        // Both liking each other makes them mutual followers.
        r.put("/match/declareLike", q -> {
            Match m = matches.get(q.num(0, "matchId"));
            if (m == null || m.ended || !(q.uid.equals(m.a) || q.uid.equals(m.b))) {
                throw err("对方已离开");
            }
            if (q.uid.equals(m.a)) {
                m.likeA = true;
            } else {
                m.likeB = true;
            }
            if (m.likeA && m.likeB) {
                RelationApi.follow(m.a, m.b);
                RelationApi.follow(m.b, m.a);
            }
            return o("relation", m.likeA && m.likeB ? 3 : 1);
        });
        r.put("/match/refuseMatch", q -> {
            Match m = current.get(q.uid);
            if (m != null) {
                end(m);
            }
            return null;
        });
    }

    static void end(Match m) {
        m.ended = true;
        current.remove(m.a, m);
        current.remove(m.b, m);
    }

    /** Each poll keeps the user in the queue and pairs two searchers; a pairing is answered to each once. */
    static Object match(Req q) {
        long now = System.currentTimeMillis();
        Match m = current.get(q.uid);
        if (m != null && (m.delivered.add(q.uid) || now - m.created < REPEAT_MS)) {
            return found(q.uid, m);
        }
        if (m != null) {
            end(m); // searching again leaves the last match
        }
        int gender = q.num(0, "requireGender");
        waiting.put(q.uid, new long[]{now, gender});
        for (Iterator<Map.Entry<String, long[]>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, long[]> e = it.next();
            User other = Store.users.get(e.getKey());
            if (now - e.getValue()[0] > STALE_MS) {
                it.remove();
            } else if (!other.id.equals(q.uid) && fits(q.me, other, gender) && fits(other, q.me, (int) e.getValue()[1])
                    && !Store.ignoredUsers.contains(q.uid + ">" + other.id)
                    && !Store.ignoredUsers.contains(other.id + ">" + q.uid)) {
                it.remove();
                waiting.remove(q.uid);
                m = new Match();
                m.id = ++matchSeq;
                m.created = now;
                m.a = other.id;
                m.b = q.uid;
                m.delivered.add(q.uid);
                matches.put(m.id, m);
                current.put(m.a, m);
                current.put(m.b, m);
                return found(q.uid, m);
            }
        }
        // No pairing yet: the reply must not hold the text the app looks for.
        return new Raw(o("status", 0, "data", o("waiting", waiting.size())));
    }

    static boolean fits(User self, User other, int requireGender) {
        return requireGender == 0 || other.gender == requireGender;
    }

    static List<String> common(Set<String> a, Set<String> b) {
        List<String> out = new ArrayList<>();
        for (String id : a) {
            if (b.contains(id)) {
                out.add(Store.s(Store.hobby(id), "hobby"));
            }
        }
        return out;
    }

    /** The pairing as seen by uid: userA is the asker, userB the other. */
    static Object found(String uid, Match m) {
        User me = Store.users.get(uid), other = Store.users.get(m.other(uid));
        List<String> games = common(me.games, other.games), teams = common(me.teams, other.teams);
        return o("matchId", m.id, "matchPercent", Math.min(99, 60 + 8 * (games.size() + teams.size())),
                "gameMatchList", games, "teamMatchList", teams, "userA", side(me), "userB", side(other));
    }

    static Map<String, Object> side(User u) {
        return o("userId", u.id, "nickName", u.nick, "headIcon", u.head, "gender", u.gender,
                "agree", Store.profileAgree(u.id, 0), "gift", u.giftScore);
    }
}
