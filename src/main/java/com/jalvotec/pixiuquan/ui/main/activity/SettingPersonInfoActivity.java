/*
 * Collects a nickname and a gender, posts them as JSON to the profile endpoint and, on success,
 * fetches the hobby catalogue and passes its data to SettingSupportTeamActivity before finishing.
 * The next button stays enabled only while the trimmed nickname is non-empty and a gender is
 * checked. The two requests run in sequence: the hobby request starts only from the profile
 * callback's onSuccess. Back presses are swallowed, so leaving through that success path is the
 * only way out that the shown code offers.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.UserSimpleBean;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * First-run profile, shown while the account's gender is 0: a nickname and a gender (1 man,
 * 2 woman) are saved, then the hobby catalogue is fetched for the team pickers that follow
 * (SettingSupportTeamActivity, SettingFavoriteTeamActivity, then MainActivity).
 */
public class SettingPersonInfoActivity extends BaseActivity {

    @BindView(R.id.activity_setting_person_info_et_nick_name)
    EditText etNickName;
    @BindView(R.id.activity_setting_person_info_rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.activity_setting_person_info_btn_next)
    Button btnNext;

    /**
     * Created in initView and used by the click handler to show a progress dialog that the profile
     * request's onFinish dismisses.
     */
    private DialogUtils dialogUtils;

    public static void show(Context context) {
        Intent intent = new Intent(context, SettingPersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_person_info;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        // RxTextView.textChanges emits the current text on subscription, so a prefilled nickname
        // already counts toward enabling the button.
        if (LoginInfoManager.getInstance().getUserInfoBean() != null) {
            etNickName.setText(LoginInfoManager.getInstance().getUserInfoBean().getNickName());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // A nickname and a chosen gender enable the next button.
        Observable.combineLatest(RxTextView.textChanges(etNickName), RxRadioGroup.checkedChanges(rgGender), new BiFunction<CharSequence, Integer, Boolean>() {
            @Override
            public Boolean apply(CharSequence nickName, Integer checkedId) throws Exception {
                return nickName.toString().trim().length() > 0 && checkedId != -1;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                btnNext.setEnabled(aBoolean);
            }
        });
    }

    @OnClick(R.id.activity_setting_person_info_btn_next)
    public void onViewClicked() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        UserSimpleBean bean = new UserSimpleBean(null, etNickName.getText().toString().trim());
        // The man radio button maps to 1, and any other checked id maps to 2. The button is
        // enabled only when a radio button is checked, so 2 stands for the other choice.
        bean.setGender(rgGender.getCheckedRadioButtonId() == R.id.activity_setting_person_info_rb_man ? 1 : 2);
        // The progress dialog covers only this request: onFinish dismisses it, while the hobby
        // request started from onSuccess runs without a dialog.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), UrlsManager.updateProfile, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                getAllHobby();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    private void getAllHobby() {
        // The catalogue request sends an empty body; its onFinish does nothing, so a failure here
        // leaves the user on this screen with the button still enabled.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", UrlsManager.getHobbAll, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // The whole response is parsed with Gson, and only its data part is handed to the
                // next screen.
                HobbyAllResult hobbyAllResult = new Gson().fromJson(response, HobbyAllResult.class);
                SettingSupportTeamActivity.show(SettingPersonInfoActivity.this, hobbyAllResult.getData());
                // Finishing after starting the next screen removes this one from the back stack,
                // so it is not returned to.
                finish();
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * The profile must be saved before the app can be used, as the team pickers that follow
     * also refuse back.
     */
    @Override
    public void onBackPressed() {

    }
}
