package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;

import org.junit.Test;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job C7: searching posts, users and topics from the 秀 tab. */
public class SearchDynamicActivityTest extends MainScreen {

    /**
     * The post carries a place and coordinates so that its result row has an address to tap.
     */
    @Test
    public void aSearchFindsUsersTopicsAndPostsAndEachResultOpensItsScreen() throws Exception {
        signIn("13800000001", "小明");
        String player = AppApi.addUser("13800000002", "password1", "开黑达人", 2);
        String post = postAs(player, "今晚开黑吗", "\"messageLocation\":\"网吧\",\"lat\":30.5,\"lon\":120.5");
        MainActivity main = openMain();
        // The main screen has to hold its topic list before it opens the search; the second test
        // builds the same "topicList" extra by hand.
        waitFor("the topics", () -> ((RecyclerView) main.findViewById(R.id.group_top)).getAdapter().getItemCount() > 0);
        click(main, R.id.fragment_dynamic_iv_search);
        SearchDynamicActivity search = open(SearchDynamicActivity.class, started(SearchDynamicActivity.class));
        RecyclerView hot = search.findViewById(R.id.activity_search_dynamic_rv_search_data);
        waitFor("the hot searches", () -> hot.getAdapter().getItemCount() > 0);

        EditText box = search.findViewById(R.id.activity_search_address_et_search);
        box.setText("开黑");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView users = search.findViewById(R.id.activity_search_dynamic_rv_search_user);
        // "开黑" matches only the user named 开黑达人, so the user list ends with exactly one row.
        waitFor("the results", () -> users.getAdapter().getItemCount() == 1);
        row(users, 0).performClick();
        assertEquals(player, started(PersonalManagementActivity.class).getStringExtra("targetUid"));
        RecyclerView topics = search.findViewById(R.id.activity_search_dynamic_rv_search_topic);
        // The topic row shows a leading "#", but the extra passed on tap holds the bare name.
        assertEquals("#开黑组队", ((TextView) row(topics, 0).findViewById(R.id.tv_txt)).getText().toString());
        row(topics, 0).performClick();
        assertEquals("开黑组队", started(AddressDynamicActivity.class).getStringExtra("topic"));
        RecyclerView posts = search.findViewById(R.id.activity_search_dynamic_rv_search_dynamic);
        assertEquals("今晚开黑吗", ((TextView) row(posts, 0).findViewById(R.id.item_recommend_tv_content)).getText().toString().trim());
        // Tapping the address opens AddressDynamicActivity with the place under "address", while a
        // tap on the rest of the row opens the post itself.
        row(posts, 0).findViewById(R.id.item_recommend_tv_address).performClick();
        assertEquals("网吧", started(AddressDynamicActivity.class).getStringExtra("address"));
        row(posts, 0).performClick();
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));
    }

    @Test
    public void aSearchIsKeptInTheHistoryForTheNextVisit() throws Exception {
        signIn("13800000001", "小明");
        // An empty topic list lets the search screen open without the main screen.
        Intent intent = new Intent().putStringArrayListExtra("topicList", new java.util.ArrayList<String>());
        SearchDynamicActivity first = open(SearchDynamicActivity.class, intent);
        EditText box = first.findViewById(R.id.activity_search_address_et_search);
        box.setText("上分");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No post contains "上分", so the no-data view appearing marks the point where the search
        // has finished and been saved.
        waitFor("the results", () -> first.findViewById(R.id.rl_no_data).isShown());

        SearchDynamicActivity next = open(SearchDynamicActivity.class, intent);
        ((EditText) next.findViewById(R.id.activity_search_address_et_search)).setText("上");

        RecyclerView history = next.findViewById(R.id.activity_search_dynamic_rv_history);
        assertTrue(history.isShown());
        assertEquals("上分", ((TextView) row(history, 0).findViewById(R.id.item_history_tv_content)).getText().toString());
    }
}
