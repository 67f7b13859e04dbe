/*
 * Binds second-level replies under a comment, showing a name line, emoji-aware content, a
 * formatted time, an avatar and a praise checkbox. A tap on the checkbox updates the item in mData
 * at once, sends a praise request and rebinds the row without waiting for the reply. The avatar
 * and name are child click targets for the hosting screen.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.ReplyCommentResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;

import java.text.SimpleDateFormat;

/**
 * 回复评论列表
 */
public class ReplyCommentAdapter extends BaseQuickAdapter<ReplyCommentResult.DataBean, BaseViewHolder> {
    public ReplyCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReplyCommentResult.DataBean item) {
        // A non-empty remark replaces the nickname, but only for rows whose replyType is 1. Other
        // types show the nickname, the reply_content string and the target nickname, separated by
        // two spaces each.
        String nickName = TextUtils.isEmpty(item.getRemark()) ? item.getNickName() : item.getRemark();
        helper
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_name, item.getReplyType() != 1 ? item.getNickName() + "  " + mContext.getString(R.string.reply_content) + "  " + item.getToNickName() : nickName)
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_content, StringUtils.acceptEmoji(item.getContent()))
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_time, TimeUtils.millis2String(item.getReplyTime(), new SimpleDateFormat("MM-dd HH:mm")))
                .addOnClickListener(R.id.item_recyclerview_reply_comment_two_level_iv_head)
                .addOnClickListener(R.id.item_recyclerview_reply_comment_two_level_tv_name);
        GlideUtils.loadhead(mContext,
                item.getHeadIcon(),
                (CircleImageView) helper.getView(R.id.item_recyclerview_reply_comment_two_level_iv_head));

        final CheckBox cbPraise = helper.getView(R.id.item_recyclerview_reply_comment_two_level_tv_praise);
        cbPraise.setText(PraiseUtils.getStringData(item.getAgree()));
        // Set on each bind because a recycled checkbox keeps the previous row's state.
        if (item.getAgreeStatus() == 1) {
            cbPraise.setChecked(true);
        } else {
            cbPraise.setChecked(false);
        }

        cbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before onClick runs, so this is the new state. With the text
                // "5" and the box now checked, agree becomes 6 and agreeStatus 1; unchecked, agree
                // becomes 4.
                int checked = cbPraise.isChecked() ? 1 : 0;
                // The displayed count is parsed back, so it must be plain digits or
                // Integer.valueOf throws.
                Integer integer = Integer.valueOf(cbPraise.getText().toString());
                // The layout position is lowered by one to index mData, which matches a list with
                // one header row before the data.
                mData.get(helper.getLayoutPosition() - 1).setAgreeStatus(checked);
                mData.get(helper.getLayoutPosition() - 1).setAgree(checked == 1 ? integer + 1 : integer - 1);
                praise(
                        item.getId(),
                        item.getFromUid()
                );
                notifyItemChanged(helper.getLayoutPosition());
            }
        });


    }

    /**
     * Posts an AgreeBean of type 3 with the target and the praised user. Both callbacks are empty,
     * so the server's answer never changes local state.
     */
    public void praise(String target, String beAgree) {

        OkGoUtils.postJsonStringCallback(
                new OkGoUtils.RequestOption(
                        mContext,
                        new Gson().toJson(new AgreeBean(3, target, beAgree)),
                        "https://prod.api.example/app/comment/agree",
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFinish() {
                            }
                        }
                )
        );


    }
}
