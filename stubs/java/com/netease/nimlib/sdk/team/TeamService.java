/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk.team;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Teams of the IM cloud. Failure codes: 801 full, 802 no right (or the team lets nobody join),
 * 803 no such team, 804 not a member, 808 the application waits for approval, 809 already a
 * member, 810 invitation sent (a normal member invites; owner and managers add).
 */
public class TeamService {
    private static final Type MEMBERS = new TypeToken<List<TeamMember>>() {
    }.getType();

    /** Joins a free team at once (the team is the result); other verify types fail with 808 or 802. */
    public InvocationFuture<Team> applyJoinTeam(String teamId, String reason) {
        return Cloud.async(() -> Cloud.GSON.fromJson(Cloud.call("/team/apply", "tid", teamId, "reason", reason), Team.class));
    }

    public InvocationFuture<Void> passApply(String teamId, String account) {
        return request("/team/pass", "tid", teamId, "account", account);
    }

    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        return request("/team/reject", "tid", teamId, "account", account, "reason", reason);
    }

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        Object v = value instanceof VerifyTypeEnum ? ((VerifyTypeEnum) value).getValue() : value;
        return request("/team/update", "tid", teamId, "field", field, "value", v);
    }

    /** The teams the logged-in account is in. */
    public InvocationFuture<List<Team>> queryTeamListByType(TeamTypeEnum type) {
        return Cloud.local(() -> Cloud.GSON.fromJson(Cloud.call("/team/mine"), new TypeToken<List<Team>>() {
        }.getType()));
    }

    /** The team, whether or not the account is in it; null when there is none. */
    public Team queryTeamBlock(String teamId) {
        return Cloud.block(() -> Cloud.GSON.fromJson(Cloud.call("/team/get", "tid", teamId), Team.class));
    }

    /** The members, owner first, then in the order they joined. */
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return Cloud.async(() -> Cloud.GSON.fromJson(Cloud.call("/team/members", "tid", teamId), MEMBERS));
    }

    /** The owner can't quit (802); the team is dismissed through the app server instead. */
    public InvocationFuture<Void> quitTeam(String teamId) {
        return request("/team/quit", "tid", teamId);
    }

    /** Result: the accounts left out because they are in too many teams. */
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        return Cloud.async(() -> Cloud.GSON.fromJson(Cloud.call("/team/addMembers", "tid", teamId, "accounts", accounts),
                new TypeToken<List<String>>() {
                }.getType()));
    }

    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        return request("/team/removeMembers", "tid", teamId, "accounts", accounts);
    }

    public InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        return managers("/team/addManagers", teamId, accounts);
    }

    public InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts) {
        return managers("/team/removeManagers", teamId, accounts);
    }

    private InvocationFuture<List<TeamMember>> managers(String path, String teamId, List<String> accounts) {
        return Cloud.async(() -> {
            JsonElement changed = Cloud.call(path, "tid", teamId, "accounts", accounts);
            return Cloud.GSON.fromJson(changed, MEMBERS);
        });
    }

    private InvocationFuture<Void> request(String path, Object... pairs) {
        return Cloud.async(() -> {
            Cloud.call(path, pairs);
            return null;
        });
    }
}
