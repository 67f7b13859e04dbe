/* Stand-in for the app's server: /user/public/... and /user/...: accounts, SMS codes, profiles, hobbies, profile likes, search. */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Raw;
import replacementserver.AppApi.Req;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.Store.s;
import static replacementserver.Store.users;

final class UserApi {

    private static final Random RANDOM = new Random();
    /** Nickname changes a user may make in a calendar month. */
    private static final int NAME_CHANGES_PER_MONTH = 3;

    static void register(Map<String, Handler> r) {
        r.put("/user/public/getAppVersion", q -> Store.seed.get("appVersion"));
        r.put("/user/public/judgeAccountExist", q -> {
            if (byPhone(phone(q, "accountName")) != null) {
                throw err("账号已存在");
            }
            return null;
        });
        r.put("/user/public/sendSmsToUser", UserApi::sendSms);
        r.put("/user/public/register", UserApi::register);
        r.put("/user/public/login", UserApi::login);
        r.put("/user/public/sigCodeLogin", q -> {
            User u = byPhone(phone(q, "phoneNum", "accountName"));
            if (u == null) {
                throw err("账号不存在");
            }
            checkCode(u.phone, q.text("signCode"));
            return issue(u);
        });
        r.put("/user/public/thirdAuthLogin", q -> {
            String key = q.text("authValue", "accountName", "token");
            if (key.isEmpty()) {
                throw err("授权失败");
            }
            User u = users.values().stream().filter(x -> key.equals(x.wechat)).findFirst().orElse(null);
            if (u == null) {
                u = Store.newUser(null);
                u.wechat = key;
            }
            return issue(u);
        });
        r.put("/user/public/updatePwdByPhone", q -> {
            User u = byPhone(phone(q, "phoneNum", "accountName"));
            if (u == null) {
                throw err("账号不存在");
            }
            String password = password(q);
            checkCode(u.phone, q.text("signCode"));
            u.password = password;
            return null;
        });
        r.put("/user/public/checkInviteCode", q -> {
            if (inviter(q.text("inviteCode")) == null) {
                throw err("邀请码无效");
            }
            return null;
        });
        r.put("/user/public/feedBack", q -> {
            Store.feedback.add(q.json);
            return null;
        });
        r.put("/user/bindAccountByPhone", q -> {
            String phone = phone(q, "phoneNum");
            User other = byPhone(phone);
            if (other != null && other != q.me) {
                throw err("该手机号已绑定其他账号");
            }
            checkCode(phone, q.text("signCode"));
            q.me.phone = phone;
            String invite = q.text("inviteCode");
            if (q.me.invitedBy == null && !invite.isEmpty()) {
                q.me.invitedBy = invitedBy(invite);
            }
            return login(q.me);
        });
        r.put("/user/updateProfile", q -> {
            User u = q.me;
            String nick = q.str("nickName");
            if (nick != null && !nick.trim().isEmpty() && !nick.trim().equals(u.nick)) {
                if (nameChangesLeft(u) <= 0) {
                    throw err("本月昵称修改次数已用完");
                }
                u.nick = nick.trim();
                u.nameChanges++;
            }
            String hobby = q.str("hobby");
            u.hobby = hobby != null ? hobby : u.hobby;
            u.gender = q.num(u.gender, "gender");
            String head = q.str("headIcon");
            u.head = head != null ? head : u.head;
            ImCloud.putAccount(u.id, u.imToken, u.nick, u.head);
            return Store.simple(u);
        });
        // The settings screen shows it as "本月还可修改 N 次": the changes left this month.
        r.put("/user/getChangeNameCount", q -> nameChangesLeft(q.me));
        r.put("/user/putPriMangerBackGround", q -> {
            q.me.background = q.str("pic");
            return null;
        });
        r.put("/user/getUserSimpleById", q -> Store.simple(q.me));
        r.put("/user/getUserManager", UserApi::userManager);
        r.put("/user/agreePrivateManager", q -> {
            User t = Store.user(q.str("targetUid"));
            int count = Math.max(1, q.num(1, "count"));
            int today = todayLikes(q.uid, t.id);
            if (today + count > (q.me.vip == 1 ? 20 : 10)) {
                throw err("今日点赞次数已用完");
            }
            Store.ProfileLike l = new Store.ProfileLike();
            l.from = q.uid;
            l.to = t.id;
            l.count = count;
            l.time = System.currentTimeMillis();
            Store.profileLikes.add(l);
            return o("agree", Store.profileAgree(t.id, 0), "hasBeenAgree", today + count);
        });
        r.put("/user/addImpress", q -> {
            User t = Store.user(q.str("targetUid"));
            String id = q.text("impressId");
            String key = q.uid + ">" + t.id + ">" + id;
            boolean on = Store.impressions.add(key) || !Store.impressions.remove(key);
            return o("status", on ? 1 : 0, "count", impressCount(t.id, id));
        });
        r.put("/user/remark", q -> {
            User t = Store.user(q.str("targetUid"));
            String remark = q.text("remark");
            if (remark.isEmpty()) {
                Store.remarks.remove(q.uid + ">" + t.id);
            } else {
                Store.remarks.put(q.uid + ">" + t.id, remark);
            }
            return o("remark", remark);
        });
        r.put("/user/getAgreeRank", UserApi::agreeRank);
        r.put("/user/getUserInviteInfo", q -> {
            Map<String, Object> d = o("code", q.me.inviteCode, "url", s(Store.seed, "inviteUrl") + q.me.inviteCode,
                    "count", users.values().stream().filter(u -> q.uid.equals(u.invitedBy)).count());
            Map<String, Object> body = o("status", 0, "data", d);
            body.put("code", d.get("code"));
            body.put("url", d.get("url"));
            return new Raw(body);
        });
        r.put("/user/getUserGifts", q -> {
            List<Object> gifts = new ArrayList<>();
            q.me.gifts.forEach((id, n) -> {
                JsonObject g = BillingApi.gift(id);
                gifts.add(o("giftId", id, "giftName", s(g, "giftName"), "giftCount", n, "pic", s(g, "pic")));
            });
            return o("giftScore", q.me.giftScore, "userGifts", gifts);
        });
        r.put("/user/getHobbAll", q -> hobbies(q.me, null));
        r.put("/user/getHobbyByType", q -> hobbies(q.me, q.str("hobbyType", "type")));
        r.put("/user/getFavoritHobbyTeam", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : hobbies(q.me, "3")) {
                if (q.me.teams.contains(h.get("id")) || h.get("id").equals(q.me.favTeam)) {
                    h.put("status", h.get("id").equals(q.me.favTeam) ? 1 : 0);
                    out.add(h);
                }
            }
            return out;
        });
        r.put("/user/putHobby", q -> {
            int type = q.num(1, "type");
            List<String> ids = q.list("ids");
            ids.removeIf(id -> Store.hobby(id) == null || !s(Store.hobby(id), "hobbyType").equals(String.valueOf(type)));
            if (type == 1) {
                q.me.games.clear();
                q.me.games.addAll(ids);
            } else if (type == 3) {
                q.me.teams.clear();
                q.me.teams.addAll(ids);
                if (!q.me.teams.contains(q.me.favTeam)) {
                    q.me.favTeam = null;
                }
            }
            return null;
        });
        r.put("/user/cancelTeam", q -> {
            String id = q.text("teamId");
            q.me.teams.remove(id);
            if (id.equals(q.me.favTeam)) {
                q.me.favTeam = null;
            }
            return null;
        });
        r.put("/user/putFavoritHobbyTeam", q -> {
            String id = q.text("teamId");
            JsonObject h = Store.hobby(id);
            q.me.favTeam = h == null || !"3".equals(s(h, "hobbyType")) ? null : id;
            if (q.me.favTeam != null) {
                q.me.teams.add(id);
            }
            return null;
        });
        r.put("/user/getUserByLikeName", q -> {
            String name = q.text("nickName");
            List<Object> friends = new ArrayList<>(), all = new ArrayList<>();
            for (User u : users.values()) {
                if (!u.id.equals(q.uid) && !name.isEmpty() && u.nick.contains(name)) {
                    (Store.relation(q.uid, u.id) != 0 ? friends : all).add(Store.lite(q.uid, u));
                }
            }
            return o("userFriendsAt", friends, "userAllAt", all);
        });
        r.put("/user/getUserGroupSearch", UserApi::userGroupSearch);
        r.put("/user/complaint", q -> {
            q.json.remove("accessToken");
            Store.complaints.add(q.json);
            return null;
        });
    }

    // ---- accounts

    static String phone(Req q, String... keys) {
        String phone = q.text(keys).replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            throw err("手机号格式错误");
        }
        return phone;
    }

    static User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    static String password(Req q) {
        String password = q.text("password");
        if (password.length() < 8 || password.length() > 16) {
            throw err("密码长度为8-16位");
        }
        return password;
    }

    static Object sendSms(Req q) {
        String phone = phone(q, "phoneNum", "phone", "accountName", "mobile");
        String day = java.time.LocalDate.now() + phone;
        int sent = Store.smsToday.getOrDefault(day, 0);
        if (sent >= 10) {
            throw err("短信发送已达到今日上限");
        }
        Store.smsToday.put(day, sent + 1);
        String code = String.format("%05d", RANDOM.nextInt(100000));
        Store.smsSent.put(phone, code);
        Store.smsValid.put(phone, code);
        System.out.println("[replacement server] SMS code for " + phone + ": " + code);
        return null;
    }

    static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(Store.smsValid.get(phone))) {
            throw err("验证码错误");
        }
        Store.smsValid.remove(phone);
    }

    static User inviter(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JsonElement e : Store.seed.getAsJsonArray("inviteCodes")) {
            if (e.getAsString().equalsIgnoreCase(code)) {
                return users.get(s(Store.seed.getAsJsonObject("official"), "userId"));
            }
        }
        return users.values().stream().filter(u -> code.equalsIgnoreCase(u.inviteCode)).findFirst().orElse(null);
    }

    static String invitedBy(String code) {
        User by = inviter(code);
        if (by == null) {
            throw err("邀请码无效");
        }
        return by.id;
    }

    static Object register(Req q) {
        String phone = phone(q, "accountName", "phoneNum");
        if (byPhone(phone) != null) {
            throw err("该手机号已注册");
        }
        String password = password(q);
        String invite = q.text("inviteCode");
        String by = invite.isEmpty() ? null : invitedBy(invite);
        checkCode(phone, q.text("signCode"));
        User u = Store.newUser(null);
        u.phone = phone;
        u.password = password;
        u.invitedBy = by;
        return issue(u);
    }

    static Object login(Req q) {
        String name = q.text("accountName");
        if ("2".equals(q.str("loginType"))) {
            User u = users.values().stream().filter(x -> name.equals(x.refreshToken)).findFirst().orElse(null);
            if (u == null) {
                throw err("登录已过期，请重新登录");
            }
            return issue(u);
        }
        User u = byPhone(name.replace(" ", ""));
        if (u == null || u.password == null || !u.password.equals(q.text("password"))) {
            throw err("账号或密码错误");
        }
        return issue(u);
    }

    /** A new accessToken (the previous one stops working) and the login result. */
    static Map<String, Object> issue(User u) {
        Store.tokens.remove(u.accessToken);
        u.accessToken = Store.random();
        Store.tokens.put(u.accessToken, u.id);
        return login(u);
    }

    static Map<String, Object> login(User u) {
        ImCloud.putAccount(u.id, u.imToken, u.nick, u.head);
        return o("userId", u.id, "token", u.imToken, "accessToken", u.accessToken, "refreshToken", u.refreshToken,
                "phoneNum", u.phone, "gender", u.gender, "nickName", u.nick, "headIcon", u.head, "vip", u.vip,
                "siteId", 1, "authValue", u.wechat == null ? "" : u.wechat, "accountType", 4,
                "accountName", u.phone.isEmpty() ? u.wechat : u.phone, "accountId", u.id);
    }

    // ---- profiles

    static int nameChangesLeft(User u) {
        String month = java.time.YearMonth.now().toString();
        if (!month.equals(u.nameMonth)) {
            u.nameMonth = month;
            u.nameChanges = 0;
        }
        return NAME_CHANGES_PER_MONTH - u.nameChanges;
    }

    static int todayLikes(String from, String to) {
        int n = 0;
        for (Store.ProfileLike l : Store.profileLikes) {
            if (l.from.equals(from) && l.to.equals(to) && Store.today(l.time)) {
                n += l.count;
            }
        }
        return n;
    }

    static int impressCount(String target, String id) {
        return (int) Store.impressions.stream().filter(k -> k.endsWith(">" + target + ">" + id)).count();
    }

    static Object userManager(Req q) {
        User t = Store.user(q.str("targetUid"));
        List<String> pics = new ArrayList<>();
        List<Store.Post> own = new ArrayList<>(Store.posts.values());
        own.sort(Comparator.comparingInt((Store.Post p) -> -p.seq));
        for (Store.Post p : own) {
            if (p.uid.equals(t.id) && p.type != 2 && Store.canSee(q.uid, p)) {
                pics.addAll(p.pics);
            }
        }
        List<Object> impressions = new ArrayList<>();
        for (JsonElement e : Store.seed.getAsJsonArray("impressions")) {
            String id = s(e.getAsJsonObject(), "id");
            impressions.add(o("id", id, "impression", s(e.getAsJsonObject(), "impression"),
                    "count", impressCount(t.id, id),
                    "status", Store.impressions.contains(q.uid + ">" + t.id + ">" + id) ? 1 : 0));
        }
        return o("relation", Store.relation(q.uid, t.id), "hasBeenAgree", todayLikes(q.uid, t.id),
                "messagePic", pics.subList(0, Math.min(9, pics.size())), "impressionsList", impressions,
                "remark", Store.remark(q.uid, t.id),
                "ignoreStatus", Store.ignoredUsers.contains(q.uid + ">" + t.id) ? 1 : 0,
                "userProfileBase", Store.simple(t));
    }

    static Object agreeRank(Req q) {
        long week = Store.weekStart();
        List<User> all = new ArrayList<>();
        for (User u : users.values()) {
            if (u.vip != 6) {
                all.add(u);
            }
        }
        all.sort(Comparator.comparingInt((User u) -> -Store.profileAgree(u.id, week))
                .thenComparingInt(u -> -Store.profileAgree(u.id, 0)));
        int score = q.num(0, "score");
        List<Object> list = new ArrayList<>();
        Map<String, Object> self = null;
        for (int i = 0; i < all.size(); i++) {
            User u = all.get(i);
            Map<String, Object> row = o("userId", u.id, "nickName", u.nick, "remark", Store.remark(q.uid, u.id),
                    "headIcon", u.head, "agree", Store.profileAgree(u.id, 0),
                    "weekAgree", Store.profileAgree(u.id, week), "rank", i + 1);
            if (u.id.equals(q.uid)) {
                self = row;
            }
            if ((score == 0 || (int) row.get("weekAgree") < score) && list.size() < q.num(10, "pageSize")) {
                list.add(row);
            }
        }
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MM.dd");
        java.time.LocalDate monday = java.time.Instant.ofEpochMilli(week).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        return o("startTime", monday.format(f), "endTime", monday.plusDays(6).format(f), "selfProfile", self,
                "profileBaseList", list);
    }

    /** Hobby rows with the user's choices as status (games and supported teams); type filters on hobbyType. */
    static List<Map<String, Object>> hobbies(User u, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : Store.seed.getAsJsonArray("hobbies")) {
            JsonObject h = e.getAsJsonObject();
            String id = s(h, "id"), t = s(h, "hobbyType");
            if (type == null || type.equals(t)) {
                boolean chosen = "1".equals(t) ? u.games.contains(id) : "3".equals(t) && u.teams.contains(id);
                out.add(o("id", id, "hobby", s(h, "hobby"), "hobbyType", t, "parentId", s(h, "parentId"),
                        "pic", s(h, "pic"), "game", s(h, "hobby"), "status", chosen ? 1 : 0));
            }
        }
        return out;
    }

    /** type 1 users, 2 groups; id "0" searches by name (exact match plus related), another id looks that one up. */
    static Object userGroupSearch(Req q) {
        String id = q.text("id");
        String name = q.text("keyword", "text", "search", "name", "content", "nickName", "groupName", "key");
        boolean byName = id.isEmpty() || id.equals("0");
        if (q.num(1, "type") == 2) {
            Object exact = null;
            List<Object> related = new ArrayList<>();
            for (Store.Group g : Store.groups.values()) {
                Map<String, Object> row = o("groupId", g.id, "groupName", g.name, "groupPic", g.pic);
                if (g.dissolved) {
                    continue;
                }
                if (byName ? g.name.equals(name) : g.id.equals(id)) {
                    exact = exact == null ? row : exact;
                }
                if (byName && !name.isEmpty() && g.name.contains(name)) {
                    related.add(row);
                }
            }
            return o("chatGroup", exact, "reChatGroup", related);
        }
        Object exact = null;
        List<Object> related = new ArrayList<>();
        for (User u : users.values()) {
            if (byName ? u.nick.equals(name) : u.id.equals(id)) {
                exact = exact == null ? Store.lite(q.uid, u) : exact;
            }
            if (byName && !name.isEmpty() && u.nick.contains(name) && !u.id.equals(q.uid)) {
                related.add(Store.lite(q.uid, u));
            }
        }
        return o("userProfile", exact, "reUserProfile", related);
    }
}
