/*
 * Tests the match tag cloud on tab 配 against the replacement server: users are created and signed
 * in through AppApi, the tab is opened, and each step waits for the cloud's child count before it
 * taps. The first test follows one card to a profile, then a removal, then the settings screen.
 * The second checks that two removals in a row take out exactly the two tapped cards. Cloud order
 * is read back through names, which collects the name label of every child.
 */
package com.jalvotec.pixiuquan.ui.match.fragment;

import android.view.ViewGroup;

import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.my.activity.InterestActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job F1: the match tag cloud on tab 配: open a profile, remove a user, open the interest settings. */
public class MatchFragmentTest extends ChatTest {

    @Test
    public void cloudShowsOtherUsersAndARemovedOneLeavesIt() throws Exception {
        // Two other users are created and the signed-in user is not expected in the cloud, hence
        // the wait for exactly two cards.
        String cat = user("13800000002", "阿狸");
        user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        MainActivity main = openTab(R.id.tv_pei);
        ViewGroup cloud = main.findViewById(R.id.tcv_soup);
        waitFor("the cloud", () -> cloud.getChildCount() == 2);

        // The first card is expected to be the first user created, whose id the profile screen
        // receives as targetUid.
        cloud.getChildAt(0).performClick();
        assertEquals(cat, started(PersonalManagementActivity.class).getStringExtra("targetUid"));

        cloud.getChildAt(0).findViewById(R.id.iv_delect).performClick();
        waitFor("the cloud without 阿狸", () -> cloud.getChildCount() == 1);
        // The server side is checked too: the removed user is gone from the top-page users
        // returned to the signed-in user.
        assertFalse(AppApi.callAs(me, "/match/getMatchTopPageUsers", "{}").contains(cat));

        click(main, R.id.fragment_match_tv_setting);
        started(InterestActivity.class);
    }

    @Test
    public void twoQuickRemovalsRemoveTheTappedUsers() throws Exception {
        // Eighteen users, each with its own hobby; phone numbers run from 13800000111 to
        // 13800000128, e.g. i = 1 gives "138000001" + 11.
        for (int i = 1; i <= 18; i++) {
            AppApi.callAs(user("138000001" + (10 + i), "用户" + i), "/user/updateProfile", "{\"hobby\":\"爱好" + i + "\"}");
        }
        signIn("13800000001", "我");
        MainActivity main = openTab(R.id.tv_pei);
        ViewGroup cloud = main.findViewById(R.id.tcv_soup);
        waitFor("the cloud", () -> cloud.getChildCount() == 18);
        List<String> tapped = Arrays.asList(text(cloud.getChildAt(0), R.id.tv_name), text(cloud.getChildAt(1), R.id.tv_name));
        // The expected result is every name except the two tapped ones, in cloud order.
        List<String> others = names(cloud);
        others.removeAll(tapped);

        cloud.getChildAt(0).findViewById(R.id.iv_delect).performClick();
        // The first answer is queued on the main looper before the second tap, which comes first.
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        // By this tap the first removal's call has finished, so the test covers a second tap that
        // arrives while the first answer still waits on the main looper.
        cloud.getChildAt(1).findViewById(R.id.iv_delect).performClick();
        waitFor("both answers", () -> cloud.getChildCount() == 16);
        assertEquals(others, names(cloud));
    }

    /**
     * Returns a fresh ArrayList so the caller can use removeAll on it; a list from Arrays.asList
     * would refuse removal.
     */
    private static List<String> names(ViewGroup cloud) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cloud.getChildCount(); i++) {
            names.add(text(cloud.getChildAt(i), R.id.tv_name));
        }
        return names;
    }
}
