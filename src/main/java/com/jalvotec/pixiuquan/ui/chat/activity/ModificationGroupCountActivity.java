/*
 * Lets the user choose a group size limit of 50 or 200 and saves it to the app server. start
 * passes the group id and the current limit, and initView checks the matching button. Each
 * throttled confirm click posts the chosen limit as JSON, with a progress dialog shown until the
 * request finishes. The screen stays open after saving and sets no result for the caller.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.UpdateGroupSettingBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModificationGroupCountActivity extends BaseActivity {

    /**
     * Extra keys written by start and read back in initView.
     */
    private static final String GROUP_ID = "group_id";
    private static final String GROUP_COUNT = "group_count";
    @BindView(R.id.activity_modification_group_count_two)
    RadioButton countTwo;
    @BindView(R.id.activity_modification_group_count_ten)
    RadioButton countTen;
    @BindView(R.id.btn_true)
    Button btnTrue;

    private String groupId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * count is the current limit; only 50 and 200 pre-select a button.
     */
    public static void start(Activity activity, String groupId, int count, int requestCode){
        Intent intent = new Intent();
        intent.putExtra(GROUP_ID,groupId);
        intent.putExtra(GROUP_COUNT,count);
        intent.setClass(activity,ModificationGroupCountActivity.class);
        activity.startActivityForResult(intent,requestCode);

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modification_group_count;
    }


    @Override
    public void initView() {
        groupId = getIntent().getStringExtra(GROUP_ID);
        // With the default 50, countTwo is pre-checked when the extra is missing. Values other
        // than 50 and 200 leave both unchecked.
        int count = getIntent().getIntExtra(GROUP_COUNT, 50);
        switch (count){
            case 50:
                countTwo.setChecked(true);
                break;
            case 200:
                countTen.setChecked(true);
                break;
        }

    }

    @Override
    public void initListener() {
        // throttleFirst keeps the first click in each 500 ms window, so rapid taps send one
        // request.
        RxView.clicks(btnTrue).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Starts at 50 and becomes 200 only when countTen is checked, so with no button
                // checked the request still carries 50.
                int count = 50;
                if(countTen.isChecked()){
                    count = 200;
                }
                DialogMaker.showProgressDialog(ModificationGroupCountActivity.this, getString(R.string.empty));

                // The argument order here (count, groupId, 1) differs from the auth screen's call,
                // which selects a separate constructor of the bean.
                UpdateGroupSettingBean groupSettingBean = new UpdateGroupSettingBean(count,groupId,1);
                AbsPostJsonStringCb updateCb = new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String result) {
                        // Only a toast is shown; the new limit is not returned to the caller and
                        // the activity is not finished.
                        Toast.makeText(ModificationGroupCountActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the dialog opened before posting is
                        // always closed.
                        DialogMaker.dismissProgressDialog();
                    }
                };
                OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(ModificationGroupCountActivity.this,new Gson().toJson(groupSettingBean),"https://api.app.example/app/group/updateGroupSetting",updateCb));
            }
        });
    }

    @Override
    public String setTitle() {
        return getString(R.string.modify_group_size);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
