/*
 * Binds rows of the secret comment list: author, content with emoji handling, time as month-day
 * hour:minute, reply count, like and dislike counts and states, a status label chosen by comment
 * type, and a preview of one reply. Tapping like or dislike resets both buttons to the stored
 * states and sends a request. Only on success is the row's bean updated, with the two states kept
 * mutually exclusive, and the row re-bound. Taps on the content and on the reply block go to the
 * adapter's child-click listener.
 */
package com.jalvotec.pixiuquan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.SecretCommentListResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;

import java.text.SimpleDateFormat;

public class SecretCommentListAdapter extends BaseQuickAdapter<SecretCommentListResult.DataBean, BaseViewHolder> {

    public SecretCommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecretCommentListResult.DataBean item) {
        helper
                .setText(R.id.item_comment_tv_name, item.getNickName() + "")
                .setText(R.id.item_comment_tv_content, StringUtils.acceptEmoji(item.getContent()))
                .setText(R.id.item_comment_tv_time, TimeUtils.millis2String(item.getCommentTime(), new SimpleDateFormat("MM-dd HH:mm")))
                .setText(R.id.item_comment_tv_talknum, item.getComment() + "")
                .setText(R.id.item_comment_tv_lastname, item.getLastName() + "")
                .setText(R.id.item_secret_rb_praise, PraiseUtils.getStringData(item.getAgree()))
                .setText(R.id.item_secret_rb_trample, PraiseUtils.getStringData(item.getDisagree()))
                .setChecked(R.id.item_secret_rb_praise, item.getAgreeStatus() == 1)
                .setChecked(R.id.item_secret_rb_trample, item.getDisagreeStatus() == 1)
                .addOnClickListener(R.id.item_comment_tv_content)
                .addOnClickListener(R.id.ll_secret);

        final TextView tvStatus = helper.getView(R.id.item_comment_tv_status);
        final TextView tvLastName = helper.getView(R.id.item_comment_tv_lastname);

        // Type 1 shows the last-name view and hides the status. Type 2 hides the last name and
        // shows a light-blue status word, and type 3 does the same in #FF5757. Any other value
        // changes neither view.
        switch (item.getCommetType()) {
            case 1:
                tvLastName.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setText(mContext.getString(R.string.endure));
                tvLastName.setVisibility(View.GONE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.Light_blue));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText(mContext.getString(R.string.diss));
                tvLastName.setVisibility(View.GONE);
                tvStatus.setTextColor(Color.parseColor("#FF5757"));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }

        ImageView ivHead = helper.getView(R.id.item_comment_iv_head);
        GlideUtils.loadhead(mContext, item.getHeadIcon(), ivHead);

        // The reply block appears only when a reply exists and the count is at least 1. With
        // exactly one reply the count label is removed, and with more it reads the count followed
        // by the reply word. In every other case the whole block is removed.
        int commentNum = item.getComment();
        if (null != item.getReplycommnet() && commentNum == 1) {
            helper.setVisible(R.id.ll_secret, true)
                    .setGone(R.id.tv_reply_num, false);
            String name = item.getReplycommnet().getNickName();
            // Only the nickname is coloured. For name 'Ann' and content 'hi' the text is 'Ann:hi',
            // and the span covers characters 0 to 3.
            SpannableStringBuilder ssb = new SpannableStringBuilder(name + ":" + StringUtils.acceptEmoji(item.getReplycommnet().getContent()));
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4796EE));
            ssb.setSpan(fcs, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_comment_tv_reply_content, ssb).setVisible(R.id.item_comment_tv_reply_content, true);

        } else if (null != item.getReplycommnet() && commentNum > 1) {
            helper.setVisible(R.id.ll_secret, true)
                    .setVisible(R.id.tv_reply_num, true);
            String name = item.getReplycommnet().getNickName();

            SpannableStringBuilder ssb = new SpannableStringBuilder(name + ":" + StringUtils.acceptEmoji(item.getReplycommnet().getContent()));
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4796EE));
            ssb.setSpan(fcs, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_comment_tv_reply_content, ssb).setVisible(R.id.item_comment_tv_reply_content, true);

            helper.setText(R.id.tv_reply_num, item.getComment() + mContext.getString(R.string.reply));
        } else {
            helper.setGone(R.id.ll_secret, false);
        }

        final RadioButton rbPraise = helper.getView(R.id.item_secret_rb_praise);

        final RadioButton rbTrample = helper.getView(R.id.item_secret_rb_trample);

        // A RadioButton checks itself before onClick runs, so the handler puts both buttons back
        // to the stored states. They change only when a successful request re-binds the row.
        rbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbPraise.setChecked(item.getAgreeStatus() == 1);
                rbTrample.setChecked(item.getDisagreeStatus() == 1);
                praise(item.getId(), helper.getLayoutPosition(), item.getFromUid());
            }
        });

        rbTrample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbTrample.setChecked(item.getDisagreeStatus() == 1);
                rbPraise.setChecked(item.getAgreeStatus() == 1);
                unpraise(item.getId(), helper.getLayoutPosition(), item.getFromUid());
            }
        });
    }

    /**
     * 踩
     *
     * @param id  评论id
     * @param pos 位置
     */
    private void unpraise(String id, final int pos, String userId) {
        // The bean at the tapped position is captured, so the callback updates that object even if
        // the list has shifted. indexOf then finds its current position, and nothing is refreshed
        // if it has been removed.
        final SecretCommentListResult.DataBean dataBean = mData.get(pos);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext,
                new Gson().toJson(new AgreeBean(2, id, userId)), "https://api.app.example/app/comment/disagree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // Example: disagree 2 with status 0 and agree 5 with status 1 becomes disagree 3,
                // agree 4, agree status 0 and disagree status 1. When already disliked, the count
                // drops by one and the status clears.
                if (dataBean.getDisagreeStatus() == 1) {
                    dataBean.setDisagree(dataBean.getDisagree() - 1);
                } else {
                    dataBean.setDisagree(dataBean.getDisagree() + 1);
                    if (dataBean.getAgreeStatus() == 1) {
                        dataBean.setAgree(dataBean.getAgree() - 1);
                        dataBean.setAgreeStatus(0);
                    }
                }
                dataBean.setDisagreeStatus(dataBean.getDisagreeStatus() == 1 ? 0 : 1);

                int position = mData.indexOf(dataBean);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 赞
     *
     * @param id  评论id
     * @param pos 位置
     */
    private void praise(String id, final int pos, String userId) {
        // Works like unpraise: the tapped bean is captured and updated in place on success, and
        // then its row is refreshed if it is still in the list.
        final SecretCommentListResult.DataBean dataBean = mData.get(pos);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext,
                new Gson().toJson(new AgreeBean(2, id, userId)), "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // Example: agree 5 with status 0 and disagree 3 with status 1 becomes agree 6,
                // disagree 2, disagree status 0 and agree status 1. When already liked, the count
                // drops by one. The status is flipped last, so both branches read the old value.
                if (dataBean.getAgreeStatus() == 1) {
                    dataBean.setAgree(dataBean.getAgree() - 1);
                } else {
                    if (dataBean.getDisagreeStatus() == 1) {
                        dataBean.setDisagree(dataBean.getDisagree() - 1);
                        dataBean.setDisagreeStatus(0);
                    }
                    dataBean.setAgree(dataBean.getAgree() + 1);

                }
                dataBean.setAgreeStatus(dataBean.getAgreeStatus() == 1 ? 0 : 1);
                int position = mData.indexOf(dataBean);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }
}
