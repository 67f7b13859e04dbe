/*
 * Collects a report and sends it. The reported text is shown at the top, and a checked reason sets
 * complaintId. Pictures gather in pics, a list kept ending with the ADD_IMAGE placeholder that the
 * grid shows as an add tile. Picking inserts paths ahead of that placeholder, and a delete click
 * removes an entry. commit strips the placeholder, builds the post or user form of ComplaintBean
 * depending on whether a post came in, and posts it as JSON behind a progress dialog.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.PicAdapter;
import com.jalvotec.pixiuquan.model.postbean.ComplaintBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a user (start) or a post (show): a reason, free text and up to MAX_PIC pictures from the
 * picker, posted to /user/complaint. Pictures go as the picker's paths.
 */
public class ComplaintActivity extends BaseActivity {

    /** complaintType of a reported post; comments are 2 (ComplaintDialog's callers). */
    private static final int TYPE_POST = 1;
    /** complaintType of a reported user. */
    private static final int TYPE_USER = 3;
    /**
     * Upper bound on attached pictures; pickImages subtracts the pictures already held to cap each
     * pick.
     */
    private static final int MAX_PIC = 9;
    /**
     * Request code that onActivityResult matches to the picker's result.
     */
    private static final int REQUEST_PICK = 100;
    /**
     * Sentinel entry in pics that stands for the add tile; it is not a path, and commit removes it
     * before sending.
     */
    private static final String ADD_IMAGE = "addImage";

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rg_complaint)
    RadioGroup rgComplaint;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    private String userId;
    private SecretDetailResult.DataBean data;
    /**
     * Empty until a reason with a tag is checked; commit refuses to send while it is empty.
     */
    private String complaintId = "";
    /**
     * Picked picture paths followed by ADD_IMAGE; the list is handed to picAdapter, and each
     * change here is followed by notifyDataSetChanged.
     */
    private List<String> pics = new ArrayList<>();
    private PicAdapter picAdapter;
    private DialogUtils dialogUtils;

    /**
     * Reports the user userId.
     */
    public static void start(Context context, String userId) {
        // Carries only userId; with no data extra, initView and commit treat the report as one
        // about a user.
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(context, ComplaintActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reports the post data (a dynamic or a secret).
     */
    public static void show(Context context, SecretDetailResult.DataBean data) {
        // Read back in initView with getSerializableExtra; the presence of this extra is what
        // makes commit send a post report.
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.setClass(context, ComplaintActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_complaint;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        userId = getIntent().getStringExtra("userId");
        // Null when the screen was started through start, and that null is the test used here and
        // in commit.
        data = (SecretDetailResult.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            // Only the post's text: a secret's author stays hidden.
            tvContent.setText(TextUtils.isEmpty(data.getMessageTitle()) ? data.getMessageContent() : data.getMessageTitle());
        } else {
            tvContent.setText(UserInfoHelper.getUserDisplayName(userId));
        }
        // The add tile goes in first, so later inserts land before it and it stays the last entry.
        pics.add(ADD_IMAGE);
        picAdapter = new PicAdapter(R.layout.item_recyclerview_pic, pics);
        // Enables the adapter's delete display; removals are handled by the item-child listener in
        // initListener.
        picAdapter.isShowDel = true;
        // Four tiles per row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.setAdapter(picAdapter);
    }

    @Override
    public void initListener() {
        // Each reason's tag is its reason id, as in ComplaintDialog.
        rgComplaint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View reason = group.findViewById(checkedId);
                // A clearCheck reports checkedId -1, findViewById finds nothing, and complaintId
                // goes back to empty; a button without a tag does the same.
                complaintId = reason == null || reason.getTag() == null ? "" : reason.getTag().toString();
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder opens the picker; a tap on a picture does nothing here.
                if (ADD_IMAGE.equals(pics.get(position))) {
                    pickImages();
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes whichever entry the child click came from, by adapter position, then
                // redraws the grid.
                pics.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private void pickImages() {
        // The placeholder is not a picture, hence the minus one. With two pictures pics has size 3
        // and left is 9 - 2 = 7; with nine pictures left is 0 and the toast shows instead.
        int left = MAX_PIC - (pics.size() - 1);
        if (left <= 0) {
            Toast.makeText(this, String.format(getString(R.string.pic_max), MAX_PIC), Toast.LENGTH_SHORT).show();
            return;
        }
        ImagePicker.getInstance().setMultiMode(true);
        // Caps the picker at the slots left, so one pick cannot push the total past MAX_PIC;
        // ImagePicker is a shared instance, so these settings stay in place for its next user
        // unless that user resets them.
        ImagePicker.getInstance().setSelectLimit(left);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, a cancelled pick included, leaves pics unchanged.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && intent != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                // The add tile stays last.
                for (ImageItem item : items) {
                    // With pics [a, ADD_IMAGE] and picked b and c, each insert goes just before
                    // the placeholder: [a, b, ADD_IMAGE], then [a, b, c, ADD_IMAGE].
                    pics.add(pics.size() - 1, item.path);
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    private void commit() {
        // Text and pictures are optional; the reason is the only required input.
        if (TextUtils.isEmpty(complaintId)) {
            Toast.makeText(this, getString(R.string.select_complaint_content), Toast.LENGTH_SHORT).show();
            return;
        }
        // Works on a copy, so the grid keeps its add tile if the request fails; remove(Object)
        // drops the first ADD_IMAGE entry.
        List<String> pic = new ArrayList<>(pics);
        pic.remove(ADD_IMAGE);
        String content = etContent.getText().toString().trim();
        // A post report carries the post's message id under TYPE_POST; a user report carries
        // userId under TYPE_USER.
        ComplaintBean bean = data != null
                ? new ComplaintBean(content, complaintId, TYPE_POST, data.getMessageId(), pic)
                : new ComplaintBean(content, complaintId, TYPE_USER, pic, userId);
        dialogUtils.showLoadProgress(getString(R.string.submit));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(bean),
                UrlsManager.complaint, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(ComplaintActivity.this, getString(R.string.complaint_success), Toast.LENGTH_SHORT).show();
                // Only success closes the screen; otherwise the form stays filled for another try.
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public String setTitle() {
        return getString(R.string.complaint);
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }
}
