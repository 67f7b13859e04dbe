/*
 * Binds dynamic-post search results into list rows: content with topic formatting, author name and
 * avatar, relative time, location, comment and like counts, VIP badge, follow icon and pictures.
 * Tapping the like box changes the count label at once and sends a request, and only a successful
 * reply changes the item's stored count and status. Tapping the follow icon posts a relation
 * request and, on success, reports the result through EventBus events without changing the item.
 * Long content is capped at four lines after layout, with a toggle that expands and collapses it.
 */
package com.jalvotec.pixiuquan.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.RelationBean;
import com.jalvotec.pixiuquan.model.responsebean.SearchResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.AiAndTopicUtils;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.GifImageView;

public class SearchDynamicListAdapter extends BaseQuickAdapter<SearchResult.DataBean.DynamicNewsBean, BaseViewHolder> {

    /**
     * Kept only to pass to CommonValue.updateViewGroup; every other call uses the adapter's
     * mContext.
     */
    private Activity activity;

    public SearchDynamicListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Runs for every bind, including recycled rows, so texts, visibilities and listeners are
     * assigned again from the current item on each call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(final BaseViewHolder helper, final SearchResult.DataBean.DynamicNewsBean item) {
        // An exception while formatting the content is printed and skipped, so the rest of the row
        // is still bound.
        try {
            if (!TextUtils.isEmpty(item.getMessageContent())) {
                helper.setText(R.id.item_recommend_tv_content, AiAndTopicUtils.getContent(StringUtils.acceptEmoji(item.getMessageContent() + " "), item.getMessageTopic()));
                helper.setVisible(R.id.item_recommend_tv_content, true);
            } else {
                helper.setVisible(R.id.item_recommend_tv_content, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name falls back to the user id as text when the nickname is empty. The address is
        // hidden when there is no location, and its clicks go to the adapter's child-click
        // listener.
        helper
                .setText(R.id.item_recommend_tv_name, TextUtils.isEmpty(item.getNickName()) ? item.getUserId() + "" : item.getNickName())
                .setText(R.id.item_recommend_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getMessageTime()))
                .setText(R.id.item_recommend_tv_address, item.getMessageLocation())
                .setVisible(R.id.item_recommend_tv_address, !TextUtils.isEmpty(item.getMessageLocation()))
                .addOnClickListener(R.id.item_recommend_tv_address)
                .setText(R.id.item_recommend_tv_talknum, PraiseUtils.getStringData(item.getComment()))
                .setGone(R.id.item_recommend_iv_vip, item.getVip() != 0)
                .setText(R.id.item_recommend_tv_praise, PraiseUtils.getStringData(item.getAgree()));

        GlideUtils.loadhead(mContext, item.getHeadIcon(), helper.<ImageView>getView(R.id.item_recommend_iv_head));
        // Both the name and the avatar open the author's profile page.
        helper.setOnClickListener(R.id.item_recommend_tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalManagementActivity.show(mContext, item.getUserId());
            }
        });

        helper.setOnClickListener(R.id.item_recommend_iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalManagementActivity.show(mContext, item.getUserId());
            }
        });

        //vip标识：0、6不显示，1 common_vip，2 advance_vip，其余 pastdue_vip
        if (item.getVip() == 0 || item.getVip() == 6) {
            helper.setGone(R.id.item_recommend_iv_vip, false);
        } else if (item.getVip() == 1) {
            helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.common_vip);
        } else if (item.getVip() == 2) {
            helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.advance_vip);
        } else {
            helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.pastdue_vip);
        }
        final CheckBox cbPraise = helper.getView(R.id.item_recommend_cb_praise);
        final TextView tvPraise = helper.getView(R.id.item_recommend_tv_praise);
        cbPraise.setChecked(item.getAgreeStatus() == 1);
        cbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = cbPraise.isChecked();
                // Example: agree 5 with status 0. Checking shows 6, and unchecking again shows 5
                // because the status is still 0. With status 1, unchecking shows 4.
                if (isChecked) {
                    // Only the label changes here. The item's count and status stay as they were
                    // until the request succeeds, so the label is worked out from both. Unchecking
                    // at 0 leaves the label unchanged.
                    tvPraise.setText(PraiseUtils.getStringData(item.getAgree() + (item.getAgreeStatus() == 1 ? 0 : 1)));
                } else if (item.getAgree() > 0) {
                    tvPraise.setText(PraiseUtils.getStringData(item.getAgree() - (item.getAgreeStatus() == 1 ? 1 : 0)));
                }
                // The request is sent for both checking and unchecking; the flag tells praise
                // which way to move the stored count.
                praise(item, isChecked);
            }
        });

        ImageView ivAttention = helper.getView(R.id.item_recommend_iv_attention);

        // The follow icon is hidden for the logged-in user's own posts and for message type 3.
        // Otherwise its look is set from the item's relation value.
        if (LoginInfoManager.getInstance().getUserInfoBean().getUserId().equals(item.getUserId()) || item.getMessageType() == 3) {
            ivAttention.setVisibility(View.GONE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
            CommonValue.showAttention(ivAttention, item.getRelation());
            ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the relation as it was at bind time, since the item's relation is not
                    // changed by the request.
                    attentionFriend(item.getUserId(), item.getRelation());
                }
            });
        }


        final TextView tvContent = helper.getView(R.id.item_recommend_tv_content);

        final TextView tvMore = helper.getView(R.id.item_recommend_tv_more);

        // Deferred with post so the check runs after layout, when getWidth returns the real width;
        // with a width of 0 any non-empty text would count as too long. Text over four lines is
        // capped at four, and the toggle shows the 'more' text.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (isTextView(tvContent)) {
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });

        helper.setOnClickListener(R.id.item_recommend_tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's label is its state: 'more' means collapsed, so a tap removes the
                // line limit, and any other label collapses back to four lines.
                if (tvMore.getText().toString().equals(mContext.getResources().getString(R.string.more))) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvMore.setText(mContext.getResources().getString(R.string.less));
                } else {
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                }
            }
        });

        GridLayout gridlayoutPost = helper.getView(R.id.gridlayout_post);
        GifImageView imageView = helper.getView(R.id.item_recommend_iv_img);

        // Picture display is left to CommonValue.updateViewGroup, which gets both the grid and the
        // single image view.
        CommonValue.updateViewGroup(gridlayoutPost, imageView, item.getMessagePic(), mContext, activity, item.getNickName());


    }

    /**
     * 关注或取关
     */
    private void attentionFriend(final String userId, final int checked) {
        // Posts the target user id. On success it records a statistics event, then sends an
        // AttentionEventBean and a RefreshDataEventBean that carries the user id and the value
        // CommonValue.getRelation derives from the old relation. Nothing is done on finish.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(new RelationBean(userId)),
                "https://api.app.example/app/relation/operationRelation", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CommonValue.statistics(mContext, "app.piyixia.friends.single");
                EventBusUtils.sendEvent(new AttentionEventBean(4));
                int i = CommonValue.getRelation(mContext,checked);
                EventBusUtils.sendEvent(new RefreshDataEventBean(i, userId));
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 点赞或取消点赞
     *
     * @param item        动态
     * @param isChecked   true:点赞， false：取消点赞
     */
    private void praise(final SearchResult.DataBean.DynamicNewsBean item, final boolean isChecked) {
        // On success the stored count moves by one in the direction of isChecked, and the status
        // is set to match. The row is not re-bound, because the click handler already set the
        // label.
        AgreeBean bean = new AgreeBean(1, item.getMessageId(), item.getUserId());
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(bean),
                "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {

                if (isChecked) {//点赞
                    item.setAgree(item.getAgree() + 1);
                } else {
                    item.setAgree(item.getAgree() - 1);
                }
                item.setAgreeStatus(isChecked ? 1 : 0);
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * 判断是否需要展示全文按钮（内容超过4行）
     */
    private boolean isTextView(TextView textView) {
        // Compares the single-line width of the text with four content widths. For example, with a
        // width of 300 and padding of 10 on each side the limit is 4 × 280 = 1120, so text
        // measuring 1200 returns true.
        String text = textView.getText().toString();
        return textView.getPaint().measureText(text) > 4 * (textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft());
    }

}
