/*
 * Keeps the parent's intent handling and immediate finish but replaces onResp. A successful WeChat
 * pay response posts a RechargeEventBean over EventBus, and login responses are not forwarded from
 * here.
 */
package com.jalvotec.pixiuquan.wxapi;

import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.RechargeEventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：支付成功后通知充值页和个人主页刷新。收到回调的方式与 WXEntryActivity 相同。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // 取消或失败时充值页保持原样
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.sendEvent(new RechargeEventBean());
        }
    }
}
