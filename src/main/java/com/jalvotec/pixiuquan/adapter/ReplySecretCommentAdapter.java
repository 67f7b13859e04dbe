/*
 * Binds replies that have agree and disagree radio buttons, the latter named trample. A tap first
 * puts both buttons back to the item's stored state, then posts to the agree or disagree endpoint.
 * Only a successful reply changes the counts and statuses, and the row is then rebound by its
 * index in mData plus the header count. Agree and disagree exclude each other, so turning one on
 * turns the other off.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.ReplySecretCommentResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;

import java.text.SimpleDateFormat;

/**
 * 回复评论列表
 */
public class ReplySecretCommentAdapter extends BaseQuickAdapter<ReplySecretCommentResult.DataBean, BaseViewHolder> {
    public ReplySecretCommentAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReplySecretCommentResult.DataBean item) {

        // Type 1 shows the nickname alone. Any other type joins the nickname, the reply_content
        // string and the target nickname with no spaces added.
        helper.setText(R.id.item_recyclerview_reply_comment_two_level_tv_name, item.getReplyType() == 1 ? item.getNickName() : item.getNickName() + mContext.getString(R.string.reply_content) + item.getToNickName())
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_content, StringUtils.acceptEmoji(item.getContent()))
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_time, TimeUtils.millis2String(item.getReplyTime(), new SimpleDateFormat("MM-dd HH:mm")))
                .setText(R.id.item_secret_rb_praise, PraiseUtils.getStringData(item.getAgree()))
                .setText(R.id.item_recyclerview_reply_comment_two_level_tv_lastname, item.getLastName())
                .setText(R.id.item_secret_rb_trample, PraiseUtils.getStringData(item.getDisagree()))
                .setChecked(R.id.item_secret_rb_praise, item.getAgreeStatus() == 1)
                .setChecked(R.id.item_secret_rb_trample, item.getDisagreeStatus() == 1);
        GlideUtils.loadhead(mContext,
                item.getHeadIcon(),
                (CircleImageView) helper.getView(R.id.item_recyclerview_reply_comment_two_level_iv_head));

        final RadioButton praise = helper.getView(R.id.item_secret_rb_praise);
        final RadioButton trample = helper.getView(R.id.item_secret_rb_trample);

        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A RadioButton checks itself when tapped, so both buttons are reset to the model
                // right away. They change only after the request succeeds and the row is rebound.
                praise.setChecked(item.getAgreeStatus() == 1);
                trample.setChecked(item.getDisagreeStatus() == 1);
                praise(item);
            }
        });
        trample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as for praise, done before the disagree request so that a failed
                // request leaves the stored state on screen.
                trample.setChecked(item.getDisagreeStatus() == 1);
                praise.setChecked(item.getAgreeStatus() == 1);
                unpraise(item);
            }
        });

    }

    /**
     * Sends the same AgreeBean body as praise (type 3 with the comment id and its author) to the
     * disagree endpoint; onFinish does nothing.
     */
    private void unpraise(final ReplySecretCommentResult.DataBean dataBean) {
        String url = "https://prod.api.example/app/comment/disagree";
        OkGoUtils.postJsonStringCallback(
                new OkGoUtils.RequestOption(
                        mContext,
                        new Gson().toJson(new AgreeBean(3, dataBean.getId(), dataBean.getFromUid())),
                        url,
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onSuccess(String s) {

                                // Toggles disagreement: removing one lowers the count, while
                                // adding one raises it and withdraws any agreement. For example,
                                // disagree 2 with status 0 and agree 5 with status 1 becomes
                                // disagree 3 with status 1 and agree 4 with status 0.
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
                                // indexOf locates the item in mData, and -1 means it is not found,
                                // so no row is refreshed. Adding the header count turns the data
                                // index into an adapter position.
                                int position = mData.indexOf(dataBean);
                                if (position >= 0) {
                                    notifyItemChanged(position + getHeaderLayoutCount());
                                }
                            }
                        }
                )
        );
    }

    private void praise(final ReplySecretCommentResult.DataBean dataBean) {
        String url = "https://prod.api.example/app/comment/agree";
        OkGoUtils.postJsonStringCallback(
                new OkGoUtils.RequestOption(
                        mContext,
                        new Gson().toJson(new AgreeBean(3, dataBean.getId(), dataBean.getFromUid())),
                        url,
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onSuccess(String s) {

                                // Mirror of the disagree toggle. For example, agree 4 with status
                                // 0 and disagree 2 with status 1 becomes agree 5 with status 1 and
                                // disagree 1 with status 0. Tapping again lowers agree to 4 and
                                // sets its status to 0.
                                if (dataBean.getAgreeStatus() == 1) {
                                    dataBean.setAgree(dataBean.getAgree() - 1);
                                } else {
                                    if (dataBean.getDisagreeStatus() == 1) {
                                        dataBean.setDisagree(dataBean.getDisagree() - 1);
                                        dataBean.setDisagreeStatus(0);
                                    }
                                    dataBean.setAgree(dataBean.getAgree() + 1);
                                }
                                // Flipped after the counts because the branch above reads the old
                                // status.
                                dataBean.setAgreeStatus(dataBean.getAgreeStatus() == 1 ? 0 : 1);
                                int position = mData.indexOf(dataBean);
                                if (position >= 0) {
                                    notifyItemChanged(position + getHeaderLayoutCount());
                                }
                            }
                        }
                )
        );
    }
}
