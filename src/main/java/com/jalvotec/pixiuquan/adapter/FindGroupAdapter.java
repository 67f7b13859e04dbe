/*
 * Lists nearby groups, each row showing the group's name, member count and distance, with one
 * button to apply to join and one to shield the group. Apply opens ApplyGroupActivity with the
 * row's group id. Shield posts the group id as JSON through OkGoUtils. Only after the request
 * reports success does it show a toast and drop that group's row from mData.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.GroupInfoBean;
import com.jalvotec.pixiuquan.model.responsebean.FindGroupInfoResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.ApplyGroupActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

/**
 * 邂逅群 adapter
 */

public class FindGroupAdapter extends BaseQuickAdapter<FindGroupInfoResult.DataBean, BaseViewHolder> {

    public FindGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FindGroupInfoResult.DataBean item) {
        // The second line joins three string resources with the count and the distance. For
        // example, a count of 8 and a distance of 1.5 give the member label, 8, the distance
        // label, 1.5 and then the km suffix.
        helper.setText(R.id.tv_grou_name, mContext.getString(R.string.team_chat) + item.getGroupName())
                .setText(R.id.tv_number_distance, mContext.getString(R.string.number_person) + item.getGroupNcount() + mContext.getString(R.string.person_distance) + item.getDistance() + "km。");

        CircleImageView headImg = helper.getView(R.id.img_head);

        GlideUtils.loadGroupHead(mContext,item.getGroupPic(),headImg);

        // Listeners are set again on every bind, so a recycled row always acts on the final item
        // it currently shows.
        helper.setOnClickListener(R.id.delect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //屏蔽该战队
                shieldGroup(item.getGroupId());

            }
        });
        helper.setOnClickListener(R.id.btn_apply, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转入群申请页
                ApplyGroupActivity.start(mContext,item.getGroupId());
            }
        });
    }


    /**
     * 屏蔽战队
     */
    private void shieldGroup(final String teamId) {
        // The id is wrapped in GroupInfoBean and serialized with Gson, so the request body is that
        // bean's JSON form.
        GroupInfoBean searchParam = new GroupInfoBean(teamId);
        String json = new Gson().toJson(searchParam);

        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(mContext,
                json,
                "https://prod.api.example/app/group/shieldGroup",
                new AbsPostJsonStringCb() {

                    @Override
                    public void onSuccess(String s) {
                        Toast.makeText(mContext,mContext.getString(R.string.shield_team_success),Toast.LENGTH_SHORT).show();
                        // This removes the row whose group id matches the shielded group, wherever
                        // it now sits in the list. notifyDataSetChanged redraws the whole list.
                        for (int i = 0; i < mData.size(); i++) {
                            if (TextUtils.equals(teamId, mData.get(i).getGroupId())) {
                                mData.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    }

                    // The row is removed only in onSuccess, so if the request does not succeed the
                    // list stays as it was.
                    @Override
                    public void onFinish() {

                    }
                });
        OkGoUtils.postJsonStringCallback(option);
    }
}
