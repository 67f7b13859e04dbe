/*
 * Lists IM teams and lets the user dissolve a team they created or leave one they joined, each
 * after a two-tap confirmation on the row's action label. fromFragment decides the path:
 * dissolving goes through the app server's updateGroupSetting endpoint, and leaving goes through
 * the IM SDK's TeamService. On success both paths drop the team from the backing list by id and
 * redraw the whole list. The adapter starts with no rows; the owner supplies teams later through
 * the base adapter.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.UpdateGroupSettingBean;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ContactsGroupAdapter extends BaseQuickAdapter<Team, BaseViewHolder> {
    /**
     * Compared with "GroupChatFragment_Create" and "GroupChatFragment_Join"; it must be non-null,
     * and any other value leaves the confirming tap with no effect.
     */
    private String fromFragment;
    private String operateName;
    private String operateTrue;

    public ContactsGroupAdapter(int layoutResId, String fromFragment, String operateName, String operateTrue) {
        super(layoutResId);
        this.fromFragment = fromFragment;
        this.operateName = operateName;
        this.operateTrue = operateTrue;
    }

    @Override
    protected void convert(BaseViewHolder helper, Team item) {
        // All three child views report clicks to the listener set by the owning screen.
        helper.addOnClickListener(R.id.tv_nickname)
                .addOnClickListener(R.id.img_head)
                .addOnClickListener(R.id.content);
        helper.setText(R.id.tv_nickname, item.getName());
        HeadImageView img_head = helper.getView(R.id.img_head);
        img_head.loadTeamIconByTeam(item);

        TextView tvDelect = helper.getView(R.id.delect);
        tvDelect.setText(operateName);
        tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is not reset after the confirming tap. It goes back to operateName
                // only when the row is rebound, which a successful removal triggers, so after a
                // failure the next tap sends the request again at once.
                if (tvDelect.getText().toString().equals(operateName)) {
                    tvDelect.setText(operateTrue);
                } else {
                    // Dissolving a created group or leaving a joined one removes the row.
                    if (fromFragment.equals("GroupChatFragment_Create")) {
                        dissolveTeam(item.getId());
                    } else if (fromFragment.equals("GroupChatFragment_Join")) {
                        quitTeam(item.getId());
                    }
                }
            }
        });
    }


    /**
     * Removes only the first team whose id matches, then redraws every row; with no match the list
     * is left untouched. Each team scanned must have a non-null id.
     */
    private void removeTeamById(String teamId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId().equals(teamId)) {
                mData.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Leaves through the IM SDK rather than the app server. The progress dialog is closed on
     * success, failure and exception alike, and each path shows a toast.
     */
    private void quitTeam(final String teamId) {
        DialogMaker.showProgressDialog(mContext, mContext.getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(mContext, R.string.quit_team_success);
                removeTeamById(teamId);
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(mContext, R.string.quit_team_failed);
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(mContext, R.string.quit_team_failed);
            }
        });
    }


    /**
     * 解散群组
     */
    private void dissolveTeam(final String groupId) {
        // The value 3 is sent as-is in the settings body, and the dialog opened here is closed in
        // onFinish rather than in onSuccess.
        DialogMaker.showProgressDialog(mContext, mContext.getString(R.string.empty));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(new UpdateGroupSettingBean(groupId, 3)),
                "https://api.app.example/app/group/updateGroupSetting", new
                AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        removeTeamById(groupId);
                    }

                    @Override
                    public void onFinish() {
                        DialogMaker.dismissProgressDialog();
                    }
                }));

    }
}
