/*
 * Tests the recharge screen. The balance comes from diamonds credited on the server, and the goods
 * are rows of a list whose last item holds the pay buttons. Payments are driven without a real
 * payment app. An Alipay order that is never paid leaves the balance as it was. A paid result sent
 * to the screen's handler adds the good's diamonds. WeChat pay first needs a chosen good.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import replacementserver.AppApi;

import static org.junit.Assert.assertEquals;

/** Job I6: recharge (pay goods; WeChat and Alipay orders; billing never pays, only test code does). */
public class RechargeActivityTest extends MyAreaTest {

    @Test
    public void anAlipayOrderThatIsNotPaidLeavesTheBalance() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.creditDiamonds(me, 5);
        MainActivity main = openTabFour();

        click(main, R.id.fragment_mine_ll_recharge);
        RechargeActivity recharge = openStarted(RechargeActivity.class);
        waitFor("goods", () -> text(recharge, R.id.activity_recharge_tv_balance).length() > 0);
        assertEquals("当前余额：5钻石", text(recharge, R.id.activity_recharge_tv_balance));
        // The first good costs 6 yuan.
        assertEquals("6元", text(good(recharge, 0), R.id.tv_price));

        good(recharge, 0).performClick();
        pay(recharge, R.id.tv_ali_pay);

        // With no paid answer, the screen reports failure and the balance stays at the 5 credited
        // diamonds.
        waitFor("pay result", () -> ShadowToast.showedToast("支付失败"));
        assertEquals("当前余额：5钻石", text(recharge, R.id.activity_recharge_tv_balance));
    }

    @Test
    public void aPaidAlipayOrderAddsTheDiamondsToTheBalance() throws Exception {
        String me = signIn("13800000001", "小明");
        AppApi.creditDiamonds(me, 5);
        RechargeActivity recharge = loaded();
        good(recharge, 0).performClick();

        // Test code in Alipay's place: payV2's answer for a paid order, handed to the screen as its pay thread does.
        Field handler = RechargeActivity.class.getDeclaredField("mHandler");
        // mHandler is private, so reflection reaches it; the screen is expected to read a message
        // with what 1 and a map carrying resultStatus.
        handler.setAccessible(true);
        ((Handler) handler.get(recharge)).obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();

        waitFor("pay result", () -> ShadowToast.showedToast("支付成功"));
        // The 5 credited diamonds plus the first good give 65, so that good is expected to add 60.
        assertEquals("当前余额：65钻石", text(recharge, R.id.activity_recharge_tv_balance));
    }

    @Test
    public void weChatPayNeedsAChosenGoodAndWeChatItself() throws Exception {
        signIn("13800000001", "小明");
        RechargeActivity recharge = loaded();

        pay(recharge, R.id.tv_wechat_pay);
        // Checked at once with no wait: without a chosen good, no order is made.
        assertEquals("请选择充值类别", ShadowToast.getTextOfLatestToast());

        good(recharge, 1).performClick();
        pay(recharge, R.id.tv_wechat_pay);
        // With a good chosen, an order is made, and the toast reports that launching WeChat
        // returned false.
        waitFor("order", () -> ShadowToast.showedToast("调起支付结果:false"));
    }

    private static RechargeActivity loaded() {
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        waitFor("goods", () -> text(recharge, R.id.activity_recharge_tv_balance).length() > 0);
        return recharge;
    }

    /**
     * Each good is a row of the goods list, scrolled into view first.
     */
    private static View good(RechargeActivity recharge, int position) {
        return row(recharge.findViewById(R.id.activity_recharge_rv_goods), position);
    }

    /** Taps a pay button in the footer under the goods. */
    private static void pay(RechargeActivity recharge, int button) {
        RecyclerView goods = recharge.findViewById(R.id.activity_recharge_rv_goods);
        // The pay buttons sit in the last adapter item, so that row is scrolled to before a button
        // is tapped.
        row(goods, goods.getAdapter().getItemCount() - 1).findViewById(button).performClick();
    }
}
