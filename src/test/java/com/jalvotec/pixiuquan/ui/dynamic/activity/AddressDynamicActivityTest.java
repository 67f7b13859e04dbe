/*
 * Drives AddressDynamicActivity through its two entry modes: a "topic" extra, reached by tapping
 * the first entry of the main screen's topic strip, and "address", "lon" and "lat" extras. Posts
 * are seeded through AppApi as a second user. Each test then reads the Lately and Hottest fragment
 * feeds and compares their texts in order. The topic test uses one like to make the hottest order
 * differ from the latest order. The address test checks that only the post carrying that location
 * appears in both tabs.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.HottestDynamicFragment;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.LatelyDynamicFragment;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;

import org.junit.Test;

import java.util.Arrays;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs C5 and C6: a topic's posts, and an address's posts with its place on a map. */
public class AddressDynamicActivityTest extends MainScreen {

    @Test
    public void aTopicFromTheStripListsItsPostsLatestAndHottest() throws Exception {
        // The signed-in viewer's id is kept so the like below comes from the viewer, not from the
        // poster.
        String me = signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        // Only this post's id is kept. The like on it puts it first in the hottest tab while it is
        // second in the latest tab.
        String liked = postAs(other, "#开黑组队 来人", "\"messageTopic\":\"开黑组队\"");
        postAs(other, "#开黑组队 还差一个", "\"messageTopic\":\"开黑组队\"");
        // A post with no topic, which must not appear in either tab below.
        postAs(other, "不相干的");
        AppApi.callAs(me, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + liked + "\"}");
        MainActivity main = openMain();
        RecyclerView strip = main.findViewById(R.id.group_top);
        // The strip fills asynchronously, so clicking before it has rows would find no row 0.
        waitFor("the topics", () -> strip.getAdapter().getItemCount() > 0);

        row(strip, 0).performClick();

        // The started intent carries the bare topic name, while the title checked below adds a
        // leading "#".
        Intent topic = started(AddressDynamicActivity.class);
        assertEquals("开黑组队", topic.getStringExtra("topic"));
        AddressDynamicActivity screen = open(AddressDynamicActivity.class, topic);
        assertEquals("#开黑组队", ((TextView) screen.findViewById(R.id.activity_address_dynamic_tv_title)).getText().toString());
        RecyclerView latest = feed(screen, LatelyDynamicFragment.class);
        waitFor("the latest", () -> texts(latest).size() == 2);
        // Latest lists the newer post first: the second post published comes before the first.
        assertEquals(Arrays.asList("#开黑组队 还差一个", "#开黑组队 来人"), texts(latest));
        ((SmartTabLayout) screen.findViewById(R.id.activity_address_dynamic_tl)).getTabAt(1).performClick();
        RecyclerView hottest = feed(screen, HottestDynamicFragment.class);
        waitFor("the hottest", () -> texts(hottest).size() == 2);
        assertEquals(Arrays.asList("#开黑组队 来人", "#开黑组队 还差一个"), texts(hottest));
    }

    @Test
    public void anAddressShowsItsPlaceOnTheMapAndItsPosts() throws Exception {
        signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        // Two posts at different places with coordinates. Only the first matches the address
        // opened below.
        postAs(other, "海边看日落", "\"messageLocation\":\"海边\",\"lat\":30.5,\"lon\":120.5");
        postAs(other, "山上看日出", "\"messageLocation\":\"山顶\",\"lat\":30.6,\"lon\":120.6");
        postAs(other, "#周末赛 开赛", "\"messageTopic\":\"周末赛\"");
        // A topic screen is opened and closed first. The checks below then show that the address
        // screen still lists none of that topic's posts.
        open(AddressDynamicActivity.class, new Intent().putExtra("topic", "周末赛")).finish();
        Intent intent = new Intent().putExtra("address", "海边").putExtra("lon", 120.5).putExtra("lat", 30.5);

        AddressDynamicActivity screen = open(AddressDynamicActivity.class, intent);

        assertEquals("海边", ((TextView) screen.findViewById(R.id.activity_address_dynamic_tv_title)).getText().toString());
        // The map view is visible when the screen is opened with an address.
        assertTrue(screen.findViewById(R.id.activity_address_dynamic_mapView).isShown());
        RecyclerView latest = feed(screen, LatelyDynamicFragment.class);
        waitFor("the address's posts", () -> texts(latest).size() == 1);
        ((SmartTabLayout) screen.findViewById(R.id.activity_address_dynamic_tl)).getTabAt(1).performClick();
        // Both feeds are compared only after answered reports every answer, so a reload from the
        // tab switch is part of what they show.
        answered("every answer");
        assertEquals(Arrays.asList("海边看日落"), texts(latest));
        assertEquals(Arrays.asList("海边看日落"), texts(feed(screen, HottestDynamicFragment.class)));
    }
}
