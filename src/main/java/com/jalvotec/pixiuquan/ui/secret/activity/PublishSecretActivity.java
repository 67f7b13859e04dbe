/*
 * Composes and publishes a secret post. initView sets the length limits, the four-column picture
 * grid, the label spinner and the emoji panel. initData restores the stored draft when its quit
 * flag is set, then loads the labels and selects the draft's label once they arrive. pics,
 * address, lat and lon are shared by the picker result, the address callback, draft saving and
 * publish. Cancel or back either ends quietly, keeps the work as the draft or discards it, and a
 * successful publish clears the draft.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.SecretPicAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionGridFragment;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.MessageNewsBean;
import com.jalvotec.pixiuquan.model.responsebean.PublishSecretDraftResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PublishDynamicActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Compose a secret: a title with the emoji panel, the content, a label from the server's list,
 * pictures from the picker (their local paths; nothing is uploaded) and a place. Cancelling with
 * something typed offers to keep it as the draft, which the next visit restores.
 */
public class PublishSecretActivity extends BaseActivity implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener {

    /**
     * The request code is matched in onActivityResult to accept picker results.
     */
    private static final int REQUEST_PIC = 301;
    /**
     * The limits feed both the InputFilters and the "n/max" counters, e.g. "7/20" for the title.
     */
    private static final int TITLE_MAX = 20;
    private static final int CONTENT_MAX = 500;

    @BindView(R.id.activity_publish_secret_btn_publish)
    Button btnPublish;
    @BindView(R.id.activity_publish_secret_tet_content)
    EditText tetContent;
    @BindView(R.id.activity_publish_secret_rv_images)
    RecyclerView rvImages;
    @BindView(R.id.activity_publish_secret_tv_address)
    Button tvAddress;
    @BindView(R.id.activity_publish_secret_cb_expression)
    CheckBox cbExpression;
    @BindView(R.id.fl_emogi)
    FrameLayout flEmogi;
    @BindView(R.id.activity_publish_secret_tet_title)
    ExpressionEditText tetTitle;
    @BindView(R.id.activity_publish_secret_ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.tv_input_title_num)
    TextView tvInputTitleNum;
    @BindView(R.id.tv_input_content_num)
    TextView tvInputContentNum;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.ll_txt_tip)
    LinearLayout llTxtTip;
    @BindView(R.id.ll_content_tip)
    LinearLayout llContentTip;

    private DialogUtils dialogUtils;
    private SecretPicAdapter picAdapter;
    /**
     * pics is the same list the adapter shows, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private final List<String> pics = new ArrayList<>();
    /**
     * labels backs labelAdapter, and getSecretType refills it in place.
     */
    private final List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> labelAdapter;
    /**
     * The draft's label, selected once the labels have loaded.
     */
    private String draftLabel;
    /**
     * An empty string means no place chosen: showPlace shows the prompt, and isBlank treats it as
     * nothing entered.
     */
    private String address = "";
    private double lat;
    private double lon;
    /**
     * True only when a non-blank draft was loaded; cancel uses it to overwrite the stored draft
     * after the user has emptied everything.
     */
    private boolean draftRestored;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PublishSecretActivity.class));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_secret;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        tetTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TITLE_MAX)});
        tetContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_MAX)});
        // Pictures are laid out four per row.
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        picAdapter = new SecretPicAdapter(R.layout.item_recyclerview_secret_pic, pics);
        rvImages.setAdapter(picAdapter);
        // The spinner starts empty and fills when getSecretType's reply arrives.
        labelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        labelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(labelAdapter);
        // The emoji panel goes into fl_emogi; its visibility is driven by cbExpression.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emogi, ExpressionShowFragment.newInstance()).commit();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        PublishSecretDraftResult draft = PreferenceManager.getInstence().getSecretDraft();
        if (draft.isQUIT()) {
            // acceptEmoji reverses the sendEmoji encoding that was applied to the title when the
            // draft was saved.
            tetTitle.setText(StringUtils.acceptEmoji(draft.getSECRET_TITLE()));
            tetContent.setText(draft.getSECRET_TXT());
            if (!TextUtils.isEmpty(draft.getSECRET_PIC_URL())) {
                // Pictures are stored as a JSON array of paths: ["a.jpg","b.jpg"] restores two
                // entries.
                pics.addAll(new Gson().<List<String>>fromJson(draft.getSECRET_PIC_URL(), new TypeToken<List<String>>() {
                }.getType()));
            }
            // The label cannot be selected yet because the spinner has no items; getSecretType
            // applies it later.
            draftLabel = draft.getSECRET_LABLE();
            address = draft.getSECRET_ADDRESS() == null ? "" : draft.getSECRET_ADDRESS();
            // The coordinates were saved as strings with String.valueOf, so they are parsed back
            // here.
            lat = PublishDynamicActivity.parseDouble(draft.getLatitude());
            lon = PublishDynamicActivity.parseDouble(draft.getLongitude());
            // The saved flag is shared with the post draft, so an empty secret draft is not ours.
            draftRestored = !isBlank();
        }
        // The grid is refreshed after the draft's pictures may have been added.
        picAdapter.notifyDataSetChanged();
        showPlace();
        showCounts();
        getSecretType();
    }

    /**
     * The labels for the spinner: a list of names.
     */
    private void getSecretType() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", UrlsManager.getSecretType, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // The reply is expected as {"data":["name",...]}; a missing or non-array data
                // leaves the list empty.
                JsonElement data = new JsonParser().parse(response).getAsJsonObject().get("data");
                labels.clear();
                if (data != null && data.isJsonArray()) {
                    for (JsonElement label : data.getAsJsonArray()) {
                        labels.add(label.getAsString());
                    }
                }
                labelAdapter.notifyDataSetChanged();
                // With no draft label, or one the server no longer lists, the spinner keeps its
                // default selection.
                if (labels.contains(draftLabel)) {
                    spinner.setSelection(labels.indexOf(draftLabel));
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void showPlace() {
        // Without an address the button shows the "add location" prompt.
        tvAddress.setText(TextUtils.isEmpty(address) ? "添加位置" : address);
    }

    private void showCounts() {
        tvInputTitleNum.setText(tetTitle.length() + "/" + TITLE_MAX);
        tvInputContentNum.setText(tetContent.length() + "/" + CONTENT_MAX);
    }

    @Override
    public void initListener() {
        // One watcher serves both fields, because showCounts refreshes both counters at once.
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCounts();
            }
        };
        tetTitle.addTextChangedListener(countWatcher);
        tetContent.addTextChangedListener(countWatcher);
        // Checked shows the emoji panel, which writes into the title.
        cbExpression.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The keyboard is hidden so the panel can take its place, and the title gets focus
                // because emoji are written only there.
                if (isChecked) {
                    KeyboardUtils.hideSoftInput(PublishSecretActivity.this);
                    tetTitle.requestFocus();
                    flEmogi.setVisibility(View.VISIBLE);
                } else {
                    flEmogi.setVisibility(View.GONE);
                }
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(PublishSecretActivity.this).setMessage("删除这张图片？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pics.remove(position);
                                picAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
    }

    @OnClick({R.id.activity_publish_secret_tet_content, R.id.activity_publish_secret_tv_address,
            R.id.activity_publish_secret_iv_pick_photo, R.id.activity_publish_secret_iv_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_publish_secret_tet_content:
                // Tapping the content field unchecks the box, which hides the emoji panel.
                cbExpression.setChecked(false);
                break;
            case R.id.activity_publish_secret_tv_address:
                // The callback sets the name and both coordinates together, then refreshes the
                // button text.
                PublishDynamicActivity.pickAddress(this, new PublishDynamicActivity.OnAddressPickListener() {
                    @Override
                    public void onPick(String name, double latitude, double longitude) {
                        address = name;
                        lat = latitude;
                        lon = longitude;
                        showPlace();
                    }
                });
                break;
            // There is no camera here: taking a photo opens the picker as well.
            case R.id.activity_publish_secret_iv_pick_photo:
            case R.id.activity_publish_secret_iv_take_photo:
                // The cap counts pictures already chosen: with MAX_PIC reached, the picker does
                // not open.
                if (pics.size() >= PublishDynamicActivity.MAX_PIC) {
                    Toast.makeText(this, "最多选择" + PublishDynamicActivity.MAX_PIC + "张图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                ImagePicker.getInstance().setMultiMode(true);
                // The picker allows only the remaining slots, e.g. 3 pictures held means MAX_PIC −
                // 3 more.
                ImagePicker.getInstance().setSelectLimit(PublishDynamicActivity.MAX_PIC - pics.size());
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PIC);
                break;
        }
    }

    /**
     * Cancel: with something typed, picked or placed, asks whether to keep it as the draft.
     */
    @OnClick(R.id.activity_publish_dynamic_and_secret_btn_canle)
    public void onViewClicked() {
        // Nothing to keep: the page just closes, but if a draft had been restored and was then
        // emptied, the stored draft is overwritten with an empty bean.
        if (isBlank()) {
            if (draftRestored) {
                LoginInfoManager.getInstance().setSecretDraftBean(new PublishSecretDraftResult());
            }
            finish();
            return;
        }
        new AlertDialog.Builder(this).setMessage("是否保存草稿？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The draft is saved with the quit flag true, so initData restores it next
                        // time. The title is emoji-encoded, the pictures are a JSON array and the
                        // coordinates are strings.
                        LoginInfoManager.getInstance().setSecretDraftBean(new PublishSecretDraftResult(tetContent.getText().toString(),
                                StringUtils.sendEmoji(tetTitle.getText().toString()), new Gson().toJson(pics), selectedLabel(),
                                address, String.valueOf(lat), String.valueOf(lon), true));
                        finish();
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Not saving overwrites the stored draft with an empty bean.
                        LoginInfoManager.getInstance().setSecretDraftBean(new PublishSecretDraftResult());
                        finish();
                    }
                }).show();
    }

    private boolean isBlank() {
        // Whitespace-only text counts as blank, and the label is not considered, so a label alone
        // never triggers the save prompt.
        return tetTitle.getText().toString().trim().isEmpty() && tetContent.getText().toString().trim().isEmpty()
                && pics.isEmpty() && TextUtils.isEmpty(address);
    }

    private String selectedLabel() {
        // The selected item is null while the spinner has no labels; it is then sent and saved as
        // "".
        Object label = spinner.getSelectedItem();
        return label == null ? "" : label.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing data are ignored.
        if (requestCode == REQUEST_PIC && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    // Each path is added only while under MAX_PIC, so the cap holds however many
                    // come back.
                    if (pics.size() < PublishDynamicActivity.MAX_PIC) {
                        pics.add(item.path);
                    }
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        // Title and content are trimmed, so whitespace-only input triggers the matching prompt.
        String title = tetTitle.getText().toString().trim();
        String content = tetContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bean gets type 2 and a copy of pics. The coordinates stay 0 unless a place was
        // picked or a draft supplied them.
        MessageNewsBean bean = new MessageNewsBean(content, 2, LoginInfoManager.getInstance().getUserInfoBean().getUserId(),
                address, new ArrayList<>(pics), lat, lon, StringUtils.sendEmoji(title), selectedLabel());
        // The loading dialog stays up until onFinish dismisses it.
        dialogUtils.showLoadProgress(getString(R.string.submit));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean), UrlsManager.createMessageNews, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(PublishSecretActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                // After publishing, the stored draft is replaced with an empty bean so it is not
                // offered again.
                LoginInfoManager.getInstance().setSecretDraftBean(new PublishSecretDraftResult());
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public void expressionClick(String code) {
        // Emoji from the panel always go into the title, never the content.
        ExpressionShowFragment.input(tetTitle, code);
    }

    @Override
    public void expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(tetTitle);
    }

    /**
     * Back first closes the emoji panel, then acts as cancel.
     */
    @Override
    public void onBackPressed() {
        // While the panel is open, back only closes it; a second back goes through cancel and its
        // draft prompt.
        if (flEmogi.getVisibility() == View.VISIBLE) {
            cbExpression.setChecked(false);
        } else {
            onViewClicked();
        }
    }
}
