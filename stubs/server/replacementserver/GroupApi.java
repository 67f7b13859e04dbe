/* Stand-in for the app's server: /group/...: group metadata and place, discovery, join applications; membership is the IM cloud's. */
package replacementserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import replacementserver.AppApi.Handler;
import replacementserver.AppApi.Req;
import replacementserver.Store.Apply;
import replacementserver.Store.Group;
import replacementserver.Store.User;

import static replacementserver.AppApi.err;
import static replacementserver.AppApi.o;
import static replacementserver.Store.applies;
import static replacementserver.Store.groups;

final class GroupApi {

    /** Groups within this distance (km) count as nearby. */
    static final double NEARBY_KM = 50;
    /** Everyone may own this many groups of up to 50 members; VIPs (1, 2) also this many larger ones. */
    static final int NORMAL_SLOTS = 2, VIP_SLOTS = 3;

    static void register(Map<String, Handler> r) {
        r.put("/group/createGroup", GroupApi::create);
        r.put("/group/userHasGroupCount", q -> slots(q.me));
        r.put("/group/getGroupCountByLocation", q -> nearby(q).size());
        r.put("/group/getGroupInfoByLocation", q -> {
            List<Object> out = new ArrayList<>();
            for (Group g : nearby(q)) {
                out.add(o("groupId", g.id, "groupName", g.name, "groupPic", g.pic, "groupDec", g.dec,
                        "groupNcount", ImCloud.teamMembers(g.id).size(),
                        "distance", Store.km(q.dbl("lat"), q.dbl("lon"), g.lat, g.lon)));
            }
            return out;
        });
        r.put("/group/shieldGroup", q -> {
            Store.shieldedGroups.add(q.uid + ">" + group(q).id);
            return null;
        });
        r.put("/group/getGroupInfo", q -> {
            Group g = group(q);
            return o("groupId", g.id, "groupPic", g.pic, "groupOwner", g.owner, "groupName", g.name,
                    "groupCount", ImCloud.teamMembers(g.id).size(), "capacity", g.capacity, "createTime", g.created,
                    "groupDec", g.dec, "groupLocation", g.location, "verifyType", g.verify);
        });
        r.put("/group/applyGroup", q -> {
            Group g = group(q);
            Apply a = applies.stream().filter(x -> x.groupId.equals(g.id) && x.uid.equals(q.uid) && x.approval == 0
                    && !x.hidden).findFirst().orElse(null);
            if (a == null) {
                a = new Apply();
                a.id = Store.nextId();
                a.groupId = g.id;
                a.uid = q.uid;
                applies.add(a);
            }
            a.message = q.text("message");
            a.time = System.currentTimeMillis();
            return null;
        });
        // apply: -1 refused, 1 applied, 2 passed; reapply 1 after a refusal.
        r.put("/group/applyGroupListByUser", q -> {
            List<Object> out = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                Group g = groups.get(a.groupId);
                if (a.uid.equals(q.uid) && !a.hidden) {
                    out.add(o("id", a.id, "groupId", g.id, "groupName", g.name, "groupPic", g.pic, "ownerId", g.owner,
                            "userId", a.uid, "applyTime", a.time, "message", a.message,
                            "apply", a.approval == 0 ? 1 : a.approval == 1 ? 2 : -1,
                            "reapply", a.approval == -1 && !g.dissolved ? 1 : 0));
                }
            }
            return out;
        });
        r.put("/group/delApplayGroup", q -> {
            applies.stream().filter(a -> a.id.equals(q.text("applyId")) && a.uid.equals(q.uid))
                    .forEach(a -> a.hidden = true);
            return null;
        });
        // approval: 0 pending, 1 passed, -1 refused.
        r.put("/group/applyGroupListByGroup", q -> {
            Group g = group(q);
            List<Object> out = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (a.groupId.equals(g.id)) {
                    User u = Store.users.get(a.uid);
                    out.add(o("id", a.id, "userId", a.uid, "nickName", u.nick, "headIcon", u.head, "groupId", g.id,
                            "groupName", g.name, "groupPic", g.pic, "ownerId", g.owner, "applyTime", a.time,
                            "message", a.message, "approval", a.approval));
                }
            }
            return out;
        });
        r.put("/group/groupApproval", q -> {
            int status = q.num(1, "status") == -1 ? -1 : 1;
            for (String id : q.list("applyIds", "ids", "idList", "applyIdList", "list")) {
                for (Apply a : applies) {
                    if (a.id.equals(id) && a.approval == 0) {
                        manage(groups.get(a.groupId), q.uid);
                        a.approval = status;
                    }
                }
            }
            return null;
        });
        // type 3 dissolves; type 1 sets the size (count) or, without a count, the join mode (verifyType 0 free, 1 apply, 2 private).
        r.put("/group/updateGroupSetting", q -> {
            Group g = group(q);
            if (!g.owner.equals(q.uid)) {
                throw err("只有群主可以操作");
            }
            int count = q.num(0, "count", "groupCount");
            if (q.num(1, "type", "settingType", "operationType") == 3) {
                g.dissolved = true;
                ImCloud.dismissTeam(g.id);
            } else if (count > 0) {
                resize(g, count);
            } else {
                g.verify = q.num(g.verify, "verifyType", "groupAuth", "joinMode");
            }
            return null;
        });
        r.put("/group/operationMembers", q -> {
            Group g = group(q);
            manage(g, q.uid);
            resize(g, q.num(g.capacity, "count"));
            return null;
        });
    }

    static Group group(Req q) {
        Group g = groups.get(q.text("groupId"));
        if (g == null || g.dissolved) {
            throw err("该群已解散");
        }
        return g;
    }

    static void manage(Group g, String uid) {
        if (!g.owner.equals(uid) && !ImCloud.teamMembers(g.id).contains(uid)) {
            throw err("只有群主和管理员可以操作");
        }
    }

    static void resize(Group g, int count) {
        if (count < ImCloud.teamMembers(g.id).size()) {
            throw err("群人数不能少于现有成员数");
        }
        g.capacity = count;
        ImCloud.setTeamCapacity(g.id, count);
    }

    static Map<String, Object> slots(User u) {
        int normal = 0, large = 0;
        for (Group g : groups.values()) {
            if (g.owner.equals(u.id) && !g.dissolved) {
                if (g.capacity > 50) {
                    large++;
                } else {
                    normal++;
                }
            }
        }
        int vip = u.vip == 1 || u.vip == 2 ? VIP_SLOTS : 0;
        return o("normalCount", Math.max(0, NORMAL_SLOTS - normal), "vipCount", Math.max(0, vip - large),
                "normalTotal", NORMAL_SLOTS, "vipTotal", vip);
    }

    /** groupCount is the size (more than 50 takes a VIP slot), groupAuth the join mode, members "&"- or ","-joined ids. */
    static Object create(Req q) {
        String name = q.text("groupName");
        if (name.isEmpty()) {
            throw err("请输入群名称");
        }
        Group g = new Group();
        g.capacity = q.num(50, "groupCount");
        Map<String, Object> free = slots(q.me);
        if ((int) free.get(g.capacity > 50 ? "vipCount" : "normalCount") <= 0) {
            throw err(g.capacity > 50 ? "可创建的VIP群数量不足" : "可创建的群数量已达上限");
        }
        List<String> members = new ArrayList<>();
        for (String m : q.list("members")) {
            if (Store.users.containsKey(m) && !m.equals(q.uid)) {
                members.add(m);
            }
        }
        g.owner = q.uid;
        g.name = name;
        g.pic = q.text("groupPic");
        g.dec = q.text("groupDec");
        g.location = q.text("location");
        g.lat = q.dbl("lat");
        g.lon = q.dbl("lon");
        g.verify = q.num(1, "groupAuth");
        g.created = System.currentTimeMillis();
        g.id = ImCloud.createTeam(q.uid, g.name, g.pic, g.dec, g.verify, g.capacity, members);
        if (g.id == null) {
            throw err("创建群失败");
        }
        groups.put(g.id, g);
        return o("groupId", g.id, "groupName", g.name, "groupPic", g.pic, "groupCount", g.capacity);
    }

    static List<Group> nearby(Req q) {
        double lat = q.dbl("lat"), lon = q.dbl("lon");
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!g.dissolved && !Store.shieldedGroups.contains(q.uid + ">" + g.id)
                    && Store.km(lat, lon, g.lat, g.lon) <= NEARBY_KM) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparingDouble(g -> Store.km(lat, lon, g.lat, g.lon)));
        return out;
    }
}
