/*
 * Binds each comment in the message screen to a row showing the name, content, time, reply count,
 * team info, VIP badge, a reply preview and a praise checkbox. Tapping the checkbox changes only
 * its label at once, then praise() posts the new state to the server. On success, praise() finds
 * the item again by id through findById and updates its count and status in mData. Each row with
 * newsContents gets a nested ReplyAdapter, which is passed the logged-in user's nickname.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.MessageCommentResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.text.SimpleDateFormat;

/**
 * @Desc 消息界面的评论
 */
public class MessageCommentAdapter extends BaseQuickAdapter<MessageCommentResult.DataBean, BaseViewHolder> {


    public MessageCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCommentResult.DataBean item) {
        // A non-empty remark takes the place of the nickname, so a user shown under a remark never
        // shows their own nickname here.
        helper.setText(R.id.item_comment_tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getNickName() : item.getRemark())
                .setText(R.id.item_comment_tv_content, StringUtils.acceptEmoji(item.getContent()))
                .setText(R.id.item_comment_tv_time, TimeUtils.millis2String(item.getCommentTime(), new SimpleDateFormat("MM-dd HH:mm")))
                .setText(R.id.item_comment_tv_talknum, item.getComment() + "")
                .addOnClickListener(R.id.item_comment_tv_content)
                .addOnClickListener(R.id.item_comment_iv_head)
                .addOnClickListener(R.id.item_comment_tv_name)
                .addOnClickListener(R.id.item_comment_tv_talknum)
                .addOnClickListener(R.id.item_recommend_view_more)
                .setGone(R.id.item_recommend_ll_team_info, item.getHobbyTeamBean() != null)
                .addOnClickListener(R.id.ll_re);
        // The team name and head image are filled only when a team is present, which is also when
        // the line above makes the team block visible.
        if (item.getHobbyTeamBean() != null) {
            helper.setText(R.id.item_recommend_tv_team, item.getHobbyTeamBean().getTeamName());
            CircleImageView civTeamHead = helper.getView(R.id.item_recommend_civ_team_head);
            GlideUtils.load(mContext, item.getHobbyTeamBean().getTeamHead(), civTeamHead);
        }

        // A VIP value of 0 or 6 hides the badge. 1 and 2 pick their own icons, and any other value
        // shows the expired icon.
        if (item.getVip() == 0 || item.getVip() == 6) {
            helper.setGone(R.id.item_recommend_iv_vip, false);//普通人
        } else {
            if (item.getVip() == 1) {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.common_vip);//普通vip
            } else if (item.getVip() == 2) {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.advance_vip);//高级vip
            } else {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.pastdue_vip);//过期vip
            }
        }
        //加载头像

        GlideUtils.loadhead(mContext, item.getHeadIcon(), helper.getView(R.id.item_comment_iv_head));

        // The comment count decides how the reply block looks.
        int emotionNum = item.getComment();

        // With exactly one reply, the preview is shown and the "N replies" label is hidden.
        if (item.getReplycommnet() != null && emotionNum == 1) {
            helper.setGone(R.id.ll_re, true);

            String nickName = item.getReplycommnet().getNickName();

            SpannableStringBuilder style = new SpannableStringBuilder(nickName + ":" + StringUtils.acceptEmoji(item.getReplycommnet().getContent()));
            // Only the nickname is coloured. For a nickname "Ann", characters 0 to 3 get the
            // colour, and the colon and the content keep the default colour.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4196FF)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_comment_tv_reply_content, style)
                    .setGone(R.id.tv_reply_content, false);

        } else if (item.getReplycommnet() != null && emotionNum > 1) {
            // With more than one reply, both the preview of one reply and the count label are
            // shown.
            helper.setGone(R.id.ll_re, true)
                    .setGone(R.id.tv_reply_content, true);

            String nickName = item.getReplycommnet().getNickName();

            SpannableStringBuilder style = new SpannableStringBuilder(nickName + ":" + StringUtils.acceptEmoji(item.getReplycommnet().getContent()));
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4196FF)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_comment_tv_reply_content, style);

            // For a count of 3, the label is "3" followed by the reply string resource.
            helper.setText(R.id.tv_reply_content, item.getComment() + mContext.getString(R.string.reply));
        } else {
            // With no reply object, or a count below 1, the whole reply block is hidden.
            helper.setGone(R.id.ll_re, false);
        }

        CheckBox praiseTv = helper.getView(R.id.item_comment_tv_praise);
        praiseTv.setText(PraiseUtils.getStringData(item.getAgree()));
        // The box is checked only when agreeStatus is exactly 1.
        praiseTv.setChecked(item.getAgreeStatus() == 1);

        // A new listener is attached on each bind, so it captures this item and this holder.
        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself before the click listener runs, so this
                // is the state the user is moving to.
                boolean isChecked = praiseTv.isChecked();
                if (isChecked) {
                    // Only the label changes here. The model count and status change in praise()
                    // once the server answers, so the label is worked out from both. The label
                    // never goes below zero.
                    praiseTv.setText(PraiseUtils.getStringData(item.getAgree() + (item.getAgreeStatus() == 1 ? 0 : 1)));
                } else {
                    if (item.getAgree() > 0) {
                        // With agree 5 and status 1, unchecking shows 4. With status 0, it stays
                        // 5.
                        praiseTv.setText(PraiseUtils.getStringData(item.getAgree() - (item.getAgreeStatus() == 1 ? 1 : 0)));
                    }
                }
                // The new checked state is sent, and praise() uses it to choose whether to add or
                // subtract.
                praise(item.getId(), helper.getLayoutPosition(), isChecked, item.getFromUid());
            }
        });

        // A new layout manager and adapter are created on every bind, so a recycled row never
        // shows another item's replies.
        RecyclerView rvIcons = helper.getView(R.id.item_comment_rv_reply_content_more);
        if (item.getNewsContents() == null) {
            rvIcons.setVisibility(View.GONE);
        } else {
            rvIcons.setVisibility(View.VISIBLE);
            rvIcons.setLayoutManager(new LinearLayoutManager(mContext));
            // The nested adapter gets the nickname of the logged-in user from LoginInfoManager.
            ReplyAdapter replyAdapter = new ReplyAdapter(R.layout.item_reply_content, item.getNewsContents(), LoginInfoManager.getInstance().getUserInfoBean().getNickName());
            rvIcons.setAdapter(replyAdapter);
        }
    }


    /**
     * 评论点赞
     *
     * @param id
     * @param position
     * @param isChecked
     * @param userId
     */
    private void praise(String id, int position, boolean isChecked, String userId) {
        // The first AgreeBean argument is 2 here, while MyHomePageAdapter sends 1 to the same
        // endpoint.
        String json = new Gson().toJson(new AgreeBean(2, id, userId));
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(mContext, json, "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // The item is looked up by id instead of by position, so a list that changed
                // during the request does not get the wrong row updated. If the item is gone,
                // nothing happens.
                MessageCommentResult.DataBean bean = findById(id);
                if (bean == null) {
                    return;
                }
                // No row refresh is requested. The label set in the click handler stays until the
                // row is next bound, and then it reads these updated fields.
                if (isChecked) {
                    bean.setAgree(bean.getAgree() + 1);
                } else {
                    bean.setAgree(bean.getAgree() - 1);
                }
                bean.setAgreeStatus(isChecked ? 1 : 0);
            }

            @Override
            public void onFinish() {

            }
        });
        // The request is asynchronous, so the model changes only later in onSuccess.
        OkGoUtils.postJsonStringCallback(option);
    }

    /**
     * A linear scan that returns the first item with a matching id, or null. TextUtils.equals also
     * treats two null ids as equal.
     */
    private MessageCommentResult.DataBean findById(String id) {
        for (MessageCommentResult.DataBean bean : mData) {
            if (TextUtils.equals(bean.getId(), id)) {
                return bean;
            }
        }
        return null;
    }

    private void addReply(){

    }
}
