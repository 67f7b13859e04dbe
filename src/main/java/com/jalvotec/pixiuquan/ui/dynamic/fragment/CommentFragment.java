/*
 * Shows the paged comment list for one message and handles the actions a user can take on a
 * comment. getMessageComment requests a page using messageId, row and orderType. setData then
 * replaces the list when row is 1, or appends the page otherwise. Load-more requests, refreshes,
 * newly posted comments and reply results arrive as EventBus events, so the fragment registers in
 * initView and unregisters in onDestroyView. Tapping a comment stores it in dataBean and
 * mPosition, and the reply, copy, complain and delete dialogs act on that stored comment.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.MessageCommentAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.DynamicCommentEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicMoreDataEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicReplyEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicReplySuccEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshCommentEventBean;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.ComplaintBean;
import com.jalvotec.pixiuquan.model.postbean.DelCommentBean;
import com.jalvotec.pixiuquan.model.postbean.MessageCommentBean;
import com.jalvotec.pixiuquan.model.responsebean.MessageCommentResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.CommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.ComplaintDialog;
import com.jalvotec.pixiuquan.widget.EasyOperateDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The no-argument form is used when the system re-creates the fragment; newInstance uses the
 * constructor that takes the scroll view.
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends LazyFragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and cleared by
     * unbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.activity_dynamic_detail_rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type_only)
    TextView tvOrderTypeOnly;
    Unbinder unbinder;

    /**
     * The comment last tapped and its adapter position. They are overwritten on every item click
     * and read later by the reused dialogs and their network callbacks.
     */
    private MessageCommentResult.DataBean dataBean;
    private int mPosition;
    private EasyOperateDialog listDialog;
    private ComplaintDialog complaintDialog;
    private DialogUtils dialogUtils;
    private String messageId;
    private MessageCommentResult recommendResult;
    private MessageCommentAdapter messageCommentAdapter;
    /**
     * The page number sent to the server, starting at 1. A value of 1 makes setData replace the
     * whole list instead of appending to it.
     */
    private int row = 1;
    private int orderType = 2;
    /**
     * Blocks loadMoreData while a page request is in flight, and after an empty page has been
     * returned.
     */
    private boolean isLoadMore;
    /**
     * Counts comments appended locally by the DynamicCommentEventBean handler. These sit at the
     * end of the list and are removed from the tail before each fetch.
     */
    private int addCommentNum = 0;
    /**
     * Item count of the last page received. getMessageComment uses it to detect a short page on a
     * later row.
     */
    private int size = 0;
    private NestedScrollView nsvContent;

    /**
     * messageId goes into the arguments because initView reads it from there. The arguments
     * survive re-creation, while the constructor field does not.
     */
    public static CommentFragment newInstance(NestedScrollView nsvContent, String messageId) {
        Bundle args = new Bundle();
        args.putString("messageId", messageId);
        CommentFragment fragment = new CommentFragment(nsvContent);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommentFragment(NestedScrollView nsvContent) {
        this.nsvContent = nsvContent;
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_comment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super builds the view; ButterKnife then binds the annotated fields against it, and the
        // returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister call in onDestroyView, so the @Subscribe
        // handlers below only run while the view exists.
        EventBusUtils.register(this);
        dialogUtils = new DialogUtils(getActivity());
        // Assumes the fragment was created through newInstance; without arguments, getArguments
        // returns null here.
        messageId = getArguments().getString("messageId");
        messageCommentAdapter = new MessageCommentAdapter(R.layout.item_recyclerview_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvNoData = view.findViewById(R.id.tv_refresh);
        tvNoData.setText("据说第一个评论的人最帅");
        ImageView ivNoData = view.findViewById(R.id.iv_refresh);
        ivNoData.setImageResource(R.mipmap.no_data);
        messageCommentAdapter.setEmptyView(view);
        // The empty view stays off until the first page arrives. setData enables it when row is 1,
        // so the placeholder appears only when the first page is actually empty.
        messageCommentAdapter.isUseEmpty(false);
        rvComment.setAdapter(messageCommentAdapter);
        // With nested scrolling off, the list scrolls as part of its enclosing scroll container,
        // and further pages are requested through loadMoreData events.
        rvComment.setNestedScrollingEnabled(false);
        // Puts the emoji panel into the host activity's fl_emogi container, so the activity layout
        // must contain that id.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_emogi, ExpressionShowFragment.newInstance())
                .commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        messageCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item and position are stored before the switch because every branch, and the
                // dialogs opened later, read them from the fields.
                dataBean = (MessageCommentResult.DataBean) adapter.getData().get(position);
                mPosition = position;
                switch (view.getId()) {
                    case R.id.item_comment_iv_head:
                    case R.id.item_comment_tv_name:
                        PersonalManagementActivity.show(getActivity(), dataBean.getFromUid());
                        break;
                    case R.id.item_recommend_view_more:
                    case R.id.item_comment_tv_content:
                        showListDialog();
                        break;
                    case R.id.item_comment_tv_talknum:
                        EventBusUtils.sendEvent(new DynamicReplyEventBean(true, mPosition, dataBean.getNickName(),
                                dataBean.getId(), dataBean.getFromUid()));
                        break;
                    case R.id.ll_re:
                        CommentTwoLevelActivity.show(getActivity(), dataBean.getMessageId(), dataBean.getId());
                        break;
                }
            }
        });
        // throttleFirst accepts one tap and ignores further taps for the next 1000 ms, so a quick
        // double tap sends only one reload.
        RxView.clicks(tvOrderType).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                // The label shows the order the next tap selects. If the label reads 按热度,
                // orderType becomes 2 and the label changes to 按时间. Any other label gives
                // orderType 1 and the label 按热度.
                orderType = tvOrderType.getText().toString().equals("按热度") ? 2 : 1;
                tvOrderType.setText(orderType == 1 ? "按热度" : "按时间");
                getMessageComment();
            }
        });
        RxView.clicks(tvOrderTypeOnly).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                // Sets orderType to 3 without changing tvOrderType's label. A later tap on
                // tvOrderType derives the order from that label again.
                orderType = 3;
                getMessageComment();
            }
        });
    }

    private void showListDialog() {
        // The dialog is built once and reused. Its listener reads dataBean when a button is
        // clicked, so it always acts on the most recently tapped comment.
        if (listDialog == null) {
            listDialog = new EasyOperateDialog(getActivity(), R.layout.dialog_operate_two_level,
                    new int[]{R.id.tv_reply, R.id.tv_copy, R.id.tv_complain, R.id.tv_delect});
            listDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_reply:
                            EventBusUtils.sendEvent(new DynamicReplyEventBean(true, mPosition, dataBean.getNickName(),
                                    dataBean.getId(), dataBean.getFromUid()));
                            break;
                        case R.id.tv_copy:
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("simple text copy", dataBean.getContent());
                            cm.setPrimaryClip(mClipData);
                            Toast.makeText(getActivity(), getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.tv_delect:
                            showDelectDialog();
                            break;
                        case R.id.tv_complain:
                            showComplaintDialog();
                            break;
                    }
                }
            });
        }
        listDialog.show();
        // The dialog is reused, so its text is reset on each show to match the current dataBean.
        listDialog.setContent(dataBean.getNickName() + ":  " + dataBean.getContent());
    }

    private void showComplaintDialog() {
        if (complaintDialog == null) {
            complaintDialog = new ComplaintDialog(getActivity(), R.layout.dialog_complaint, new int[]{R.id.btn_commit});
            complaintDialog.setOnCenterItemClickListener(new ComplaintDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ComplaintDialog dialog, View view) {
                    if (view.getId() == R.id.btn_commit) {
                        // A complaint is sent only after a reason id has been chosen in the
                        // dialog; otherwise the user sees a toast instead.
                        if (!TextUtils.isEmpty(complaintDialog.getComplaintId())) {
                            complaintContent();
                        } else {
                            String complaintContent = getString(R.string.select_complaint_content);
                            Toast.makeText(getActivity(), complaintContent, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        complaintDialog.show();
        complaintDialog.setContent(dataBean.getNickName() + ": " + dataBean.getContent());
    }

    private void complaintContent() {
        dialogUtils.showLoadProgress(getString(R.string.submit));
        // The request body carries the chosen reason id, the comment author's uid and the comment
        // id.
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(getActivity(),
                new Gson().toJson(new ComplaintBean(complaintDialog.getComplaintId(), 2, dataBean.getFromUid(), dataBean.getId())),
                "https://api.backend.example/app/user/complaint",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String responseNegativeBean) {
                        String complaintSuccess = getString(R.string.complaint_success);
                        Toast.makeText(getActivity(), complaintSuccess, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the progress indicator that complaintContent showed
                        // before sending.
                        dialogUtils.dismissLoadProgress();
                    }
                });
        OkGoUtils.postJsonStringCallback(option);
    }

    private void showDelectDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("删除后不可恢复，请确认。");
        dialog.setPositiveButton(getString(R.string.true_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delComment();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void delComment() {
        // The tapped comment is captured now because dataBean may point to another item by the
        // time the response arrives.
        final MessageCommentResult.DataBean target = dataBean;
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(getActivity(),
                new Gson().toJson(new DelCommentBean(dataBean.getId(), 1)),
                "https://api.backend.example/app/comment/delComment",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String responseNegativeBean) {
                        // The item recorded at the tap is looked up again when this response
                        // arrives, since the list may have changed meanwhile.
                        int index = messageCommentAdapter.getData().indexOf(target);
                        if (index >= 0) {
                            // Locally added comments occupy the last addCommentNum slots. Example:
                            // with 20 items and addCommentNum 2, deleting index 19 (19 >= 18)
                            // lowers the count to 1, so the next fetch strips only one item from
                            // the tail.
                            if (index >= messageCommentAdapter.getData().size() - addCommentNum) {
                                addCommentNum--;
                            }
                            messageCommentAdapter.remove(index);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        OkGoUtils.postJsonStringCallback(option);
    }

    @Override
    protected void initLazyData() {
        // The first page is loaded when LazyFragment calls initLazyData, not in initView.
        getMessageComment();
    }

    private void getMessageComment() {
        // Locally added comments are removed from the end before fetching, so refetched pages
        // don't sit behind them. Example: with addCommentNum 3, the last three items are removed
        // and the count resets to 0.
        if (addCommentNum != 0) {
            for (int i = 0; i < addCommentNum; i++) {
                messageCommentAdapter.remove(messageCommentAdapter.getData().size() - 1);
            }
            addCommentNum = 0;
        }
        // A page of 15 is assumed. A short, non-empty page (size < 15) on a later row means load
        // more has already moved row forward, so row steps back and the same page is requested
        // again. Example: page 3 returns 7 items; load more sets row to 4; this sets it back to 3
        // and drops those 7 items from the end of the list before page 3 is fetched again.
        if (size < 15 && row != 1 && size != 0) {
            row = row - 1;
            for (int i = 0; i < size; i++) {
                messageCommentAdapter.remove(messageCommentAdapter.getData().size() - 1);
            }
            size = 0;
        }
        OkGoUtils.RequestOption option = new OkGoUtils.RequestOption(getActivity(),
                new Gson().toJson(new MessageCommentBean(messageId, row, orderType)),
                "https://api.backend.example/app/comment/getMessageComment",
                new AbsPostJsonStringCb() {
                    // Set only on success. onFinish uses it to tell a failed request from a
                    // successful one.
                    private boolean loaded;

                    @Override
                    public void onSuccess(String responseNegativeBean) {
                        loaded = true;
                        recommendResult = new Gson().fromJson(responseNegativeBean, MessageCommentResult.class);
                        setData(recommendResult.getData());
                    }

                    @Override
                    public void onFinish() {
                        // A failed load-more undoes the row++ from loadMoreData and clears the
                        // guard. Example: if page 4 fails, row goes back to 3, and the next event
                        // requests page 4 again.
                        if (!loaded && row != 1) {
                            row--;
                            isLoadMore = false;
                        }
                    }
                });
        OkGoUtils.postJsonStringCallback(option);
    }

    private void setData(List<MessageCommentResult.DataBean> data) {
        // The page length is kept for the short-page check in getMessageComment; a null list
        // counts as 0.
        size = data == null ? 0 : data.size();
        if (row == 1) {
            messageCommentAdapter.getEmptyView().setVisibility(View.VISIBLE);
            messageCommentAdapter.isUseEmpty(true);
            messageCommentAdapter.setNewData(data);
        } else {
            // A later page with no items leaves the list untouched and only marks the end below.
            if (size > 0) {
                messageCommentAdapter.addData(data);
            }
        }
        if (size == 0) {
            // An empty page keeps isLoadMore true, so further load-more events are ignored until a
            // later fetch returns items.
            isLoadMore = true;
            messageCommentAdapter.loadMoreEnd(true);
        } else {
            isLoadMore = false;
            messageCommentAdapter.loadMoreComplete();
        }

        // The sort toggle is hidden whenever the list has no comments.
        if (messageCommentAdapter.getData().size() == 0) {
            tvOrderType.setVisibility(View.GONE);
        } else {
            tvOrderType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops events from reaching handlers that use
        // the adapter and bound views.
        EventBusUtils.unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(RefreshCommentEventBean bean) {
        // A refresh restarts at page 1; getMessageComment still strips locally added comments
        // first.
        row = 1;
        getMessageComment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReply(DynamicReplySuccEventBean bean) {
        // The event's position indexes the adapter data directly, so it must still point at the
        // same comment when the reply succeeds.
        MessageCommentResult.DataBean dataBean = (MessageCommentResult.DataBean) messageCommentAdapter.getData().get(bean.getPosition());
        dataBean.setComment(dataBean.getComment() + 1);
        // The first reply fills the Replycommnet preview using the logged-in user's nickname.
        // Later replies are inserted at index 0 of newsContents, so the newest appears first.
        if (dataBean.getReplycommnet() == null) {
            MessageCommentResult.DataBean.ReplycommnetBean replycommnetBean = new MessageCommentResult.DataBean.ReplycommnetBean();
            replycommnetBean.setContent(bean.getContent());
            replycommnetBean.setNickName(LoginInfoManager.getInstance().getUserInfoBean().getNickName());
            dataBean.setReplycommnet(replycommnetBean);
        } else {
            List<String> newsContentList = dataBean.getNewsContents() == null ? new ArrayList<String>() : dataBean.getNewsContents();
            newsContentList.add(0, bean.getContent());
            dataBean.setNewsContents(newsContentList);
        }
        // Only the changed row is rebound, so the rest of the list keeps its state.
        messageCommentAdapter.notifyItemChanged(bean.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(DynamicCommentEventBean bean) {
        DynamicCommentEventBean.DataBean dataX = bean.getDataX();
        // The new comment is appended at the end and counted in addCommentNum so getMessageComment
        // can remove it before the next fetch.
        messageCommentAdapter.addData(new MessageCommentResult.DataBean(dataX.getAgree(), dataX.getAgreeStatus(), dataX.getComment(),
                dataX.getCommentTime(), dataX.getContent(), dataX.getHeadIcon(), dataX.getNickName(), dataX.getFromUid(), dataX.getId(),
                dataX.getMessageId()));
        addCommentNum++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMoreData(DynamicMoreDataEventBean bean) {
        // Only type-0 events are handled. The guard allows one page request at a time; row
        // advances here and is rolled back in onFinish if the request fails.
        if (!isLoadMore && bean.getType() == 0) {
            isLoadMore = true;
            row++;
            getMessageComment();
        }
    }
}
