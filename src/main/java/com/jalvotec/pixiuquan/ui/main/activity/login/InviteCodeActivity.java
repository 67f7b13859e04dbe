/*
 * Takes the phone number from the launching intent and an optional invite code from the user, then
 * opens AccountRegistActivity with both. An empty or blank code skips the network. A non-empty one
 * is posted as JSON under the key inviteCode, and registration opens only from the success
 * callback, with the loading dialog closed in onFinish.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * First step for a new phone number: an optional invite code. An empty code goes straight on to
 * registration; any other is checked by the server first, which answers a bad one with a toast.
 */
public class InviteCodeActivity extends AppCompatActivity {

    @BindView(R.id.activity_invite_code_et_code)
    EditText etCode;

    /**
     * Read once in onCreate from the phone extra; null if the launcher left it out.
     */
    private String phone;
    private DialogUtils dialogUtils;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void show(Context context, String phone) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this);
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.iv_back, R.id.activity_invite_code_btn_next})
    public void onViewClicked(View view) {
        // Only two ids are routed here, so anything other than back is the next button.
        if (view.getId() == R.id.iv_back) {
            KeyboardUtils.hideSoftInput(this);
            finish();
            return;
        }
        // Trimmed, so a code of only spaces counts as empty.
        final String inviteCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            // A null invite code means registration without one.
            AccountRegistActivity.show(this, phone, null);
            return;
        }
        dialogUtils.showLoadProgress(getString(R.string.loading));
        Map<String, String> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(map), UrlsManager.checkInviteCode, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // Uses the trimmed code captured at click time, not the field's current text.
                AccountRegistActivity.show(InviteCodeActivity.this, phone, inviteCode);
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
