/*
 * Drives the add-user search screen against the replacement server. One test looks up users by
 * name and a group by its id, then follows each hit to the screen it starts; the other checks that
 * an id search takes digits only and that an empty result shows the no-data view. Each test signs
 * in first, because the screen shows the signed-in user's own id.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.ChatTest;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragmentTest.group;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job G10: search a user or a group by name or ID from the contacts' add button. */
public class AddFriendActivityTest extends ChatTest {

    /**
     * The text goes into the search box first, then the tapped view's id chooses the kind of
     * search: user name, user id or group id. click() also asserts that this view is shown and
     * then idles the main looper.
     */
    private static void search(AddFriendActivity screen, String text, int mode) {
        ((EditText) screen.findViewById(R.id.activity_add_friend_et_search)).setText(text);
        click(screen, mode);
    }

    @Test
    public void aNameFindsRelatedUsersAndAGroupIdItsGroup() throws Exception {
        // Both nicknames contain "阿", so a name search for "阿" should list both users. The id of
        // 阿狸 is kept to compare with the profile intent.
        String cat = user("13800000002", "阿狸");
        user("13800000003", "阿虎");
        String me = signIn("13800000001", "我");
        String team = group(cat, "球迷群");
        // The screen is reached the way a user reaches it, through the contacts' add button;
        // started() checks that intent, and the same intent then opens the screen.
        ContactsActivity contacts = open(ContactsActivity.class, new Intent());
        click(contacts, R.id.iv_add);
        AddFriendActivity screen = open(AddFriendActivity.class, started(AddFriendActivity.class));
        // Only the end of the label is compared with the signed-in user's id, so any text in front
        // of the id does not matter.
        assertTrue(text(screen, R.id.activity_add_friend_tv_id).endsWith(me));

        search(screen, "阿", R.id.activity_add_friend_tv_type_user_name);
        RecyclerView related = screen.findViewById(R.id.activity_add_friend_rv_correlation_user);
        // Replies come in on OkHttp threads, so the test waits until exactly both related users
        // are rows.
        waitFor("the related users", () -> rows(related).size() == 2);
        row(related, "阿狸").performClick();
        // Tapping a row starts the profile screen with that user's id in "targetUid".
        assertEquals(cat, started(PersonalManagementActivity.class).getStringExtra("targetUid"));

        ((EditText) screen.findViewById(R.id.activity_add_friend_et_search)).setText("");
        // group() returned the group's id, which is searched here in group-id mode.
        search(screen, team, R.id.activity_add_friend_tv_type_group_id);
        waitFor("the group", () -> text(screen, R.id.activity_add_friend_tv_user_name).equals("球迷群"));
        // Tapping the group result starts the apply screen with the same id in "groupId".
        click(screen, R.id.rl_team);
        assertEquals(team, started(ApplyGroupActivity.class).getStringExtra("groupId"));
    }

    @Test
    public void anIdMustBeDigitsAndNothingFoundSaysSo() throws Exception {
        signIn("13800000001", "我");
        AddFriendActivity screen = open(AddFriendActivity.class, new Intent());

        // Letters in user-id mode are refused with a toast, checked straight away without waiting.
        // The type selector stays on screen.
        search(screen, "abc", R.id.activity_add_friend_tv_type_user_id);
        assertEquals(screen.getString(R.string.account_only_number), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.activity_add_friend_ll_select_type).isShown());

        // A digit id that belongs to no user. The test waits for the no-data view, and the result
        // panel stays hidden.
        search(screen, "99999", R.id.activity_add_friend_tv_type_user_id);
        waitFor("nothing found", () -> screen.findViewById(R.id.rl_no_data).isShown());
        assertFalse(screen.findViewById(R.id.activity_add_friend_ll_search_result).isShown());
    }
}
