package com.jalvotec.pixiuquan.ui.match.fragment;

import android.view.ViewGroup;

import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.my.activity.InterestActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job F1: the match tag cloud on tab 配: open a profile, remove a user, open the interest settings. */
public class MatchFragmentTest extends ChatTest {

    @Test
    public void cloudShowsOtherUsersAndARemovedOneLeavesIt() throws Exception {
        String cat = user("13800000002", "阿狸");
        user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        MainActivity main = openTab(R.id.tv_pei);
        ViewGroup cloud = main.findViewById(R.id.tcv_soup);
        waitFor("the cloud", () -> cloud.getChildCount() == 2);

        cloud.getChildAt(0).performClick();
        assertEquals(cat, started(PersonalManagementActivity.class).getStringExtra("targetUid"));

        cloud.getChildAt(0).findViewById(R.id.iv_delect).performClick();
        waitFor("the cloud without 阿狸", () -> cloud.getChildCount() == 1);
        assertFalse(AppApi.callAs(me, "/match/getMatchTopPageUsers", "{}").contains(cat));

        click(main, R.id.fragment_match_tv_setting);
        started(InterestActivity.class);
    }
}
