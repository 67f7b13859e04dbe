/*
 * An invisible activity the WeChat SDK opens to deliver results. onCreate and onNewIntent both
 * hand the intent to the application's shared wxapi, which calls back into onReq or onResp, then
 * finish at once. Only a successful SendAuth response is passed on, as a WxCodeEventBean carrying
 * its code over EventBus. Requests and all other responses are ignored.
 */
package com.jalvotec.pixiuquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.WxCodeEventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权登录拿到 code 后交给登录页，分享结果直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getContext().wxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one the
        // activity was created with.
        setIntent(intent);
        MyApplication.getContext().wxapi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 只有授权成功才有 code；取消、拒绝时登录页保持原样
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.sendEvent(new WxCodeEventBean(((SendAuth.Resp) baseResp).code));
        }
    }
}
