/*
 * Shows one secret post, picked by id, with its author, text, images, 挺/怼 tallies, praise and
 * trample counts and a paged comment list. From here the user can comment, react, report, share,
 * shield or delete the post. Loading is chained: initView reads the id, getSecretDetail fetches
 * and binds the post, and its success callback starts getSecretComment, whose pages reach the
 * adapter through setData. Paging state lives in shared fields (row, size, hasData, addCommentNum,
 * isLoadMore) that the scroll listener, pull-to-refresh, the sort buttons and comment posting all
 * change before asking for a page. Each HTTP request goes through OkGoUtils with a Gson-built JSON
 * body, and the post's counters change only inside success callbacks. Changes made on the
 * second-level comment screen arrive as EventBus events and are patched into the matching list
 * row.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.SecretCommentListAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionGridFragment;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionTextView;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.DynamicCommentEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshSecretDetailEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldSecretEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.ComplaintBean;
import com.jalvotec.pixiuquan.model.postbean.CreatMessageCommentBean;
import com.jalvotec.pixiuquan.model.postbean.DelCommentBean;
import com.jalvotec.pixiuquan.model.postbean.DelDynamicBean;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.postbean.MessageCommentBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.model.responsebean.SecretCommentListResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.ComplaintActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.ComplaintDialog;
import com.jalvotec.pixiuquan.widget.EasyOperateDialog;
import com.jalvotec.pixiuquan.widget.GifImageView;
import com.jalvotec.pixiuquan.widget.ShareDialog;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the two expression-grid callbacks so picked emoji go into etComment. The view fields
 * are filled by ButterKnife in onCreate, so none of them can be used before ButterKnife.bind has
 * run.
 */
public class SecretDetailActivity extends AppCompatActivity implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener {
    @BindView(R.id.activity_secret_detail_iv_head)
    CircleImageView civHead;
    @BindView(R.id.activity_secret_detail_tv_name)
    TextView tvName;
    @BindView(R.id.activity_secret_detail_tv_last_name)
    TextView tvLastName;
    @BindView(R.id.activity_secret_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.activity_secret_detail_tv_title)
    ExpressionTextView tvTitle;
    @BindView(R.id.activity_secret_detail_tv_content)
    ExpressionTextView tvContent;
    @BindView(R.id.activity_secret_detail_tv_address)
    TextView tvAddress;
    @BindView(R.id.activity_secret_detail_ll_address)
    LinearLayout llAddress;
    @BindView(R.id.activity_secret_detail_tv_talknum)
    TextView tvTalknum;
    @BindView(R.id.activity_secret_detail_rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_dui_number)
    TextView tvDuiNumber;
    @BindView(R.id.tv_ting_number)
    TextView tvTingNumber;
    @BindView(R.id.gridlayout_post)
    GridLayout gridlayoutPost;
    @BindView(R.id.activity_secret_detail_et_comment)
    ExpressionEditText etComment;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.activity_secret_detail_edit_tv_status)
    TextView tvStatus;
    @BindView(R.id.fl_emogi)
    FrameLayout flEmogi;
    @BindView(R.id.item_secret_rb_praise)
    RadioButton rbPraise;
    @BindView(R.id.item_secret_rb_trample)
    RadioButton rbTrample;
    @BindView(R.id.activity_dynamic_detail_iv_img)
    GifImageView ivImg;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_only)
    TextView tvOrderOnly;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_check_status)
    LinearLayout llCheckStatus;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.activity_dynamic_detail_cb_emoji)
    CheckBox cbEmoji;
    private SecretCommentListAdapter secretCommentListAdapter;
    /**
     * 1-based page number of the comment list. It is set to 1 for a fresh load and raised by one
     * when the scroll view reaches its bottom.
     */
    private int row = 1;
    private String messageId;
    /**
     * Comment row last tapped. The reused option dialog and the report request read it when their
     * buttons are clicked, not when the dialog is built.
     */
    private SecretCommentListResult.DataBean result;
    private EasyOperateDialog listDialog;
    private ComplaintDialog complaintDialog;
    private String complaintTargetId;
    private ShareDialog shareDialog;
    private DialogUtils dialogUtils;
    /**
     * Post returned by getSecretDetail. It is null until that first response arrives, which is why
     * the share and vote clicks check it.
     */
    private SecretDetailResult.DataBean secretDetailResult;
    /**
     * List position of the tapped row, passed on to the second-level screen so its later events
     * can find this row again.
     */
    private int mPosition;
    /**
     * Sort value sent with every page request. It starts at 2; the order button switches it
     * between 1 and 2, and the other button sets 3.
     */
    private int orderType = 2;
    /**
     * Set when the post comes back with ignoreStatus 1 and not cleared in this class. It is handed
     * to the share dialog only when that dialog is first built.
     */
    private boolean shieldState;
    /**
     * Local 怼 and 挺 tallies behind tvDuiNumber, tvTingNumber and the progress bar. They are seeded
     * from the post and raised by updateDuiAndTing.
     */
    private int dui;
    private int ting;
    /**
     * Cleared once a short last page has been seen, which ends paging until the comments are
     * reloaded from page 1.
     */
    private boolean hasData = true;
    /**
     * Count of comments appended locally after posting and not yet replaced by server data.
     * getSecretComment strips this many rows from the end of the list before its next request.
     */
    private int addCommentNum = 0;
    /**
     * Row count of the most recent page response, 0 for a null list. getSecretComment uses it to
     * spot a short last page.
     */
    private int size = 0;
    /**
     * Attitude of the comment being written: 1 plain, 2 挺, 3 怼. It is set by editComment and sent
     * with the new comment.
     */
    private int commentType;

    /**
     * Starts the screen for one post. The id travels as the messageId extra that initView reads
     * back.
     */
    public static void show(Context context, String messageId) {
        Intent intent = new Intent(context, SecretDetailActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_detail);
        // Binding has to come first because initView and initListener touch the bound views.
        // initListener also needs the adapter that initView creates, so the order of the three
        // init calls matters.
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy. The refresh subscriber can
        // only fire between those two calls.
        EventBusUtils.register(this);
        initView();
        initListener();
        initData();
    }

    public void initView() {
        messageId = getIntent().getStringExtra("messageId");
        dialogUtils = new DialogUtils(this);
        secretCommentListAdapter = new SecretCommentListAdapter(R.layout.item_recyclerview_secret_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The empty placeholder is attached but switched off, so it does not show while the first
        // page is still loading. setData turns it on when page 1 arrives.
        View viewById = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = viewById.findViewById(R.id.tv_refresh);
        tvRefresh.setText("据说第一个评论的人最帅");
        secretCommentListAdapter.setEmptyView(viewById);
        secretCommentListAdapter.isUseEmpty(false);
        rvComment.setAdapter(secretCommentListAdapter);
        // The emoji picker fragment lives in fl_emogi. The checkbox, the delayed handler and the
        // back key toggle that container's visibility.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emogi, ExpressionShowFragment.newInstance()).commit();


    }

    public void initData() {
        // Only the post is requested here. The comment list follows from the post's success
        // callback.
        getSecretDetail();
    }

    /**
     * 评论列表
     */
    private void getSecretComment() {
        // A fresh load from page 1 re-enables paging that a short last page had ended.
        if (row == 1) {
            hasData = true;
        }

        // Locally added comments sit at the end of the adapter. They are dropped before any fetch
        // so the server copy does not appear twice.
        if (addCommentNum != 0) {
            for (int i = 0; i < addCommentNum; i++) {
                secretCommentListAdapter.remove(secretCommentListAdapter.getData().size() - 1);
            }
            addCommentNum = 0;
        }
        // After a short page (1 to 14 rows), a request for a later page steps back and removes
        // that page's rows so the same page is fetched again. Example: page 2 gave 7 rows and a
        // scroll raises row to 3. This block sets row back to 2, removes the last 7 rows and
        // clears hasData, so setData re-adds page 2 and then ends paging.
        if (size < 15 && row != 1 && size != 0) {
            row--;
            for (int i = 0; i < size; i++) {
                secretCommentListAdapter.remove(secretCommentListAdapter.getData().size() - 1);
            }
            hasData = false;
        }
        // The body carries the post id, page and sort value. The parsed list goes to setData,
        // which chooses between replacing and appending based on row.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new MessageCommentBean(messageId, row, orderType)), "https://api.service.example/app/comment/getMessageComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                SecretCommentListResult secretCommentListResult = new Gson().fromJson(response, SecretCommentListResult.class);
                List<SecretCommentListResult.DataBean> list = secretCommentListResult.getData();
                setData(list);
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner once the request finishes.
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * 内容详情
     */
    private void getSecretDetail() {
        // Fetches the post by its id. The success branch binds every header view and then starts
        // the comment request from inside this callback.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelDynamicBean(messageId)), "https://api.service.example/app/square/getDynamicNews", new AbsPostJsonStringCb() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(String response) {
                secretDetailResult = new Gson().fromJson(response, SecretDetailResult.class).getData();
                // Only a value of 1 sets the flag; any other value leaves it as it was.
                if (secretDetailResult.getIgnoreStatus() == 1) {
                    shieldState = true;
                }
                GlideUtils.load(SecretDetailActivity.this, secretDetailResult.getHeadIcon(), civHead);
                tvName.setText(secretDetailResult.getNickName());
                tvLastName.setText(secretDetailResult.getLastName());
                // Message time is read as epoch milliseconds and shown as month-day hour:minute,
                // without a year.
                tvTime.setText(TimeUtils.millis2String(secretDetailResult.getMessageTime(), new SimpleDateFormat("MM-dd HH:mm")));
                // The label is wrapped in 【】 and followed by a space and the title; a missing part
                // becomes empty. Example: label A and title B give 【A】 B, and label A with no
                // title gives 【A】 with a trailing space.
                String sb = (TextUtils.isEmpty(secretDetailResult.getMessageLabel()) ? "" : "【" + secretDetailResult.getMessageLabel() + "】 ") + (TextUtils.isEmpty(secretDetailResult.getMessageTitle()) ? "" : StringUtils.acceptEmoji(secretDetailResult.getMessageTitle()));
                tvTitle.setText(sb);
                tvContent.setText(!TextUtils.isEmpty(secretDetailResult.getMessageContent()) ? StringUtils.acceptEmoji(secretDetailResult.getMessageContent()) : "");
                tvAddress.setText(secretDetailResult.getMessageLocation());
                llAddress.setVisibility(TextUtils.isEmpty(secretDetailResult.getMessageLocation()) ? View.GONE : View.VISIBLE);
                tvTalknum.setText(PraiseUtils.getStringData(secretDetailResult.getComment()));

                rbPraise.setText(PraiseUtils.getStringData(secretDetailResult.getAgree()));
                rbTrample.setText(PraiseUtils.getStringData(secretDetailResult.getDisagree()));

                // Praise is checked first, so if both statuses were 1 only the praise button would
                // show as checked.
                if (secretDetailResult.getAgreeStatus() == 1) {
                    rbPraise.setChecked(true);
                } else if (secretDetailResult.getDisagreeStatus() == 1) {
                    rbTrample.setChecked(true);
                }

                dui = secretDetailResult.getDui();
                ting = secretDetailResult.getTing();
                // The bar shows the 怼 share of all votes: no votes at all give 50, only 挺 gives 0,
                // and only 怼 gives 100.
                if (dui == 0 && ting == 0) {
                    progressBar.setProgress(50);
                } else if (dui == 0 && ting > 0) {
                    progressBar.setProgress(0);
                } else if (dui > 0 && ting == 0) {
                    progressBar.setProgress(100);
                } else {
                    // In the mixed case the float ratio is rounded half-up to two places and
                    // scaled to a percent. Example: dui 3 and ting 1 give 0.75, which becomes 75.
                    BigDecimal bill = new BigDecimal((float) dui / (dui + ting));
                    int progress = (int) (bill.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
                    progressBar.setProgress(progress);
                }
                tvDuiNumber.setText(dui + "人");
                tvTingNumber.setText(ting + "人");
                // The shared CommonValue helper lays out the picture grid or single image from the
                // post's picture field.
                CommonValue.updateViewGroup(gridlayoutPost, ivImg, secretDetailResult.getMessagePic(), SecretDetailActivity.this, SecretDetailActivity.this, secretDetailResult.getNickName());
                getSecretComment();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Applies one page. Page 1 replaces the adapter data and enables the empty view; later pages
     * are appended only when they contain rows.
     */
    private void setData(List<SecretCommentListResult.DataBean> list) {
        size = list == null ? 0 : list.size();
        if (row == 1) {
            secretCommentListAdapter.isUseEmpty(true);
            secretCommentListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                secretCommentListAdapter.addData(list);
            }
        }
        // Paging ends when the page was empty or a short last page has been seen, and isLoadMore
        // is left true so the scroll listener stops asking for pages. Otherwise the flag is
        // cleared, so reaching the bottom again fetches the next page.
        if (size == 0 || !hasData) {
            secretCommentListAdapter.loadMoreEnd(true);
            isLoadMore = true;
        } else {
            isLoadMore = false;
            secretCommentListAdapter.loadMoreComplete();
        }
        // The sort control is hidden whenever the adapter ends up with no rows.
        if (secretCommentListAdapter.getData().size() == 0) {

            tvOrderType.setVisibility(View.GONE);
        } else {

            tvOrderType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guard for the scroll listener. It is true while a page request is pending and after paging
     * has ended.
     */
    private boolean isLoadMore = false;
    /**
     * Last known visibility of the author name. The toolbar title is rewritten only when this
     * visibility flips; the field starts false.
     */
    private boolean localVisibleRect;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initListener() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the comments from page 1, not the post itself.
                row = 1;
                getSecretComment();
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reaching 300 characters only raises a toast. The text is neither cut nor blocked
                // here.
                if (etComment.getText().toString().length() >= 300) {
                    Toast.makeText(SecretDetailActivity.this, "评论不能超过300字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Nested scrolling is turned off on the list so only the NestedScrollView scrolls, and its
        // scroll position signals the end of the list.
        rvComment.setNestedScrollingEnabled(false);
        nsvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While the author name is on screen the toolbar shows 皮. Once the name scrolls
                // off, the toolbar shows the author's nickname.
                boolean localVisibleRect1 = tvName.getLocalVisibleRect(new Rect());
                if (localVisibleRect1 != localVisibleRect) {
                    if (localVisibleRect1) {
                        if (!toolbarTitle.getText().toString().equals("皮")) {
                            toolbarTitle.setText("皮");
                        }
                    } else {
                        if (toolbarTitle.getText().toString().equals("皮")) {
                            toolbarTitle.setText(secretDetailResult.getNickName());
                        }
                    }
                    localVisibleRect = tvName.getLocalVisibleRect(new Rect());
                }
                if (nsvContent.getChildAt(0) == null) {
                    return;
                }
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. The guard is set before row is raised, so further scroll events at the
                // bottom send no more requests until setData clears it.
                if (scrollY == (nsvContent.getChildAt(0).getMeasuredHeight() - nsvContent.getMeasuredHeight()) && !isLoadMore) {
                    isLoadMore = true;
                    row++;
                    getSecretComment();
                }

            }
        });
        secretCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment's text opens the option dialog for that row. Tapping the
                // ll_secret area opens the second-level screen with the row's position.
                switch (view.getId()) {
                    case R.id.item_comment_tv_content:
                        mPosition = position;
                        result = (SecretCommentListResult.DataBean) adapter.getData().get(position);
                        showListDialog();
                        break;

                    case R.id.ll_secret:
                        SecretCommentListResult.DataBean dataBean = (SecretCommentListResult.DataBean) adapter.getData().get(position);
                        SecretCommentTwoLevelActivity.show(SecretDetailActivity.this, dataBean.getMessageId(), dataBean.getId(), position);
                        break;
                }

            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action posts the comment and consumes the event; any other
                // action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    creatMessageComment();
                    return true;
                }
                return false;
            }
        });
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Lifting a finger on the input checks the emoji box, which puts the screen in
                    // keyboard mode. Returning false lets the EditText still handle the touch.
                    case MotionEvent.ACTION_UP:
                        cbEmoji.setChecked(true);
                        break;
                }
                return false;
            }
        });
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked opens the keyboard and closes the emoji panel. Unchecked hides the
                // keyboard and, if the panel is hidden, shows it after a 100 ms pause run on
                // secretThread.
                if (isChecked) {
                    KeyboardUtils.showSoftInput(etComment);
                    if (flEmogi.getVisibility() == View.VISIBLE) {
                        flEmogi.setVisibility(View.GONE);
                    }
                } else {
                    KeyboardUtils.hideSoftInput(etComment);
                    if (flEmogi.getVisibility() == View.GONE) {
                        new secretThread().start();
                    }
                }
            }
        });

        rbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voting needs the post's user id, so taps before the post has loaded are ignored.
                if (secretDetailResult == null) {
                    return;
                }
                praise(messageId, secretDetailResult.getUserId());

            }
        });
        rbTrample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secretDetailResult == null) {
                    return;
                }
                unpraise(messageId, secretDetailResult.getUserId());
            }
        });
        // Only the first click in each 500 ms counts. With the label 按热度 the request uses 2 and
        // the label becomes 按时间; with any other label it uses 1 and the label becomes 按热度.
        RxView.clicks(tvOrderType).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                String text = tvOrderType.getText().toString();
                if (text.equals("按热度")) {
                    orderType = 2;
                } else {
                    orderType = 1;
                }
                tvOrderType.setText(orderType == 1 ? "按热度" : "按时间");
                getSecretComment();
            }


        });
        // Sets sort value 3 and reloads from page 1 without touching the order label, so that
        // label still shows the result of the last 1/2 switch.
        RxView.clicks(tvOrderOnly).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                orderType = 3;
                getSecretComment();
            }


        });

    }

    /**
     * Builds the four-action dialog once and reuses it. The listener reads result and mPosition at
     * click time, so callers must set both before showing the dialog; the preview text is reset
     * after each show.
     */
    private void showListDialog() {
        if (listDialog == null) {
            listDialog = new EasyOperateDialog(this, R.layout.dialog_operate_two_level, new int[]{R.id.tv_reply, R.id.tv_copy, R.id.tv_complain, R.id.tv_delect});
            listDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(EasyOperateDialog dialog, View view) {

                    switch (view.getId()) {
                        case R.id.tv_reply:
                            SecretCommentTwoLevelActivity.show(SecretDetailActivity.this, result.getMessageId(), result.getId(), mPosition);
                            break;
                        case R.id.tv_copy:
                            // Copies the chosen comment's text to the clipboard as plain text and
                            // confirms with a toast.
                            ClipboardManager copyManager = (ClipboardManager) SecretDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("simple text copy", result.getContent());
                            copyManager.setPrimaryClip(mClipData);
                            Toast.makeText(SecretDetailActivity.this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.tv_complain:
                            // The report preview is the nickname, a colon and the comment text,
                            // the same string the option dialog shows.
                            showComplaintDialog(result.getId(), result.getNickName() + ": " + result.getContent());
                            break;
                        case R.id.tv_delect:
                            showDelectDialog();
                            break;
                    }
                }
            });
        }
        listDialog.show();
        listDialog.setContent(result.getNickName() + ": " + result.getContent());
    }


    /**
     * Opens the reused report dialog for one comment id and its preview text.
     */
    private void showComplaintDialog(String id, String content) {
        // the dialog is reused, so the target id is kept in a field
        complaintTargetId = id;
        if (complaintDialog == null) {
            complaintDialog = new ComplaintDialog(this, R.layout.dialog_complaint, new int[]{R.id.btn_commit});
            complaintDialog.setOnCenterItemClickListener(new ComplaintDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ComplaintDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.btn_commit:
                            // Submitting needs a reason picked in the dialog; without one, a toast
                            // asks for it and nothing is sent.
                            if (!TextUtils.isEmpty(complaintDialog.getComplaintId())) {
                                complaintContent(complaintTargetId);
                            } else {
                                Toast.makeText(SecretDetailActivity.this, getString(R.string.select_complaint_content), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            });
        }
        complaintDialog.show();
        complaintDialog.setContent(content);
    }

    /**
     * 投诉
     */
    private void complaintContent(String id) {
        // The report body holds the selected reason id, the constant 2, the fromUid of result and
        // the comment id, in that order. The loading dialog is dismissed in onFinish.
        dialogUtils.showLoadProgress(getString(R.string.submit));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ComplaintBean(complaintDialog.getComplaintId(), 2, result.getFromUid(), id)), "https://api.service.example/app/user/complaint", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(SecretDetailActivity.this, getString(R.string.complaint_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();

            }
        }));

    }

    private void showDelectDialog() {
        // Only the positive button deletes; the negative button just closes the prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除后不可恢复，请确认。");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delComment();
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

    /**
     * 删除评论
     */
    private void delComment() {
        // Deletes the comment held in result; the request also carries an empty string and 1. row
        // is reset before the detail reload, so the comment request chained from it starts at page
        // 1 and replaces the whole list.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelCommentBean(result.getId(), "", 1)), "https://api.service.example/app/comment/delComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // The count is adjusted locally once the delete succeeds. The server takes back a
                // 挺 or 怼 with its comment, so the secret is loaded again, then the list from page 1.
                secretDetailResult.setComment(secretDetailResult.getComment() - 1);
                tvTalknum.setText(PraiseUtils.getStringData(secretDetailResult.getComment()));
                row = 1;
                getSecretDetail();
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    /**
     * 踩
     */
    private void unpraise(String messageId, String userId) {
        // Toggles trample once the server accepts it. From off it adds one trample and drops an
        // active praise; from on it removes one trample. Example: praise 5 on and trample 3 off
        // become praise 4 off and trample 4 on.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(1, messageId, userId)), "https://api.service.example/app/comment/disagree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                if (secretDetailResult.getDisagreeStatus() == 1) {
                    secretDetailResult.setDisagree(secretDetailResult.getDisagree() - 1);
                } else {
                    secretDetailResult.setDisagree(secretDetailResult.getDisagree() + 1);
                    if (secretDetailResult.getAgreeStatus() == 1) {
                        secretDetailResult.setAgree(secretDetailResult.getAgree() - 1);
                        secretDetailResult.setAgreeStatus(0);
                    }
                }
                secretDetailResult.setDisagreeStatus(secretDetailResult.getDisagreeStatus() == 1 ? 0 : 1);
                rbPraise.setText(PraiseUtils.getStringData(secretDetailResult.getAgree()));
                rbTrample.setText(PraiseUtils.getStringData(secretDetailResult.getDisagree()));
                // Clearing the group first lets the button end up unchecked when the status turned
                // off, which tapping a RadioButton alone cannot do.
                rg1.clearCheck();
                if (secretDetailResult.getDisagreeStatus() == 1) {
                    rbTrample.setChecked(true);
                } else {
                    rbTrample.setChecked(false);
                }

            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * Mirror of unpraise for praise, including the same request body shape. Example: praise 5 off
     * and trample 3 on become praise 6 on and trample 2 off.
     */
    private void praise(String messageId, String userId) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(1, messageId, userId)), "https://api.service.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                if (secretDetailResult.getAgreeStatus() == 1) {
                    secretDetailResult.setAgree(secretDetailResult.getAgree() - 1);
                } else {
                    if (secretDetailResult.getDisagreeStatus() == 1) {
                        secretDetailResult.setDisagree(secretDetailResult.getDisagree() - 1);
                        secretDetailResult.setDisagreeStatus(0);
                    }
                    secretDetailResult.setAgree(secretDetailResult.getAgree() + 1);
                }
                secretDetailResult.setAgreeStatus(secretDetailResult.getAgreeStatus() == 1 ? 0 : 1);
                rbPraise.setText(PraiseUtils.getStringData(secretDetailResult.getAgree()));
                rbTrample.setText(PraiseUtils.getStringData(secretDetailResult.getDisagree()));
                rg1.clearCheck();
                if (secretDetailResult.getAgreeStatus() == 1) {
                    rbPraise.setChecked(true);
                } else {
                    rbPraise.setChecked(false);
                }

            }

            @Override
            public void onFinish() {

            }
        }));

    }

    /**
     * 创建评论信息
     */
    private void creatMessageComment() {
        // Sends the input text, converted by StringUtils.sendEmoji, with the post id and
        // commentType. The input is cleared only on success, so a failed send keeps the text.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new CreatMessageCommentBean(StringUtils.sendEmoji(etComment.getText().toString()), messageId, commentType)), "https://api.service.example/app/comment/createMessageComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                hasData = true;
                etComment.setText("");
                KeyboardUtils.hideSoftInput(etComment);
                // The input row hides and the attitude row returns, reversing what editComment
                // did.
                llComment.setVisibility(View.GONE);
                llCheckStatus.setVisibility(View.VISIBLE);
                if (flEmogi.getVisibility() == View.VISIBLE) {
                    flEmogi.setVisibility(View.GONE);
                }
                // A 挺 comment adds 10 to the post's praise count and a 怼 comment adds 10 to its
                // trample count, so praise 4 becomes 14. A plain comment changes neither count.
                if (commentType == 2) {
                    secretDetailResult.setAgree(secretDetailResult.getAgree() + 10);
                    rbPraise.setText(PraiseUtils.getStringData(secretDetailResult.getAgree()));
                } else if (commentType == 3) {
                    secretDetailResult.setDisagree(secretDetailResult.getDisagree() + 10);
                    rbTrample.setText(PraiseUtils.getStringData(secretDetailResult.getDisagree()));
                }
                // This call passes false, so no list reload happens here; the new row is appended
                // below instead.
                updateDuiAndTing(commentType, false);
                DynamicCommentEventBean dynamicCommentEventBean = new Gson().fromJson(response, DynamicCommentEventBean.class);
                DynamicCommentEventBean.DataBean data = dynamicCommentEventBean.getDataX();
                // The response's dataX is copied field by field into a list row so it can be
                // appended without a reload.
                SecretCommentListResult.DataBean dataBean = new SecretCommentListResult.DataBean(data.getLastName(), data.getAgree(), data.getAgreeStatus(), data.getComment(), data.getCommentTime(), data.getCommetType(), data.getContent(), data.getDisagree(), data.getDisagreeStatus(), data.getDui(), data.getFromUid(), data.getHeadIcon(), data.getId(), data.getMessageId(), data.getNickName(), data.getTing());
                secretCommentListAdapter.addData(dataBean);
                // Counted so the next page request removes this row first and lets the server copy
                // take its place.
                addCommentNum++;
                secretDetailResult.setComment(secretDetailResult.getComment() + 1);
                tvTalknum.setText(PraiseUtils.getStringData(secretDetailResult.getComment()));
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Type 2 raises ting and type 3 raises dui, then the bar is redrawn with the same rules as the
     * post binding, minus the no-votes case that an increment rules out. Type 1 leaves the tallies
     * alone, and hasMessage true reloads the comments from page 1.
     */
    private void updateDuiAndTing(int commentType, boolean hasMessage) {
        if (commentType == 2 || commentType == 3) {
            if (commentType == 2) {
                ting++;
                tvTingNumber.setText(ting + "人");
            } else if (commentType == 3) {
                dui++;
                tvDuiNumber.setText(dui + "人");
            }
            if (dui == 0 && ting > 0) {
                progressBar.setProgress(0);

            } else if (dui > 0 && ting == 0) {
                progressBar.setProgress(100);
            } else {
                BigDecimal bill = new BigDecimal((float) dui / (dui + ting));
                int progress = (int) (bill.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
                progressBar.setProgress(progress);
            }
        }

        if (hasMessage) {
            row = 1;
            getSecretComment();
        }
    }


    /**
     * Back finishes the screen and share needs the post loaded. 挺 and 怼 go through the first-time
     * tip with types 2 and 3, and a plain comment opens the input directly with type 1.
     */
    @OnClick({R.id.activity_secret_detail_iv_back, R.id.activity_secret_detail_iv_share_more, R.id.activity_secret_detail_ting, R.id.activity_secret_detail_dui, R.id.activity_secret_detail_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_secret_detail_iv_back:
                finish();
                break;
            case R.id.activity_secret_detail_iv_share_more:
                if (secretDetailResult != null) {
                    showShareDialog();
                }
                break;
            case R.id.activity_secret_detail_ting:
                showTipDialog(2);
                break;
            case R.id.activity_secret_detail_dui:
                showTipDialog(3);
                break;
            case R.id.activity_secret_detail_comment:
                editComment(1);
                break;

        }

    }


    /**
     * Recent chat contacts, queried once when the share dialog is first built and then narrowed in
     * place by getFriend.
     */
    private List<RecentContact> recentContact;

    /**
     * 分享弹框
     */
    private void showShareDialog() {
        // The dialog is built once with the post, an owner flag (the post's user id equals the
        // logged-in account) and the shield state at that moment. Because a boolean is passed by
        // value, later changes to shieldState do not reach it.
        if (shareDialog == null) {
            recentContact = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
            shareDialog = new ShareDialog(SecretDetailActivity.this, R.layout.dialog_dynamic_detail_setting, new int[]{R.id.dialog_dynamic_detail_setting_tv_share_group, R.id.dialog_dynamic_detail_setting_tv_share_weibo, R.id.dialog_dynamic_detail_setting_tv_share_wx_friend, R.id.dialog_dynamic_detail_setting_tv_share_wx, R.id.dialog_dynamic_detail_setting_tv_share_qq, R.id.dialog_dynamic_detail_setting_tv_share_zone, R.id.dialog_dynamic_detail_setting_tv_complain, R.id.dialog_dynamic_detail_setting_tv_shield, R.id.dialog_dynamic_detail_setting_tv_delect, R.id.dialog_dynamic_detail_setting_btn_send}, secretDetailResult, secretDetailResult.getUserId().equals(NimUIKit.getAccount()), shieldState);
            shareDialog.setOnCenterItemClickListener(new ShareDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ShareDialog dialog, View view) {
                    switch (view.getId()) {
                        // Report opens ComplaintActivity with the whole post, shield asks for
                        // confirmation first, and delete calls delDynamic with no confirmation
                        // step.
                        case R.id.dialog_dynamic_detail_setting_tv_complain:
                            ComplaintActivity.show(SecretDetailActivity.this, secretDetailResult);
                            break;
                        case R.id.dialog_dynamic_detail_setting_tv_shield:
                            showShieldDialog();
                            break;
                        case R.id.dialog_dynamic_detail_setting_tv_delect:
                            delDynamic();
                            break;
                    }
                }
            });
        }
        shareDialog.show();
        // With recent contacts, the saved chatPerson id list is read from preferences and both go
        // to getFriend to build the share targets. With none, the contact area is hidden through
        // setGone.
        if (recentContact != null && recentContact.size() > 0) {
            String personsJson = PreferenceManager.getInstence().getString("chatPerson");
            Gson gson = new Gson();
            List<String> persons = gson.fromJson(personsJson, new TypeToken<List<String>>() {
            }.getType());
            getFriend(recentContact, persons);
        } else {
            shareDialog.setGone();
        }
    }

    /**
     * 屏蔽对话框
     */
    private void showShieldDialog() {
        // A new dialog is built on each call. Only negativeTextView has a case: it posts the post
        // id, then broadcasts ShieldSecretEventBean with an empty first value and the post id, and
        // closes the screen.
        EasyOperateDialog shieldDialog = new EasyOperateDialog(SecretDetailActivity.this, R.layout.dialog_shield, new int[]{R.id.negativeTextView, R.id.positiveTextView});
        shieldDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.negativeTextView:
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("messageId", secretDetailResult.getMessageId());
                        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(SecretDetailActivity.this, new Gson().toJson(hashMap), "https://api.service.example/app/square/ignoreDynamicOne", new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String response) {
                                EventBusUtils.sendEvent(new ShieldSecretEventBean("", secretDetailResult.getMessageId()));
                                ToastHelper.showToast(SecretDetailActivity.this, "屏蔽成功");
                                finish();
                            }

                            @Override
                            public void onFinish() {

                            }
                        }));
                        break;
                }
            }
        });
        shieldDialog.show();
    }

    /**
     * 删除秘密
     */
    private void delDynamic() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // Deletes the post by id and, on success, sends the same ShieldSecretEventBean as
        // shielding before finishing, so both actions notify subscribers the same way.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelDynamicBean(messageId)), "https://api.service.example/app/square/delDynamicByUid", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                EventBusUtils.sendEvent(new ShieldSecretEventBean("", secretDetailResult.getMessageId()));
                Toast.makeText(SecretDetailActivity.this, "秘密删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();

            }
        }));

    }

    /**
     * 获取好友
     */
    private void getFriend(List<RecentContact> recentContacts, List<String> persons) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // Fetches the friend list with the filter string shown, then filters the contact list in
        // place before handing it to the share dialog.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new FriendBean("1&0&3")), "https://api.service.example/app/relation/friends", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                FriendResult friendResult = new Gson().fromJson(response, FriendResult.class);
                List<FriendResult.DataBean> listData = friendResult.getData();
                // The loop walks backwards so removing index i does not shift contacts not yet
                // visited. A one-to-one contact is kept if its id is in the server friend list or
                // in the saved persons list; other session types are always kept. Since the list
                // is the recentContact field, removed entries stay gone when the dialog opens
                // again.
                for (int i = recentContacts.size() - 1; i >= 0; i--) {

                    if (recentContacts.get(i).getSessionType() == SessionTypeEnum.P2P) {
                        boolean providedInNet = false;
                        for (FriendResult.DataBean bean : listData) {
                            if (bean.getUserId().equals(recentContacts.get(i).getContactId())) {
                                providedInNet = true;
                            }
                        }
                        if (persons != null && !providedInNet) {
                            for (String personsMessage : persons) {
                                if (personsMessage.equals(recentContacts.get(i).getContactId())) {
                                    providedInNet = true;
                                }
                            }
                        }
                        if (!providedInNet) {
                            recentContacts.remove(i);
                        }
                    }
                }
                shareDialog.setContacts(recentContacts);


            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();

            }
        }));

    }

    /**
     * 评论提示对话框
     */
    private void showTipDialog(int type) {
        // Shows the first-time tip while the showSecretTip preference is false. On dismiss, the
        // tip's checkbox is saved to that preference and the input opens, however the tip was
        // closed; with the preference true, the input opens at once.
        boolean showSecretTip = PreferenceManager.getInstence().getBoolean("showSecretTip");
        if (!showSecretTip) {
            EasyOperateDialog tipDialog = new EasyOperateDialog(this, R.layout.dialog_secret_first_tips, new int[]{R.id.tv_true});
            tipDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                }
            });
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PreferenceManager.getInstence().putBoolean("showSecretTip", tipDialog.getCheck());
                    editComment(type);
                }
            });
            tipDialog.show();


        } else {
            editComment(type);
        }
    }

    /**
     * 展示自己的态度
     */
    private void editComment(int type) {
        // Types 2 and 3 show 挺 or 怼 beside the input in their own colour. Type 1 only clears the
        // text and leaves tvStatus's visibility as an earlier call left it.
        commentType = type;
        switch (commentType) {
            case 1:
                tvStatus.setText("");
                break;
            case 2:
                tvStatus.setText("挺");
                tvStatus.setTextColor(getResources().getColor(R.color.Light_blue));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText("怼");
                tvStatus.setTextColor(getResources().getColor(R.color.color_red_f04c62));
                tvStatus.setVisibility(View.VISIBLE);
                break;
        }
        // Swaps the attitude row for the input row; creatMessageComment swaps them back after a
        // successful send.
        llCheckStatus.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void expressionClick(String expressionImageName) {
        // Inserts the picked expression into the comment input through the picker fragment's
        // helper.
        ExpressionShowFragment.input(etComment, expressionImageName);
    }

    @Override
    public void expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(etComment);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and the keyboard. The screen finishes only when
        // the panel is already hidden.
        if (flEmogi.getVisibility() == View.VISIBLE) {
            flEmogi.setVisibility(View.INVISIBLE);
            flEmogi.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(this);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshSecretDetailEventBean eventBean) {
        // Runs on the main thread. The event's position must index the current list; an empty list
        // skips the update entirely.
        if (secretCommentListAdapter.getData().size() != 0) {
            SecretCommentListResult.DataBean dataBean = (SecretCommentListResult.DataBean) secretCommentListAdapter.getData().get(eventBean.getPosition());
            String changeContent = eventBean.getChangeContent();
            // 赞 and 踩 add or remove one with the matching status set. 评论 adds the event's value as
            // given, 赞踩 moves one from trample to praise and 踩赞 does the reverse. Any other string
            // changes nothing but still redraws the row.
            switch (changeContent) {
                case "赞":
                    if (eventBean.getChangeValue() > 0) {
                        dataBean.setAgree(dataBean.getAgree() + 1);
                        dataBean.setAgreeStatus(1);
                    } else {
                        dataBean.setAgree(dataBean.getAgree() - 1);
                        dataBean.setAgreeStatus(0);
                    }
                    break;
                case "踩":
                    if (eventBean.getChangeValue() > 0) {
                        dataBean.setDisagree(dataBean.getDisagree() + 1);
                        dataBean.setDisagreeStatus(1);
                    } else {
                        dataBean.setDisagree(dataBean.getDisagree() - 1);
                        dataBean.setDisagreeStatus(0);
                    }
                    break;
                case "评论":
                    dataBean.setComment(dataBean.getComment() + eventBean.getChangeValue());
                    break;
                case "赞踩":
                    dataBean.setAgree(dataBean.getAgree() + 1);
                    dataBean.setDisagree(dataBean.getDisagree() - 1);
                    dataBean.setAgreeStatus(1);
                    dataBean.setDisagreeStatus(0);
                    break;
                case "踩赞":
                    dataBean.setAgree(dataBean.getAgree() - 1);
                    dataBean.setDisagree(dataBean.getDisagree() + 1);
                    dataBean.setAgreeStatus(0);
                    dataBean.setDisagreeStatus(1);
                    break;
            }
            secretCommentListAdapter.notifyItemChanged(eventBean.getPosition());
        }


    }

    /**
     * Background thread that waits 100 ms and then posts message 291 to handler. An interrupt only
     * prints the stack trace, and the message is still posted.
     */
    private class secretThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(291);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch flEmogi. 291 is the only code it acts on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                flEmogi.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down touch outside the focused EditText hides the keyboard and clears focus. That down
        // event is returned as unhandled without going to super, so it is not passed on to the
        // views under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                etComment.clearFocus();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point to the EditText's window bounds with strict inequalities, so a
     * touch exactly on an edge counts as outside. Example: an input at left 0, top 1000, width 720
     * and height 100 keeps the keyboard for a touch at y 1050 and hides it for one at y 900.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
