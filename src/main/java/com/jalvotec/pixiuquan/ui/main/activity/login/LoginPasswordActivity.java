/*
 * Logs in a known phone number, shown read-only, with one form switched between the modes held in
 * mode. setMode shows or hides the code and password rows, relabels the screen and rechecks the
 * button. checkButton enables login from the lengths the current mode needs and reruns on each
 * edit of either field. The login click builds a request body per mode, and submit posts it as
 * JSON; login replies go to CommonValue.loginSuccess, while a password change resets to password
 * mode.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.ChangePasswordBean;
import com.jalvotec.pixiuquan.model.postbean.RegistBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.SmsCountDown;

import io.reactivex.functions.Consumer;

/**
 * Login for an existing account, in one of three modes: password, SMS code, or a new password set
 * with an SMS code (forgotten password), after which the password mode comes back.
 */
public class LoginPasswordActivity extends AppCompatActivity {

    /**
     * Mode values are compared directly in setMode, checkButton, onViewClicked and submit, so a
     * new mode needs a branch in each.
     */
    private static final int MODE_PASSWORD = 0;
    private static final int MODE_CODE = 1;
    private static final int MODE_FORGET = 2;

    @BindView(R.id.activity_login_password_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_login_password_tv_phone)
    TextView tvPhone;
    @BindView(R.id.activity_login_password_tv_status)
    TextView tvStatus;
    @BindView(R.id.activity_login_password_ll_code)
    LinearLayout llCode;
    @BindView(R.id.activity_login_password_et_code)
    EditText etCode;
    @BindView(R.id.activity_login_password_btn_get_code)
    Button btnGetCode;
    @BindView(R.id.activity_login_password_ll_password)
    LinearLayout llPassword;
    @BindView(R.id.activity_login_password_et_password)
    EditText etPassword;
    @BindView(R.id.activity_login_password_cb_see)
    CheckBox cbSee;
    @BindView(R.id.activity_login_password_btn_login)
    Button btnLogin;
    @BindView(R.id.activity_login_password_tv_switch)
    TextView tvSwitch;

    private String phone;
    /**
     * After onCreate it changes only through setMode, so the visible rows and button state follow
     * it.
     */
    private int mode = MODE_PASSWORD;
    private DialogUtils dialogUtils;

    public static void show(Context context, String phone) {
        Intent intent = new Intent(context, LoginPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this);
        // Null if launched without the extra; it is shown and sent as is.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        // The text-change subscriptions call checkButton at once with the initial mode, and
        // setMode then lays out password mode.
        initListener();
        setMode(MODE_PASSWORD);
    }

    public void initListener() {
        cbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text; unchecked restores the password variation, which takes
                // effect only combined with TYPE_CLASS_TEXT.
                etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // Puts the cursor after the last character once the input type changes.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
        // One consumer serves both fields, since the button depends on both lengths.
        Consumer<CharSequence> check = new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence s) throws Exception {
                checkButton();
            }
        };
        // textChanges emits the current text on subscribe, so checkButton also runs once here.
        RxTextView.textChanges(etPassword).subscribe(check);
        RxTextView.textChanges(etCode).subscribe(check);
    }

    /**
     * The password must be 8 to 16 characters and the code 5, as on the register screen; each
     * mode checks only the fields it shows.
     */
    private void checkButton() {
        // Example: a 10-character password and a 4-character code enable the button in password
        // mode, but disable it in code mode and in forgot mode, which needs both.
        int p = etPassword.getText().length();
        boolean passwordOk = p >= 8 && p <= 16;
        boolean codeOk = etCode.getText().length() == 5;
        btnLogin.setEnabled(mode == MODE_PASSWORD ? passwordOk : mode == MODE_CODE ? codeOk : passwordOk && codeOk);
    }

    private void setMode(int mode) {
        this.mode = mode;
        // The code row shows in code and forgot modes; the password row shows in password and
        // forgot modes.
        llCode.setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        llPassword.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        tvTitle.setText(mode == MODE_FORGET ? "忘记密码" : "登录");
        btnLogin.setText(mode == MODE_FORGET ? "确认修改" : "登录");
        etPassword.setHint(mode == MODE_FORGET ? "请设置8-16位新密码" : "请输入密码");
        // The switch label names the other mode; in forgot mode it offers password login.
        tvSwitch.setText(mode == MODE_PASSWORD ? "验证码登录" : "密码登录");
        // Rechecked because the same field lengths can pass in one mode and fail in another.
        checkButton();
    }

    @OnClick({R.id.iv_back, R.id.activity_login_password_btn_get_code, R.id.activity_login_password_btn_login,
            R.id.activity_login_password_tv_switch, R.id.activity_login_password_tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.activity_login_password_tv_switch:
                // Toggles between password and code modes; from forgot mode it returns to password
                // mode.
                setMode(mode == MODE_PASSWORD ? MODE_CODE : MODE_PASSWORD);
                break;
            case R.id.activity_login_password_tv_forget:
                setMode(MODE_FORGET);
                break;
            case R.id.activity_login_password_btn_get_code:
                // No length check is made because the phone comes from the intent, not from a
                // field.
                tvStatus.setVisibility(View.VISIBLE);
                SmsCountDown.start(this, btnGetCode, tvStatus, phone);
                break;
            case R.id.activity_login_password_btn_login:
                String password = etPassword.getText().toString();
                String code = etCode.getText().toString();
                if (mode == MODE_PASSWORD) {
                    // Password login sends the phone, the password, two constant strings and the
                    // device IMEI, in the constructor's order.
                    submit(new RegistBean(phone, password, "1", "4", PhoneUtils.getIMEI()), UrlsManager.login);
                } else if (mode == MODE_CODE) {
                    // Code login uses the three-argument RegistBean, with the code first.
                    submit(new RegistBean(code, PhoneUtils.getIMEI(), phone), UrlsManager.sigCodeLogin);
                } else {
                    // Forgot mode posts the new password, phone and code to the update endpoint;
                    // no login happens on this request.
                    submit(new ChangePasswordBean(password, phone, code), UrlsManager.updatePwdByPhone);
                }
                break;
        }
    }

    /**
     * A login reply goes to CommonValue.loginSuccess; a password change returns to password
     * login with the new password still typed in.
     */
    private void submit(Object bean, String url) {
        // Shared by all three modes; onFinish closes the dialog.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                if (mode == MODE_FORGET) {
                    Toast.makeText(LoginPasswordActivity.this, "密码修改成功，请登录", Toast.LENGTH_SHORT).show();
                    // Cleared so a later switch to code or forgot mode starts without the used
                    // code.
                    etCode.setText("");
                    setMode(MODE_PASSWORD);
                } else {
                    // The raw reply string is handed over unparsed.
                    CommonValue.loginSuccess(s, LoginPasswordActivity.this);
                }
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
