/*
 * Registers the phone number passed in through show, using an SMS code and a password. The
 * register button is enabled only while the password is 8 to 16 characters and the code is exactly
 * 5. Its clicks are throttled and post the registration, whose response goes to
 * CommonValue.loginSuccess. Tapping get-code starts a 60 second countdown whose subscription also
 * sends the SMS request. A non-zero status from that request sets isSmsStatus, which blocks
 * further code requests for the life of this activity.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.GetCodeBean;
import com.jalvotec.pixiuquan.model.postbean.RegistBean;
import com.jalvotec.pixiuquan.model.responsebean.CodeResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegistActivity extends AppCompatActivity {

    @BindView(R.id.activity_forget_password_et_code)
    EditText etCode;
    @BindView(R.id.activity_forget_password_btn_get_code)
    Button btnGetCode;
    @BindView(R.id.activity_forget_password_et_password)
    EditText etPassword;
    @BindView(R.id.activity_forget_password_btn_forget_password)
    Button btnRegist;
    @BindView(R.id.activity_login_password_cb_see)
    CheckBox cbSee;
    @BindView(R.id.activity_forget_password_tv_status)
    TextView tvStatus;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Read once in initView and used by both the SMS request and the registration.
     */
    private String phone;
    private Observable<Long> mObservable;
    /**
     * Captured in the countdown's onSubscribe and disposed in onDestroy, so ticks stop updating
     * views of a destroyed screen.
     */
    private Disposable mCountdownDisposable;
    private DialogUtils dialogUtils;

    /**
     * Set to true only when the SMS endpoint returns a non-zero status, and never reset here. Once
     * it is set, every later get-code click only shows a toast.
     */
    private Boolean isSmsStatus = false;

    public static void show(Context context, String phone, String inviteCode) {
        Intent intent = new Intent(context, AccountRegistActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("inviteCode", inviteCode);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_regist);
        // Views must be bound before initView and initListener read them.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        super.onDestroy();
    }


    public void initView() {
        dialogUtils = new DialogUtils(this);
        phone = getIntent().getStringExtra("phone");
    }

    public void initListener() {
        cbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        InitialValueObservable<CharSequence> codeOb = RxTextView.textChanges(etCode);
        InitialValueObservable<CharSequence> passwordOb = RxTextView.textChanges(etPassword);
        // textChanges emits the current text on subscription, so combineLatest fires at once and
        // the button starts disabled while the fields are empty. p1 is the password and p2 the
        // code, following the argument order. Example: "abcd1234" (8 characters) with code "12345"
        // enables the button; a 17-character password or a 4-digit code disables it.
        Observable.combineLatest(passwordOb, codeOb, new BiFunction<CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(CharSequence p1, CharSequence p2) throws Exception {
                return p1.toString().length() >= 8 && p1.toString().length() <= 16 && p2.toString().length() == 5;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    btnRegist.setEnabled(true);
                } else {
                    btnRegist.setEnabled(false);
                }
            }
        });

        // throttleFirst passes only the first click in each 500 ms window. It emits on a
        // background scheduler, hence the switch to the main thread before regist touches the
        // dialog.
        RxView.clicks(btnRegist).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        regist();
                    }
                });

        RxView.clicks(btnGetCode).
                filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        // Any earlier non-zero SMS status stops the request here with a toast,
                        // before a countdown starts.
                        if (isSmsStatus) {
                            Toast.makeText(AccountRegistActivity.this, "短信发送已达到今日上限", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        return true;
                    }
                }).
                subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The status line appears at once; its text is filled in only when the
                        // server reports success.
                        tvStatus.setVisibility(View.VISIBLE);
                        // A second click cannot start another countdown meanwhile, because
                        // doOnSubscribe disables the button until onComplete re-enables it.
                        sendVerfi();
                    }
                });
    }

    public void sendVerfi() {
        mObservable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                // 按照创建的时间间隔 发射从 0 开始的整数序列，Long 型    // 参数说明：initialDelay = 0、period = 1、unit = TimeUnit.SECONDS
                .take(60 + 1)               // 设置事件序列长度 = 60 + 1（61次）
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // 将立即发射的 0 转换成 60，如此从 60 开始递减，则最终将发送倒计时

                        return 60 - aLong;    // 从 60 开始递减  60，59，58....倒数60s
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程展示倒计时（更新UI）
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable p1) throws Exception {
                        // Runs on subscription before the observer's onSubscribe, so the button is
                        // already disabled when the SMS request goes out.
                        btnGetCode.setEnabled(false);
                        btnGetCode.setBackgroundResource(R.drawable.shape_f3f3f3_radius_12);
                    }
                });

        mObservable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable p1) {
                // Sending the request from onSubscribe ties exactly one SMS request to each
                // countdown. A rejected request does not cancel the countdown; the button comes
                // back only when the countdown finishes.
                mCountdownDisposable = p1;
                getCodeFromService();

            }

            @Override
            public void onNext(Long p1) {
                // Skips the update if the button field has been cleared.
                if (btnGetCode != null) {
                    btnGetCode.setText("(" + p1 + "S)");
                }

            }

            @Override
            public void onError(Throwable p1) {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("重新发送");
                btnGetCode.setBackgroundResource(R.drawable.shape_blue_radius_12);

            }

            @Override
            public void onComplete() {
                // Completion follows the final tick of 0, about 60 seconds after the start, and
                // restores the button for a resend.
                if (btnGetCode != null) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新发送");
                    btnGetCode.setBackgroundResource(R.drawable.shape_blue_radius_12);
                }

            }
        });
    }

    /**
     * Phone, password and code are read at click time. inviteCode comes straight from the launch
     * intent and is null if show was not used.
     */
    private void regist() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new RegistBean(phone, etPassword.getText().toString(), etCode.getText().toString(), "1", "4", PhoneUtils.getIMEI(), getIntent().getStringExtra("inviteCode"))), "https://prod.api.sample.example/app/user/public/register", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // Only success is handled here; onFinish dismisses the loading dialog opened
                // above.
                CommonValue.loginSuccess(s, AccountRegistActivity.this);
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    private void getCodeFromService() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new GetCodeBean(phone)), "https://prod.api.sample.example/app/user/public/sendSmsToUser", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt returns 0 when "status" is missing, so a JSON reply without that key
                    // is treated as success.
                    if (object.optInt("status") == 0) {
                        tvStatus.setText("已发送验证码至" + phone);
                        Toast.makeText(AccountRegistActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status is parsed as CodeResult and its error message is shown.
                        // This also sets the flag that blocks further requests.
                        CodeResult codeResult = new Gson().fromJson(s, CodeResult.class);
                        isSmsStatus = true;
                        Toast.makeText(AccountRegistActivity.this, codeResult.getData().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the user sees nothing, and the
                    // countdown keeps running.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
            }
        }));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }
}
