/*
 * Renders the join requests for a group that await review. convert fills in the group name, owner
 * name and relative apply time, and puts the applicant's display name in front of the message. It
 * maps the approval value to a status string and shows or hides the agree and refuse buttons. Both
 * buttons are registered as child clicks for the host to handle.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupListByGroupResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class AppovalApplyAdapter extends BaseQuickAdapter<ApplyGroupListByGroupResult.DataBean, BaseViewHolder> {

    public AppovalApplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyGroupListByGroupResult.DataBean result) {

        helper.setText(R.id.tv_group_name,mContext.getString(R.string.team_chat)+result.getGroupName())
                .setText(R.id.tv_group_owner_name, UserInfoHelper.getUserDisplayName(result.getOwnerId()+""))
                .setText(R.id.tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(result.getApplyTime()))
                .addOnClickListener(R.id.btn_agree)
                .addOnClickListener(R.id.btn_refuse);



        // The message is shown as, for example, "Name: hello". Otherwise the text is cleared, so a
        // recycled row keeps no old message.
        if(!TextUtils.isEmpty(result.getMessage())){
            helper.setText(R.id.tv_message, UserInfoHelper.getUserDisplayName(result.getUserId()) + ": "+result.getMessage());
        } else {
            helper.setText(R.id.tv_message, "");
        }

        String applyStatus = null;

        // Approval values -1 and 1 hide both buttons and 0 shows them. setVisible makes a view
        // invisible, so hidden buttons keep their space. Any other value leaves the buttons as the
        // recycled row had them and clears the status text.
        switch (result.getApproval()) {
            case -1:  //已拒绝
                helper.setVisible(R.id.btn_agree,false);
                helper.setVisible(R.id.btn_refuse,false);

                applyStatus = mContext.getString(R.string.status_refuse);
                break;
            case 0:    //待审批
                helper.setVisible(R.id.btn_agree,true);
                helper.setVisible(R.id.btn_refuse,true);
                applyStatus = mContext.getString(R.string.status_approval_pending);
                break;
            case 1:        //同意
                helper.setVisible(R.id.btn_agree,false);
                helper.setVisible(R.id.btn_refuse,false);
                applyStatus = mContext.getString(R.string.status_pass);

                break;
            default:
                break;
        }
        helper.setText(R.id.tv_apply_status, applyStatus);

        CircleImageView img = helper.getView(R.id.img_head);
        // The group picture is loaded through loadhead here, while ApplyGroupAdapter uses
        // loadGroupHead for the same field.
        GlideUtils.loadhead(mContext,result.getGroupPic(),img);

        HeadImageView civGroupOwnerHead = helper.getView(R.id.activity_apply_group_civ_group_owner_head);
        civGroupOwnerHead.loadBuddyAvatar(result.getOwnerId() + "");
      
    }
}
