/*
 * Lets the user pick members for a group chat in one of several modes, chosen by the integer
 * passed as resultCode, which also serves as the request code and as the result code set on
 * return. Codes 10001 and 10007 show the user's friends fetched from the server, minus current
 * members. 10002 and 10008 list the current members for removal, and 10009 lists them for choosing
 * managers. initView reads the extras, trims the incoming list and builds the adapter. The
 * throttled button handler from initListener reads the adapter's checked positions and either
 * returns the edited list right away or first calls the team service.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.SelectGroupAdapter;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PinYinUtil;
import com.jalvotec.pixiuquan.widget.SideBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
* 点击添加成员进来的时候选择群成员，点击调整成员进来的时候选择删除多个群成员
* */
public class SelectGroupMemberActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener{

    @BindView(R.id.btn_true)
    Button btnTrue;
    @BindView(R.id.school_friend_dialog)
    TextView schoolFriendDialog;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.contact_list_view)
    RecyclerView contactListView;

    /**
     * Friends loaded by getFriend; adapter positions index this list only in the add modes 10001
     * and 10007. It stays empty in the other modes.
     */
    private List<FriendResult.DataBean> data = new ArrayList<>();
    private SelectGroupAdapter selectGroupAdapter;
    /**
     * Caller's member list. It is edited in place and sent back under "member" by the 10002 and
     * 10008 paths, and appended to the picks in the add paths.
     */
    private List<FriendResult.DataBean> oldMemberList;
    /**
     * Team members sent only by the third start overload. The 10008 non-creator path and the 10009
     * path index or iterate it.
     */
    private List<TeamMember> groupMembers;
    /**
     * Entries held back from the displayed list so they can't be picked: the user's own entry, or
     * the owner and managers. Removal results re-append them.
     */
    private List<FriendResult.DataBean> removeList;
    /**
     * Mode selector read from the intent; 0 when absent, which falls into the non-add branch of
     * initView.
     */
    private int resultCode;
    private String groupId;
    /**
     * Accumulates picked friends in the add modes; the existing members are appended after them
     * before returning.
     */
    private List<FriendResult.DataBean> selectMemberList = new ArrayList<>();

    /**
     * The cast means the list must implement Serializable or it throws ClassCastException.
     * resultCode is also the request code, so the caller's onActivityResult sees the same number
     * as requestCode and, on success, as resultCode.
     */
    static public final void start(Activity context, List<FriendResult.DataBean> member, int resultCode)
    {
        Intent intent = new Intent();
        intent.putExtra("member", (Serializable) member);
        intent.putExtra("resultCode", resultCode);
        intent.setClass(context, SelectGroupMemberActivity.class);
        context.startActivityForResult(intent,resultCode);
    }
    /**
     * Same as the first overload plus groupId, which the team lookup and team service calls need.
     */
    static public final void start(Activity context, List<FriendResult.DataBean> member, String groupId, int resultCode)
    {
        Intent intent = new Intent();
        intent.putExtra("member", (Serializable) member);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("groupId",groupId);
        intent.setClass(context, SelectGroupMemberActivity.class);
        context.startActivityForResult(intent,resultCode);
    }

    /**
     * This is the only overload that sends groupMembers, so the manager-based 10008 path and mode
     * 10009 must be started through it.
     */
    static public void start(Activity context, List<FriendResult.DataBean> member, List<TeamMember> groupMembers,String groupId, int resultCode)
    {
        Intent intent = new Intent();
        intent.putExtra("member", (Serializable) member);
        intent.putExtra("groupMembers", (Serializable) groupMembers);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("groupId", groupId);
        intent.setClass(context, SelectGroupMemberActivity.class);
        context.startActivityForResult(intent,resultCode);
    }
    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_group_member;
    }

    /**
     * Context.getDrawable(int) used below needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        contactListView.setLayoutManager(new LinearLayoutManager(this));
        // Unchecked casts. The lists must be present under these keys, because the non-add branch
        // calls size() and remove on oldMemberList straight away.
        oldMemberList = (List<FriendResult.DataBean>) getIntent().getSerializableExtra("member");
        groupMembers = (List<TeamMember>) getIntent().getSerializableExtra("groupMembers");
        resultCode = getIntent().getIntExtra("resultCode",0);
        groupId = getIntent().getStringExtra("groupId");
        // Every code other than the two add modes takes this branch, including unknown codes,
        // which still lose their last two entries and get an adapter.
        if(resultCode!=10001 && resultCode!=10007){
            btnTrue.setBackground(getDrawable(R.drawable.shape_red_radius_10));
            // Drops the two trailing entries. The 10002 and 10008 result paths re-create them as
            // footAdd and footRemove beans after editing. With fewer than two entries this throws
            // IndexOutOfBoundsException.
            oldMemberList.remove(oldMemberList.size()-1);
            oldMemberList.remove(oldMemberList.size()-1);
            // Only the 10008 branch reads this Team, to compare its creator with the current
            // account.
            Team teamById = NimUIKit.getTeamProvider().getTeamById(groupId);
            removeList = new ArrayList<>();
            if(resultCode==10008){
                tvTitle.setText(getString(R.string.adjust_member));
                btnTrue.setText(getString(R.string.delete));
                // The creator's own entry goes to removeList, so the creator can't select
                // themselves. It is re-added when removeMember succeeds.
                if(teamById.getCreator().equals(NimUIKit.getAccount())){
                    //群主，删除除群主以外的全部群员。
                    int poi = oldMemberList.size()-1;
                    for (int i = poi; i >=0 ; i--) {
                        if(oldMemberList.get(i).getUserId().equals(NimUIKit.getAccount())){
                            removeList.add(oldMemberList.get(i));
                            oldMemberList.remove(i);
                            break;
                        }
                    }

                }else{
                    //群管理员，删除群成员
                    int oldSize = oldMemberList.size()-1;
                    // Walks backwards so a removal never shifts an index not yet visited.
                    // groupMembers is read at the same index, so it must be ordered like
                    // oldMemberList after trimming. Example: members [A owner, B manager, C
                    // normal] leave [C] displayed and removeList [B, A].
                    for (int i = oldSize; i >= 0; i--) {
                        if(groupMembers.get(i).getType().equals(TeamMemberType.Manager) || groupMembers.get(i).getType().equals(TeamMemberType.Owner)){
                            removeList.add(oldMemberList.get(i));
                            oldMemberList.remove(i);
                        }

                    }
                }

            }else if(resultCode==10009){
                //管理员点击添加管理员进来
                tvTitle.setText("添加管理员");
                btnTrue.setText(getString(R.string.ok));
                btnTrue.setBackground(getDrawable(R.drawable.shape_blue_radius_21));
                int oldSize = oldMemberList.size()-1;
                // Hides the current user from the manager picker; the held-back entry is not used
                // again in this mode.
                for (int i = oldSize; i >= 0; i--) {
                    if(oldMemberList.get(i).getUserId().equals(NimUIKit.getAccount())){
                        removeList.add(oldMemberList.get(i));
                        oldMemberList.remove(i);
                        break;
                    }

                }
            }
            else if(resultCode==10002){
                tvTitle.setText(getString(R.string.adjust_member));
                btnTrue.setText(getString(R.string.delete));
                int poi = oldMemberList.size()-1;
                // Same self-exclusion as the creator path. Mode 10002 later edits the list locally
                // and never calls the team service.
                for (int i = poi; i >=0 ; i--) {
                    if(oldMemberList.get(i).getUserId().equals(NimUIKit.getAccount())){
                        removeList.add(oldMemberList.get(i));
                        oldMemberList.remove(i);
                        break;
                    }
                }
            }
            // Only the manager picker gets groupMembers. The removal modes get the flag true plus
            // groupId.
            if(resultCode==10009){
                selectGroupAdapter = new SelectGroupAdapter(R.layout.item_recyclerview_contacts_select, oldMemberList,groupMembers);
            }else{
                selectGroupAdapter = new SelectGroupAdapter(R.layout.item_recyclerview_contacts_select, oldMemberList,true,groupId);
            }
            contactListView.setAdapter(selectGroupAdapter);
        }else{
            // In the add modes oldMemberList is left untrimmed, and the list comes from the
            // asynchronous friend request.
            tvTitle.setText(getString(R.string.add_team_member));
            getFriend();

        }

    }

    /**
     * Posts the JSON of a FriendBean and, on success, replaces data, filters out existing members,
     * sorts the rest and installs a new adapter. Until it answers, the list has no adapter.
     */
    private void getFriend() {
        FriendBean friendBean = new FriendBean("0&2&3");
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(this,
                new Gson().toJson(friendBean),
                "https://api.app-backend.example/app/relation/friends",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String json) {
                        FriendResult friendResult = new Gson().fromJson(json, FriendResult.class);
                        // Replaces the empty initial list, so checked positions later index this
                        // server list.
                        data = friendResult.getData();
                        // Skips the last two entries of the untrimmed member list. Each remaining
                        // member removes at most one matching friend. Example: members [A, B, x,
                        // y] and friends [A, C, B, D] leave [C, D].
                        for (int i = 0; i < oldMemberList.size() - 2 ; i++) {
                            int oldSize = data.size()-1;
                            for (int j = oldSize; j >= 0; j--) {
                                if(oldMemberList.get(i).getUserId().equals(data.get(j).getUserId())){
                                    data.remove(j);
                                    break;
                                }
                            }
                        }
                        // Sorting before the adapter is built keeps positions in data, the sidebar
                        // jump targets and checked positions consistent.
                        Collections.sort(data,new MapComparator());
                        selectGroupAdapter = new SelectGroupAdapter(R.layout.item_recyclerview_contacts_select, data,false);
                        contactListView.setAdapter(selectGroupAdapter);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
        OkGoUtils.postJsonStringCallback(requestOption);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        schoolFriendSidrbar.setTextView(schoolFriendDialog);
        // throttleFirst passes the first tap and drops taps within the next 500 ms, which limits
        // repeated submissions.
        RxView.clicks(btnTrue)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checked positions index data here, so this path relies on getFriend
                        // having finished.
                        if(resultCode==10001){
                            SparseBooleanArray checkData = selectGroupAdapter.getCheckData();
                            // Uses i both as the loop bound over the array's size and as the key
                            // passed to get. So keys are treated as adapter positions 0 through
                            // size-1.
                            for (int i = 0; i < checkData.size(); i++) {
                                if(checkData.get(i)){
                                    selectMemberList.add(data.get(i));
                                }
                            }
                            if(selectMemberList.size()==0){
                                Toast.makeText(SelectGroupMemberActivity.this, getString(R.string.select_member), Toast.LENGTH_SHORT).show();
                            }else{
                                // The existing list, including its two trailing entries, follows
                                // the new picks in the returned list.
                                selectMemberList.addAll(oldMemberList);
                                Intent intent = new Intent();
                                intent.putExtra("member",(Serializable)selectMemberList);
                                setResult(10001,intent);
                                finish();
                            }
                        }else if(resultCode==10002){
                            SparseBooleanArray checkData = selectGroupAdapter.getCheckData();
                            // Descending order keeps lower positions valid while entries are
                            // removed from oldMemberList.
                            int removeSize = checkData.size()-1;
                            for (int i = removeSize; i >= 0 ; i--) {
                                if(checkData.get(i)){
                                    oldMemberList.remove(i);
                                }
                            }
                            // Restores the held-back entry and the two trailer beans, so the
                            // caller gets a list in the shape it sent.
                            oldMemberList.addAll(removeList);
                            oldMemberList.add(new FriendResult.DataBean("footAdd"));
                            oldMemberList.add(new FriendResult.DataBean("footRemove"));
                            Intent intent = new Intent();
                            intent.putExtra("member",(Serializable)oldMemberList);
                            setResult(10002,intent);
                            finish();
                        } else if(resultCode==10007){
                            SparseBooleanArray checkData = selectGroupAdapter.getCheckData();
                            ArrayList<String> inviteMembers = new ArrayList<>();
                            // A failed invite leaves the activity open. Clearing stops a second
                            // press from appending the same picks twice.
                            selectMemberList.clear();
                            for (int i = 0; i < checkData.size(); i++) {
                                if(checkData.get(i)){
                                    inviteMembers.add(data.get(i).getUserId());
                                    // These beans are marked as normal members joined now before
                                    // the server call, so they carry these values even if the
                                    // invite fails.
                                    data.get(i).setTeamType(TeamMemberType.Normal);
                                    data.get(i).setJoinTime(TimeUtils.getNowMills());
                                    selectMemberList.add(data.get(i));
                                }
                            }
                            if(selectMemberList.size()==0){
                                Toast.makeText(SelectGroupMemberActivity.this, getString(R.string.select_member), Toast.LENGTH_SHORT).show();
                            }else{
                                inviteMembers(inviteMembers);
                            }
                        }else if(resultCode==10008){
                            SparseBooleanArray checkData = selectGroupAdapter.getCheckData();
                            List<String> removeList = new ArrayList<>();
                            int deleteNum = 0 ;
                            for (int i = 0; i < checkData.size(); i++) {
                                if(checkData.get(i)){
                                    deleteNum++;
                                }
                            }
                            //如果不能删除
                            if(checkData.size()-deleteNum<2){
                                Toast.makeText(SelectGroupMemberActivity.this, "群人数少于三人,无法移除。", Toast.LENGTH_SHORT).show();
                            }else{
                                int poi = checkData.size()-1;
                                // Entries stay in oldMemberList until the removal succeeds, and
                                // removeList here holds account ids, not the held-back beans.
                                for( int i =poi;i>=0;i--){
                                    if(checkData.get(i)){
                                        removeList.add(oldMemberList.get(i).getUserId());
                                    }
                                }
                                showConfirmButton(removeList);
                            }

                        }else if (resultCode==10009){
                            SparseBooleanArray checkData = selectGroupAdapter.getCheckData();
                            ArrayList<String> accountList = new ArrayList<>();
                            int poi = checkData.size()-1;
                            // The collected account ids become the full manager set: addManagers
                            // demotes current managers missing from it.
                            for (int i = poi; i>=0; i--) {
                                if(checkData.get(i)){
                                    accountList.add(oldMemberList.get(i).getUserId());
                                }
                            }
                            addManagers(accountList);

                        }
                    }
                });
    }

    /**
     * On full success it returns the picks followed by the existing list with result 10007. Any
     * other outcome shows a message and keeps the activity open.
     */
    private void inviteMembers(final ArrayList<String> accounts) {
        NIMClient.getService(TeamService.class)
                .addMembers(groupId, accounts)
                .setCallback(new RequestCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> members) {
                        // An empty or null list from the service means no account was rejected.
                        if (members == null || members.isEmpty()) {
                            ToastHelper.showToast(SelectGroupMemberActivity.this, getString(R.string.add_group_successfully));
                            selectMemberList.addAll(oldMemberList);
                            Intent intent = new Intent();
                            intent.putExtra("member",(Serializable)selectMemberList);
                            setResult(10007,intent);
                            finish();
                        } else {
                            // 部分成员因群数量上限而无法加入，提示
                            TeamHelper.onMemberTeamNumOverrun(members, SelectGroupMemberActivity.this);
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 810 shows the invite-success string but sets no result and stays
                        // open. Other codes are shown and logged.
                        if (code == 810) {
                            ToastHelper.showToast(SelectGroupMemberActivity.this, R.string.team_invite_members_success);
                        } else {
                            ToastHelper.showToast(SelectGroupMemberActivity.this, "invite members failed, code=" + code);
                            Log.e(TAG, "invite members failed, code=" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });

    }
    /**
     * Removal runs only after the user confirms. Cancelling leaves everything as it was and the
     * picks stay checked.
     */
    private void showConfirmButton(final List<String> accounts) {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                removeMember(accounts);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.team_member_remove_confirm),
                getString(R.string.remove), getString(R.string.cancel), true, listener).show();
    }
    /**
     * 删除群成员
     * @param accounts
     */
    private void removeMember(final List<String> accounts) {
        // The progress dialog is dismissed in every callback of the removal request.
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class).removeMembers(groupId, accounts)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        // Drops removed accounts from the list only after the server succeeded,
                        // which is why the click handler left them in place.
                        for (int i = oldMemberList.size() - 1; i >= 0; i--) {
                            if (accounts.contains(oldMemberList.get(i).getUserId())) {
                                oldMemberList.remove(i);
                            }
                        }
                        // This is the removeList field (the held-back owner, managers or self),
                        // not the id list built in the click handler.
                        oldMemberList.addAll(removeList);
                        oldMemberList.add(new FriendResult.DataBean("footAdd"));
                        oldMemberList.add(new FriendResult.DataBean("footRemove"));
                        Intent intent = new Intent();
                        intent.putExtra("member",(Serializable)oldMemberList);
                        setResult(10008,intent);
                        finish();
                        // The toast uses this activity as its context after finish() has been
                        // called.
                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, R.string.update_success);

                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, String.format(getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Logs the exception's message and hides the progress dialog, showing no
                        // message.
                        LogUtils.e(exception.getMessage());
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * 添加多个管理员
     */
    private void addManagers(final ArrayList accountList) {
    // Makes the team's managers equal accountList. Current managers that were not picked are
    // demoted first, then the picks are promoted, and the picks are returned under "managers".
    DialogMaker.showProgressDialog(this, getString(R.string.empty));
    ArrayList<String> removeAccounts = new ArrayList<>();
    // Collects managers from groupMembers whose account is not among the picks. Example: managers
    // [A, B] and picks [B, C] give removeAccounts [A].
    for (TeamMember m:groupMembers) {
        if(m.getType()==TeamMemberType.Manager){
            boolean i =false;
            for (int j = 0; j < accountList.size(); j++) {
                if(accountList.get(j).equals(m.getAccount())){
                    i=true;
                }
            }
            if(!i){
                removeAccounts.add(m.getAccount());
            }
        }
    }
        //撤销之前的管理员
    if(removeAccounts.size()!=0){
        // Promotion runs only inside the demotion's success callback. A failure in either step
        // shows the code and keeps the activity open, and a failed promotion leaves the earlier
        // demotion in place.
        NIMClient.getService(TeamService.class).removeManagers(groupId, removeAccounts)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        NIMClient.getService(TeamService.class).addManagers(groupId, accountList)
                                .setCallback(new RequestCallback<List<TeamMember>>() {
                                    @Override
                                    public void onSuccess(List<TeamMember> members) {
                                        DialogMaker.dismissProgressDialog();
                                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, R.string.update_success);
                                        Intent intent = new Intent();
                                        // The raw ArrayList goes into a string-array extra, so it
                                        // must hold only account id strings.
                                        intent.putStringArrayListExtra("managers",accountList);
                                        setResult(10009,intent);
                                        finish();


                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        DialogMaker.dismissProgressDialog();
                                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, String.format(getString(R.string.update_failed), code));

                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });

                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, String.format(getString(R.string.update_failed), code));

                    }

                    @Override
                    public void onException(Throwable exception) {

                        DialogMaker.dismissProgressDialog();
                    }
                });
    }else{
        // With nobody to demote, the picks are promoted directly with the same result handling.
        NIMClient.getService(TeamService.class).addManagers(groupId, accountList)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, R.string.update_success);
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("managers",accountList);
                        setResult(10009,intent);
                        finish();


                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToastLong(SelectGroupMemberActivity.this, String.format(getString(R.string.update_failed), code));

                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });

    }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Leaves without calling setResult, so the caller receives RESULT_CANCELED and no data.
        this.finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Jumps to the first entry whose remark or nickname pinyin starts with the touched letter. data is
        // filled only by getFriend, so in member-removal modes this does nothing.
        for (int i = 0; i < data.size(); i++) {
            String nickName = TextUtils.isEmpty(data.get(i).getRemark()) ? data.get(i).getNickName() : data.get(i).getRemark();
            String pinYin = PinYinUtil.getPinYin(nickName);
            String up = pinYin.substring(0, 1).toUpperCase();
            if (up.equals(s)) {
                contactListView.scrollToPosition(i);
                return;
            }
        }
    }
    @Override
    public String setTitle() {
        return null;
    }


    /**
     * Orders friends by the pinyin of the remark, or of the nickname when the remark is empty,
     * matching the name used by the sidebar lookup. Pinyin is recomputed on every comparison.
     */
    public static class MapComparator implements Comparator<FriendResult.DataBean> {
        @Override
        public int compare(FriendResult.DataBean person1, FriendResult.DataBean person2) {
            String p1_username =  (TextUtils.isEmpty(person1.getRemark())) ? person1.getNickName() : person1.getRemark();
            String p2_username =  (TextUtils.isEmpty(person2.getRemark())) ? person2.getNickName() : person2.getRemark();
            p1_username = PinYinUtil.getPinYin(p1_username);
            p2_username = PinYinUtil.getPinYin(p2_username);

            // String.compareTo compares UTF-16 code units and is case-sensitive, so the order
            // depends on the exact case PinYinUtil returns.
            return p1_username.compareTo(p2_username);
        }
    }

}
