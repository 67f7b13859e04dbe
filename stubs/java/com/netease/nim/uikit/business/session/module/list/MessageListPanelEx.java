/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.attachment.DynamicAttachment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of one chat, oldest at the top: its history, what the user sends and what
 * arrives. A tap on a shared post's card goes to the adapter's event listener.
 */
public class MessageListPanelEx {
    private Container container;
    private final View rootView;
    private final boolean matchMode;
    private final String accountA;
    private final String accountB;
    private final String avatarA;
    private final String avatarB;
    private final List<IMMessage> items = new ArrayList<>();
    protected RecyclerView messageListView;
    protected MsgAdapter adapter;

    private final Observer<List<IMMessage>> incomingObserver = this::onIncomingMessage;
    private final Observer<IMMessage> statusObserver = this::onMsgStatus;
    private final MessageListPanelHelper.LocalMessageObserver clearObserver = account -> {
        if (account != null && account.equals(container.account)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * In this stub anchor, isChatHistory and isMyHistory are ignored: the history comes from one
     * query per session, unlike the UI kit, whose panel begins loading history at the anchor
     * message and pages older messages in as the list is pulled down.
     */
    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean isChatHistory, boolean isMyHistory) {
        this(container, rootView, anchor, isChatHistory, isMyHistory, false, null, null, null, null);
    }

    /** In match mode the messages of accountA and accountB show the avatars at avatarA and avatarB. */
    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean isChatHistory, boolean isMyHistory,
                              boolean matchMode, String accountA, String accountB, String avatarA, String avatarB) {
        this.container = container;
        this.rootView = rootView;
        this.matchMode = matchMode;
        this.accountA = accountA;
        this.accountB = accountB;
        this.avatarA = avatarA;
        this.avatarB = avatarB;
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incomingObserver, true);
        observe.observeMsgStatus(statusObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, true);
        initListView(anchor);
    }

    /** Builds the list and its adapter, then loads the history. */
    public void initListView(IMMessage anchor) {
        messageListView = rootView.findViewById(R.id.nim_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(container.activity);
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter();
        messageListView.setAdapter(adapter);
        loadMessages();
    }

    /**
     * The anchor is ignored here too; the whole session is queried again for the new container.
     */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        adapter.notifyDataSetChanged();
        loadMessages();
    }

    public void onMsgSend(IMMessage message) {
        add(Collections.singletonList(message));
    }

    public void onDestroy() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(incomingObserver, false);
        observe.observeMsgStatus(statusObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, false);
    }

    private void loadMessages() {
        final Container asked = container;
        NIMClient.getService(MsgService.class).queryMessages(asked.account, asked.sessionType)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> history, Throwable e) {
                        if (asked != container || history == null) {
                            return;
                        }
                        // what was sent or received while the history was on its way stays after it
                        List<IMMessage> meanwhile = new ArrayList<>(items);
                        items.clear();
                        items.addAll(history);
                        add(meanwhile);
                    }
                });
    }

    private void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == container.sessionType && TextUtils.equals(m.getSessionId(), container.account)) {
                mine.add(m);
            }
        }
        if (!mine.isEmpty()) {
            add(mine);
        }
    }

    private void onMsgStatus(IMMessage message) {
        int i = indexOf(message.getUuid());
        if (i >= 0) {
            items.set(i, message);
            adapter.notifyItemChanged(i);
        }
    }

    private void add(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            if (indexOf(m.getUuid()) < 0) {
                items.add(m);
            }
        }
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Hears taps on the cards of shared posts. */
    public static class MsgItemEventListener {
        public void onViewHolderClick(View holder, View v, IMMessage message) {
        }
    }

    public class MsgAdapter extends RecyclerView.Adapter<ItemHolder> {
        private MsgItemEventListener eventListener = new MsgItemEventListener();

        public void setEventListener(MsgItemEventListener eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder h, int position) {
            IMMessage m = items.get(position);
            Context context = h.itemView.getContext();
            boolean tip = m.getMsgType() == MsgTypeEnum.tip;
            h.tip.setVisibility(tip ? View.VISIBLE : View.GONE);
            h.body.setVisibility(tip ? View.GONE : View.VISIBLE);
            if (tip) {
                h.tip.setText(m.getContent());
                return;
            }
            boolean mine = TextUtils.equals(m.getFromAccount(), NimUIKit.getAccount());
            h.avatarLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
            h.avatarRight.setVisibility(mine ? View.VISIBLE : View.GONE);
            h.column.setGravity(mine ? Gravity.END : Gravity.START);
            HeadImageView avatar = mine ? h.avatarRight : h.avatarLeft;
            avatar.setOnClickListener(v -> {
                if (NimUIKit.getSessionListener() != null) {
                    NimUIKit.getSessionListener().onAvatarClicked(context, m);
                }
            });
            String from = m.getFromAccount();
            if (matchMode) {
                avatar.loadAvatar(TextUtils.equals(from, accountA) ? avatarA : TextUtils.equals(from, accountB) ? avatarB : null);
            } else {
                avatar.loadBuddyAvatar(from);
            }
            h.nick.setVisibility(!mine && m.getSessionType() == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
            h.nick.setText(m.getFromNick());
            MsgAttachment attachment = m.getAttachment();
            if (attachment instanceof DynamicAttachment) {
                DynamicAttachment post = (DynamicAttachment) attachment;
                h.content.setText(context.getString(R.string.nim_dynamic_card, post.getTitle(), post.getContent()));
                h.content.setOnClickListener(v -> eventListener.onViewHolderClick(h.itemView, v, m));
            } else {
                h.content.setText(attachment != null ? context.getString(R.string.nim_custom_message) : m.getContent());
                h.content.setOnClickListener(null);
                h.content.setClickable(false);
            }
            MsgStatusEnum status = m.getStatus();
            h.status.setVisibility(status == MsgStatusEnum.success ? View.GONE : View.VISIBLE);
            h.status.setText(status == MsgStatusEnum.fail ? R.string.nim_send_failed : R.string.nim_sending);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tip;
        final View body;
        final HeadImageView avatarLeft;
        final HeadImageView avatarRight;
        final LinearLayout column;
        final TextView nick;
        final TextView content;
        final TextView status;

        ItemHolder(View v) {
            super(v);
            tip = v.findViewById(R.id.nim_item_tip);
            body = v.findViewById(R.id.nim_item_body);
            avatarLeft = v.findViewById(R.id.nim_item_avatar_left);
            avatarRight = v.findViewById(R.id.nim_item_avatar_right);
            column = v.findViewById(R.id.nim_item_column);
            nick = v.findViewById(R.id.nim_item_nick);
            content = v.findViewById(R.id.nim_item_content);
            status = v.findViewById(R.id.nim_item_status);
        }
    }
}
