/*
 * Tests the summary shown on tab four of MainActivity: name, introduction, praise count, favourite
 * team and VIP badge. The data is first set up on the AppApi double. A second test triggers
 * pull-to-refresh through the private listener of SwipeRefreshLayout and checks that a VIP status
 * granted after loading appears. A third test destroys the screen while a refresh reply is still
 * outstanding and passes only if delivering that late reply throws nothing.
 */
package com.jalvotec.pixiuquan.ui.my.fragmennt;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.my.activity.MyAreaTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // A second user agrees once with the signed-in user, which is the "1" expected in
        // tv_praise.
        AppApi.callAs(fan, "/user/agreePrivateManager", "{\"count\":1,\"targetUid\":\"" + me + "\"}");

        MainActivity main = openTabFour();

        assertEquals("小明", text(main, R.id.fragment_mine_tv_username));
        // The hobby is shown behind the fixed prefix "简介：".
        assertEquals("简介：爱打游戏", text(main, R.id.fragment_mine_tv_introduce));
        assertEquals("1", text(main, R.id.tv_praise));
        // The team saved as id 301 is expected to appear by its name, not its id.
        assertEquals("赤焰战队", text(main, R.id.fragment_mine_tv_team));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void pullingToRefreshShowsTheVipBadgeGotMeanwhile() throws Exception {
        String me = signIn("13800000001", "小明");
        MainActivity main = openTabFour();
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        // VIP is granted only after the summary has loaded, so only a refresh can make the badge
        // visible.
        AppApi.setVip(me, 1);

        SwipeRefreshLayout pull = pullToRefresh(main);

        // Refreshing turning false marks the end of the refresh.
        waitFor("refreshed", () -> !pull.isRefreshing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void aSummaryArrivingAfterTheMainScreenClosedIsIgnored() throws Exception {
        signIn("13800000001", "小明");
        // The screen is built through an ActivityController so the test can later run its pause,
        // stop and destroy steps itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = screen.get();
        // Tab four is tapped only once the first tab's fragment exists, because the tab bar is
        // ready by then.
        waitFor("the first tab", () -> main.getSupportFragmentManager().findFragmentByTag("DynamicFragment") != null);
        click(main, R.id.tv_wo);
        waitFor("the summary", () -> text(main, R.id.fragment_mine_tv_username).length() > 0);
        // The summary's own requests are answered first, so the reply delivered at the end can
        // only be the refresh's.
        answered("the summary's requests");

        pullToRefresh(main);
        // The screen is destroyed while the refresh reply is still pending. The final answered
        // call then delivers that reply to a dead screen, and any exception there fails the test.
        screen.pause().stop().destroy();

        answered("the refresh's reply");
    }

    /**
     * Calling setRefreshing(true) only shows the spinner and does not notify the listener. The
     * listener is therefore read from the private mListener field by reflection and called by
     * hand. If that field were renamed, getDeclaredField would throw NoSuchFieldException.
     */
    private static SwipeRefreshLayout pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout pull = main.findViewById(R.id.srl_refresh);
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        return pull;
    }
}
