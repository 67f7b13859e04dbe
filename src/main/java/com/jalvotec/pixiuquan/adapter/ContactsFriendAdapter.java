/*
 * Lists users and lets each row open a chat with that user, or drop its relation after a two-tap
 * confirmation on the row's action label. fromFragment picks the request: "FriendFragment" and
 * "FansFragment" call delRelation with type 2 and 1, and "AttentionFragment" calls
 * operationRelation with the user id. On server success the row is found again by user id and
 * removed, and a RefreshDataEventBean with relation 0 is broadcast so other screens can update.
 * Head and nickname taps are passed to the owning screen's child-click listener.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.DelRelationBean;
import com.jalvotec.pixiuquan.model.postbean.RelationBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.util.List;

public class ContactsFriendAdapter extends BaseQuickAdapter<FriendResult.DataBean, BaseViewHolder> {
    /**
     * Names the hosting screen and is compared with fixed names in both click handlers, so it must
     * not be null; any other value makes chat opening and the final removal do nothing.
     */
    private String fromFragment;
    /**
     * operateName is the idle label of the action button, and operateTrue is the label shown while
     * it waits for the confirming second tap.
     */
    private String operateName;
    private String operateTrue;

    public ContactsFriendAdapter(int layoutResId, List<FriendResult.DataBean> data, String fromFragment, String operateName, String operateTrue) {
        super(layoutResId, data);
        this.fromFragment = fromFragment;
        this.operateName = operateName;
        this.operateTrue = operateTrue;
    }


    @Override
    protected void convert(BaseViewHolder helper, FriendResult.DataBean item) {
        // These child clicks are reported to the listener the owning screen sets on the adapter,
        // not handled here.
        helper.addOnClickListener(R.id.img_head)
                .addOnClickListener(R.id.tv_nickname);
        helper.setText(R.id.tv_nickname, item.getNickName());
        CircleImageView img_head = helper.getView(R.id.img_head);
        GlideUtils.load(mContext, item.getHeadIcon(), img_head);
        TextView tvDelect = helper.getView(R.id.delect);
        // Every bind resets the label to operateName, so a pending confirmation is lost when the
        // row is rebound or recycled.
        tvDelect.setText(operateName);

        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friends and followed users open the chat with 1 as the last argument, fans with
                // 2.
                if (fromFragment.equals("FriendFragment")) {
                    MyP2PMessageActivity.start(mContext, item.getUserId(), new MyDefaultP2PSessionCustomization(), null, 1);
                } else if (fromFragment.equals("AttentionFragment")) {
                    MyP2PMessageActivity.start(mContext, item.getUserId(), new MyDefaultP2PSessionCustomization(), null, 1);
                } else if (fromFragment.equals("FansFragment")) {
                    MyP2PMessageActivity.start(mContext, item.getUserId(), new MyDefaultP2PSessionCustomization(), null, 2);
                }
            }
        });

        //取关
        tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap: the label still equals operateName, so it only switches to
                // operateTrue. Second tap: the label differs, so it is reset and the request is
                // sent.
                if (tvDelect.getText().toString().equals(operateName)) {
                    tvDelect.setText(operateTrue);
                } else {
                    // The row is looked up again by user id when the reply arrives, so moves made
                    // meanwhile do not matter.
                    tvDelect.setText(operateName);
                    if (fromFragment.equals("FriendFragment")) {
                        DelectFriendAndFans(new DelRelationBean(item.getUserId(), 2));
                    } else if (fromFragment.equals("AttentionFragment")) {
                        unAttentionFriend(item.getUserId());
                    } else if (fromFragment.equals("FansFragment")) {
                        DelectFriendAndFans(new DelRelationBean(item.getUserId(), 1));
                    }
                }
            }
        });
    }


    /**
     * 从好友或者粉丝中删除
     */
    private void DelectFriendAndFans(final DelRelationBean delRelationBean) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(delRelationBean), "https://api.app.example/app/relation/delRelation", new
                AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        // Gives -1 when the row is already gone, in which case nothing is removed
                        // and only the event is sent.
                        int index = indexOfUser(delRelationBean.getFriendId());
                        if (index >= 0) {
                            remove(index);
                        }
                        EventBusUtils.sendEvent(new RefreshDataEventBean(0, delRelationBean.getFriendId()));
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }


    /**
     * 取消关注好友
     */
    private void unAttentionFriend(final String userId) {

        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(mContext, new Gson().toJson(new RelationBean(userId)), "https://api.app.example/app/relation/operationRelation", new
                AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        // Here both events go out before the row is removed, the reverse of
                        // DelectFriendAndFans; AttentionEventBean carries 4.
                        CommonValue.statistics(mContext, "app.piyixia.friends.single");
                        EventBusUtils.sendEvent(new AttentionEventBean(4));
                        EventBusUtils.sendEvent(new RefreshDataEventBean(0, userId));
                        int index = indexOfUser(userId);
                        if (index >= 0) {
                            remove(index);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Linear scan that returns the first row whose user id equals userId, or -1; for ids [a, b, c]
     * and userId b it returns 1. userId must not be null, and rows with a null id never match.
     */
    private int indexOfUser(String userId) {
        List<FriendResult.DataBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (userId.equals(data.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

}
