/*
 * Change-phone screen that inflates its layout, binds six views and finishes when back is tapped;
 * its other lifecycle hooks are empty.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_change_phone_tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.activity_change_phone_et_phone)
    EditText etPhone;
    @BindView(R.id.activity_change_phone_btn_get_code)
    Button btnGetCode;
    @BindView(R.id.activity_change_phone_et_password)
    EditText etPassword;
    /**
     * This field uses an id with the forget-password prefix, so the change-phone layout must
     * contain that id or binding fails.
     */
    @BindView(R.id.activity_forget_password_tv_status)
    TextView tvStatus;

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public String setTitle() {
        return null;
    }

    /**
     * Takes no View argument, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
