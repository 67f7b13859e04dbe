/*
 * Binds each post in the secret feed to a list row: title with label, author, relative time,
 * content, optional location, the agree, comment and disagree counts, the user's own vote state,
 * the avatar and the image grid. Tapping agree or disagree sets both radio buttons back to the
 * stored state and sends a vote request. Only the success callback changes the bean's counts and
 * statuses and refreshes the row, so a vote is not shown until the server accepts it. After
 * layout, the content is measured to decide whether to clamp it to four lines behind a more/less
 * toggle.
 */
package com.jalvotec.pixiuquan.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.SecretListResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.GifImageView;

public class SecretNewsListAdapter extends BaseQuickAdapter<SecretListResult.DataBean, BaseViewHolder> {


    /**
     * Passed to CommonValue.updateViewGroup together with mContext when the image grid is built.
     */
    private Activity mActivity;

    public SecretNewsListAdapter(int resId, Activity activity) {
        super(resId);
        mActivity=activity;

    }

    /**
     * Runs for every bind, and rows are recycled, so every text, check state, listener and
     * visibility is set again here rather than left over from the previous item.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, SecretListResult.DataBean item) {
        // A row is hot when either getTing or getDui is positive. For example, 0 and 3 gives true,
        // and setGone below then shows the hot icon.
        boolean hot= item.getTing() > 0||item.getDui()>0;
        RadioGroup radioGroup=helper.getView(R.id.item_secret_rg_praise);
        // Clears any check left from a recycled row before the two radio buttons are checked from
        // this item's statuses.
        radioGroup.clearCheck();
        helper.setText(R.id.item_secret_tv_title,"【"+item.getMessageLabel()+"】 "+ StringUtils.acceptEmoji(item.getMessageTitle()))
                .setText(R.id.item_secret_tv_name, item.getLastName())
                .setText(R.id.item_secret_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getMessageTime() ))
                .setText(R.id.item_secret_tv_content,StringUtils.acceptEmoji( item.getMessageContent()))
                .setText(R.id.item_secret_tv_address,item.getMessageLocation())
                .setVisible(R.id.item_secret_ll_address,!TextUtils.isEmpty(item.getMessageLocation()))
                .setText(R.id.item_secret_rb_praise, PraiseUtils.getStringData( item.getAgree()))
                        .setText(R.id.item_secret_tv_comment, PraiseUtils.getStringData( item.getComment()))
                        .setText(R.id.item_secret_rb_trample, PraiseUtils.getStringData( item.getDisagree()))
                .setChecked(R.id.item_secret_rb_praise, item.getAgreeStatus()==1)
                .setChecked(R.id.item_secret_rb_trample, item.getDisagreeStatus()==1)
                .setGone(R.id.item_secret_iv_hot,hot);

        GlideUtils.loadhead(mContext,item.getHeadIcon(),(ImageView) helper.getView(R.id.item_secret_iv_head));
        final RadioButton radioButton_praise = helper.getView(R.id.item_secret_rb_praise);
        final RadioButton radioButton_trample = helper.getView(R.id.item_secret_rb_trample);
        radioButton_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring the stored states undoes the check the RadioButton applied on tap, so
                // the button changes only once the server replies.
                radioButton_praise.setChecked(item.getAgreeStatus()==1);
                radioButton_trample.setChecked(item.getDisagreeStatus()==1);
                // getLayoutPosition is read at click time, so it gives the row's current place
                // rather than its place when it was bound.
                praise(item.getMessageId(), helper.getLayoutPosition(),item.getUserId());
            }
        });
        radioButton_trample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton_trample.setChecked(item.getDisagreeStatus()==1);
                radioButton_praise.setChecked(item.getAgreeStatus()==1);
                unpraise(item.getMessageId(), helper.getLayoutPosition(),item.getUserId());
            }
        });
        // Gives the grid, the single GIF view and the post's picture data to
        // CommonValue.updateViewGroup, which lays out the images.
        CommonValue.updateViewGroup(((GridLayout) helper.getView(R.id.gridlayout_post)),((GifImageView) helper.getView(R.id.iv_img)), item.getMessagePic(), mContext,mActivity, item.getNickName());
        final TextView tvContent = helper.getView(R.id.item_secret_tv_content);
        final TextView tvMore = helper.getView(R.id.item_secret_tv_more);
        // Posted to the view so the check runs after layout, once the TextView has a real width to
        // measure against.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if(isTextView(tvContent,StringUtils.acceptEmoji( item.getMessageContent() + " "))){
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                    tvMore.setVisibility(View.VISIBLE);
                }else{
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
        helper.setOnClickListener(R.id.item_secret_tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself holds the toggle state: while it reads "more", the content is
                // clamped to four lines.
                if(tvMore.getText().toString().equals(mContext.getResources().getString(R.string.more))){
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvMore.setText(mContext.getResources().getString(R.string.less));
                }else{
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                }
            }
        });
    }

    // true when the text, without bracketed parts, is wider than four lines of the view
    private boolean isTextView(TextView textView,String text) {
        // Removes runs in parentheses, braces, square brackets and full-width parentheses before
        // measuring. The match is non-greedy, so each pair is removed separately.
        String S = text.replaceAll("\\(.*?\\)|\\{.*?}|\\[.*?]|（.*?）", "").trim();
        // Compares the one-line pixel width of the text with four times the inner width. For
        // example, 1300 px of text in a 320 px view with 10 px padding on each side gives 1300 >
        // 1200, so the text is clamped.
        return textView.getPaint().measureText(S) >  (textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft()) * 4;
    }


    /**
     * The same request both casts and withdraws a disagree; which one happened is decided from the
     * bean's status when the reply arrives.
     */
    private void unpraise(String messageId , final int layoutPosition, String userId) {

        String postJson = new Gson().toJson(new AgreeBean(1, messageId,userId));
        // The bean is captured at click time, so the reply updates that item even if rows move
        // while the request is in flight.
        final SecretListResult.DataBean bean = mData.get(layoutPosition);

        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, postJson, "https://prod.api.example/app/comment/disagree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                // The row is the item that sat at the clicked position when the request was sent.
                if (bean.getDisagreeStatus() == 1) {
                    // The user had already disagreed, so this reply withdraws the vote: for
                    // example, 5 disagrees become 4.
                    bean.setDisagree(bean.getDisagree() - 1);
                } else {
                    bean.setDisagree(bean.getDisagree() + 1);
                    // A new disagree cancels an existing agree, which keeps the two votes
                    // exclusive.
                    if(bean.getAgreeStatus() == 1){
                        bean.setAgree(bean.getAgree() - 1);
                        bean.setAgreeStatus(0);
                    }
                }
                // The status is flipped only after the counts are adjusted, because the branches
                // above read the old status.
                bean.setDisagreeStatus(bean.getDisagreeStatus() == 1 ? 0: 1);
                // The bean is looked up again because its index may have shifted. A result of -1
                // means it has been removed, so no row is refreshed.
                int position = mData.indexOf(bean);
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
     * Mirrors unpraise for the agree vote, with the same request toggling it on and off.
     */
    private void praise(String hotNewsId, final int layoutPosition, String userId) {

        String postJson = new Gson().toJson(new AgreeBean(1, hotNewsId,userId));
        final SecretListResult.DataBean bean = mData.get(layoutPosition);

        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, postJson, "https://prod.api.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                // The user had already agreed, so this reply withdraws the vote and the count
                // drops by one.
                if ( bean.getAgreeStatus() ==1) {
                    bean.setAgree(bean.getAgree() - 1);
                } else {
                    // A new agree cancels an existing disagree before the agree count goes up, so
                    // at most one of the two statuses is 1.
                    if(bean.getDisagreeStatus() == 1){
                        bean.setDisagree(bean.getDisagree() - 1);
                        bean.setDisagreeStatus(0);
                    }
                    bean.setAgree(bean.getAgree() + 1);
                }
                // Flipped last, because the branch above depends on the old status.
                bean.setAgreeStatus( bean.getAgreeStatus() == 1 ?0:1);
                // Same re-lookup as in unpraise: nothing is refreshed once the bean has left
                // mData.
                int position = mData.indexOf(bean);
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
