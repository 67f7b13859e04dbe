/*
 * Lets the user pick how others may join a group chat (any person, after verification, or no one)
 * and saves that choice in two steps. start opens the screen for a result with the group id and
 * the current setting code, and initView checks the matching radio button. A confirm click maps
 * the checked button to a VerifyTypeEnum. setAuthen writes it to the IM team, and only when that
 * succeeds does updateGroupInfo post it to the app server. On server success the new value goes
 * back to the caller as the "authType" extra and the screen closes.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.UpdateGroupSettingBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModificationGroupAuthActivity extends BaseActivity {


    /**
     * Extra keys shared by start and initView; GROUP_COUNT carries the current verify-type code,
     * not a member count.
     */
    private static final String GROUP_ID = "group_id";
    private static final String GROUP_COUNT = "group_count";
    @BindView(R.id.activity_modification_group_auth_anyperson)
    RadioButton rbAnyperson;                                    //任何人
    @BindView(R.id.activity_modification_group_auth_need_verify)
    RadioButton rbAuthNeedVerify;                               //需要验证
    @BindView(R.id.activity_modification_group_auth_noperson)
    RadioButton rbNoperson;                                     //不允许
    @BindView(R.id.rg_choose)
    RadioGroup rgChoose;
    @BindView(R.id.btn_true)
    Button btnTrue;
    private String groupId;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modification_group_auth;
    }

    /**
     * The caller gets the outcome in onActivityResult under requestCode; count should be 0, 1 or 2
     * to pre-select a button.
     */
    public static void start(Activity activity, String groupId, int count, int requestCode){
        Intent intent = new Intent();
        intent.putExtra(GROUP_ID,groupId);
        intent.putExtra(GROUP_COUNT,count);
        intent.setClass(activity, ModificationGroupAuthActivity.class);
        activity.startActivityForResult(intent,requestCode);


    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra(GROUP_ID);
        // Codes map 0 to any person, 1 to need verify and 2 to no person; the default 20, or any
        // other value, leaves every button unchecked.
        int count = getIntent().getIntExtra(GROUP_COUNT, 20);
        switch (count){
            case 0:
                rbAnyperson.setChecked(true);
                break;
            case 1:
                rbAuthNeedVerify.setChecked(true);
                break;
            case 2:
                rbNoperson.setChecked(true);
                break;
        }

    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap starts only one update.
        RxView.clicks(btnTrue).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                VerifyTypeEnum type = null;
                DialogMaker.showProgressDialog(ModificationGroupAuthActivity.this, getString(R.string.empty));
                if (rbAnyperson.isChecked()){
                    type = VerifyTypeEnum.Free;
                } else if(rbAuthNeedVerify.isChecked()){
                    type = VerifyTypeEnum.Apply;
                }else {
                    type = VerifyTypeEnum.Private;
                }
                if (type!=null){
                    setAuthen(type);
                }

            }
        });

    }

    @Override
    public String setTitle() {
        return "修改群验证方式";
    }

    private void setAuthen(final VerifyTypeEnum type){
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        // 更新群信息
        NIMClient.getService(TeamService.class).updateTeam(groupId, TeamFieldEnum.VerifyType, type)
                .setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void param) {
                        updateGroupInfo(type);
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(ModificationGroupAuthActivity.this,
                                String.format(getString(R.string.update_failed), code));
                    }

                    // Unlike onFailed, no toast is shown here; the dialog is only closed.
                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }

                });

    }

    /**
     * 更新群聊属性
     */
    private void updateGroupInfo(final VerifyTypeEnum value) {
        // Passes the enum's getValue() as the setting value, the same number that is later
        // returned as authType.
        UpdateGroupSettingBean groupSettingBean = new UpdateGroupSettingBean(groupId,1,value.getValue());
        AbsPostJsonStringCb abs = new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(ModificationGroupAuthActivity.this, R.string.update_success);
                Intent intent = new Intent();
                // The caller reads the new verify-type value from this "authType" extra.
                intent.putExtra("authType",value.getValue());
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFinish() {
                // Closes the dialog on every completion, including failures, since onSuccess is
                // not the only way the request ends.
                DialogMaker.dismissProgressDialog();
            }
        };
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(groupSettingBean),"https://api.app.example/app/group/updateGroupSetting",abs));
    }
}
