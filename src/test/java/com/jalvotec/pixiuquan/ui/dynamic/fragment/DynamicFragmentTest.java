/*
 * Checks the 秀 tab's three feeds and the actions on a feed row against accounts and posts created
 * through AppApi before the main screen opens. The recommended feed is paged: the test drives
 * loading more by laying out the last row and drives refresh by calling the SwipeRefreshLayout's
 * listener directly. The nearby feed depends on the location permission being granted and the
 * device's place being set before its tab is chosen. A like is checked in three places: the
 * adapter's data, the row's views, and the server's count as read by agrees.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.DynamicNewsListAdapter;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AddressDynamicActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AdvertisingActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.ImgDetailActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainScreen;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import replacementserver.AppApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs C1–C4: the 秀 tab's feeds, recommended with its banner and pinned official post (C1),
 * following (C2), nearby (C3), and what a tap on a feed row does (C4).
 */
public class DynamicFragmentTest extends MainScreen {

    @Test
    public void theRecommendedFeedShowsTheBannerPagesOnScrollAndPinsTheOfficialPostOnRefresh() throws Exception {
        signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        // Eleven posts make one full page of 10, newest first, plus a second page of one, so
        // "第11条" leads and "第1条" arrives last.
        for (int i = 1; i <= 11; i++) {
            postAs(other, "第" + i + "条");
        }
        MainActivity main = openMain();
        RecyclerView list = feed(main, RecommendFragment.class);
        DynamicNewsListAdapter adapter = (DynamicNewsListAdapter) list.getAdapter();
        // One header is the banner; the test waits for both the page and the header because they
        // arrive separately.
        waitFor("the first page and the banner", () -> texts(list).size() == 10 && adapter.getHeaderLayoutCount() == 1);
        assertEquals("第11条", texts(list).get(0));

        View banner = row(list, 0).findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and shownPage picks the page that is scrolled
        // into view.
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        shownPage(pages).performClick();
        assertEquals("https://app.example/mobile/activity.html", started(AdvertisingActivity.class).getStringExtra("url"));

        waitFor("more to load", adapter::isLoadMoreEnable);
        // Laying out the last adapter position makes the list reach its end, which asks for the
        // next page.
        row(list, adapter.getItemCount() - 1);
        waitFor("the next page", () -> texts(list).size() == 11);
        assertEquals("第1条", texts(list).get(10));
        // Once no pages remain, the last row is the footer text "没有更多数据了".
        waitFor("the end of the feed", () ->
                "没有更多数据了".equals(((TextView) row(list, adapter.getItemCount() - 1)).getText().toString()));

        // A refresh puts the official post first; row 1 is its row because the banner header sits
        // at position 0.
        pullToRefresh(main.findViewById(R.id.fragment_recommend_srl_recommend));
        waitFor("the pinned post", () -> texts(list).get(0).startsWith("欢迎来到这里"));
        assertTrue(row(list, 1).findViewById(R.id.iv_official).isShown());
    }

    @Test
    public void theFollowingFeedShowsOnlyPostsOfFollowedUsers() throws Exception {
        String me = signIn("13800000001", "小明");
        String followed = AppApi.addUser("13800000002", "password1", "小红", 2);
        String stranger = user("13800000003", "小刚");
        postAs(followed, "关注的人发的");
        postAs(stranger, "陌生人发的");
        AppApi.callAs(me, "/relation/operationRelation", "{\"friendId\":\"" + followed + "\"}");
        MainActivity main = openMain();

        // Tab index 1 is the following feed; the stranger's post must not show in it.
        tab(main, 1);

        RecyclerView list = feed(main, AttentionFragment.class);
        waitFor("the following feed", () -> texts(list).size() == 1);
        assertEquals("关注的人发的", texts(list).get(0));
    }

    @Test
    public void theNearbyFeedAsksForTheDevicesPlaceAndShowsTheNearestPostFirst() throws Exception {
        signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        postAs(other, "上海的", "\"lat\":31.23,\"lon\":121.47,\"messageLocation\":\"外滩\"");
        postAs(other, "北京的", "\"lat\":39.99,\"lon\":116.31,\"messageLocation\":\"五道口\"");
        MainActivity main = openMain();
        // The permissions are granted and the place is set before the nearby tab opens, because
        // the tab asks for both. At 39.91, 116.40 the 五道口 post is under 0.1° away and the 外滩 post
        // over 7° away, so 北京的 comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placeAt(39.91, 116.40);

        tab(main, 2);

        RecyclerView list = feed(main, NearbyFragment.class);
        waitFor("the nearby feed", () -> texts(list).size() == 2);
        assertEquals(Arrays.asList("北京的", "上海的"), texts(list));
        TextView distance = row(list, 0).findViewById(R.id.item_recommend_tv_distance);
        assertTrue(distance.isShown());
        assertTrue(distance.getText().toString().endsWith("km"));
    }

    @Test
    public void theNearbyFeedWithoutTheLocationPermissionOnlyAsksForIt() throws Exception {
        signIn("13800000001", "小明");
        MainActivity main = openMain();

        tab(main, 2);

        // Without the permission only the toast appears, and the feed is not loaded.
        assertEquals("请授予与定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFeedRowLikesFollowsAndOpensTheAuthorPicturesPlaceAndPost() throws Exception {
        String me = signIn("13800000001", "小明");
        String other = AppApi.addUser("13800000002", "password1", "小红", 2);
        String post = postAs(other, "看日落", "\"messagePic\":[\"https://img.example/a.png\",\"https://img.example/b.png\"]",
                "\"messageLocation\":\"海边\",\"lat\":30.5,\"lon\":120.5");
        MainActivity main = openMain();
        RecyclerView list = feed(main, RecommendFragment.class);
        waitFor("the feed", () -> texts(list).size() == 1);
        // Position 1 is the single post, after the banner header.
        View row = row(list, 1);

        // The like is sent to the server first, so the test waits on the adapter's agreeStatus
        // before checking the count, the checkbox and the number; a second tap undoes all three.
        row.findViewById(R.id.item_recommend_ll_praise).performClick();
        List<RecommendResult.DataBean> rows = ((DynamicNewsListAdapter) list.getAdapter()).getData();
        waitFor("the like", () -> rows.get(0).getAgreeStatus() == 1);
        assertEquals(1, agrees(other, post));
        assertTrue(((CheckBox) row.findViewById(R.id.item_recommend_cb_praise)).isChecked());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_recommend_tv_praise)).getText().toString());
        row.findViewById(R.id.item_recommend_ll_praise).performClick();
        waitFor("the like taken back", () -> rows.get(0).getAgreeStatus() == 0);
        assertEquals(0, agrees(other, post));
        assertEquals("0", ((TextView) row.findViewById(R.id.item_recommend_tv_praise)).getText().toString());

        row.findViewById(R.id.item_recommend_iv_attention).performClick();
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppApi.callAs(me, "/relation/getRelationBase", "{\"targetUid\":\"" + other + "\"}").contains("\"relation\":1"));

        row.findViewById(R.id.item_recommend_iv_head).performClick();
        Intent profile = started(PersonalManagementActivity.class);
        assertEquals(other, profile.getStringExtra("targetUid"));
        ((ViewGroup) row.findViewById(R.id.gridlayout_post)).getChildAt(1).performClick();
        ImgDetailActivity pictures = open(ImgDetailActivity.class, started(ImgDetailActivity.class));
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.activity_img_detail_tv_index)).getText().toString());
        row.findViewById(R.id.item_recommend_ll_address).performClick();
        // The address tap's work runs through the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("海边", started(AddressDynamicActivity.class).getStringExtra("address"));
        row.performClick();
        assertEquals(post, started(DynamicDetailActivity.class).getStringExtra("messageId"));
    }

    /**
     * Reads the post's "agree" count as its author sees it, independent of the liking account's
     * screen.
     */
    private static int agrees(String viewer, String post) {
        String reply = AppApi.callAs(viewer, "/square/getDynamicNews", "{\"messageId\":\"" + post + "\"}");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("agree").getAsInt();
    }

    private static void tab(MainActivity main, int position) {
        SmartTabLayout tabs = main.findViewById(R.id.fragment_dynamic_tl);
        // The tab switch runs on the main looper, so idling lets the chosen fragment come up
        // before its list is read.
        tabs.getTabAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View shownPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page in view is the one whose left edge equals the pager's horizontal scroll; if
            // no page matches, the test fails.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** What a downward swipe at the top of the list does. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) only shows the spinner and does not notify anyone, so the private
        // "mListener" field is read by reflection and its onRefresh is called as a swipe would. If
        // the field name differs, getDeclaredField throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
