/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The recent contacts, sticky ones (tag bit 1) first, then the newest. Pull to reload; the rows
 * follow what the IM cloud reports (new messages, unread counts, tags). The subclass sets up the
 * list, loads it and merges the changes.
 */
public abstract class RecentContactsFragment extends Fragment {
    /**
     * The kit's recent-contacts fragment is not abstract and sets up, loads and updates its list
     * itself; in this stub initMessageList, requestMessages and onRecentContactChanged are left to
     * a subclass.
     */
    public static final long RECENT_TAG_STICKY = 1;

    protected RecyclerView recyclerView;
    protected SuperSwipeRefreshLayout superSwipeRefreshLayout;
    protected RecentContactAdapter adapter;
    protected List<RecentContact> items;
    /** Changed contacts heard from the cloud, shown together. */
    protected Map<String, RecentContact> cached;
    protected ItemTouchListener touchListener;
    protected boolean msgLoaded;
    protected List<RecentContact> loadedRecents;
    /** Per team, the arrived messages that mention the user, until the team's row is marked. */
    protected Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();
    /** P2P contacts a subclass folds into one row. */
    protected List<RecentContact> unitems = new ArrayList<>();
    private RecentContactsCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable showChanges = () -> {
        List<RecentContact> changed = new ArrayList<>(cached.values());
        cached.clear();
        // before the first load the load itself brings them
        if (msgLoaded && !changed.isEmpty() && isAdded()) {
            onRecentContactChanged(changed);
        }
    };

    private final Observer<List<RecentContact>> recentObserver = recents -> {
        for (RecentContact r : recents) {
            cached.put(r.getSessionType() + "/" + r.getContactId(), r);
        }
        handler.removeCallbacks(showChanges);
        handler.post(showChanges);
    };

    private final Observer<List<IMMessage>> messageObserver = messages -> {
        String mention = null;
        for (IMMessage m : messages) {
            // A mention is found here only when the text contains "@" plus the user's display
            // name; the kit reads the message's own mention data instead, so a plain-text match on
            // a shared name counts here.
            if (m.getSessionType() == SessionTypeEnum.Team && m.getContent() != null && m.getContent().contains("@")) {
                if (mention == null) {
                    mention = "@" + UserInfoHelper.getUserDisplayName(NimUIKit.getAccount());
                }
                if (m.getContent().contains(mention)) {
                    Set<IMMessage> set = cacheMessages.get(m.getSessionId());
                    if (set == null) {
                        set = new HashSet<>();
                        cacheMessages.put(m.getSessionId(), set);
                    }
                    set.add(m);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        recyclerView = view.findViewById(R.id.nim_recent_list);
        superSwipeRefreshLayout = view.findViewById(R.id.nim_recent_refresh);
        superSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                msgLoaded = false;
                requestMessages(false);
                superSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        touchListener = new ItemTouchListener();
        initMessageList();
        requestMessages(true);
        // Only new messages and recent-contact changes are observed in this stub; the kit's list
        // also follows deleted contacts and user and team info, so such changes show here only
        // after a reload.
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(messageObserver, true);
        observe.observeRecentContact(recentObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(messageObserver, false);
        observe.observeRecentContact(recentObserver, false);
        handler.removeCallbacks(showChanges);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract void initMessageList();

    /** Loads the recent contacts once (again after msgLoaded is cleared). */
    public abstract void requestMessages(boolean delay);

    public abstract void onRecentContactChanged(List<RecentContact> recents);

    /** Marks a team row whose unread last message, which arrived while the app was away, mentions the user. */
    protected void updateOfflineContactAited(RecentContact recent) {
        if (recent.getUnreadCount() == 0 || recent.getContent() == null || !recent.getContent().contains("@")
                || TeamMemberAitHelper.hasAitExtension(recent)) {
            return;
        }
        if (recent.getContent().contains("@" + UserInfoHelper.getUserDisplayName(NimUIKit.getAccount()))) {
            TeamMemberAitHelper.setRecentContactAited(recent, Collections.<IMMessage>emptySet());
        }
    }

    /** Sorts the rows, shows them and reports the unread total. */
    protected void refreshMessages(boolean unreadChanged) {
        Collections.sort(items, (a, b) -> {
            boolean stickyA = CommonUtil.isTagSet(a, RECENT_TAG_STICKY);
            boolean stickyB = CommonUtil.isTagSet(b, RECENT_TAG_STICKY);
            if (stickyA != stickyB) {
                return stickyA ? -1 : 1;
            }
            return Long.compare(b.getTime(), a.getTime());
        });
        adapter.notifyDataSetChanged();
        if (unreadChanged && callback != null) {
            int unread = 0;
            for (RecentContact r : items) {
                unread += r.getUnreadCount();
            }
            callback.onUnreadCountChange(unread);
        }
    }

    /** Lets touches through to the rows, except while an unread bubble is dragged (DropManager). */
    public static class ItemTouchListener implements RecyclerView.OnItemTouchListener {
        private boolean detect = true;

        public void setShouldDetectGesture(boolean detect) {
            this.detect = detect;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            return !detect;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        }
    }
}
