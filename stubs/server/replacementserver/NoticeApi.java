/* Stand-in for the app's server: the notices made by likes, comments, @, follows, gifts and the official account. */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import replacementserver.AppApi.Handler;
import replacementserver.Store.Notice;

import static replacementserver.AppApi.o;
import static replacementserver.Store.notices;
import static replacementserver.Store.s;

final class NoticeApi {

    static void register(Map<String, Handler> r) {
        // "0" nothing new, "1" 秀 has news, "2" 皮 has news, "3" both.
        r.put("/user/checkModRed", q -> String.valueOf((unread(q.uid, 1) ? 1 : 0) + (unread(q.uid, 2) ? 2 : 0)));
        r.put("/user/getNoticeMenu", q -> {
            int mod = q.num(1, "modType");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : Store.seed.getAsJsonArray("noticeMenu")) {
                JsonObject m = e.getAsJsonObject();
                int type = m.get("noticeId").getAsInt();
                if (mod == 2 && type == 1) {
                    continue;
                }
                Notice last = null;
                boolean unread = false;
                for (Notice n : notices) {
                    if (of(q.uid, mod, type).test(n)) {
                        last = n;
                        unread |= !n.read;
                    }
                }
                rows.add(o("noticeId", type, "noticeName", s(m, "noticeName"), "noticeIcon", s(m, "noticeIcon"),
                        "newsStatus", unread ? 1 : 0, "newsTime", last == null ? "" : String.valueOf(last.time)));
            }
            return rows;
        });
        // Lists one type, newest first, and marks all of that type read.
        r.put("/user/getNoticeByType", q -> {
            Predicate<Notice> f = of(q.uid, q.num(1, "modType"), q.num(1, "noticeType"));
            List<Object> rows = new ArrayList<>();
            for (int i = notices.size() - 1; i >= 0; i--) {
                if (f.test(notices.get(i))) {
                    rows.add(Store.notice(notices.get(i)));
                    notices.get(i).read = true;
                }
            }
            return AppApi.page(rows, q.num(1, "page"), q.num(10, "pageSize"));
        });
        r.put("/user/clearNoticeEvent", q -> {
            notices.removeIf(of(q.uid, q.num(1, "modType"), q.num(1, "noticeType")));
            return null;
        });
    }

    static boolean unread(String uid, int mod) {
        return notices.stream().anyMatch(n -> n.to.equals(uid) && !n.read && n.mod == mod);
    }

    /** The viewer's notices of one type; official (1), follow (6) and gift (7) notices belong to no module. */
    static Predicate<Notice> of(String uid, int mod, int type) {
        return n -> n.to.equals(uid) && n.type == type && (type == 1 || type >= 6 || n.mod == mod);
    }
}
