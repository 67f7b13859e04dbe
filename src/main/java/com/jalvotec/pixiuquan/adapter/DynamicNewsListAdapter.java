/*
 * Binds feed posts: text with topics and a more/less toggle, author, time, place, distance,
 * counts, VIP badge, team info, images, a like control and a follow button. Likes are shown at
 * once but written to the item only after the agree endpoint succeeds; follow taps call
 * operationRelation and broadcast events instead of changing the row. TAG identifies the hosting
 * screen: it disables the address link for two screens and is forwarded when opening a profile.
 * maxTextWidth is shared by all rows, so every row is judged against the width first measured.
 */
package com.jalvotec.pixiuquan.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.RelationBean;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AddressDynamicActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.AiAndTopicUtils;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.GifImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DynamicNewsListAdapter extends BaseQuickAdapter<RecommendResult.DataBean, BaseViewHolder> {

    /**
     * 1 makes the distance visible; any other value, including the default 0 kept by the shorter
     * constructor, hides it while keeping its space.
     */
    private int isShowDistance = 0;
    private String TAG;
    private Activity activity;
    /**
     * Four lines' worth of usable text width in pixels; 0 means not yet measured.
     */
    private float maxTextWidth = 0;

    public DynamicNewsListAdapter(int layoutResId, @Nullable List<RecommendResult.DataBean> data,
                                  int isShowDistance, String TAG, Activity activity) {
        super(layoutResId, data);
        this.isShowDistance = isShowDistance;
        this.TAG = TAG;
        this.activity = activity;
    }

    public DynamicNewsListAdapter(int layoutResId, @Nullable List<RecommendResult.DataBean> data, String TAG, Activity activity) {
        super(layoutResId, data);
        this.TAG = TAG;
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, final RecommendResult.DataBean item) {
        try {
            // setGone(id, true) shows the view and false removes it from layout. A space is
            // appended to the text before emoji and topic processing, and any exception here is
            // printed while binding continues.
            if (!TextUtils.isEmpty(item.getMessageContent())) {
                helper.setGone(R.id.item_recommend_tv_content, true);
                helper.setText(R.id.item_recommend_tv_content, AiAndTopicUtils.getContent(StringUtils.acceptEmoji(item.getMessageContent() + " "), item.getMessageTopic()));
            } else {
                helper.setText(R.id.item_recommend_tv_content, "");
                helper.setGone(R.id.item_recommend_tv_content, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final TextView tvContent = helper.getView(R.id.item_recommend_tv_content);
        final TextView tvMore = helper.getView(R.id.item_recommend_tv_more);
        // Posted so the check runs after the current binding, when the view normally has a width.
        // Text wider than four lines' worth is capped at four lines and the More label is shown;
        // otherwise the label is hidden.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (isTextView(tvContent, StringUtils.acceptEmoji(item.getMessageContent() + " "))) {
                    LogUtils.e(tvContent.getText().toString());
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });

        // The chained calls after this listener fill the rest: a non-empty remark wins over the
        // nickname; distances above 1 get km, others are multiplied by 1000 and get m, so 0.5
        // becomes 500.0m; the VIP icon shows for values other than 0 and 6 and the official mark
        // for 6 only; team info shows when a team exists and the message type is not 3.
        helper.setOnClickListener(R.id.item_recommend_tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the toggle state: More expands to unlimited lines
                // and switches to Less, and anything else collapses back to four lines.
                if (tvMore.getText().toString().equals(mContext.getResources().getString(R.string.more))) {
                    LogUtils.e(tvContent.getText().toString());
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvMore.setText(mContext.getResources().getString(R.string.less));
                } else {
                    tvContent.setMaxLines(4);
                    tvMore.setText(mContext.getResources().getString(R.string.more));
                }
            }
        })
                .setText(R.id.item_recommend_tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getNickName() : item.getRemark())
                .setText(R.id.item_recommend_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getMessageTime()))
                .setText(R.id.item_recommend_tv_address, item.getMessageLocation())
                .setText(R.id.item_recommend_tv_distance, item.getDistance() > 1 ? (item.getDistance() + "km") : (item.getDistance() * 1000.0 + "m"))
                .setVisible(R.id.item_recommend_ll_address, !TextUtils.isEmpty(item.getMessageLocation()))
                .setText(R.id.item_recommend_tv_talknum, PraiseUtils.getStringData(item.getComment()))
                .setGone(R.id.item_recommend_iv_vip, item.getVip() != 0 && item.getVip() != 6)
                .setGone(R.id.iv_official, item.getVip() == 6)
                .setText(R.id.item_recommend_tv_praise, PraiseUtils.getStringData(item.getAgree()))
                .setGone(R.id.item_recommend_ll_team_info, item.getHobbyTeamBean() != null && item.getMessageType() != 3);
        if (item.getHobbyTeamBean() != null) {
            helper.setText(R.id.item_recommend_tv_team, item.getHobbyTeamBean().getTeamName());
            CircleImageView CircleImageView = helper.getView(R.id.item_recommend_civ_team_head);
            GlideUtils.load(mContext, item.getHobbyTeamBean().getTeamHead(), CircleImageView);
        }
        // Badge choice: 1 and 2 each have their own icon, and any other value besides 0 and 6 gets
        // the third, so 5 would show pastdue_vip.
        if (item.getVip() != 0 && item.getVip() != 6) {
            if (item.getVip() == 1) {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.common_vip);

            } else if (item.getVip() == 2) {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.advance_vip);

            } else {
                helper.setImageResource(R.id.item_recommend_iv_vip, R.mipmap.pastdue_vip);
            }
        } else {
            helper.setGone(R.id.item_recommend_iv_vip, false);
        }

        // setVisible hides with INVISIBLE, so the distance slot keeps its width.
        if (isShowDistance == 1) {
            helper.setVisible(R.id.item_recommend_tv_distance, true);
        } else {
            helper.setVisible(R.id.item_recommend_tv_distance, false);
        }

        // The address link is wired only outside the two named screens. throttleFirst passes the
        // first tap and drops further taps in the next 500 ms, so a quick double tap opens the
        // address screen once.
        if (!TAG.equals("HottestDynamicFragment") && !TAG.equals("LatelyDynamicFragment")) {
            RxView.clicks(helper.getView(R.id.item_recommend_ll_address))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AddressDynamicActivity.show(mContext, item.getMessageLocation(), item.getLon(), item.getLat());
                        }
                    });
        }
        GlideUtils.loadhead(mContext, item.getHeadIcon(), (ImageView) helper.getView(R.id.item_recommend_iv_head));
        //点击昵称或头像进入个人主页
        helper.setOnClickListener(R.id.item_recommend_tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the head both open the profile and pass TAG through.
                PersonalManagementActivity.show(mContext, item.getUserId(), TAG);
            }
        });


        helper.setOnClickListener(R.id.item_recommend_iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalManagementActivity.show(mContext, item.getUserId(), TAG);
            }
        });

        //点赞
        final CheckBox cbPraise = helper.getView(R.id.item_recommend_cb_praise);
        final TextView tvPraise = helper.getView(R.id.item_recommend_tv_praise);
        LinearLayout praiseLayout = helper.getView(R.id.item_recommend_ll_praise);
        cbPraise.setChecked(item.getAgreeStatus() == 1 ? true : false);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox and count change at once. The count is based on the item's stored
                // count and status, so repeated taps stay consistent and it never drops below 0.
                // The stored item changes only after the server confirms.
                boolean isPraised = !cbPraise.isChecked(); //被点赞 肯定是想成为相反状态
                // Example: a stored count of 10 with status 0 shows 11 on like and 10 on unlike;
                // with status 1 it shows 10 and 9. When the stored count is 0, unliking leaves the
                // label unchanged.
                if (isPraised) { //令包装内容TextView 内容+1
                    tvPraise.setText(PraiseUtils.getStringData(item.getAgree() + (item.getAgreeStatus() == 1 ? 0 : 1)));
                } else if (item.getAgree() > 0) {
                    tvPraise.setText(PraiseUtils.getStringData(item.getAgree() - (item.getAgreeStatus() == 1 ? 1 : 0)));
                }
                cbPraise.setChecked(isPraised);
                // The checkbox has already flipped, so isPraised tells the callback which way to
                // adjust the stored item.
                praise(item, isPraised);

            }
        });

        //关注
        ImageView iv_attention = helper.getView(R.id.item_recommend_iv_attention);
        // Hidden on the user's own posts and on type 3 messages; otherwise the icon reflects the
        // relation stored on the item at bind time.
        if (!LoginInfoManager.getInstance().getUserInfoBean().getUserId().equals(item.getUserId()) && item.getMessageType() != 3) {
            iv_attention.setVisibility(View.VISIBLE);
            CommonValue.showAttention(iv_attention, item.getRelation());
            iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The relation captured at bind time goes to the request callback; the row
                    // itself is not changed here, and a later rebind shows whatever relation the
                    // item then holds.
                    attentionFriend(item.getUserId(), item.getRelation());
                }
            });
        } else {
            iv_attention.setVisibility(View.GONE);
        }
        // Picture layout is handed to CommonValue.updateViewGroup along with both the grid and the
        // single image view, plus the author's nickname.
        CommonValue.updateViewGroup((GridLayout) helper.getView(R.id.gridlayout_post), (GifImageView) helper.getView(R.id.item_recommend_iv_img),
                item.getMessagePic(), mContext, activity, item.getNickName());


    }


    /**
     * Posts the same RelationBean whichever way the follow state goes. On success it sends an
     * AttentionEventBean carrying 4 and a RefreshDataEventBean whose relation comes from
     * CommonValue.getRelation applied to the relation the row had when tapped, and listening
     * screens update their rows from these.
     */
    private void attentionFriend(final String userId, final int checked) {

        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(new RelationBean(userId)), "https://api.app.example/app/relation/operationRelation",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        CommonValue.statistics(mContext, "app.piyixia.friends.single");
                        EventBusUtils.sendEvent(new AttentionEventBean(4));
                        int relation = CommonValue.getRelation(mContext, checked);
                        EventBusUtils.sendEvent(new RefreshDataEventBean(relation, userId));
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * 点赞或取消点赞
     */
    private void praise(final RecommendResult.DataBean item, final boolean isPraised) {

        // The body is identical for like and unlike; only the success handler uses isPraised. It
        // adds or subtracts 1 and sets the status, so the next tap computes its label from
        // confirmed values; no views are refreshed here.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(new AgreeBean(1, item.getMessageId(), item.getUserId())), "https://api.app.example/app/comment/agree",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        if (isPraised) {
                            item.setAgree(item.getAgree() + 1);
                        } else {
                            item.setAgree(item.getAgree() - 1);
                        }
                        item.setAgreeStatus(isPraised ? 1 : 0);
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * Returns true when the content needs more than four lines. Segments in (), {}, [] and
     * full-width parentheses are removed before measuring, so "hi (x)" is measured as "hi". The
     * limit is computed on the first call that yields a non-zero value: width 300 with 10 px
     * padding on each side gives (300 - 20) * 4 = 1120 px.
     */
    private boolean isTextView(TextView contentView, String contentStr) {
        contentStr = contentStr.replaceAll("\\(.*?\\)|\\{.*?\\}|\\[.*?\\]|（.*?）", "").trim();
        float textViewWidth = contentView.getPaint().measureText(contentStr);
        if (maxTextWidth == 0) {
            maxTextWidth = (contentView.getWidth() - contentView.getPaddingRight() - contentView.getPaddingLeft()) * 4;
        }
        if (textViewWidth > maxTextWidth) {
            return true;
        }
        return false;
    }


}
