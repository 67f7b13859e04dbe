/*
 * Tests the weekly like ranking using three users who like each other in fixed amounts, so the
 * order is known. The first liked user has 3 likes, the third user 2 and the signed-in user 1. The
 * list has four items: the first holds the podium and the user's own place, then comes one row per
 * user.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;

/** Job I8: the weekly like ranking (my own place, the podium, the list). */
public class PraiseListActivityTest extends MyAreaTest {

    @Test
    public void rankingShowsMyPlaceThePodiumAndTheList() throws Exception {
        String me = signIn("13800000001", "小明");
        String red = user("13800000002", "小红");
        String gang = user("13800000003", "小刚");
        like(me, red, 3);
        like(red, gang, 2);
        like(gang, me, 1);
        // A remark set by the signed-in user replaces that user's name in the ranking, both on the
        // podium and in the list.
        AppApi.callAs(me, "/user/remark", "{\"remark\":\"红红\",\"targetUid\":\"" + red + "\"}");
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_praise_list);
        PraiseListActivity ranking = openStarted(PraiseListActivity.class);
        RecyclerView list = ranking.findViewById(R.id.activity_praise_list_rv_list);
        waitFor("ranking", () -> list.getAdapter().getItemCount() == 4);

        View podiumAndSelf = row(list, 0);
        assertEquals("红红", text(podiumAndSelf, R.id.tv_champion_name));
        assertEquals("小刚", text(podiumAndSelf, R.id.tv_runner_up_name));
        assertEquals("小明", text(podiumAndSelf, R.id.tv_third_winner_name));
        // Third place with one like, matching the counts passed to like.
        assertEquals("3", text(podiumAndSelf, R.id.item_agree_list_tv_rank));
        assertEquals("共获得1个赞", text(podiumAndSelf, R.id.item_agree_list_tv_praise_all_num));
        assertEquals("红红", text(row(list, 1), R.id.item_agree_list_tv_name));
        TextView mine = row(list, 3).findViewById(R.id.item_agree_list_tv_name);
        assertEquals("小明", mine.getText().toString());
        // The user's own row is expected to show its name in this color.
        assertEquals(ranking.getResources().getColor(R.color.color_4196FF), mine.getCurrentTextColor());
    }

    /**
     * Records the given number of likes from one user to another in a single call.
     */
    private static void like(String from, String to, int count) {
        AppApi.callAs(from, "/user/agreePrivateManager", "{\"count\":" + count + ",\"targetUid\":\"" + to + "\"}");
    }
}
