/*
 * Phone-number login screen. It enables the login button only when the number has 11 digits and
 * the agreement box is ticked, then asks the server whether that number has an account and opens
 * either the password screen or the invite-code screen. On creation it requests runtime
 * permissions and, when a stored user has a non-empty refresh token, logs in automatically and
 * routes to phone binding, profile setup or the main screen. WeChat login sends an auth request to
 * the WeChat app and finishes when a WxCodeEventBean reaches getWxCode, which can only happen
 * while the activity is registered on the event bus between onStart and onStop.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.WxCodeEventBean;
import com.jalvotec.pixiuquan.jiguang.StatsConfig;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.JudgeAccountExistBean;
import com.jalvotec.pixiuquan.model.postbean.RegistBean;
import com.jalvotec.pixiuquan.model.postbean.ThirdAuthLoginBean;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AdvertisingActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.main.activity.SettingPersonInfoActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：手机号登录界面
 */

public class LoginPhoneActivity extends AppCompatActivity {

    @BindView(R.id.activity_login_et_username)
    EditText etUsername;
    @BindView(R.id.activity_login_tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.activity_login_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.activity_login_btn_login)
    Button btnLogin;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created in initView; every request shows and dismisses its loading dialog through this, so
     * it must exist before any request starts.
     */
    private DialogUtils dialogUtils;
    //隐私政策
    private String pricacy_policy = "http://app.example/mobile/privacy.html";
    //用户协议
    private String user_agreement = "http://app.example/mobile/regagree.html";
    /**
     * Starts this screen from any context without extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The guard keeps a repeated onStart from registering the same subscriber twice.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        Map<String,String> loginEvent = new HashMap<>();
        loginEvent.put("loginf","登录事件啊");
        StatsConfig.getInstance().onLoginEvent(this,loginEvent);
        // Permission results are only logged, so nothing here waits for them.
        requestPermissions();
        // Must run before the auto-login below, because autoLogin uses dialogUtils as its first
        // step.
        initView();
        initListener();
        //自动登录
        String refreshToken="";
        // Auto-login runs only when user info is stored and its refresh token is non-empty;
        // otherwise the screen waits for input.
        if (LoginInfoManager.getInstance()!=null&&LoginInfoManager.getInstance().getUserInfoBean()!=null){
            refreshToken = LoginInfoManager.getInstance().getUserInfoBean().getRefreshToken();
            if (!TextUtils.isEmpty(refreshToken)){
                autoLogin(refreshToken);
            }
        }
    }

    /**
     * Posts the stored refresh token with the device IMEI to the login endpoint. On success the
     * returned data replaces the stored user info before routing: an empty phone number leads to
     * BindPhoneActivity, gender 0 leads to SettingPersonInfoActivity, and anything else shows a
     * toast and opens MainActivity.
     */
    private void autoLogin(String refreshToken) {
        dialogUtils.showLoadProgress("正在登陆...");
        RegistBean registBean = new RegistBean(refreshToken,"2","4", PhoneUtils.getIMEI());
        String  bodyJson = new Gson().toJson(registBean);
              OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,bodyJson,"https://api.app.example/app/user/public/login", new AbsPostJsonStringCb() {
                  @Override
                  public void onSuccess(String response) {
                      RegistAndLoginResult registAndLoginResult = new Gson().fromJson(response, RegistAndLoginResult.class);
                    LoginInfoManager.getInstance().setUserInfoBean(registAndLoginResult.getData());
                    //直接登录成功后，需要判断是否绑定手机号，是否首次设置性别
                    if (TextUtils.isEmpty(registAndLoginResult.getData().getPhoneNum())){
                        //需要绑定手机
                        BindPhoneActivity.show(LoginPhoneActivity.this);
                    }else {
                        //判断性别
                        if (registAndLoginResult.getData().getGender() == 0) {
                            SettingPersonInfoActivity.show(LoginPhoneActivity.this);
                        } else {
                            //直接登录
                            Toast.makeText(LoginPhoneActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            MainActivity.show(LoginPhoneActivity.this);
                        }
                    }
                  }

                  @Override
                  public void onFinish() {
                      dialogUtils.dismissLoadProgress();
                  }
              }));


    }
    /**
     * 申请所需权限
     */
    private void requestPermissions() {
        // requestEach reports each permission separately; a denial only writes a log line and does
        // not stop the screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            // The rationale flag only changes the log text here.
                            if (permission.shouldShowRequestPermissionRationale) {
                                Log.d("TAG", permission.name + " is denied. More info should be provided.");
                            } else {
                                Log.d("TAG", permission.name + " is denied.");
                            }
                        }
                    }
                });
    }
    public void initView() {
        dialogUtils = new DialogUtils(this);
    }

    public void initListener() {
        // The second source follows the checkbox's label text, not its checked state, so this
        // stream re-evaluates on its first emission and on username edits; apply reads the checked
        // state directly from the field. Example: "138 0013 8000" has 11 characters once spaces
        // are stripped, so with the box ticked the button is enabled.
        Observable.combineLatest(RxTextView.textChanges(etUsername), RxTextView.textChanges(cbAgreement), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence username, @NonNull CharSequence cbAgreement) throws Exception {
                return username.toString().replace(" ","").length()==11&&LoginPhoneActivity.this.cbAgreement.isChecked();
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });

        // Needed because the stream above does not fire when the box is ticked. Ticking enables
        // the button only if the spaceless number already has 11 characters, and unticking always
        // disables it.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (etUsername.getText().toString().replace(" ", "").length() == 11) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        // throttleFirst passes only the first click in each one-second window, so rapid taps send
        // one account check.
        RxView.clicks(btnLogin).observeOn(AndroidSchedulers.mainThread()).throttleFirst
                (1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                judgeAccount();
            }
        });

        // After every layout pass a scroll to the bottom is posted, keeping the input and button
        // in view; posting defers the scroll until the current layout has finished.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

    }

    //判断账户是否已经存在
    private void judgeAccount() {
        // The field's raw text is sent, spaces included; only the button check strips spaces.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        JudgeAccountExistBean bean = new JudgeAccountExistBean(etUsername.getText().toString());
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,new Gson().toJson(bean),"https://api.app.example/app/user/public/judgeAccountExist", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // A response carrying the phone-format error text returns early and nothing else
                // happens on this screen.
                if(response.contains("手机号格式错误")) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Status -1 opens password login for the typed number, and any other value
                    // opens invite-code entry. That includes the 0 that optInt returns when status
                    // is missing or not a number.
                    if (status == -1) {
                        LoginPasswordActivity.show(LoginPhoneActivity.this,etUsername.getText().toString());
                    } else {
                        InviteCodeActivity.show(LoginPhoneActivity.this,etUsername.getText().toString());
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the user stays on this screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * One handler serves the four clickable views; the area-code label is clickable but its case
     * does nothing.
     */
    @OnClick({R.id.activity_login_tv_area_code, R.id.activity_login_tv_weixin_login,R.id.tv_user_agreement,R.id.tv_pricacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_tv_area_code:
                break;
            case R.id.activity_login_tv_weixin_login:
                wxLogin();
                break;
            case R.id.tv_pricacy_policy:
                // Both legal pages open in AdvertisingActivity with their fixed address.
                AdvertisingActivity.show(this,pricacy_policy);
                break;
            case R.id.tv_user_agreement:
                AdvertisingActivity.show(this,user_agreement);
                break;
        }
    }

    //微信登录获取code
    public void wxLogin() {
        // The check runs before any request is built; without the WeChat client only a toast is
        // shown.
        if (!MyApplication.getContext().wxapi.isWXAppInstalled()) {

            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "App";
        // The result does not come back here. The code later arrives as a WxCodeEventBean at
        // getWxCode, which requires this activity to still be registered on the event bus.
        MyApplication.getContext().wxapi.sendReq(req);
    }
    /**
     * Delivered on the main thread because login shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxCode(WxCodeEventBean wxCodeEventBean) {
      login(wxCodeEventBean.getWxCode());

    }

    //微信的第三方登录
    private void login(String wxCode) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The same WeChat code fills three of the bean's arguments, alongside the device IMEI and
        // the constant 4.
        ThirdAuthLoginBean thirdAuthLoginBean = new ThirdAuthLoginBean(wxCode,wxCode, PhoneUtils.getIMEI(),wxCode,4);

        // Unlike the other requests, this one calls OkGo directly with a StringCallback. The raw
        // body is handed to CommonValue.loginSuccess together with this activity.
        OkGo.<String>post("https://api.app.example/app/user/public/thirdAuthLogin")
                .upJson(new Gson().toJson(thirdAuthLoginBean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        CommonValue.loginSuccess(response.body(), LoginPhoneActivity.this);

                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the dialog closes either
                        // way.
                        dialogUtils.dismissLoadProgress();
                    }
                });

    }


    /**
     * The body is empty and super is not called, so the back key is ignored and Back cannot close
     * this screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onStop() {
        super.onStop();
        // After unregistering, a WeChat code posted while this screen is stopped is not delivered
        // here.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }
}
