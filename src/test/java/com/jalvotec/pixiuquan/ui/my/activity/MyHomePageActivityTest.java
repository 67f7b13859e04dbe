/*
 * Tests the home page list. Posts are created on the server before the screen opens, and the
 * checks read the adapter's data rather than its views; row is used only to reach a like button. A
 * type 2 post carries a title, and the second test expects another user's home page to leave that
 * type out.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.MyHomePageAdapter;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;

/** Job I3: a user's home page (own posts and secrets, newest first; like from a row). */
public class MyHomePageActivityTest extends MyAreaTest {

    @Test
    public void myHomePageListsMyPostsAndARowCanBeLiked() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.callAs(me, "/square/createMessageNews", "{\"messageType\":1,\"messageContent\":\"今天开黑\"}");
        // This post is created second, so with newest first it is expected at index 0.
        AppApi.callAs(me, "/square/createMessageNews", "{\"messageType\":2,\"messageTitle\":\"心事\",\"messageContent\":\"说不出口\"}");
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_my_page);
        MyHomePageActivity home = openStarted(MyHomePageActivity.class);
        RecyclerView list = home.findViewById(R.id.activity_my_home_page_rv_content);
        MyHomePageAdapter rows = (MyHomePageAdapter) list.getAdapter();
        waitFor("rows", () -> rows.getData().size() == 2);
        assertEquals("心事", rows.getData().get(0).getMessageTitle());
        assertEquals("今天开黑", rows.getData().get(1).getMessageContent());

        // Row 1 is the older post; its like box is tapped, and the adapter data is expected to set
        // that post's agree to 1.
        CheckBox like = row(list, 1).findViewById(R.id.item_nearby_tv_praise);
        like.performClick();

        waitFor("liked", () -> rows.getData().get(1).getAgree() == 1);
        // The same like is checked on the server, where index 1 of myDynamicNews is the same post
        // in the same newest-first order.
        String reply = AppApi.callAs(me, "/square/getMyHomeInfo", "{\"page\":1,\"pageSize\":10,\"targetUid\":\"" + me + "\"}");
        assertEquals(1, data(reply).getAsJsonObject().getAsJsonArray("myDynamicNews").get(1).getAsJsonObject().get("agree").getAsInt());
    }

    @Test
    public void anotherUsersHomePageShowsTheirPostsButNotTheirSecrets() throws Exception {
        String other = user("13800000002", "小红");
        AppApi.callAs(other, "/square/createMessageNews", "{\"messageType\":1,\"messageContent\":\"晒晒战绩\"}");
        AppApi.callAs(other, "/square/createMessageNews", "{\"messageType\":2,\"messageTitle\":\"匿名\",\"messageContent\":\"悄悄话\"}");
        signIn("13800000001", "小明");

        // Opened with targetUid set to the other user, which selects whose page is shown.
        MyHomePageActivity home = open(MyHomePageActivity.class, new Intent().putExtra("targetUid", other));
        MyHomePageAdapter rows = (MyHomePageAdapter) ((RecyclerView) home.findViewById(R.id.activity_my_home_page_rv_content)).getAdapter();
        // Waits for the first rows, then requires exactly one row: the type 1 post.
        waitFor("rows", () -> rows.getData().size() > 0);

        assertEquals(1, rows.getData().size());
        assertEquals("晒晒战绩", rows.getData().get(0).getMessageContent());
    }
}
