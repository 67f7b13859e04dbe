package com.jalvotec.pixiuquan.ui.match.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.MatchResult;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job F2: the random match search, with the barrage of what others say, until another searcher is found. */
public class MatchUserActivityTest extends ChatTest {

    /**
     * The ripple and the barrage never stop, and frames that move the clock on their own would
     * keep the looper busy for ever: on this screen frames come only as waitFor lets time pass.
     */
    static MatchUserActivity openSearch(Intent intent) {
        ShadowChoreographer.setPaused(true);
        return open(MatchUserActivity.class, intent);
    }

    @After
    public void framesRunAgain() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void twoSearchersAreMatchedAndTheTimedChatOpens() throws Exception {
        String other = user("13800000002", "阿狸");
        String me = signIn("13800000001", "我");
        MainActivity main = openTab(R.id.tv_pei);
        AppApi.callAs(other, "/match/match", "{\"requireGender\":0}");

        click(main, R.id.fragment_match_btn_start_chat);
        MatchUserActivity search = openSearch(started(MatchUserActivity.class));
        ViewGroup barrage = search.findViewById(R.id.barrageview);
        waitFor("the barrage", () -> barrage.getChildCount() > 0);
        waitFor("the match", search::isFinishing);

        MatchResult.DataBean match = (MatchResult.DataBean) started(MatchChatingActivity.class).getSerializableExtra("dataBean");
        assertEquals(me, match.getUserA().getUserId());
        assertEquals(other, match.getUserB().getUserId());
    }

    @Test
    public void backLeavesTheQueueSoNobodyIsMatchedWithTheUser() throws Exception {
        String other = user("13800000002", "阿狸");
        signIn("13800000001", "我");
        ShadowChoreographer.setPaused(true);
        ActivityController<MatchUserActivity> screen = Robolectric.buildActivity(MatchUserActivity.class).setup();
        MatchUserActivity search = screen.get();
        // The first poll goes out as the screen opens; Back comes after the server has answered it.
        answered("the first poll");

        search.onBackPressed();
        waitFor("the screen to close", search::isFinishing);
        screen.pause().stop().destroy();

        assertFalse(AppApi.callAs(other, "/match/match", "{\"requireGender\":0}").contains("matchId"));
    }
}
