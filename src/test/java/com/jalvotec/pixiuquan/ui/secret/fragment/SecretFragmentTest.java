/*
 * Tests the two secret lists under the 皮 tab, the recommended page and the latest page, along with
 * voting on a row and hiding a secret from its detail screen. openSecretTab publishes an older and
 * a newer secret and gives the older one a single agree, so it ranks hotter. It then opens
 * MainActivity, switches to 皮 and returns the pager. list reaches a page's RecyclerView through
 * the pager adapter's fragment and waits for rows. The fields main, older and newer are shared
 * between that setup and the assertions.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.SecretNewsListAdapter;
import com.jalvotec.pixiuquan.model.responsebean.SecretListResult;
import com.jalvotec.pixiuquan.ui.dynamic.activity.Posts;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;

import replacementserver.AppApi;

import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.data;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.count;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.row;
import static com.jalvotec.pixiuquan.ui.dynamic.activity.Posts.tap;
import static org.junit.Assert.assertEquals;

/** Jobs E1 and E2: the 皮 tab's recommended and latest secrets, and 顶/踩 on a row. */
public class SecretFragmentTest extends AppTest {

    private MainActivity main;
    private String reader;
    private String author;
    private String older;
    private String newer;

    private ViewPager openSecretTab() throws Exception {
        reader = signIn("13800000001", "读者");
        author = user("13800000002", "作者");
        older = Posts.publish(author, 2, "旧秘密");
        newer = Posts.publish(author, 2, "新秘密");
        // One agree on the older secret puts it ahead of the newer one in the recommended page.
        AppApi.callAs(author, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + older + "\"}");
        main = open(MainActivity.class, new Intent());
        waitFor("the tabs", () -> main.findViewById(R.id.tv_xiu).isSelected());
        click(main, R.id.tv_pi);
        return main.findViewById(R.id.fragment_secret_vp);
    }

    private static RecyclerView list(ViewPager pages, int page) {
        // Only pages the pager has already created have a view, so page 1 is read only after
        // setCurrentItem(1).
        RecyclerView list = ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(page).getView()
                .findViewById(R.id.fragment_recommend_rv_secret);
        // At its end the feed shows the end row; it does not start over.
        waitFor("the secrets", () -> count(list) >= 2);
        return list;
    }

    @Test
    public void recommendedPutsTheHotSecretFirstAndLatestTheNewest() throws Exception {
        ViewPager pages = openSecretTab();

        RecyclerView recommended = list(pages, 0);
        assertEquals("【吐槽】 标题", text(row(recommended, 0), R.id.item_secret_tv_title));
        // Hotness wins over age: with one agree against none, the older secret is first.
        assertEquals("旧秘密", text(row(recommended, 0), R.id.item_secret_tv_content));
        row(recommended, 0).performClick();
        assertEquals(older, started(SecretDetailActivity.class).getStringExtra("messageId"));
        // 皮 tapped again reloads the shown list in place
        AppApi.callAs(author, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + newer + "\"}");
        // Two agrees on the newer secret against one on the older make it the hotter one.
        AppApi.callAs(reader, "/comment/agree", "{\"agreeType\":1,\"id\":\"" + newer + "\"}");
        click(main, R.id.tv_pi);
        waitFor("the hotter secret first", () -> text(row(recommended, 0), R.id.item_secret_tv_content).equals("新秘密"));

        pages.setCurrentItem(1);
        RecyclerView latest = list(pages, 1);
        // The latest page orders by time, so the newer secret leads there regardless of agrees.
        assertEquals("新秘密", text(row(latest, 0), R.id.item_secret_tv_content));
        Posts.publish(author, 2, "第三个秘密");
        click(main, R.id.tv_pi);
        waitFor("the newest secret first", () -> text(row(latest, 0), R.id.item_secret_tv_content).equals("第三个秘密"));
    }

    @Test
    public void upAndDownOnARowExcludeEachOther() throws Exception {
        RecyclerView recommended = list(openSecretTab(), 0);

        // Row 1 of the recommended page is the newer secret, which has no votes yet.
        row(recommended, 1).findViewById(R.id.item_secret_rb_praise).performClick();
        waitFor("the 顶", () -> text(row(recommended, 1), R.id.item_secret_rb_praise).equals("1"));
        row(recommended, 1).findViewById(R.id.item_secret_rb_trample).performClick();
        waitFor("the 踩", () -> text(row(recommended, 1), R.id.item_secret_rb_trample).equals("1"));

        assertEquals("0", text(row(recommended, 1), R.id.item_secret_rb_praise));
        String secret = AppApi.callAs(reader, "/square/getDynamicNews", "{\"messageId\":\"" + newer + "\"}");
        // The server agrees that 踩 replaced the 顶: agree is back to 0 and disagreeStatus is 1.
        assertEquals("0", data(secret, "agree"));
        assertEquals("1", data(secret, "disagreeStatus"));
    }

    @Test
    public void aSecretHiddenInItsDetailLeavesTheList() throws Exception {
        RecyclerView recommended = list(openSecretTab(), 0);
        // Row 0 is the older, hotter secret, the one to be hidden.
        row(recommended, 0).performClick();
        SecretDetailActivity detail = open(SecretDetailActivity.class, started(SecretDetailActivity.class));
        waitFor("the secret", () -> !text(detail.getWindow().getDecorView(), R.id.activity_secret_detail_tv_title).isEmpty());

        click(detail, R.id.activity_secret_detail_iv_share_more);
        tap(R.id.dialog_dynamic_detail_setting_tv_shield);
        tap(R.id.negativeTextView);
        waitFor("the shield", detail::isFinishing);

        // Every secret left in the adapter must be the newer one, so the hidden secret has left
        // the list.
        for (SecretListResult.DataBean left : ((SecretNewsListAdapter) recommended.getAdapter()).getData()) {
            assertEquals(newer, left.getMessageId());
        }
    }
}
