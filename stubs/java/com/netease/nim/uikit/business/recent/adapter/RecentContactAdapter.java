/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.recent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.ClearUnitemDataBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.recent.holder.clearItem;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Header views, then one row per recent contact. A row's swipe menu deletes the contact and posts
 * the contact and a clearItem (its index in the list) on EventBus; the stranger row posts
 * ClearUnitemDataBean instead.
 */
public class RecentContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1000;
    /** The contact id of the row that stands for all strangers (SessionFragment). */
    private static final String STRANGERS = "陌生人消息";
    private final List<RecentContact> data;
    private final List<View> headers = new ArrayList<>();
    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        this.data = data;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void addHeaderView(View header, int index) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(index, header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER + position : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType >= HEADER) {
            view = headers.get(viewType - HEADER);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_list_item, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        RecentContact recent = data.get(position - headers.size());
        View v = holder.itemView;
        Context context = v.getContext();
        String id = recent.getContactId();
        HeadImageView head = v.findViewById(R.id.img_head);
        String name;
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            head.loadTeamIconByTeam(team);
            name = team == null || TextUtils.isEmpty(team.getName()) ? id : team.getName();
        } else {
            head.loadBuddyAvatar(id);
            name = UserInfoHelper.getUserDisplayName(id);
        }
        ((TextView) v.findViewById(R.id.tv_nickname)).setText(name);
        ((TextView) v.findViewById(R.id.tv_message)).setText(digest(context, recent));
        ((TextView) v.findViewById(R.id.tv_date_time)).setText(time(recent.getTime()));
        int unread = recent.getUnreadCount();
        TextView unreadView = v.findViewById(R.id.unread_number_tip);
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        v.findViewById(R.id.content).setBackgroundResource(CommonUtil.isTagSet(recent, RecentContactsFragment.RECENT_TAG_STICKY)
                ? R.color.nim_sticky_background : R.color.nim_row_background);
        v.findViewById(R.id.ll_content).setOnClickListener(view -> {
            if (callback != null) {
                callback.onItemClick(recent);
            }
        });
        v.findViewById(R.id.nim_recent_delete).setOnClickListener(view -> delete(recent, data.indexOf(recent)));
    }

    private void delete(RecentContact recent, int index) {
        if (index < 0) {
            return;
        }
        if (STRANGERS.equals(recent.getContactId())) {
            EventBus.getDefault().post(new ClearUnitemDataBean());
        } else {
            NIMClient.getService(MsgService.class).deleteRecentContact(recent);
            EventBus.getDefault().post(recent);
        }
        EventBus.getDefault().post(new clearItem(index));
    }

    private String digest(Context context, RecentContact recent) {
        String text;
        MsgAttachment attachment = recent.getAttachment();
        if (recent.getMsgType() == MsgTypeEnum.custom || attachment != null) {
            text = callback == null ? null : callback.getDigestOfAttachment(recent, attachment);
            if (text == null) {
                text = context.getString(R.string.nim_custom_message);
            }
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            text = callback == null ? null : callback.getDigestOfTipMsg(recent);
            if (text == null) {
                text = recent.getContent();
            }
        } else {
            text = recent.getContent();
        }
        if (text == null) {
            text = "";
        }
        if (recent.getSessionType() == SessionTypeEnum.Team && !TextUtils.isEmpty(recent.getFromNick())
                && !TextUtils.equals(recent.getFromAccount(), NimUIKit.getAccount())) {
            text = recent.getFromNick() + ": " + text;
        }
        if (TeamMemberAitHelper.hasAitExtension(recent)) {
            text = context.getString(R.string.nim_aited) + text;
        }
        return text;
    }

    /**
     * Only two forms here: HH:mm for today and MM-dd for any other day, with no year; the kit's
     * own time text has more forms, such as one for yesterday.
     */
    private static String time(long millis) {
        if (millis <= 0) {
            return "";
        }
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
