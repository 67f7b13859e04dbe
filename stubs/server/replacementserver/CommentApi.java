/* Stand-in for the app's server: /comment/...: likes (顶) and tramples (踩), comments, replies, 挺/怼. */
package replacementserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Raw;
import replacementserver.AppApi.Req;
import replacementserver.Store.Comment;
import replacementserver.Store.Item;
import replacementserver.Store.Post;
import replacementserver.Store.Reply;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.AppApi.page;
import static replacementserver.Store.comments;
import static replacementserver.Store.posts;
import static replacementserver.Store.replies;

final class CommentApi {

    private static final int PAGE = 15;

    static void register(Map<String, Handler> r) {
        r.put("/comment/agree", q -> vote(q, true));
        r.put("/comment/disagree", q -> vote(q, false));
        r.put("/comment/agreeCrowd", q -> {
            String prefix = "1:" + q.text("messageId") + ":";
            List<Object> out = new ArrayList<>();
            List<String> keys = new ArrayList<>(Store.agrees.keySet());
            for (int i = keys.size() - 1; i >= 0; i--) {
                if (keys.get(i).startsWith(prefix)) {
                    Store.User u = Store.users.get(keys.get(i).substring(prefix.length()));
                    out.add(o("userId", u.id, "headIcon", u.head, "nickName", u.nick,
                            "createTime", String.valueOf(Store.agrees.get(keys.get(i)))));
                }
            }
            return page(out, q.num(0, "startId", "page") + 1, q.num(10, "pageSize"));
        });
        // orderType 1 by time, 2 by likes, 3 only the post author's comments.
        r.put("/comment/getMessageComment", q -> {
            Post p = SquareApi.visible(q);
            int order = q.num(2, "orderType");
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.postId.equals(p.id) && !c.deleted && (order != 3 || c.uid.equals(p.uid))) {
                    list.add(c);
                }
            }
            list.sort(order == 2 ? Comparator.comparingInt((Comment c) -> -c.agree).thenComparingInt(c -> -c.seq)
                    : Comparator.comparingInt(c -> -c.seq));
            List<Object> out = new ArrayList<>();
            for (Comment c : page(list, q.num(1, "row", "page"), PAGE)) {
                out.add(Store.comment(q.uid, c));
            }
            return out;
        });
        r.put("/comment/createMessageComment", CommentApi::comment);
        r.put("/comment/createCommentReply", CommentApi::reply);
        r.put("/comment/getCommentRefresh", q -> {
            Comment c = comments.get(q.text("id", "commentId"));
            return c == null || c.deleted ? null : Store.comment(q.uid, c);
        });
        r.put("/comment/getReplyComment", q -> {
            String id = q.text("commentId", "id", "replyId");
            List<Reply> list = new ArrayList<>();
            for (Reply x : replies.values()) {
                if (x.commentId.equals(id) && !x.deleted) {
                    list.add(x);
                }
            }
            if (q.num(1, "orderType") == 2) {
                list.sort(Comparator.comparingInt((Reply x) -> -x.agree));
            }
            List<Object> out = new ArrayList<>();
            for (Reply x : page(list, q.num(1, "row", "page"), PAGE)) {
                out.add(Store.reply(q.uid, x));
            }
            return out;
        });
        r.put("/comment/delComment", CommentApi::delete);
    }

    /** Toggles the viewer's 顶 (up) or 踩 on a post (1), comment (2) or reply (3); the two exclude each other. */
    static Object vote(Req q, boolean up) {
        int type = q.num(1, "agreeType");
        String id = q.text("id");
        Item item = type == 1 ? posts.get(id) : type == 2 ? comments.get(id) : replies.get(id);
        if (item == null || item.deleted) {
            if (type == 3) {
                return null; // the two-level screen also sends its head comment's id as a reply
            }
            throw err("该内容已被删除");
        }
        String key = type + ":" + id + ":" + q.uid;
        Map<String, Long> mine = up ? Store.agrees : Store.disagrees, other = up ? Store.disagrees : Store.agrees;
        if (mine.remove(key) != null) {
            count(item, up, -1);
            Store.dropNotices(key);
        } else {
            mine.put(key, System.currentTimeMillis());
            count(item, up, 1);
            if (other.remove(key) != null) {
                count(item, !up, -1);
            }
            if (up) {
                Post p = posts.get(item.postId);
                int mod = p.type == 2 ? 2 : 1;
                String content = new String[]{"赞了你的动态", "赞了你的评论", "赞了你的回复"}[type - 1];
                String postId = type == 1 ? id : null, commentId = type == 2 ? id : null, replyId = type == 3 ? id : null;
                Store.notify(item.uid, q.uid, mod, 5, type, postId, commentId, replyId, content, key);
                Store.notify(q.uid, q.uid, mod, 2, 1, postId, commentId, replyId, item.content, key);
            }
        }
        return o("agree", item.agree, "agreeStatus", Store.flag(Store.agrees, type, id, q.uid),
                "disagree", item.disagree, "disagreeStatus", Store.flag(Store.disagrees, type, id, q.uid));
    }

    static void count(Item item, boolean up, int d) {
        if (up) {
            item.agree = Math.max(0, item.agree + d);
        } else {
            item.disagree = Math.max(0, item.disagree + d);
        }
    }

    /** commentType -1 on a dynamic; on a secret 1 plain, 2 挺 (+1 ting, +10 顶), 3 怼 (+1 dui, +10 踩). */
    static Object comment(Req q) {
        Post p = SquareApi.visible(q);
        String content = q.text("content");
        if (content.isEmpty()) {
            throw err("评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = Store.nextId();
        c.seq = Store.seq;
        c.postId = p.id;
        c.uid = q.uid;
        c.content = content;
        c.time = System.currentTimeMillis();
        c.type = p.type == 2 ? Math.max(1, Math.min(3, q.num(1, "commentType"))) : 1;
        comments.put(c.id, c);
        p.comment++;
        stance(p, c.type, 1);
        int mod = p.type == 2 ? 2 : 1;
        Store.notify(p.uid, q.uid, mod, 4, 1, p.id, c.id, null, content, null);
        Store.notify(q.uid, q.uid, mod, 2, 2, p.id, null, null, content, null);
        Map<String, Object> view = Store.comment(q.uid, c);
        return new Raw(o("status", 0, "data", view, "dataX", view));
    }

    static void stance(Post p, int commentType, int d) {
        if (commentType == 2) {
            p.ting = Math.max(0, p.ting + d);
            p.agree = Math.max(0, p.agree + 10 * d);
        } else if (commentType == 3) {
            p.dui = Math.max(0, p.dui + d);
            p.disagree = Math.max(0, p.disagree + 10 * d);
        }
    }

    /** replyType 1 answers the head comment, 2 answers the reply replyId; targetUid is the one answered. */
    static Object reply(Req q) {
        Comment c = comments.get(q.text("commentId"));
        if (c == null || c.deleted) {
            throw err("该评论已被删除");
        }
        Post p = posts.get(c.postId);
        String content = q.text("content");
        if (content.isEmpty()) {
            throw err("回复内容不能为空");
        }
        Reply x = new Reply();
        x.id = Store.nextId();
        x.seq = Store.seq;
        x.commentId = c.id;
        x.postId = c.postId;
        x.uid = q.uid;
        x.content = content;
        x.time = System.currentTimeMillis();
        x.replyType = q.num(1, "replyType") == 2 ? 2 : 1;
        Reply to = x.replyType == 2 ? replies.get(q.text("replyId")) : null;
        x.replyId = to != null ? to.id : c.id;
        x.toUid = Store.users.containsKey(q.text("targetUid")) ? q.text("targetUid") : to != null ? to.uid : c.uid;
        replies.put(x.id, x);
        c.comment++;
        p.comment++;
        int mod = p.type == 2 ? 2 : 1;
        if (to != null) {
            Store.notify(x.toUid, q.uid, mod, 4, 3, null, null, to.id, content, null);
        } else {
            Store.notify(x.toUid, q.uid, mod, 4, 2, null, c.id, null, content, null);
        }
        Store.notify(q.uid, q.uid, mod, 2, 2, null, c.id, null, content, null);
        return Store.reply(q.uid, x);
    }

    /** type 1 deletes a comment with its replies, 2 the reply replyId; by its author or the post's owner. */
    static Object delete(Req q) {
        Comment c = comments.get(q.text("commentId"));
        if (c == null || c.deleted) {
            throw err("该评论已被删除");
        }
        Post p = posts.get(c.postId);
        if (q.num(1, "type") == 2) {
            Reply x = replies.get(q.text("replyId"));
            if (x == null || x.deleted || !x.commentId.equals(c.id)) {
                throw err("该回复已被删除");
            }
            if (!x.uid.equals(q.uid) && !p.uid.equals(q.uid)) {
                throw err("只能删除自己的回复");
            }
            x.deleted = true;
            c.comment--;
            p.comment--;
            return null;
        }
        if (!c.uid.equals(q.uid) && !p.uid.equals(q.uid)) {
            throw err("只能删除自己的评论");
        }
        c.deleted = true;
        p.comment--;
        for (Reply x : replies.values()) {
            if (x.commentId.equals(c.id) && !x.deleted) {
                x.deleted = true;
                p.comment--;
            }
        }
        stance(p, c.type, -1);
        return null;
    }
}
