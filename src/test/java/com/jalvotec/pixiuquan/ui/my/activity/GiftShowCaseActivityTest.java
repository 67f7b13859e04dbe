/*
 * Gives the signed-in user a gift before opening the showcase. A second user is credited 100
 * diamonds to pay with and sends two of gift 2. The test then opens tab 4 and follows the showcase
 * entry, checking the score label and the single row of received gifts.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.v7.widget.RecyclerView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;

/** Job I4: the gift showcase (gift score and the gifts received). */
public class GiftShowCaseActivityTest extends MyAreaTest {

    @Test
    public void showcaseShowsTheGiftsIReceivedAndTheirScore() throws Exception {
        String me = signIn("13800000001", "小明");
        String fan = user("13800000002", "粉丝");
        AppApi.creditDiamonds(fan, 100);
        AppApi.callAs(fan, "/billing/present", "{\"giftId\":\"2\",\"count\":2,\"targetUid\":\"" + me + "\"}");
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_ambry);
        GiftShowCaseActivity showcase = openStarted(GiftShowCaseActivity.class);
        waitFor("gifts", () -> text(showcase, R.id.activity_gift_show_case_tv_score).startsWith("礼物总积分"));

        // Two gifts of one kind add up to 20, so each counts 10 points, and they show as one row
        // with its count.
        assertEquals("礼物总积分: 20", text(showcase, R.id.activity_gift_show_case_tv_score));
        RecyclerView gifts = showcase.findViewById(R.id.activity_gift_show_case_rv_gift);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("奶茶", text(gifts.getChildAt(0), R.id.item_recyclerview_show_gift_tv_name));
        assertEquals("收到2个", text(gifts.getChildAt(0), R.id.item_recyclerview_show_gift_tv_cost));
    }
}
