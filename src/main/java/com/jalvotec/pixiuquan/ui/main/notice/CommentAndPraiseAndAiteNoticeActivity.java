/*
 * Shows one notice category, chosen by the caller through the noticeType and modType extras, with
 * paged loading, per-row navigation and a clear-all action. initData sets the toolbar title from
 * noticeType and starts getData, whose response goes to setData. setData reloads or appends the
 * rows and re-checks notice status on the first page. Scrolling to the end raises page and calls
 * getData again, and a failed later page lowers page back so the same page is retried. Row taps
 * open a detail or comment screen chosen by itemType and modType, and avatar or name taps open the
 * sender's profile.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.CommentPraiseAiteNoticeAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.postbean.ClearNoticeBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.CommentAndPraiseAndAiteResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.CommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretCommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAndPraiseAndAiteNoticeActivity extends BaseActivity {


    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private CommentPraiseAiteNoticeAdapter commentPraiseAiteNoticeAdapter;
    /**
     * 1-based page number: load-more raises it, a failed later page lowers it again, and setData
     * treats 1 as a full reload.
     */
    private int page = 1;
    /**
     * Page length sent with each request and used by setData to detect the last page.
     */
    private int pageSize = 10;
    /**
     * Read from the intent in initData; it chooses the toolbar title, is sent with each request
     * and limits the content-tap action.
     */
    private int noticeType;
    /**
     * Read from the intent in initView, defaulting to 1; a value of 1 routes row taps to the
     * dynamic screens and any other value to the secret ones.
     */
    private int modType;


    /**
     * Loading dialog shown before each list or clear request and dismissed in that request's
     * onFinish.
     */
    private DialogUtils dialogUtils;


    /**
     * type is stored as the noticeType extra, and both values are read back as ints.
     */
    public static void show(Context context, int type, int modType) {
        Intent intent = new Intent(context, CommentAndPraiseAndAiteNoticeActivity.class);
        intent.putExtra("noticeType", type);
        intent.putExtra("modType", modType);
        context.startActivity(intent);
    }


    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_praise_aite_notice;
    }

    @Override
    public void initView() {
        // Both this and noticeType must be set before getData builds its request.
        modType = getIntent().getIntExtra("modType", 1);
        dialogUtils = new DialogUtils(this);
        commentPraiseAiteNoticeAdapter = new CommentPraiseAiteNoticeAdapter(R.layout.item_notice_comment_praise_aite);
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvTip = view.findViewById(R.id.tv_refresh);
        tvTip.setText("暂无通知");
        commentPraiseAiteNoticeAdapter.setEmptyView(view);
        // Kept off until the first page arrives, so the tip does not show while the first request
        // is still loading.
        commentPraiseAiteNoticeAdapter.isUseEmpty(false);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentPraiseAiteNoticeAdapter);
    }

    @Override
    public String setTitle() {
        // Returns null because initData writes the title straight into toolbarTitle.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        noticeType = getIntent().getIntExtra("noticeType", 0);
        // Values 5, 3 and 4 each get their own title; any other value, including the default 0,
        // leaves the layout's title text unchanged.
        switch (noticeType) {
            case 5:
                toolbarTitle.setText("赞");
                break;
            case 3:
                toolbarTitle.setText("@我的");
                break;
            case 4:
                toolbarTitle.setText("评论");
                break;
            default:
                break;

        }
        getData();

    }

    /**
     * Sends modType, noticeType, page and pageSize, and hands the parsed list to setData.
     */
    private void getData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(
                new GetNoticeByTypeBean(modType, noticeType, page, pageSize)),
                "https://api.service.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
            // Each request gets its own callback object, so this flag tells onFinish whether that
            // request's onSuccess completed.
            private boolean succeeded;

            @Override
            public void onSuccess(String response) {
                CommentAndPraiseAndAiteResult result = new Gson().fromJson(response, CommentAndPraiseAndAiteResult.class);
                setData(result.getData());
                // Set only after setData has returned.
                succeeded = true;

            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
                // For example, if a load-more for page 3 fails, page drops back to 2 and the
                // adapter shows its failure state, so the next load-more asks for page 3 again. A
                // failed page 1 is left alone, since there is nothing to roll back.
                if (!succeeded && page > 1) {
                    page--;
                    commentPraiseAiteNoticeAdapter.loadMoreFail();
                }
            }
        }));

    }

    /**
     * A null list counts as size 0. On page 1 it replaces the rows and turns on the empty view;
     * later pages are appended only when they have rows. With pageSize 10, a page of 10 rows calls
     * loadMoreComplete so scrolling can ask for more, while 4 rows calls loadMoreEnd(true) and
     * stops further requests.
     */
    private void setData(List<CommentAndPraiseAndAiteResult.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            checkModRed();
            commentPraiseAiteNoticeAdapter.isUseEmpty(true);
            commentPraiseAiteNoticeAdapter.setNewData(data);
        } else if (size > 0) {
            commentPraiseAiteNoticeAdapter.addData(data);
        }

        if (size < pageSize) {
            commentPraiseAiteNoticeAdapter.loadMoreEnd(true);
        } else {
            commentPraiseAiteNoticeAdapter.loadMoreComplete();
        }

    }

    /**
     * Posts an empty body and forwards the returned data as a NoticeStatusEventBean through
     * EventBusUtils; the event is sent only from onSuccess.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "",
                "https://api.service.example/app/user/checkModRed", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CheckModResult result = new Gson().fromJson(response, CheckModResult.class);
                EventBusUtils.sendEvent(new NoticeStatusEventBean(result.getData()));

            }

            @Override
            public void onFinish() {

            }
        }));

    }

    @Override
    public void initListener() {
        // Registered against rvComment so the adapter fires when the list reaches its end; page is
        // raised before getData, so the request asks for the next page.
        commentPraiseAiteNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rvComment);
        // Each branch needs both the matching itemType and a non-null object for it; a row that
        // fails all three checks does nothing when tapped.
        commentPraiseAiteNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentAndPraiseAndAiteResult.DataBean dataBean = (CommentAndPraiseAndAiteResult.DataBean) adapter.getData().get(position);
                // itemType: 1 = dynamic, 2 = first-level comment, 3 = reply to a comment
                if (dataBean.getDynamicNews() != null && dataBean.getItemType() == 1) {
                    // A modType of 1 opens the dynamic detail and any other value opens the secret
                    // detail, both by the dynamic's messageId.
                    if (dataBean.getModType() == 1) {
                        DynamicDetailActivity.show(CommentAndPraiseAndAiteNoticeActivity.this, dataBean.getDynamicNews().getMessageId());
                    } else {
                        SecretDetailActivity.show(CommentAndPraiseAndAiteNoticeActivity.this, dataBean.getDynamicNews().getMessageId());

                    }
                } else if (dataBean.getUserComment() != null && dataBean.getItemType() == 2) {
                    // A comment row opens its thread by the comment's messageId and its own id;
                    // the secret variant also receives -1.
                    CommentAndPraiseAndAiteResult.DataBean.UserCommentBean userComment = dataBean.getUserComment();
                    if (dataBean.getModType() == 1) {
                        CommentTwoLevelActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                userComment.getMessageId(), userComment.getId());
                    } else {
                        SecretCommentTwoLevelActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                userComment.getMessageId(), userComment.getId(), -1);
                    }

                } else if (dataBean.getUserReplycommnet() != null && dataBean.getItemType() == 3) {
                    // A reply row passes commentId rather than an id of its own, so the thread of
                    // the comment it answers opens.
                    CommentAndPraiseAndAiteResult.DataBean.UserReplycommnet userReplycommnet = dataBean.getUserReplycommnet();
                    if (dataBean.getModType() == 1) {
                        CommentTwoLevelActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                userReplycommnet.getMessageId(), userReplycommnet.getCommentId());
                    } else {
                        SecretCommentTwoLevelActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                userReplycommnet.getMessageId(), userReplycommnet.getCommentId(), -1);
                    }

                }

            }
        });

        commentPraiseAiteNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentAndPraiseAndAiteResult.DataBean item = commentPraiseAiteNoticeAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_notice_comment_iv_user:
                    case R.id.item_notice_comment_tv_name:
                        // Profiles open only for modType 1; avatar and name taps on other rows do
                        // nothing.
                        if (item.getModType() == 1) {
                            PersonalManagementActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                    item.getFromUid());
                        }
                        break;
                    case R.id.item_notice_comment_tv_content:
                        if (item.getModType() == 1) {
                            // The content tap acts only for modType 1, itemType 1 rows that carry a
                            // comment, outside the @-mention list (noticeType 3).
                            if (item.getDynamicNews() != null && item.getItemType() == 1 && noticeType != 3
                                    && item.getUserComment() != null) {
                                CommentTwoLevelActivity.show(CommentAndPraiseAndAiteNoticeActivity.this,
                                        item.getUserComment().getMessageId(), item.getUserComment().getId());
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                final List<CommentAndPraiseAndAiteResult.DataBean> data = commentPraiseAiteNoticeAdapter.getData();
                if (data != null && data.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("清空后不可恢复，请确认。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first row's modType and noticeType decide which category the
                            // clear request targets.
                            clecrNoticeEvent(new ClearNoticeBean(
                                    data.get(0).getModType(), data.get(0).getNoticeType()));
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
                break;
        }
    }

    /**
     * On success the rows are swapped for an empty list. Clearing is only offered after a first
     * page has turned the empty view on, so the no-notice tip appears.
     */
    private void clecrNoticeEvent(ClearNoticeBean bean) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(
                bean), "https://api.service.example/app/user/clearNoticeEvent", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                commentPraiseAiteNoticeAdapter.setNewData(new ArrayList<CommentAndPraiseAndAiteResult.DataBean>());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
