/*
 * Shows the profile handed over by show() and saves edits to it. The user can edit the nickname
 * and introduction, which are saved on the keyboard's Done or when leaving. The image picker sets
 * the avatar or chat background. The page also opens phone change and logs out. initView fills the
 * fields from the intent's bean, initListener adds counters and Done handling, and initData asks
 * the server how many nickname changes remain. saveProfile compares the fields against data, which
 * is updated only after a successful request, so unchanged text is not sent again.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.CloseMainEventBean;
import com.jalvotec.pixiuquan.event.model.NameEventBean;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.PriMangerBackGroundBean;
import com.jalvotec.pixiuquan.model.postbean.UserSimpleBean;
import com.jalvotec.pixiuquan.model.responsebean.UserSimpleResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPhoneActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Settings: avatar, nickname and introduction, chat background, phone change and logout. Each
 * saved change is posted as a NameEventBean (1 avatar, 2 nickname, 3 introduction) for MyFragment.
 * Pictures are the picker's local paths; nothing is uploaded.
 */
public class SettingActivity extends BaseActivity {

    /**
     * The two request codes tell onActivityResult which picker use a result belongs to, so they
     * must differ.
     */
    private static final int REQUEST_HEAD = 101;
    private static final int REQUEST_CHAT_BG = 102;
    /**
     * Each maximum is used twice: as the field's InputFilter length and as the denominator of its
     * counter, e.g. "5/12".
     */
    private static final int NAME_MAX = 12;
    private static final int INTRODUCE_MAX = 30;

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.activity_setting_et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_change_number)
    TextView tvChangeNumber;
    @BindView(R.id.ll_name_change_number)
    LinearLayout llNameChangeNumber;
    @BindView(R.id.rl_name_tip)
    RelativeLayout rlNameTip;
    @BindView(R.id.activity_setting_iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.activity_setting_et_introduce)
    EditText etIntroduce;
    @BindView(R.id.tv_introduce_number)
    TextView tvIntroduceNumber;
    @BindView(R.id.rl_introduce_tip)
    RelativeLayout rlIntroduceTip;
    @BindView(R.id.activity_setting_iv_edit_introduce)
    ImageView ivEditIntroduce;

    /**
     * The summary MyFragment showed; kept in step with what has been saved here.
     */
    private UserSimpleResult.DataBean data;

    /**
     * The bean goes in as a Serializable extra under "data", the key initView reads back.
     */
    public static void show(Context context, UserSimpleResult.DataBean data) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public String setTitle() {
        return "设置";
    }

    @Override
    public void initView() {
        // Without the extra, an empty bean is used, so saveProfile compares the fields against its
        // default values.
        data = (UserSimpleResult.DataBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            data = new UserSimpleResult.DataBean();
        }
        GlideUtils.loadhead(this, data.getHeadIcon(), civHead);
        // The filters are set before setText, so saved text longer than the limit is cut on
        // display, e.g. a 15-character nickname shows 12.
        etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX)});
        etIntroduce.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INTRODUCE_MAX)});
        etNickName.setText(data.getNickName());
        etIntroduce.setText(data.getHobby());
        // The watchers are added later, in initListener, so the counters are filled here once for
        // the initial text.
        showCount(tvNumber, etNickName, NAME_MAX);
        showCount(tvIntroduceNumber, etIntroduce, INTRODUCE_MAX);
    }

    private void showCount(TextView tvCount, EditText editText, int max) {
        // The count uses the raw length, including spaces that saveProfile trims away; "  ab "
        // shows 5/12.
        tvCount.setText(editText.length() + "/" + max);
    }

    @Override
    public void initListener() {
        etNickName.addTextChangedListener(new CountWatcher(tvNumber, etNickName, NAME_MAX));
        etIntroduce.addTextChangedListener(new CountWatcher(tvIntroduceNumber, etIntroduce, INTRODUCE_MAX));
        // One listener serves both fields: Done on either one hides the keyboard, drops focus and
        // saves both fields together.
        TextView.OnEditorActionListener saveOnDone = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(v);
                    v.clearFocus();
                    saveProfile();
                    return true;
                }
                // Other editor actions return false and are left to the default handling.
                return false;
            }
        };
        // The IME option makes the keyboard offer the Done action that saveOnDone waits for.
        etNickName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etIntroduce.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etNickName.setOnEditorActionListener(saveOnDone);
        etIntroduce.setOnEditorActionListener(saveOnDone);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getChangeNameCount();
    }

    /**
     * How many more nickname changes the server allows, shown in tvChangeNumber.
     */
    private void getChangeNameCount() {
        // The request body is an empty string.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", UrlsManager.getChangeNameCount, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // The reply is read as an object whose "data" member is shown as text, unchanged.
                tvChangeNumber.setText(new JsonParser().parse(response).getAsJsonObject().get("data").getAsString());
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Sends the nickname and introduction when either differs from what is saved. An empty
     * nickname is not sent.
     */
    private void saveProfile() {
        // Both values are trimmed, so " Tom " and "Tom" count as the same nickname.
        final String nickName = etNickName.getText().toString().trim();
        final String introduce = etIntroduce.getText().toString().trim();
        // An empty nickname never counts as a change, and the comparison is against data, which
        // only a successful save updates.
        final boolean nameChanged = !TextUtils.isEmpty(nickName) && !nickName.equals(data.getNickName());
        // A null introduction counts as empty: with hobby null and the field blank,
        // introduceChanged is false and nothing is sent.
        final boolean introduceChanged = !introduce.equals(data.getHobby() == null ? "" : data.getHobby());
        // Clearing a nickname that existed shows a toast and puts the old name back. If both are
        // empty, nothing is shown.
        if (TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(data.getNickName())) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            etNickName.setText(data.getNickName());
        }
        // Nothing differs from what is saved, so no request is made. This also covers the case
        // just reverted.
        if (!nameChanged && !introduceChanged) {
            return;
        }
        // A field that did not change is passed to the bean as null.
        String json = new Gson().toJson(new UserSimpleBean(introduceChanged ? introduce : null, nameChanged ? nickName : null));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, UrlsManager.updateProfile, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // data changes only after success, so after a failed save the next Done or back
                // still sees the difference and sends it again.
                if (nameChanged) {
                    data.setNickName(nickName);
                    EventBusUtils.sendEvent(new NameEventBean(2, nickName));
                    // A nickname change uses up one of the allowed changes, so the remaining count
                    // is fetched again.
                    getChangeNameCount();
                }
                if (introduceChanged) {
                    data.setHobby(introduce);
                    EventBusUtils.sendEvent(new NameEventBean(3, introduce));
                }
                Toast.makeText(SettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Only the headIcon key is sent, with the picker's local path as its value.
     */
    private void saveHead(final String path) {
        Map<String, String> map = new HashMap<>();
        map.put("headIcon", path);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(map), UrlsManager.updateProfile, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // The shown avatar, data and the event are updated only after the server accepts
                // the change.
                data.setHeadIcon(path);
                GlideUtils.loadhead(SettingActivity.this, path, civHead);
                EventBusUtils.sendEvent(new NameEventBean(1, path));
                Toast.makeText(SettingActivity.this, "头像已更换", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * The chat background's path is wrapped in PriMangerBackGroundBean, and only a toast follows
     * success; data is not touched.
     */
    private void saveChatBackground(String path) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new PriMangerBackGroundBean(path)),
                UrlsManager.putPriMangerBackGround, new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(SettingActivity.this, "聊天背景已更换", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    private void pickOne(int requestCode) {
        // Single mode means one picture per pick, which is why onActivityResult uses only item 0.
        ImagePicker.getInstance().setMultiMode(false);
        startActivityForResult(new Intent(this, ImageGridActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick comes back with another result code, or with no intent, and
        // is ignored.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS || intent == null) {
            return;
        }
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items == null || items.isEmpty()) {
            return;
        }
        // The request code chooses where the first picked path goes. An unknown code is dropped.
        if (requestCode == REQUEST_HEAD) {
            saveHead(items.get(0).path);
        } else if (requestCode == REQUEST_CHAT_BG) {
            saveChatBackground(items.get(0).path);
        }
    }

    @OnClick({R.id.tv_upload_head, R.id.iv_back, R.id.activity_setting_tv_change_chat_bg, R.id.activity_setting_tv_change_phone, R.id.activity_setting_tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_head:
                pickOne(REQUEST_HEAD);
                break;
            case R.id.iv_back:
                // The back arrow goes through onBackPressed, so it saves pending edits just like
                // the system back key.
                onBackPressed();
                break;
            case R.id.activity_setting_tv_change_chat_bg:
                pickOne(REQUEST_CHAT_BG);
                break;
            case R.id.activity_setting_tv_change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.activity_setting_tv_login_out:
                // Logout clears the local login, then the chat login, opens the login screen,
                // posts CloseMainEventBean for its subscribers and closes this page.
                LoginInfoManager.getInstance().logOut();
                NimUIKit.logout();
                LoginPhoneActivity.show(this);
                EventBusUtils.sendEvent(new CloseMainEventBean());
                finish();
                break;
        }
    }

    /**
     * Leaving saves any nickname or introduction typed but not yet sent.
     */
    @Override
    public void onBackPressed() {
        // saveProfile only starts the request; finish follows without waiting for the reply.
        saveProfile();
        finish();
    }

    /**
     * A watcher keeps one field's counter current after each edit; each field gets its own
     * instance with its own maximum.
     */
    private class CountWatcher implements TextWatcher {
        private final TextView tvCount;
        private final EditText editText;
        private final int max;

        CountWatcher(TextView tvCount, EditText editText, int max) {
            this.tvCount = tvCount;
            this.editText = editText;
            this.max = max;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            showCount(tvCount, editText, max);
        }
    }
}
