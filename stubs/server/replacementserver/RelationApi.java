/* Stand-in for the app's server: /relation/...: follows (0 none, 1 I follow, 2 follows me, 3 mutual) and shielding. */
package replacementserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import replacementserver.AppApi.Handler;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.Store.follows;

final class RelationApi {

    static void register(Map<String, Handler> r) {
        // Toggles "I follow friendId"; following makes a follow notice.
        r.put("/relation/operationRelation", q -> {
            User t = Store.user(q.str("friendId", "targetUid"));
            if (t.id.equals(q.uid)) {
                throw err("不能关注自己");
            }
            if (!follows.remove(q.uid + ">" + t.id)) {
                follow(q.uid, t.id);
            }
            return o("relation", Store.relation(q.uid, t.id));
        });
        // type "a&b&c": the relation codes wanted (0 = slot unused), e.g. "1&0&3" = those I follow.
        r.put("/relation/friends", q -> {
            Set<Integer> wanted = new HashSet<>();
            for (String s : q.text("type").split("&")) {
                wanted.add(s.matches("\\d") ? Integer.parseInt(s) : 0);
            }
            wanted.remove(0);
            List<Object> out = new ArrayList<>();
            for (User u : Store.users.values()) {
                if (!u.id.equals(q.uid) && wanted.contains(Store.relation(q.uid, u.id))) {
                    out.add(Store.lite(q.uid, u));
                }
            }
            return out;
        });
        // type 2 (friend list) ends both follows, 1 (fan list) ends the fan's follow of me.
        r.put("/relation/delRelation", q -> {
            String id = q.text("friendId", "targetUid");
            follows.remove(id + ">" + q.uid);
            if (q.num(2, "type") == 2) {
                follows.remove(q.uid + ">" + id);
            }
            return o("relation", Store.relation(q.uid, id));
        });
        r.put("/relation/getRelationBase", q -> {
            String id = q.text("targetUid");
            return o("ignoreStatus", Store.ignoredUsers.contains(q.uid + ">" + id) ? 1 : 0,
                    "relation", Store.relation(q.uid, id), "remark", Store.remark(q.uid, id));
        });
        // Toggles the shield: a shielded user's posts leave the viewer's lists.
        r.put("/relation/ignoreUser", q -> {
            String key = q.uid + ">" + Store.user(q.str("targetUid")).id;
            boolean on = Store.ignoredUsers.add(key) || !Store.ignoredUsers.remove(key);
            return o("ignoreStatus", on ? 1 : 0);
        });
    }

    static void follow(String from, String to) {
        if (follows.add(from + ">" + to)) {
            Store.notify(to, from, 1, 6, 0, null, null, null, Store.users.get(from).nick + " 关注了你", null);
        }
    }
}
