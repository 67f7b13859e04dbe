/*
 * Binds the user's own home-page posts with a multi-type adapter. Types 1 and 3 share the dynamic
 * layout with a praise checkbox, and type 2 uses the secret layout with praise and trample radio
 * buttons. On a click, the buttons are first reset from the model. praise() or unpraise() then
 * posts to the server, and on success changes the counts and status in mData at the position taken
 * at click time. notifyItemChanged then rebinds the row from the model. In both handlers, setting
 * one of agree and disagree clears the other.
 */
package com.jalvotec.pixiuquan.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.responsebean.MyHomeInfoResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.AiAndTopicUtils;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.GifImageView;

import java.util.List;

public class MyHomePageAdapter extends BaseMultiItemQuickAdapter<MyHomeInfoResult.DataBean.MyDynamicNewsBean, BaseViewHolder> {
    /**
     * Kept for CommonValue.updateViewGroup, which builds the image grid.
     */
    private Activity activity;

    public MyHomePageAdapter(List<MyHomeInfoResult.DataBean.MyDynamicNewsBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Item types 1 and 3 map to the same layout, so convert treats them alike.
        addItemType(1, R.layout.item_recyclerview_my_homepage_dynamic);
        addItemType(3, R.layout.item_recyclerview_my_homepage_dynamic);
        addItemType(2, R.layout.item_recyclerview_my_homepage_secret);
    }

    /**
     * RequiresApi is a lint annotation only and does no check at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, MyHomeInfoResult.DataBean.MyDynamicNewsBean item) {

        switch (item.getItemType()) {
            case 1:
            case 3:
                // An exception while formatting the content is printed and does not stop the rest
                // of the row from binding.
                try {
                    if (!TextUtils.isEmpty(item.getMessageContent())) {
                        helper.setVisible(R.id.item_nearby_tv_content, true);
                        helper.setText(R.id.item_nearby_tv_content, AiAndTopicUtils.getContent(StringUtils.acceptEmoji(item.getMessageContent() + " "), item.getMessageTopic()));
                    } else {
                        helper.setVisible(R.id.item_nearby_tv_content, false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.setText(R.id.item_nearby_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getMessageTime()))
                        .setText(R.id.item_nearby_tv_address, item.getMessageLocation())
                        .setText(R.id.tv_xiu_or_pi, mContext.getResources().getString(R.string.xiu))
                        .setGone(R.id.tv_status, item.getMessageVisible() == 3)
                        .setText(R.id.item_nearby_tv_talknum, PraiseUtils.getStringData(item.getComment()));

                final CheckBox praiseTv = helper.getView(R.id.item_nearby_tv_praise);
                praiseTv.setText(PraiseUtils.getStringData(item.getAgree()));
                praiseTv.setChecked(item.getAgreeStatus() == 1);

                praiseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click has already toggled the checkbox. Resetting it to the model
                        // keeps the visible state unchanged until the server confirms and the row
                        // is rebound.
                        praiseTv.setChecked(item.getAgreeStatus() == 1);
                        // The layout position is read at click time, and onSuccess relies on mData
                        // still holding this item at that index.
                        praise(item.getMessageId(), helper.getLayoutPosition(), item.getUserId());
                    }
                });
                //添加九宫格图片
                GridLayout gridLayout = helper.getView(R.id.gridlayout_post);
                GifImageView giv = helper.getView(R.id.iv_img);
                // Fills the image grid from messagePic, passing the activity and the poster's
                // nickname.
                CommonValue.updateViewGroup(gridLayout, giv, item.getMessagePic(), mContext, activity,item.getNickName());
                break;

            case 2:
                try {

                    if (!TextUtils.isEmpty(item.getMessageContent())) {
                        helper.setVisible(R.id.item_secret_tv_content, true);
                        helper.setText(R.id.item_secret_tv_content, AiAndTopicUtils.getContent(StringUtils.acceptEmoji(item.getMessageContent() + " "), item.getMessageTopic()));
                    } else {
                        helper.setVisible(R.id.item_secret_tv_content, false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.item_secret_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getMessageTime()))
                        .setText(R.id.item_secret_tv_title, StringUtils.acceptEmoji(item.getMessageTitle()))
                        .setText(R.id.item_secret_tv_address, item.getMessageLocation())
                        .setText(R.id.tv_xiu_or_pi, mContext.getResources().getString(R.string.pi))
                        .setGone(R.id.tv_status, false)
                        .setText(R.id.item_secret_rb_praise, PraiseUtils.getStringData(item.getAgree()))
                        .setText(R.id.item_secret_rb_trample, PraiseUtils.getStringData(item.getDisagree()))
                        .setChecked(R.id.item_secret_rb_praise, item.getAgreeStatus() == 1)
                        .setChecked(R.id.item_secret_rb_trample, item.getDisagreeStatus() == 1);

                final RadioButton praiseBt = helper.getView(R.id.item_secret_rb_praise);
                final RadioButton trampleBt = helper.getView(R.id.item_secret_rb_trample);
                //添加九宫格图片
                GridLayout gridLayout1 = helper.getView(R.id.gridlayout_post);
                GifImageView giv1 = helper.getView(R.id.iv_img);
                CommonValue.updateViewGroup(gridLayout1, giv1, item.getMessagePic(), mContext, activity,item.getNickName());

                praiseBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons are reset from the model, because a RadioButton click would
                        // otherwise leave the visual state ahead of the server.
                        praiseBt.setChecked(item.getAgreeStatus() == 1);
                        trampleBt.setChecked(item.getDisagreeStatus() == 1);
                        praise(item.getMessageId(), helper.getLayoutPosition(), item.getUserId());
                    }
                });
                trampleBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the praise button, and this path sends a disagree request
                        // instead.
                        trampleBt.setChecked(item.getDisagreeStatus() == 1);
                        praiseBt.setChecked(item.getAgreeStatus() == 1);
                        unpraise(item.getMessageId(), helper.getLayoutPosition(), item.getUserId());
                    }
                });
                break;
        }

    }


    /**
     * Toggles praise for the post at position once the server answers success.
     */
    private void praise(String messageId, int position, String userId) {
        String json = new Gson().toJson(new AgreeBean(1, messageId, userId));
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(mContext, json, "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // If the post is already praised, the count drops by one. Otherwise any disagree
                // is removed first and agree rises by one.
                if (mData.get(position).getAgreeStatus() == 1) {
                    mData.get(position).setAgree(mData.get(position).getAgree() - 1);
                } else {
                    if (mData.get(position).getDisagreeStatus() == 1) {
                        mData.get(position).setDisagree(mData.get(position).getDisagree() - 1);
                        mData.get(position).setDisagreeStatus(0);
                    }
                    // Example: agree 4 with status 0 and disagree 2 with status 1 becomes disagree
                    // 1 with status 0, then agree 5.
                    mData.get(position).setAgree(mData.get(position).getAgree() + 1);
                }
                // The flip must come after the count branch, because that branch reads the old
                // agreeStatus.
                mData.get(position).setAgreeStatus((mData.get(position).getAgreeStatus() == 1) ? 0 : 1);
                // Rebinding reads the new counts and statuses, and that is how the buttons finally
                // change.
                notifyItemChanged(position);
            }

            @Override
            public void onFinish() {

            }
        });
        OkGoUtils.postJsonStringCallback(option);

    }

    private void unpraise(String emotionId, int position, String userId) {
        // The same AgreeBean type 1 as in praise is used, and only the endpoint differs.
        String json = new Gson().toJson(new AgreeBean(1, emotionId, userId));
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(mContext, json, "https://api.app.example/app/comment/disagree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // Example: disagree 3 with status 0 and agree 7 with status 1 becomes disagree 4
                // and agree 6, with agreeStatus 0.
                if (mData.get(position).getDisagreeStatus() == 1) {
                    mData.get(position).setDisagree(mData.get(position).getDisagree() - 1);
                } else {
                    mData.get(position).setDisagree(mData.get(position).getDisagree() + 1);
                    if (mData.get(position).getAgreeStatus() == 1) {
                        mData.get(position).setAgree(mData.get(position).getAgree() - 1);
                        mData.get(position).setAgreeStatus(0);
                    }
                }
                // As in praise, the status is flipped only after the counts, which depend on its
                // old value.
                mData.get(position).setDisagreeStatus((mData.get(position).getDisagreeStatus() == 1) ? 0 : 1);

                notifyItemChanged(position);
            }

            @Override
            public void onFinish() {

            }
        });
        OkGoUtils.postJsonStringCallback(option);
    }


}
