/*
 * Binds a phone number to the signed-in account: the user types a phone, requests an SMS code,
 * types it and an optional invite code, then posts all three as JSON. The bind button is enabled
 * only while the phone field holds 11 characters and the code field 5, rechecked on each edit
 * through two merged text-change streams. A successful reply is parsed as login data and stored in
 * LoginInfoManager before the next screen opens. The loading dialog shown before the request is
 * closed in onFinish.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.BindAccountByPhoneBean;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.SettingPersonInfoActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.SmsCountDown;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;


/**
 * For a logged-in account without a phone number (a WeChat login): an SMS code binds the phone,
 * with an optional invite code. The reply is the account's login data, stored like a login's, and
 * the next page is chosen as CommonValue.saveData does.
 */
public class BindPhoneActivity extends AppCompatActivity {

    @BindView(R.id.activity_bind_phone_et_phone)
    EditText etPhone;
    @BindView(R.id.activity_bind_phone_tv_status)
    TextView tvStatus;
    @BindView(R.id.activity_bind_phone_et_code)
    EditText etCode;
    @BindView(R.id.activity_bind_phone_btn_get_code)
    Button btnGetCode;
    @BindView(R.id.activity_bind_phone_et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.activity_bind_phone_btn_bind)
    Button btnBind;

    /**
     * Created in onCreate and used by both bind and its callback, which show and dismiss the
     * loading dialog.
     */
    private DialogUtils dialogUtils;

    /**
     * Starts this screen with no extras; everything it posts comes from its own fields.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Must follow setContentView, since the binding searches the window's decor view for each
        // id.
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this);
        // An 11-digit phone and a 5-character code enable the bind button.
        Observable.combineLatest(RxTextView.textChanges(etPhone), RxTextView.textChanges(etCode), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence phone, CharSequence code) throws Exception {
                // combineLatest emits once both fields have emitted, and textChanges emits the
                // current text on subscribe, so empty fields (0 and 0) disable the button at once.
                // Only exact lengths pass: a 10- or 12-character phone, or a 4- or 6-character
                // code, keeps it disabled.
                return phone.length() == 11 && code.length() == 5;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // Runs on each edit to either field.
                btnBind.setEnabled(aBoolean);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.activity_bind_phone_btn_get_code, R.id.activity_bind_phone_btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.activity_bind_phone_btn_get_code:
                // Only the length is checked here; any other length shows a toast and requests no
                // code.
                if (etPhone.getText().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Made visible here and passed to SmsCountDown along with the button and the phone
                // as typed at click time.
                tvStatus.setVisibility(View.VISIBLE);
                SmsCountDown.start(this, btnGetCode, tvStatus, etPhone.getText().toString());
                break;
            case R.id.activity_bind_phone_btn_bind:
                // Reached only while the button is enabled, so both lengths have passed; the
                // invite code is not checked.
                bind();
                break;
        }
    }

    private void bind() {
        // onFinish below dismisses this dialog.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The invite code is trimmed, so an all-space entry is sent as an empty string; the phone
        // and code go as typed.
        BindAccountByPhoneBean bean = new BindAccountByPhoneBean(etInviteCode.getText().toString().trim(),
                etPhone.getText().toString(), etCode.getText().toString());
        // The bean is serialised with Gson and posted as the JSON body to the bind endpoint.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), UrlsManager.bindAccountByPhone, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                RegistAndLoginResult result = new Gson().fromJson(s, RegistAndLoginResult.class);
                // The reply's data is stored before any screen opens, so the next screen sees the
                // bound account.
                LoginInfoManager.getInstance().setUserInfoBean(result.getData());
                Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                // A gender of 0 sends the user to fill in personal info; any other value goes to
                // the main screen.
                if (result.getData().getGender() == 0) {
                    SettingPersonInfoActivity.show(BindPhoneActivity.this);
                } else {
                    MainActivity.show(BindPhoneActivity.this);
                }
                // Finishing after starting the next screen takes this one off the back stack.
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

}
