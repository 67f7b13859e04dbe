/*
 * Renders the user's group join requests. For each request, convert fills in the group name, the
 * owner's display name and a relative apply time. It shows the applicant's message when there is
 * one, maps the numeric apply state to a status string, and loads the group picture and owner
 * avatar. The delete and reapply views are registered as child clicks, so the hosting screen
 * handles them through the adapter's child click listener.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ApplyGroupAdapter extends BaseQuickAdapter<ApplyGroupResult.DataBean, BaseViewHolder> {

    public ApplyGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyGroupResult.DataBean result) {

        // The group name gets the team_chat string as a prefix. The owner and user ids are turned
        // into strings for the display name lookup.
        helper.setText(R.id.tv_group_name,mContext.getString(R.string.team_chat)+result.getGroupName())
                .setText(R.id.tv_group_owner_name, UserInfoHelper.getUserDisplayName(result.getOwnerId()+""))
                .setText(R.id.tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(result.getApplyTime()))
                .setGone(R.id.tv_reapply,result.getReapply()==1)
                .setText(R.id.delect, mContext.getString(R.string.delete))
                .addOnClickListener(R.id.delect)
                .addOnClickListener(R.id.tv_reapply);


        // Both text views are cleared in the else branch because rows are recycled; without it, a
        // previous request's message and name would stay on screen.
        if(!TextUtils.isEmpty(result.getMessage())){
            helper.setText(R.id.tv_message, result.getMessage())
                    .setText(R.id.tvname, UserInfoHelper.getUserDisplayName(result.getUserId()) + ": ");
        } else {
            helper.setText(R.id.tv_message, "")
                    .setText(R.id.tvname, "");
        }

        String applyStatus = null;

        // Apply values -1, 0, 1 and 2 map to refused, not applied, applied and passed. Any other
        // value leaves applyStatus null, so the status text is cleared.
        switch (result.getApply()) {
            case -1:  //已拒绝
                applyStatus = mContext.getString(R.string.status_refuse);
                break;
            case 0:    //未申请
                applyStatus = mContext.getString(R.string.status_not_apply);
                break;
            case 1:    //已申请
                applyStatus = mContext.getString(R.string.status_already_apply);

                break;
            case 2:        //同意
                applyStatus = mContext.getString(R.string.status_pass);
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_apply_status, applyStatus);

        CircleImageView img = helper.getView(R.id.img_head);
        GlideUtils.loadGroupHead(mContext,result.getGroupPic(),img);

        HeadImageView civGroupOwnerHead = helper.getView(R.id.activity_apply_group_civ_group_owner_head);
        // The owner avatar is loaded from the owner's id through HeadImageView, not from a URL
        // through Glide.
        civGroupOwnerHead.loadBuddyAvatar(result.getOwnerId() + "");

    }
}
