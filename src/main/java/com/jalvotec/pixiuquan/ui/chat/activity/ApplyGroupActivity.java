/*
 * Shows a group's details and lets the user ask to join it. start passes the group id as the
 * "groupId" extra, and initData reads it and posts it to the group-info endpoint, filling the
 * header views from the reply while a loading dialog shows. getGroupInfo relies on dialogUtils
 * having been created in initView. Throttled commit clicks first try a direct join through the NIM
 * team service. Failure code 808 falls back to posting an application to the server, which closes
 * the page once that succeeds.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.ApplyGroupBean;
import com.jalvotec.pixiuquan.model.postbean.GroupInfoBean;
import com.jalvotec.pixiuquan.model.responsebean.GetApplyGroupResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.HeadImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * Description: 群申请页面
 */
public class ApplyGroupActivity extends BaseActivity {
    @BindView(R.id.activity_apply_group_civ_head)
    CircleImageView civHead;//群头像

    @BindView(R.id.activity_apply_group_tv_group_name)
    TextView tvGroupName;//群名称

    @BindView(R.id.activity_apply_group_civ_group_owner_head)
    HeadImageView civGroupOwnerHead;//群主头像

    @BindView(R.id.activity_apply_group_owner_name)
    TextView groupOwnerName;//群主名称

    @BindView(R.id.activity_apply_group_tv_group_number)
    TextView tvGroupNumber;//群成员

    @BindView(R.id.activity_apply_group_tv_group_create_time)
    TextView tvGroupCreateTime;//创建时间

    @BindView(R.id.activity_apply_group_tv_group_introduce)
    TextView tvGroupIntroduce;//简介

    @BindView(R.id.activity_apply_group_et_reason)
    EditText etReason;//申请理由

    @BindView(R.id.activity_apply_group_btn_commit)
    Button btnCommit;//提交

    /**
     * Shows the group's location from the info reply.
     */
    @BindView(R.id.activity_create_group_tv_group_address)
    TextView tvGroupAddress;

    /**
     * Created in initView and shared by both server requests to show and dismiss the loading
     * dialog.
     */
    private DialogUtils dialogUtils;

    /**
     * Read from the intent extra in initData; getStringExtra gives null if the activity was
     * started without it.
     */
    private String groupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent();
        // The key must match the one initData reads back.
        intent.putExtra("groupId", groupId);
        intent.setClass(context, ApplyGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        getGroupInfo();
    }

    private void getGroupInfo() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The request body is a GroupInfoBean holding only the group id, serialized by Gson.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(ApplyGroupActivity.this, new Gson().toJson(new GroupInfoBean(groupId)),
                "https://prod.api.example/app/group/getGroupInfo", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String data) {

                // The reply string is parsed as GetApplyGroupResult and only its data part is used
                // to fill the views.
                GetApplyGroupResult.DataBean dataBean = new Gson().fromJson(data, GetApplyGroupResult.class).getData();
                GlideUtils.load(ApplyGroupActivity.this, dataBean.getGroupPic(), civHead);
                // Appending "" turns the owner value into a string, e.g. 1001 becomes "1001", the
                // form the avatar and display-name lookups take.
                civGroupOwnerHead.loadBuddyAvatar(dataBean.getGroupOwner() + "");
                groupOwnerName.setText(UserInfoHelper.getUserDisplayName(dataBean.getGroupOwner() + ""));
                tvGroupName.setText(dataBean.getGroupName());
                // The count is followed by the localized person unit, e.g. 12 becomes "12" plus
                // that unit.
                tvGroupNumber.setText(dataBean.getGroupCount() + getString(R.string.person));
                // createTime is treated as epoch milliseconds and formatted as year, month and day
                // with Chinese unit characters, in the device's default time zone.
                tvGroupCreateTime.setText(TimeUtils.millis2String(dataBean.getCreateTime(), new SimpleDateFormat("yyyy年MM月dd日")));
                tvGroupIntroduce.setText(dataBean.getGroupDec());
                tvGroupAddress.setText(dataBean.getGroupLocation());
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened in getGroupInfo.
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public void initListener() {
        // throttleFirst lets only the first click in each 500 ms window through; taps at 0, 200
        // and 600 ms trigger applyJoinTeam at 0 and 600 ms only.
        RxView.clicks(btnCommit)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //提交申请
                        applyJoinTeam();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_apply_group;
    }

    @Override
    public String setTitle() {
        return getString(R.string.team_apply_to_join);
    }


    /*********************
     * 申请加入群
     ************************/
    private void applyJoinTeam() {
        // The reason text is read at tap time; a successful result means the user joined the team
        // directly, so only a toast is shown and the page stays open.
        NIMClient.getService(TeamService.class).applyJoinTeam(groupId, etReason.getText().toString())
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        Toast.makeText(ApplyGroupActivity.this, "已加入该群", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int i) {
                        // Only 802 and 808 are handled. 802 shows a toast saying the group allows
                        // no one to join, and 808 falls back to the server application. Other
                        // codes show nothing.
                        if (i == 802) {
                            Toast.makeText(ApplyGroupActivity.this, "该群禁止任何人加入", Toast.LENGTH_SHORT).show();
                        } else if (i == 808) {
                            commitApply();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // Exceptions, as opposed to error codes, only show a generic failure
                        // toast.
                        Toast.makeText(ApplyGroupActivity.this, "申请加入失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //提交申请
    private void commitApply() {
        // Runs only when the direct join fails with code 808; posts the group id and current
        // reason text, and finishes the page only on success, so other outcomes leave it open for
        // another try.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(ApplyGroupActivity.this, new Gson().toJson(new ApplyGroupBean(groupId,
                etReason.getText().toString())), "https://prod.api.example/app/group/applyGroup", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String data) {

                Toast.makeText(ApplyGroupActivity.this, getString(R.string.team_apply_to_join_send_success), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
