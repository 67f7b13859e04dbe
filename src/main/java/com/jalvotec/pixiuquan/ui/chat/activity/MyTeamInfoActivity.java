/*
 * Shows and edits one IM team's settings, reading the team from the UIKit team cache and its
 * members from TeamService. initView sets up three lists: a five-column member grid with add and
 * remove footer tiles, a horizontal manager strip, and a horizontal pending-applicant strip.
 * initData fills them, and the caller's role, found while loading members and kept in myType,
 * decides which rows respond. Most edits open another screen with startActivityForResult, and
 * onActivityResult then reloads the team or the members, or writes the returned text, depending on
 * the request code. Quitting goes through TeamService and dissolving through the app server; both
 * end by going back to MainActivity.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ApplyMemberAdapter;
import com.jalvotec.pixiuquan.adapter.GroupMemberAdapter;
import com.jalvotec.pixiuquan.adapter.ManagerMemberAdapter;
import com.jalvotec.pixiuquan.model.postbean.GroupInfoBean;
import com.jalvotec.pixiuquan.model.postbean.UpdateGroupSettingBean;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupListByGroupResult;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A team's information and settings, opened from the team chat's title bar: picture, name and
 * intro, members (invite, remove, managers), join applications, join mode, size, clearing the
 * history, and quitting (members) or dissolving (the owner).
 */
public class MyTeamInfoActivity extends BaseActivity {

    /**
     * Request codes for the three SelectGroupMemberActivity modes; onActivityResult handles all
     * three the same way, by reloading the members.
     */
    private static final int INVITE_MEMBER = 10007;
    private static final int REMOVE_MEMBER = 10008;
    private static final int SET_MANAGER = 10009;
    /**
     * Request codes for the other screens started from here; each must differ from the others and
     * from the three above, because onActivityResult switches on them.
     */
    private static final int REQUEST_AUTH = 1;
    private static final int REQUEST_COUNT = 2;
    private static final int REQUEST_APPROVAL = 3;
    private static final int REQUEST_NAME = 4;
    private static final int REQUEST_INTRODUCE = 5;
    private static final int REQUEST_PICK = 6;

    @BindView(R.id.activity_create_group_rv_member)
    RecyclerView rvMember;
    @BindView(R.id.activity_team_info_team_head_image)
    HeadImageView teamHeadImage;
    @BindView(R.id.team_info_quit_team)
    TextView teamInfoQuitTeam;
    @BindView(R.id.team_info_dissolve_team)
    TextView teamInfoDissolveTeam;

    /**
     * These views are looked up in initView with findViewById rather than bound, so they are null
     * until initView has run.
     */
    private TextView tvName;
    private TextView tvIntroduce;
    private TextView tvAuth;
    private TextView tvCount;
    private View rlApproval;

    private String teamId;
    /**
     * Null when the team is not in the local cache; loadTeam then finishes the screen, and
     * onRowClicked ignores every row.
     */
    private Team team;
    /** The IM members, owner first; members holds one tile per entry, in the same order. */
    private List<TeamMember> teamMembers = new ArrayList<>();
    private List<FriendResult.DataBean> members = new ArrayList<>();
    /**
     * Normal until loadMembers finds the caller's own entry; until the member query answers,
     * isOwner and isAdmin are false and the role-gated actions are refused.
     */
    private TeamMemberType myType = TeamMemberType.Normal;
    private GroupMemberAdapter memberAdapter;
    private ManagerMemberAdapter managerAdapter;
    private ApplyMemberAdapter applyAdapter;
    /**
     * The whole server answer, including entries left out of the applicant strip; null until
     * getApplyList answers, and the approvals row does nothing before then.
     */
    private ApplyGroupListByGroupResult applyResult;

    /**
     * The id travels as the "teamId" extra that initView reads back.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.setClass(context, MyTeamInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_team_info;
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        tvName = findViewById(R.id.tv_team_name);
        tvIntroduce = findViewById(R.id.tv_team_introduce);
        tvAuth = findViewById(R.id.tv_team_auth);
        tvCount = findViewById(R.id.tv_team_count);
        rlApproval = findViewById(R.id.rl_team_approval);
        // Shown to the owner and managers once the members are known.
        rlApproval.setVisibility(View.GONE);

        // The grid starts empty; loadMembers replaces its data with the member tiles plus footers.
        memberAdapter = new GroupMemberAdapter(R.layout.item_recyclerview_group_member, new ArrayList<FriendResult.DataBean>());
        rvMember.setLayoutManager(new GridLayoutManager(this, 5));
        rvMember.setAdapter(memberAdapter);
        managerAdapter = new ManagerMemberAdapter(R.layout.item_recyclerview_manager_member);
        RecyclerView rvManager = findViewById(R.id.rv_team_manager);
        rvManager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvManager.setAdapter(managerAdapter);
        applyAdapter = new ApplyMemberAdapter(R.layout.item_recyclerview_apply_member);
        RecyclerView rvApply = findViewById(R.id.rv_team_apply);
        rvApply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvApply.setAdapter(applyAdapter);
    }

    @Override
    public void initListener() {
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The footer tiles are the beans built from "footAdd" or "footRemove"; a tap on a
                // member tile matches neither and does nothing.
                String tile = ((FriendResult.DataBean) adapter.getData().get(position)).getHeadIcon();
                if ("footAdd".equals(tile)) {
                    // Both selector modes get withFooters() rather than the grid's own data, so
                    // they receive both footers even when the remove tile was left out of the grid
                    // for a normal member.
                    SelectGroupMemberActivity.start(MyTeamInfoActivity.this, withFooters(), teamId, INVITE_MEMBER);
                } else if ("footRemove".equals(tile)) {
                    SelectGroupMemberActivity.start(MyTeamInfoActivity.this, withFooters(), new ArrayList<>(teamMembers), teamId, REMOVE_MEMBER);
                }
            }
        });
        // One listener serves all six settings rows; onRowClicked dispatches on the view id and
        // applies the role checks.
        View.OnClickListener rows = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v.getId());
            }
        };
        for (int id : new int[]{R.id.rl_team_name, R.id.rl_team_introduce, R.id.rl_team_manager, R.id.rl_team_approval,
                R.id.rl_team_auth, R.id.rl_team_count}) {
            findViewById(id).setOnClickListener(rows);
        }
        // A tap on any manager or applicant tile behaves like a tap on the row that holds it.
        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClicked(R.id.rl_team_manager);
            }
        });
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClicked(R.id.rl_team_approval);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // loadTeam reads the cache right away, while loadMembers answers later; the views that
        // depend on the caller's role change only in its callback. If loadTeam finishes the
        // screen, the member callbacks return early through isFinishing.
        loadTeam();
        loadMembers();
    }

    private boolean isOwner() {
        return myType == TeamMemberType.Owner;
    }

    /**
     * True for the owner as well as for managers; used for the edits that both may make.
     */
    private boolean isAdmin() {
        return myType == TeamMemberType.Owner || myType == TeamMemberType.Manager;
    }

    private void loadTeam() {
        // Also how the screen refreshes after the count, auth and icon changes.
        team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team == null) {
            Toast.makeText(this, getString(R.string.team_not_exist), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        teamHeadImage.loadTeamIconByTeam(team);
        tvName.setText(team.getName());
        tvIntroduce.setText(team.getIntroduce());
        showAuth(team.getVerifyType().getValue());
        // The limit followed by the "person" string, e.g. a limit of 200 shows as 200 and then
        // that text.
        tvCount.setText(team.getMemberLimit() + getString(R.string.person));
        // Quit and dissolve are chosen by comparing with the creator, not from myType, so they can
        // be set before the members load.
        boolean owner = NimUIKit.getAccount().equals(team.getCreator());
        teamInfoDissolveTeam.setVisibility(owner ? View.VISIBLE : View.GONE);
        teamInfoQuitTeam.setVisibility(owner ? View.GONE : View.VISIBLE);
    }

    /**
     * Free and Apply each get their own label; every other value shows the private label.
     */
    private void showAuth(int verifyType) {
        if (verifyType == VerifyTypeEnum.Free.getValue()) {
            tvAuth.setText(getString(R.string.team_auth_free));
        } else if (verifyType == VerifyTypeEnum.Apply.getValue()) {
            tvAuth.setText(getString(R.string.team_auth_apply));
        } else {
            tvAuth.setText(getString(R.string.team_auth_private));
        }
    }

    private void loadMembers() {
        // The callbacks run after the query answers, possibly after the screen has closed.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                // A result that arrives while the screen is finishing is dropped; the two failure
                // callbacks check the same way.
                if (isFinishing()) {
                    return;
                }
                // Rebuilt from scratch on every call, so a reload after invite, remove or approval
                // shows no stale tiles. teamMembers and members stay in the same order, one entry
                // each.
                teamMembers = result;
                members = new ArrayList<>();
                List<String> managers = new ArrayList<>();
                for (TeamMember m : result) {
                    members.add(member(m));
                    // Only managers go into the strip; the owner is left out.
                    if (m.getType() == TeamMemberType.Manager) {
                        managers.add(m.getAccount());
                    }
                    // If the caller's own account is not in the result, myType keeps whatever
                    // value it had before.
                    if (m.getAccount().equals(NimUIKit.getAccount())) {
                        myType = m.getType();
                    }
                }
                managerAdapter.setNewData(managers);
                // Anyone may invite; only the owner and managers may remove.
                List<FriendResult.DataBean> tiles = new ArrayList<>(members);
                tiles.add(new FriendResult.DataBean("footAdd"));
                if (isAdmin()) {
                    tiles.add(new FriendResult.DataBean("footRemove"));
                }
                memberAdapter.setNewData(tiles);
                rlApproval.setVisibility(isAdmin() ? View.VISIBLE : View.GONE);
                // The application list is fetched only for owner and managers, and again on every
                // member reload.
                if (isAdmin()) {
                    getApplyList();
                }
            }

            @Override
            public void onFailed(int code) {
                if (isFinishing()) {
                    return;
                }
                // The failure code is formatted into the update_failed string.
                ToastHelper.showToast(MyTeamInfoActivity.this, String.format(getString(R.string.update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                if (isFinishing()) {
                    return;
                }
                ToastHelper.showToast(MyTeamInfoActivity.this, String.valueOf(exception));
            }
        });
    }

    /**
     * A member tile; the adapter loads the avatar from the IM user info.
     */
    private static FriendResult.DataBean member(TeamMember m) {
        // The bean is built by a Gson round trip through a map, so only userId and nickName come
        // from JSON; the role is then set directly, and every other field keeps its default.
        Map<String, String> map = new HashMap<>();
        map.put("userId", m.getAccount());
        map.put("nickName", UserInfoHelper.getUserDisplayName(m.getAccount()));
        Gson gson = new Gson();
        FriendResult.DataBean bean = gson.fromJson(gson.toJson(map), FriendResult.DataBean.class);
        bean.setTeamType(m.getType());
        return bean;
    }

    /**
     * The members plus both footer tiles, the list SelectGroupMemberActivity expects.
     */
    private ArrayList<FriendResult.DataBean> withFooters() {
        // Copies members, so adding footers leaves the field itself unchanged; the remove footer
        // is added here for every role, unlike in the grid.
        ArrayList<FriendResult.DataBean> list = new ArrayList<>(members);
        list.add(new FriendResult.DataBean("footAdd"));
        list.add(new FriendResult.DataBean("footRemove"));
        return list;
    }

    private void getApplyList() {
        // Posts the team id as JSON; the answer replaces both applyResult and the strip's data.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new GroupInfoBean(teamId)),
                UrlsManager.applyGroupListByGroup, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                applyResult = new Gson().fromJson(s, ApplyGroupListByGroupResult.class);
                List<ApplyGroupListByGroupResult.DataBean> pending = new ArrayList<>();
                for (ApplyGroupListByGroupResult.DataBean bean : applyResult.getData()) {
                    // Only entries whose approval is 0 go into the strip, while the approvals
                    // screen gets the whole result. For example, three applications with approvals
                    // 0, 1 and 0 show two tiles.
                    if (bean.getApproval() == 0) {
                        pending.add(bean);
                    }
                }
                applyAdapter.setNewData(pending);
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    private void onRowClicked(int id) {
        // Covers taps that arrive while the screen is finishing after loadTeam found no team.
        if (team == null) {
            return;
        }
        switch (id) {
            case R.id.rl_team_name:
            case R.id.rl_team_introduce:
                if (!isAdmin()) {
                    Toast.makeText(this, getString(R.string.only_owner_and_manager), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name and intro share one editor screen: the field enum and the current text tell
                // it what to edit, and the request code tells onActivityResult which view gets the
                // result.
                boolean name = id == R.id.rl_team_name;
                Intent intent = new Intent(this, ModificationTxtActivity.class);
                intent.putExtra(TeamPropertySettingActivity.EXTRA_TID, teamId);
                intent.putExtra(TeamPropertySettingActivity.EXTRA_FIELD, name ? TeamFieldEnum.Name : TeamFieldEnum.Introduce);
                intent.putExtra(TeamPropertySettingActivity.EXTRA_DATA, (name ? tvName : tvIntroduce).getText().toString());
                startActivityForResult(intent, name ? REQUEST_NAME : REQUEST_INTRODUCE);
                break;
            case R.id.rl_team_approval:
                // There is no role check here apart from the row being shown only to admins;
                // before the list answers, the tap is ignored.
                if (applyResult != null) {
                    ApprovalGroupActivity.start(this, applyResult, teamId, REQUEST_APPROVAL);
                }
                break;
            case R.id.rl_team_manager:
            case R.id.rl_team_auth:
            case R.id.rl_team_count:
                // Managers, join mode and size are owner-only.
                if (!isOwner()) {
                    Toast.makeText(this, getString(R.string.only_owner), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (id == R.id.rl_team_manager) {
                    // Manager mode calls the selector with the same arguments as removal and
                    // differs only by the request code.
                    SelectGroupMemberActivity.start(this, withFooters(), new ArrayList<>(teamMembers), teamId, SET_MANAGER);
                } else if (id == R.id.rl_team_auth) {
                    // The current values are passed so each editor starts from them.
                    ModificationGroupAuthActivity.start(this, teamId, team.getVerifyType().getValue(), REQUEST_AUTH);
                } else {
                    ModificationGroupCountActivity.start(this, teamId, team.getMemberLimit(), REQUEST_COUNT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the member and count cases the result code is not checked: the list or the team is
        // reloaded whether the other screen saved or was cancelled.
        switch (requestCode) {
            case INVITE_MEMBER:
            case REMOVE_MEMBER:
            case SET_MANAGER:
                loadMembers();
                break;
            case REQUEST_APPROVAL:
                // Approved applicants are members now.
                loadMembers();
                break;
            case REQUEST_COUNT:
                loadTeam();
                break;
            case REQUEST_AUTH:
                // Auth reloads only on RESULT_OK with data, though loadTeam reads the cache rather
                // than the returned intent.
                if (resultCode == RESULT_OK && data != null) {
                    loadTeam();
                }
                break;
            case REQUEST_NAME:
            case REQUEST_INTRODUCE:
                // The new text is taken from the result intent instead of reloading the team.
                if (resultCode == RESULT_OK && data != null) {
                    (requestCode == REQUEST_NAME ? tvName : tvIntroduce).setText(data.getStringExtra(TeamPropertySettingActivity.EXTRA_DATA));
                }
                break;
            case REQUEST_PICK:
                // The picker reports with its own result code, not RESULT_OK; single mode was set
                // before it opened, and only the first item is used.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (items != null && !items.isEmpty()) {
                        updateIcon(items.get(0).path);
                    }
                }
                break;
        }
    }

    private void updateIcon(String path) {
        // The progress dialog is closed in all three callbacks.
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        // The chosen image's local path is sent as the icon value; on success, loadTeam redraws
        // the head image from the cached team.
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Icon, path).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                DialogMaker.dismissProgressDialog();
                loadTeam();
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(MyTeamInfoActivity.this, String.format(getString(R.string.update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    private void clearChatHistory() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.true_to_clear_loacl_history), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // Clears the local history of the team session, then tells the open
                        // message list to empty itself, so a chat screen under this one shows the
                        // change.
                        NIMClient.getService(MsgService.class).clearChattingHistory(teamId, SessionTypeEnum.Team);
                        MessageListPanelHelper.getInstance().notifyClearMessages(teamId);
                    }
                }).show();
    }

    private void quitTeam() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.true_quit_team), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        DialogMaker.showProgressDialog(MyTeamInfoActivity.this, getString(R.string.empty), true);
                        NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                DialogMaker.dismissProgressDialog();
                                ToastHelper.showToast(MyTeamInfoActivity.this, R.string.quit_team_success);
                                // Success leaves for MainActivity because the team chat under this
                                // screen can no longer be used.
                                backToMain();
                            }

                            @Override
                            public void onFailed(int code) {
                                DialogMaker.dismissProgressDialog();
                                ToastHelper.showToast(MyTeamInfoActivity.this, R.string.quit_team_failed);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                DialogMaker.dismissProgressDialog();
                            }
                        });
                    }
                }).show();
    }

    private void dissolveTeam() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.true_dissolve_team), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        DialogMaker.showProgressDialog(MyTeamInfoActivity.this, getString(R.string.empty));
                        // Dissolving goes through the app server, with the team id and setting
                        // value 3, not through TeamService. onFinish closes the dialog, while
                        // onSuccess shows the toast and leaves.
                        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(MyTeamInfoActivity.this,
                                new Gson().toJson(new UpdateGroupSettingBean(teamId, 3)), UrlsManager.updateGroupSetting,
                                new AbsPostJsonStringCb() {
                                    @Override
                                    public void onSuccess(String s) {
                                        Toast.makeText(MyTeamInfoActivity.this, getString(R.string.dissolve_team_success), Toast.LENGTH_SHORT).show();
                                        backToMain();
                                    }

                                    @Override
                                    public void onFinish() {
                                        DialogMaker.dismissProgressDialog();
                                    }
                                }));
                    }
                }).show();
    }

    /**
     * The team's chat is no use any more: back to the main screen, closing the chat and this screen.
     */
    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes every activity above an existing MainActivity, including the team
        // chat; SINGLE_TOP reuses that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public String setTitle() {
        return getString(R.string.team_info);
    }

    /**
     * Quit and dissolve are both bound here, but loadTeam shows only one of them.
     */
    @OnClick({R.id.team_info_quit_team, R.id.team_info_dissolve_team, R.id.iv_back, R.id.rl_select_team_image, R.id.team_info_clear_chat_histort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.team_info_quit_team:
                quitTeam();
                break;
            case R.id.team_info_dissolve_team:
                dissolveTeam();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_team_image:
                // Changing the picture needs owner or manager, which myType can only confirm after
                // the members have loaded.
                if (!isAdmin()) {
                    Toast.makeText(this, getString(R.string.only_owner_and_manager), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Single mode, so the result holds one image.
                ImagePicker.getInstance().setMultiMode(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
                break;
            case R.id.team_info_clear_chat_histort:
                clearChatHistory();
                break;
        }
    }
}
