/*
 * Drives PersonalManagementActivity, the profile of the user named by the "targetUid" extra,
 * together with the gift dialog, ComplaintActivity, RechargeActivity and the pay callback in
 * WXPayEntryActivity. Tests sign in as me, create other through AppApi, and open the profile with
 * openProfile. They click its views, then check toasts, icons, started activities and the server's
 * view of the relation through userManager. Limits are traced end to end: ten likes a day without
 * VIP, a gift cost against a diamond balance, and a recharge that raises the balance from 0 to 60.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.activity.ComplaintActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.notice.NoticeCentreTest;
import com.jalvotec.pixiuquan.ui.my.activity.MyHomePageActivity;
import com.jalvotec.pixiuquan.ui.my.activity.RechargeActivity;
import com.jalvotec.pixiuquan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J1–J7 on another user's profile: view it, follow, like (daily limit, VIP gate),
 * impressions, remark name, send a gift, shield or complain.
 */
public class PersonalManagementActivityTest extends AppTest {

    /**
     * me is the signed-in viewer and other the profile owner. openProfile and the helpers read
     * both, so they must be set first.
     */
    private String me, other;

    /**
     * Signs in, creates a second user and opens that user's profile.
     */
    private PersonalManagementActivity profile() throws Exception {
        me = signIn("13800000001", "小明");
        other = user("13800000002", "小红");
        return openProfile();
    }

    private PersonalManagementActivity openProfile() {
        PersonalManagementActivity profile = open(PersonalManagementActivity.class, new Intent().putExtra("targetUid", other));
        RecyclerView impressions = profile.findViewById(R.id.rv_impression);
        // The profile counts as loaded once all six impression chips are bound.
        waitFor("the profile", () -> impressions.getChildCount() == 6);
        return profile;
    }

    @Test
    public void profileShowsNameHobbyTeamPicturesAndImpressions() throws Exception {
        me = signIn("13800000001", "小明");
        other = user("13800000002", "小红");
        // Profile data is seeded before opening: a hobby, favourite team 301, one picture post and
        // one impression from a third user.
        AppApi.callAs(other, "/user/updateProfile", "{\"hobby\":\"爱打篮球\"}");
        AppApi.callAs(other, "/user/putFavoritHobbyTeam", "{\"teamId\":\"301\"}");
        NoticeCentreTest.postAs(other, 1, "新照片");
        AppApi.callAs(user("13800000003", "小刚"), "/user/addImpress", "{\"impressId\":\"1\",\"targetUid\":\"" + other + "\"}");

        PersonalManagementActivity profile = openProfile();
        assertEquals("小红", text(profile, R.id.activity_personal_management_tv_note));
        // The hobby is expected in the view with the username id, while the remark field holds the
        // owner's name.
        assertEquals("爱打篮球", text(profile, R.id.activity_personal_management_tv_username));
        assertEquals("赤焰战队", text(profile, R.id.activity_personal_management_tv_team));
        RecyclerView impressions = profile.findViewById(R.id.rv_impression);
        // Impression id 1, added once by the third user, is the chip at position 0 and shows its
        // count in brackets.
        assertEquals("幽默(1)", ((TextView) impressions.getChildAt(0).findViewById(R.id.cb_impression)).getText().toString());
        RecyclerView pictures = profile.findViewById(R.id.activity_personal_management_rv_dynamic);
        assertEquals(1, pictures.getChildCount());
        // On someone else's profile the picture's delete mark is hidden, and tapping the picture
        // opens that user's home page.
        assertFalse(pictures.getChildAt(0).findViewById(R.id.item_recyclerview_pic_delect).isShown());
        pictures.getChildAt(0).performClick();
        assertEquals(other, started(MyHomePageActivity.class).getStringExtra("targetUid"));
    }

    @Test
    public void ownProfileHidesFollowChatGiftAndMore() throws Exception {
        me = signIn("13800000001", "小明");
        // Viewer and profile owner are the same user here.
        other = me;
        PersonalManagementActivity profile = openProfile();
        for (int id : new int[]{R.id.activity_personal_management_cb_attention, R.id.activity_personal_management_btn_chat,
                R.id.activity_personal_management_btn_send_gift, R.id.activity_personal_management_iv_share_more}) {
            assertFalse(profile.findViewById(id).isShown());
        }
    }

    @Test
    public void followThenUnfollow() throws Exception {
        PersonalManagementActivity profile = profile();
        click(profile, R.id.activity_personal_management_cb_attention);
        waitFor("followed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, relation());
        // The follow box swaps its image: attention1 while following, attention0 after
        // unfollowing.
        assertEquals(R.mipmap.attention1, icon(profile, R.id.activity_personal_management_cb_attention));

        click(profile, R.id.activity_personal_management_cb_attention);
        waitFor("unfollowed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, relation());
        assertEquals(R.mipmap.attention0, icon(profile, R.id.activity_personal_management_cb_attention));
    }

    @Test
    public void tenLikesADayThenAToastThenTheRechargePage() throws Exception {
        PersonalManagementActivity profile = profile();
        // Ten clicks use the whole allowance. The on-screen count reaches 10, and so does
        // hasBeenAgree on the server.
        for (int i = 0; i < 10; i++) {
            click(profile, R.id.activity_personal_management_iv_prise);
        }
        assertEquals("10", text(profile, R.id.activity_personal_management_tv_praise));
        waitFor("ten likes on the server", () -> likesToday() == 10);

        // The eleventh click is refused with a toast and the twelfth opens the recharge page.
        // Neither reaches the server, which still counts 10.
        click(profile, R.id.activity_personal_management_iv_prise);
        assertEquals("非VIP每日只可以点10个赞哦", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.activity_personal_management_iv_prise);
        started(RechargeActivity.class);
        assertEquals(10, likesToday());
    }

    @Test
    public void paidVipRaisesTheLikeLimitOnTheOpenProfile() throws Exception {
        me = signIn("13800000001", "小明");
        other = user("13800000002", "小红");
        // The viewer has already used ten likes on the owner, and the owner is VIP level 2, shown
        // with the advance_vip badge.
        AppApi.callAs(me, "/user/agreePrivateManager", "{\"count\":10,\"targetUid\":\"" + other + "\"}");
        AppApi.setVip(other, 2);
        PersonalManagementActivity profile = openProfile();
        assertEquals(R.mipmap.advance_vip, icon(profile, R.id.activity_personal_management_iv_vip));

        AppApi.setVip(me, 1);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // A successful pay response leads to a refresh of the viewer's VIP level, now 1.
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(paid);
        answered("the VIP refresh");
        // The badge is the profile owner's; the viewer's new level does not replace it.
        assertEquals(R.mipmap.advance_vip, icon(profile, R.id.activity_personal_management_iv_vip));

        // With VIP the eleventh like is accepted, and the server count goes from 10 to 11.
        click(profile, R.id.activity_personal_management_iv_prise);
        waitFor("the eleventh like", () -> likesToday() == 11);
    }

    @Test
    public void impressionIsGivenAndWithdrawn() throws Exception {
        PersonalManagementActivity profile = profile();
        RecyclerView impressions = profile.findViewById(R.id.rv_impression);
        // Chip 1 toggles. One click adds the viewer's impression (count 1, label with "(1)"), and
        // a second removes it (count 0, bare label).
        impressions.getChildAt(1).performClick();
        waitFor("靠谱(1)", () -> "靠谱(1)".equals(impression(impressions, 1)));
        assertEquals("1", userManager().getAsJsonArray("impressionsList").get(1).getAsJsonObject().get("count").getAsString());

        impressions.getChildAt(1).performClick();
        waitFor("靠谱", () -> "靠谱".equals(impression(impressions, 1)));
        assertEquals("0", userManager().getAsJsonArray("impressionsList").get(1).getAsJsonObject().get("count").getAsString());
    }

    @Test
    public void remarkNameIsSavedAndAnEmptyOneRefused() throws Exception {
        PersonalManagementActivity profile = profile();
        EditText name = profile.findViewById(R.id.activity_personal_management_tv_note);
        name.setText("");
        // An empty remark is refused locally with a toast.
        name.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("备注名不可为空", ShadowToast.getTextOfLatestToast());

        name.setText("红红");
        name.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor("saved", () -> "修改备注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("红红", userManager().get("remark").getAsString());
        // After saving, the remark is stored on the server and the field stops taking focus.
        assertFalse(name.isFocusable());
    }

    @Test
    public void giftNeedsDiamondsThenReachesTheUser() throws Exception {
        PersonalManagementActivity profile = profile();
        click(profile, R.id.activity_personal_management_btn_send_gift);
        waitFor("the gift shop", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shop_cart_rv_gift) != null);
        android.app.Dialog shop = ShadowDialog.getLatestDialog();
        // Sending before a gift is chosen only asks for a selection.
        shop.findViewById(R.id.dialog_shop_cart_btn_send).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        RecyclerView gifts = shop.findViewById(R.id.dialog_shop_cart_rv_gift);
        // The shop fills asynchronously with four gifts.
        waitFor("four gifts", () -> gifts.getChildCount() == 4);
        gifts.getChildAt(1).performClick();
        // Gift 1 is picked and tv_more pressed once before sending. With no diamonds the send is
        // refused.
        shop.findViewById(R.id.dialog_shop_cart_tv_more).performClick();
        shop.findViewById(R.id.dialog_shop_cart_btn_send).performClick();
        waitFor("unpaid", () -> "钻石余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));

        // Crediting 25 diamonds lets the same order go through. The balance left is 5, so this
        // order cost 20.
        AppApi.creditDiamonds(me, 25);
        shop.findViewById(R.id.dialog_shop_cart_btn_send).performClick();
        waitFor("sent", () -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shop.isShowing());
        // The owner's notices, read through NoticeCentreTest.notices, contain the gift entry.
        assertTrue(NoticeCentreTest.notices(other, 1, 7).contains("奶茶&"));
        assertEquals("5", balance(me));
    }

    @Test
    public void shieldFromTheMoreMenuHidesTheUserAndGoesHome() throws Exception {
        PersonalManagementActivity profile = profile();
        click(profile, R.id.activity_personal_management_iv_share_more);
        // The shield confirmation sits on negativeTextView, which carries the confirm label.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dynamic_detail_setting_tv_shield).performClick();
        TextView shield = ShadowDialog.getLatestDialog().findViewById(R.id.negativeTextView);
        assertEquals("确定", shield.getText().toString());
        shield.performClick();

        waitFor("shielded", () -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        // After shielding, MainActivity is started, the profile closes, and the server records
        // ignoreStatus 1.
        started(MainActivity.class);
        assertTrue(profile.isFinishing());
        assertEquals("1", new JsonParser().parse(AppApi.callAs(me, "/relation/getRelationBase",
                "{\"targetUid\":\"" + other + "\"}")).getAsJsonObject().getAsJsonObject("data").get("ignoreStatus").getAsString());
    }

    @Test
    public void complaintFromTheMoreMenuReportsTheUser() throws Exception {
        PersonalManagementActivity profile = profile();
        click(profile, R.id.activity_personal_management_iv_share_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dynamic_detail_setting_tv_complain).performClick();
        ComplaintActivity form = open(ComplaintActivity.class, started(ComplaintActivity.class));
        // The complaint form shows the reported user's name.
        assertEquals("小红", text(form, R.id.tv_content));
        ((RadioGroup) form.findViewById(R.id.rg_complaint)).check(((RadioGroup) form.findViewById(R.id.rg_complaint)).getChildAt(0).getId());
        ((EditText) form.findViewById(R.id.et_content)).setText("发广告");
        click(form, R.id.btn_commit);

        waitFor("reported", () -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        String complaint = AppApi.complaints().get(0);
        // The saved complaint names the owner as complaintUser and carries the typed reason.
        assertTrue(complaint, complaint.contains("\"complaintUser\":\"" + other + "\"") && complaint.contains("发广告"));
    }

    @Test
    public void paidWechatOrderShowsTheNewBalanceOnTheRechargePage() throws Exception {
        signIn("13800000001", "小明");
        // A fresh user starts at balance 0. The first goods item brings it to 60 once paid.
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        RecyclerView goods = recharge.findViewById(R.id.activity_recharge_rv_goods);
        waitFor("the goods", () -> goods.getChildCount() > 0);
        assertEquals("当前余额：0钻石", text(recharge, R.id.activity_recharge_tv_balance));
        goods.getChildAt(0).performClick();
        // Scrolling to the last item binds the pay buttons, which are not found until then.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        waitFor("the pay buttons", () -> recharge.findViewById(R.id.tv_wechat_pay) != null);
        recharge.findViewById(R.id.tv_wechat_pay).performClick();
        // The toast with this prefix shows that the payment request was made.
        waitFor("WeChat asked", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("调起支付结果"));

        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // Delivering ERR_OK to the pay callback completes the order, and the open recharge page
        // then shows 60.
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(paid);
        waitFor("the new balance", () -> "当前余额：60钻石".equals(text(recharge, R.id.activity_recharge_tv_balance)));
    }

    // ---- helpers

    private static int icon(android.app.Activity screen, int id) {
        // Returns the resource id the ImageView's drawable was created from, as the Robolectric
        // shadow records it, so icons can be compared with R.mipmap ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the label of the impression chip at the given child position.
     */
    private static String impression(RecyclerView impressions, int position) {
        return ((TextView) impressions.getChildAt(position).findViewById(R.id.cb_impression)).getText().toString();
    }

    private JsonObject userManager() {
        // Fetches the viewer's management data about the owner and returns its data object. Each
        // call is a fresh server request.
        return new JsonParser().parse(AppApi.callAs(me, "/user/getUserManager", "{\"targetUid\":\"" + other + "\"}"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private int relation() {
        return userManager().get("relation").getAsInt();
    }

    private int likesToday() {
        // hasBeenAgree is the like count that the like-limit tests compare against.
        return userManager().get("hasBeenAgree").getAsInt();
    }

    private static String balance(String userId) {
        // Returns the viewer's diamond balance as a string, read from the gift shop query.
        return new JsonParser().parse(AppApi.callAs(userId, "/billing/querGiftShop", "{}"))
                .getAsJsonObject().getAsJsonObject("data").get("balance").getAsString();
    }
}
