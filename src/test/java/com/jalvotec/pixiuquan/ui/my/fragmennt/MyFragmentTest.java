package com.jalvotec.pixiuquan.ui.my.fragmennt;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.my.activity.MyAreaTest;

import org.junit.Test;

import java.lang.reflect.Field;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;

/** Job I1: my summary on tab 4 (name, intro, likes, favourite team, VIP badge), pull to refresh. */
public class MyFragmentTest extends MyAreaTest {

    @Test
    public void tabFourShowsMySummary() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.callAs(me, "/user/updateProfile", "{\"hobby\":\"爱打游戏\"}");
        AppApi.callAs(me, "/user/putFavoritHobbyTeam", "{\"teamId\":\"301\"}");
        String fan = user("13800000002", "粉丝");
        AppApi.callAs(fan, "/user/agreePrivateManager", "{\"count\":1,\"targetUid\":\"" + me + "\"}");

        MainActivity main = openTabFour();

        assertEquals("小明", text(main, R.id.fragment_mine_tv_username));
        assertEquals("简介：爱打游戏", text(main, R.id.fragment_mine_tv_introduce));
        assertEquals("1", text(main, R.id.tv_praise));
        assertEquals("赤焰战队", text(main, R.id.fragment_mine_tv_team));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void pullingToRefreshShowsTheVipBadgeGotMeanwhile() throws Exception {
        String me = signIn("13800000001", "小明");
        MainActivity main = openTabFour();
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        AppApi.setVip(me, 1);

        SwipeRefreshLayout pull = main.findViewById(R.id.srl_refresh);
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        waitFor("refreshed", () -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
    }
}
