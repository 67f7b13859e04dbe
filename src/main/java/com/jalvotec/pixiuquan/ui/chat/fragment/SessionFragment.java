/*
 * Shows the recent-conversation list under a pinned header row that links to group search and
 * shows how many groups are nearby. One-to-one sessions stay in the list only when the contact is
 * in the friend list from the server or in the id list stored under the "chatPerson" preference.
 * All other one-to-one sessions are collected in unitems and shown as a single stranger entry.
 * onActivityCreated builds the header and starts getLocation and getAttention. getAttention loads
 * the friends, which requestMessages needs before it will query the SDK. onRecentContactChanged
 * applies the same split to live updates, and the EventBus handlers reload, remove rows or delete
 * stranger sessions.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.netease.nim.uikit.business.recent.ClearUnitemDataBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.recent.holder.clearItem;
import com.netease.nim.uikit.business.session.attachment.DynamicAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.event.model.ChatPeopleEvent;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultTeamSessionCustomization;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.postbean.GroupCountByLocationBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.model.responsebean.GroupCountResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.FindGroupActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyTeamMessageActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.StrangerSessionActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GDLocationUtil;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionFragment extends RecentContactsFragment {

    /**
     * Last parsed group-count response; only its data value is used, for the header subtitle.
     */
    private GroupCountResult groupCountResult;
    /**
     * Header row, built once in onActivityCreated and kept so the group count can be written into
     * it when it arrives later.
     */
    private View inflate;
    private FriendResult friendResult;
    /**
     * Friend list from the last successful getAttention. While it is null, requestMessages does
     * nothing.
     */
    private List<FriendResult.DataBean> data;
    private Boolean refresh = true;
    /**
     * Created once by initCallBack and shared by the adapter and the base fragment, so both get
     * the same click and digest behaviour.
     */
    private RecentContactsCallback callback;
    DialogUtils mDialogUtils;
    /**
     * Raw JSON text read from the "chatPerson" preference. clearUnitem(RecentContact) checks it by
     * substring before it searches persons.
     */
    private String chatPerson;
    /**
     * Contact ids parsed from chatPerson and treated like friends when sessions are split. Gson
     * returns null when the preference holds no JSON, so every reader checks for null.
     */
    private List<String> persons = new ArrayList<>();
    /**
     * The stranger entry most recently built by createUnattention. onRecentContactChanged removes
     * this exact instance from items before it adds a new one.
     */
    private RecentContact recentContact;

    /**
     * Sets up the header and pull-to-refresh, then starts both network loads. The loading dialog
     * shown here is closed in getAttention's onFinish.
     */
    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        mDialogUtils = new DialogUtils(getActivity());
        EventBusUtils.register(this);
        mDialogUtils.showLoadProgress(getString(R.string.loading));
        // Inflates the normal conversation row layout so the header looks like a list entry, then
        // restyles it below.
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.nim_recent_contact_list_item, null);
        inflate.findViewById(R.id.top_line).setVisibility(View.GONE);
        inflate.findViewById(R.id.content).setBackgroundColor(Color.parseColor("#f3f3f3"));
        ((TextView) inflate.findViewById(R.id.tv_nickname)).setText(getString(R.string.find_team));
        ((EasySwipeMenuLayout) inflate.findViewById(R.id.esml_right)).setCanLeftSwipe(false);
        Glide.with(getActivity()).asBitmap().load(R.mipmap.find_group_head_img).into((HeadImageView) inflate.findViewById(R.id.img_head));
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(getString(R.string.nearby_all_have) + "0" + getString(R.string.number_team));
        // Only the inner content area opens group search.
        inflate.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindGroupActivity.start(getActivity());
            }
        });
        // Inserted at header position 0 so it stays above every conversation row.
        adapter.addHeaderView(inflate, 0);
        getLocation();
        getAttention();
        // A refresh first empties unitems because getAttention rebuilds it from scratch. Without
        // this, stranger sessions would pile up as duplicates. The spinner is stopped in
        // getAttention's onFinish.
        superSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                unitems.clear();
                getAttention();
                getLocation();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /**
     * Gets a location and passes its coordinates straight to getGroupNumber. Until that request
     * succeeds, the header keeps its earlier text.
     */
    private void getLocation() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                getGroupNumber(location.getLatitude(), location.getLongitude());
            }
        });
    }

    /**
     * Posts the coordinates as JSON and writes the returned count into the header subtitle.
     */
    private void getGroupNumber(double latitude, double longitude) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(new GroupCountByLocationBean(latitude, longitude)), "https://api.app.example/app/group/getGroupCountByLocation", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                groupCountResult = new Gson().fromJson(result, GroupCountResult.class);
                // The response is parsed before this check, but getString is called only while the
                // fragment is attached. On a detached fragment it would throw
                // IllegalStateException.
                if (!isAdded()) {
                    return;
                }
                ((TextView) inflate.findViewById(R.id.tv_message)).setText(getString(R.string.nearby_all_have) + groupCountResult.getData() + getString(R.string.number_team));
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Fetches the friend list and re-reads the saved id list, then forces a fresh query of recent
     * contacts.
     */
    private void getAttention() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(new FriendBean("1&0&3")), "https://api.app.example/app/relation/friends", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                friendResult = gson.fromJson(result, FriendResult.class);
                data = friendResult.getData();
                chatPerson = PreferenceManager.getInstence().getString("chatPerson");
                // A stored value such as ["a","b"] becomes a list of two ids that count as kept
                // one-to-one sessions.
                persons = new Gson().fromJson(chatPerson, new TypeToken<List<String>>() {
                }.getType());
                // Clearing the flag is needed because requestMessages returns at once after an
                // earlier load. true asks for the 250 ms delay.
                msgLoaded = false;
                requestMessages(true);
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner and closes the loading dialog opened in
                // onActivityCreated.
                if (superSwipeRefreshLayout.isRefreshing()) {
                    superSwipeRefreshLayout.setRefreshing(false);
                }
                mDialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Builds the list state: items holds the visible rows, and the adapter and its callback are
     * bound to the RecyclerView.
     */
    public void initMessageList() {
        items = new ArrayList<>();
        cached = new HashMap<>(3);
        adapter = new RecentContactAdapter(recyclerView, items);
        initCallBack();
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(touchListener);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // While a badge drag is in progress, item gesture detection is paused so the drag does not
        // also count as a row touch. It resumes when the drag ends.
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                touchListener.setShouldDetectGesture(false);
            }

            @Override
            public void onDropEnd() {
                touchListener.setShouldDetectGesture(true);
            }
        });
    }

    /**
     * Creates the callback only once; later calls return early and keep the first instance.
     */
    public void initCallBack() {
        if (callback != null) {
            return;
        }
        callback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Group sessions open the team screen. One-to-one sessions go either to the
                // stranger screen or to a normal chat. Other session types do nothing.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    MyTeamMessageActivity.start(getActivity(), recent.getContactId(), new MyDefaultTeamSessionCustomization(), null, null);
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // The emptiness check stops equals from running on a null id. Only an id equal
                    // to the stranger_news string opens the stranger list.
                    if (TextUtils.isEmpty(recent.getContactId()) || !recent.getContactId().equals(getString(R.string.stranger_news))) {
                        MyP2PMessageActivity.start(getActivity(), recent.getContactId(), new MyDefaultP2PSessionCustomization(), null, 1);
                    } else {
                        StrangerSessionActivity.start(getActivity());
                    }
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Dynamic attachments get a fixed digest text. Other attachment types get null.
                if (attachment instanceof DynamicAttachment) {
                    DynamicAttachment dynamicAttachment = (DynamicAttachment) attachment;
                    return "[动态 ]";
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        };
        setCallback(callback);
    }

    @Override
    public void requestMessages(boolean delay) {
        if (msgLoaded) {
            return;
        }
        if (data == null) {
            return;
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the delayed task because another load may have finished
                // during the delay.
                if (msgLoaded) {
                    return;
                }
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                // Any result code other than 200, or a null list, leaves msgLoaded
                                // false so a later call can try again.
                                if (code != 200 || recents == null) {
                                    return;
                                }
                                // Iterates backwards so remove(i) does not skip an element. For
                                // example, with three entries, removing index 2 still leaves 1 and
                                // 0 to visit.
                                for (int i = recents.size() - 1; i >= 0; i--) {
                                    if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                        Boolean aBoolean = false;
                                        for (FriendResult.DataBean bean : data) {
                                            if (bean.getUserId().equals(recents.get(i).getContactId())) {
                                                aBoolean = true;
                                            }
                                        }
                                        // The saved id list is consulted only when no friend
                                        // matched.
                                        if (persons != null) {
                                            if (!aBoolean) {
                                                for (String person : persons) {
                                                    if (person.equals(recents.get(i).getContactId())) {
                                                        aBoolean = true;
                                                    }
                                                }
                                            }
                                        }
                                        if (!aBoolean) {
                                            unitems.add(recents.get(i));
                                            recents.remove(i);
                                        }
                                    }
                                }
                                // Because of the reverse loop, the last element of unitems is the
                                // stranger that came earliest in recents. The single stranger
                                // entry is built from it, but only when it has a sender account.
                                if (unitems.size() != 0) {
                                    RecentContact unattention = unitems.get(unitems.size() - 1);
                                    if (!TextUtils.isEmpty(unattention.getFromAccount())) {
                                        recents.add(createUnattention(unattention));
                                    }
                                }
                                // Hands the filtered list to onRecentContactsLoaded. Group
                                // sessions also get their @-mention state refreshed first.
                                loadedRecents = recents;
                                for (RecentContact loadedRecent : loadedRecents) {
                                    if (loadedRecent.getSessionType() == SessionTypeEnum.Team) {
                                        updateOfflineContactAited(loadedRecent);
                                    }
                                }
                                // Set even when the fragment is detached, so later calls skip
                                // until getAttention clears the flag.
                                msgLoaded = true;
                                if (isAdded()) {
                                    onRecentContactsLoaded();
                                }
                            }
                        });
            }
        }, delay ? 250 : 0);
    }

    /**
     * Replaces items with the pending list. loadedRecents is cleared afterwards so a second call
     * cannot add the same rows again.
     */
    public void onRecentContactsLoaded() {
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * Wraps one stranger session as a list entry with a fixed contact id and the stranger_news
     * nickname. Status, unread count, time, attachment, tag and extension come from the wrapped
     * contact. The new entry is also stored in the recentContact field.
     */
    private RecentContact createUnattention(RecentContact unattention) {
        recentContact = new RecentContact() {
            @Override
            public String getContactId() {
                return "陌生人消息";
            }

            @Override
            public String getFromAccount() {
                return unattention.getFromAccount();
            }

            @Override
            public String getFromNick() {
                return getString(R.string.stranger_news);
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return unattention.getSessionType();
            }

            @Override
            public String getRecentMessageId() {
                return unattention.getRecentMessageId();
            }

            @Override
            public MsgTypeEnum getMsgType() {
                return unattention.getMsgType();
            }

            @Override
            public MsgStatusEnum getMsgStatus() {
                return unattention.getMsgStatus();
            }

            @Override
            public int getUnreadCount() {
                return unattention.getUnreadCount();
            }

            @Override
            public String getContent() {
                // Shows "nick: content" for the wrapped message. The result is an empty string
                // when there is no nickname.
                String content = "";
                try {
                    if (unattention.getFromNick() != null) {
                        content = unattention.getFromNick() + ": " + unattention.getContent();
                    }
                } catch (NullPointerException e) {
                }
                return content;
            }

            // Does nothing, so status changes aimed at this entry do not reach the wrapped
            // contact.
            @Override
            public void setMsgStatus(MsgStatusEnum msgStatus) {

            }

            @Override
            public long getTime() {
                return unattention.getTime();
            }

            @Override
            public MsgAttachment getAttachment() {
                return unattention.getAttachment();
            }

            // Unlike the status, tags are written through to the wrapped contact.
            @Override
            public void setTag(long tag) {
                unattention.setTag(tag);
            }

            @Override
            public long getTag() {
                return unattention.getTag();
            }

            @Override
            public Map<String, Object> getExtension() {
                return unattention.getExtension();
            }

            @Override
            public void setExtension(Map<String, Object> extension) {

            }
        };
        CommonUtil.addTag(recentContact, 1);
        return recentContact;
    }

    /**
     * Applies live updates. Each changed contact loses its old row, matched by id and session
     * type, and a friend or saved id is added again at the end of items. Any other one-to-one
     * contact replaces the stranger entry instead.
     */
    public void onRecentContactChanged(List<RecentContact> recents) {
        for (RecentContact recent : recents) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (recent.getContactId().equals(items.get(i).getContactId())
                        && recent.getSessionType() == items.get(i).getSessionType()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                items.remove(index);
            }
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                // Saves the size so the code can tell whether a friend or id match added the row.
                // For example, with 5 rows and no match the size is still 5, so the contact goes
                // down the stranger path.
                int size = items.size();
                if (data != null) {
                    for (FriendResult.DataBean bean : data) {
                        if (bean.getUserId().equals(recent.getContactId())) {
                            items.add(recent);
                            break;
                        }
                    }
                }
                if (persons != null) {
                    if (items.size() == size) {
                        for (String person : persons) {
                            if (person.equals(recent.getContactId())) {
                                items.add(recent);
                                break;
                            }
                        }
                    }
                }
                if (items.size() == size) {
                    unitems.add(recent);
                    // When strangers were already collected, the previous stranger entry is in
                    // items and is removed by identity. The new one is built from the contact just
                    // added.
                    if (unitems.size() > 1) {
                        items.remove(recentContact);
                    }
                    // This local shadows the field; the field itself is reassigned inside
                    // createUnattention.
                    RecentContact recentContact = unitems.get(unitems.size() - 1);
                    items.add(createUnattention(recentContact));
                }
            } else {
                items.add(recent);
            }
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                // 如果是群且有@消息存在，则更新
                if (cacheMessages.get(recent.getContactId()) != null) {
                    TeamMemberAitHelper.setRecentContactAited(recent, cacheMessages.get(recent.getContactId()));
                }
            }
        }
        // Cleared after every contact has been handled, so each batch uses only the @-messages
        // cached since the last call.
        cacheMessages.clear();
        refreshMessages(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so events stop reaching the fragment
        // once it is destroyed.
        EventBusUtils.unregister(this);
    }

    //更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AttentionEventBean bean) {
        // When the follow relation changes, the fragment rebuilds the friend list and re-splits
        // the sessions.
        unitems.clear();
        getAttention();
    }

    //更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ondata(ChatPeopleEvent classificationData) {
        // Reacts to a saved chat-partner change the same way: unitems is emptied and the full
        // reload runs.
        unitems.clear();
        getAttention();
    }

    //删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ondata(clearItem item) {
        // Removes a row by the position the event carries, then rebinds the whole list.
        items.remove(item.getPosition());
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes every collected stranger session and its chat history through the SDK, then forgets
     * them locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearUnitem(ClearUnitemDataBean clearUnitemDataBean) {
        for (RecentContact unitem : unitems) {
            NIMClient.getService(MsgService.class).deleteRecentContact(unitem);
            NIMClient.getService(MsgService.class).clearChattingHistory(unitem.getContactId(), unitem.getSessionType());
        }
        unitems.clear();
    }

    /**
     * Removes one contact id from the saved list and writes the updated list back to the
     * preference. The substring check on chatPerson filters out ids that cannot be there, and only
     * the first match is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearUnitem(RecentContact recentContact) {
        if (chatPerson != null) {
            if (chatPerson.contains(recentContact.getContactId())) {
                for (int i = 0; i < persons.size(); i++) {
                    if (persons.get(i).equals(recentContact.getContactId())) {
                        persons.remove(i);
                        PreferenceManager.getInstence().putString("chatPerson", new Gson().toJson(persons));
                        return;
                    }
                }
            }
        }
    }
}
