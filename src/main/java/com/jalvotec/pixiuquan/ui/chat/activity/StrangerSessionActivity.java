/*
 * Lists the one-to-one recent sessions whose peer is neither in the server's friend list nor in
 * the "chatPerson" preference, using the UIKit recent-contact adapter. Each onResume fetches the
 * friends from the app server, then queries the recent contacts from MsgService, filters them with
 * isKnown into items and refreshes the adapter. Clearing sends the events that trigger the
 * deletion elsewhere, and empties the shown list at once.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.netease.nim.uikit.business.recent.ClearUnitemDataBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nim.uikit.business.session.attachment.DynamicAttachment;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one sessions that SessionFragment folds into its stranger row: peers who are neither
 * friends nor in the "chatPerson" preference. A row opens the chat as a stranger chat (type 2);
 * "clear" has SessionFragment delete them all.
 */
public class StrangerSessionActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The adapter was built on this same list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<RecentContact> items = new ArrayList<>();
    private RecentContactAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StrangerSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_stranger_session;
    }

    @Override
    public void initView() {
        adapter = new RecentContactAdapter(rvList, items);
        adapter.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                MyP2PMessageActivity.start(StrangerSessionActivity.this, recent.getContactId(), new MyDefaultP2PSessionCustomization(), null, 2);
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // Only DynamicAttachment gets its own digest string here; every other attachment,
                // and every tip message below, returns null.
                return attachment instanceof DynamicAttachment ? "[动态 ]" : null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // A row's swipe delete reports its index to SessionFragment's own list, so rows here
        // don't swipe; "clear" removes them.
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Rows are recycled, so the flag is set again each time a row attaches; rows
                // without that view are left alone.
                View swipe = view.findViewById(R.id.esml_right);
                if (swipe instanceof EasySwipeMenuLayout) {
                    ((EasySwipeMenuLayout) swipe).setCanLeftSwipe(false);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a chat the peer may have become a chat partner, so the list is read again.
        getStrangers();
    }

    private void getStrangers() {
        // The contact query runs inside the friends request's success callback, so the filter
        // always works from the server's answer. If the friends request fails, items keep their
        // earlier contents.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new FriendBean("1&0&3")),
                UrlsManager.friends, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                final List<FriendResult.DataBean> friends = new Gson().fromJson(result, FriendResult.class).getData();
                // The preference holds a JSON array of ids; a null result is handled by isKnown as
                // no entries.
                final List<String> persons = new Gson().fromJson(PreferenceManager.getInstence().getString("chatPerson"),
                        new TypeToken<List<String>>() {
                        }.getType());
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        // 200 is the IM success code; any other code, a null list or a finishing
                        // screen leaves items as they were.
                        if (code != 200 || recents == null || isFinishing()) {
                            return;
                        }
                        items.clear();
                        for (RecentContact recent : recents) {
                            // Team sessions are skipped; only P2P sessions with an unknown peer
                            // are kept.
                            if (recent.getSessionType() == SessionTypeEnum.P2P && !isKnown(recent.getContactId(), friends, persons)) {
                                items.add(recent);
                            }
                        }
                        // The whole list is refreshed, since entries may have changed anywhere in
                        // it.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * The same test SessionFragment folds by: a friend, or someone already chatted with.
     */
    private static boolean isKnown(String id, List<FriendResult.DataBean> friends, List<String> persons) {
        // A null friend list counts as no friends. For example, id "a" with friends [b] and
        // persons ["a"] is known, so its session is not listed.
        if (friends != null) {
            for (FriendResult.DataBean bean : friends) {
                if (bean.getUserId().equals(id)) {
                    return true;
                }
            }
        }
        return persons != null && persons.contains(id);
    }

    private void clearAll() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.true_clear_stranger_news), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // SessionFragment deletes the folded contacts and their history, then
                        // reloads so its stranger row goes too.
                        EventBusUtils.sendEvent(new ClearUnitemDataBean());
                        EventBusUtils.sendEvent(new AttentionEventBean(4));
                        // The list is emptied at once, without waiting for the other side, and the
                        // next onResume reads it again.
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                }).show();
    }

    @Override
    public String setTitle() {
        return getString(R.string.stranger_news);
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                clearAll();
                break;
        }
    }
}
