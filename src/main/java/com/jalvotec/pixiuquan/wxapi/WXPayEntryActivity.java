package com.jalvotec.pixiuquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.RechargeEventBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调：支付成功后通知充值页和个人主页刷新。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getContext().wxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.getContext().wxapi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 取消或失败时充值页保持原样
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.sendEvent(new RechargeEventBean());
        }
    }
}
