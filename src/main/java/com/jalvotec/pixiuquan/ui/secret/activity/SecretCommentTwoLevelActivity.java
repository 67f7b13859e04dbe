/*
 * Shows one first-level comment of a post as a header, with its paged reply list below and a reply
 * box with an emoji panel. show() passes the ids and list position; onCreate runs initView, which
 * chains getComment, then setCommentData, then getReplyComment, and getReplyComment hands each
 * page to setData. The fields row, size, hasData and orderType drive paging. replyType, targetUid,
 * replyId and replyid hold the current reply target: a header tap, a keyboard hide or an item tap
 * sets them, and creatMessageComment, delComment and complaintContent read them. Likes, dislikes,
 * new replies and deletions post RefreshSecretDetailEventBean events for the caller's list
 * whenever position is not -1.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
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
import com.jakewharton.rxbinding2.view.RxView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ReplySecretCommentAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionGridFragment;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.RefreshSecretDetailEventBean;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.ComplaintBean;
import com.jalvotec.pixiuquan.model.postbean.CreatCommentReplyBean;
import com.jalvotec.pixiuquan.model.postbean.DelCommentBean;
import com.jalvotec.pixiuquan.model.postbean.ReplyCommentBean;
import com.jalvotec.pixiuquan.model.postbean.ReplyCommentRefreshBean;
import com.jalvotec.pixiuquan.model.responsebean.CommentRefreshResult;
import com.jalvotec.pixiuquan.model.responsebean.ReplySecretCommentResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.SoftKeyBoardListener;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.ComplaintDialog;
import com.jalvotec.pixiuquan.widget.EasyOperateDialog;
import com.jalvotec.pixiuquan.widget.MyRecyclerViewDivider;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the two expression listeners so the emoji grid fragment can insert text into etReply
 * and delete from it.
 */
public class SecretCommentTwoLevelActivity extends AppCompatActivity implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener {


    /**
     * Id of the first-level comment taken from the intent; it is sent as the comment id in every
     * request this screen makes.
     */
    private String commentId;
    private String messageId;
    /**
     * Index of this comment in the caller's list; every event is sent only when it is not -1, so a
     * caller passes -1 to get no events.
     */
    private int position;
    /**
     * User id of whoever is being replied to or complained about; it starts as the comment
     * author's id.
     */
    private String targetUid;
    /**
     * Id sent with delComment: the author's uid after a header tap or keyboard hide, or the
     * reply's id after an item tap.
     */
    private String replyId;
    private String userId;
    /**
     * Reply page number starting at 1; a refresh, a re-sort, a new reply or a delete sets it back
     * to 1, and load-more raises it.
     */
    private int row = 1;
    private DialogUtils dialogUtils;
    private EasyOperateDialog listDialog;
    @BindView(R.id.activity_comment_two_level_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * 1 targets the header comment and 2 targets a tapped reply; it is sent with both delete and
     * create-reply requests.
     */
    private int replyType = 1;
    /**
     * Gates the load-more listener; getReplyComment clears it once a short page has been seen.
     */
    private boolean hasData = true;
    @BindView(R.id.activity_dynamic_detail_et_reply)
    ExpressionEditText etReply;
    @BindView(R.id.activity_dynamic_detail_cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.fl_emogi)
    FrameLayout flEmogi;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    private ComplaintDialog complaintDialog;
    /**
     * Sort mode sent with reply requests: 1 or 2 from the toggle label, 3 from the second label;
     * it starts at 2.
     */
    private int orderType = 2;
    /**
     * Reply target id sent with creatMessageComment; it defaults to commentId and becomes the
     * reply id after an item tap.
     */
    private String replyid;
    /**
     * Count of items at the end of the adapter that getReplyComment drops before its next fetch;
     * that method resets it to 0.
     */
    private int addCommentNum = 0;
    /**
     * The header comment, null until getComment succeeds; praise, unpraise, delete and keyboard
     * hide all read it.
     */
    private CommentRefreshResult.DataBean dataBean;
    private RadioButton rbPraise, rbTrample;
    private ReplySecretCommentAdapter replyCommentAdapter;
    private ReplySecretCommentResult replyCommentResult;
    private RadioGroup rg1;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Callers pass -1 as position when no list update events are wanted.
     */
    public static void show(Context context, String messageId, String commentId, int position) {
        Intent intent = new Intent(context, SecretCommentTwoLevelActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_two_level);
        ButterKnife.bind(this);
        // initView must run first because initListener registers listeners on replyCommentAdapter,
        // which initView creates.
        initView();
        initListener();
    }

    /*
     * 初始化
     */
    public void initView() {
        dialogUtils = new DialogUtils(this);
        userId = LoginInfoManager.getInstance().getUserInfoBean().getUserId();
        // Falls back to 0 when the extra is missing, which is a valid list index and not the -1
        // that disables events.
        position = getIntent().getIntExtra("position", 0);
        messageId = getIntent().getStringExtra("messageId");
        commentId = getIntent().getStringExtra("commentId");
        replyCommentAdapter = new ReplySecretCommentAdapter(R.layout.item_recyclerview_reply_secret_comment);
        rvComments.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(linearLayoutManager);
        rvComments.setAdapter(replyCommentAdapter);
        // Places the emoji panel fragment inside fl_emogi; cbEmoji toggles its visibility.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emogi, ExpressionShowFragment.newInstance()).commit();
        // Replies are loaded only after this request succeeds, because getComment calls
        // getReplyComment from its success path.
        getComment();
    }

    //获取当前评论
    private void getComment() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ReplyCommentRefreshBean(commentId, messageId)), "https://api.app.example/app/comment/getCommentRefresh", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                CommentRefreshResult replyCommentResult = new Gson().fromJson(s, CommentRefreshResult.class);
                dataBean = replyCommentResult.getData();
                // When the server returns no data, a toast is shown and nothing more happens, so
                // no header or replies appear.
                if (dataBean == null) {
                    Toast.makeText(SecretCommentTwoLevelActivity.this, "当前评论已被删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                setCommentData();
                getReplyComment();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private void setCommentData() {
        toolbarTitle.setText(dataBean.getComment() + getString(R.string.reply));
        // Inflated with no parent because the view goes into the adapter as a header, not into
        // this layout.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_head_reply_secret_comment, null);
        CircleImageView imIcon = inflate.findViewById(R.id.activity_comment_two_level_iv_head);
        TextView tvName = inflate.findViewById(R.id.activity_comment_two_level_tv_name);
        TextView tvOrderTypeOnly = inflate.findViewById(R.id.tv_order_type_only);
        TextView lastName = inflate.findViewById(R.id.item_recyclerview_reply_comment_two_level_tv_lastname);
        TextView status = inflate.findViewById(R.id.item_comment_tv_status);
        // Type 1 shows the last-name text, while types 2 and 3 show the status label in two
        // different colours; any other value leaves both views as the layout sets them.
        switch (dataBean.getCommetType()) {
            case 1:
                lastName.setVisibility(View.VISIBLE);
                lastName.setText(dataBean.getLastName());
                status.setVisibility(View.GONE);
                break;
            case 2:
                status.setText(getString(R.string.endure));
                lastName.setVisibility(View.GONE);
                status.setTextColor(getResources().getColor(R.color.Light_blue));
                status.setVisibility(View.VISIBLE);
                break;
            case 3:
                status.setText(getString(R.string.diss));
                lastName.setVisibility(View.GONE);
                status.setTextColor(Color.parseColor("#FF5757"));
                status.setVisibility(View.VISIBLE);
                break;
        }
        TextView tvOrderType = inflate.findViewById(R.id.tv_order_type);
        // throttleFirst ignores further taps within one second. When the label reads 按热度,
        // orderType becomes 2 and the label turns to 按时间; any other text gives orderType 1 and the
        // label 按热度, so the label always names the order not in use.
        RxView.clicks(tvOrderType).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                String s = tvOrderType.getText().toString();
                if (s.equals("按热度")) {
                    orderType = 2;
                } else {
                    orderType = 1;
                }
                tvOrderType.setText(orderType == 1 ? "按热度" : "按时间");
                getReplyComment();
            }
        });
        // Picks sort mode 3 without changing the toggle label, so the toggle text no longer
        // matches the mode in use.
        RxView.clicks(tvOrderTypeOnly).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                orderType = 3;
                getReplyComment();
            }
        });
        rbPraise = inflate.findViewById(R.id.item_secret_rb_praise);
        rg1 = inflate.findViewById(R.id.rg1);
        rbTrample = inflate.findViewById(R.id.item_secret_rb_trample);
        TextView tvTime = inflate.findViewById(R.id.activity_comment_two_level_tv_time);
        TextView tvContent = inflate.findViewById(R.id.activity_comment_two_level_tv_content);
        targetUid = dataBean.getFromUid();
        GlideUtils.load(this, dataBean.getHeadIcon(), imIcon);
        tvName.setText(dataBean.getNickName());
        // commentTime is read as epoch milliseconds and shown as month-day hour:minute.
        tvTime.setText(TimeUtils.millis2String(dataBean.getCommentTime(), new SimpleDateFormat("MM-dd HH:mm")));
        rbPraise.setText(PraiseUtils.getStringData(dataBean.getAgree()));
        rbTrample.setText(PraiseUtils.getStringData(dataBean.getDisagree()));
        // With this default, text sent before any tap replies to the header comment itself.
        replyid = commentId;
        // A header tap resets the target to the comment and stores the author's uid in replyId,
        // the value delComment later compares against to decide whether to close.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyType = 1;
                targetUid = dataBean.getFromUid();
                replyId = dataBean.getFromUid();
                replyid = commentId;
                showListDialog(commentId, dataBean.getNickName(), dataBean.getContent());
            }
        });
        // A like wins when both statuses are 1; only one of the two buttons starts checked.
        if (dataBean.getAgreeStatus() == 1) {
            rbPraise.setChecked(true);
        } else if (dataBean.getDisagreeStatus() == 1) {
            rbTrample.setChecked(true);
        }
        rbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is passed to AgreeBean; unpraise passes the same type.
                praise(commentId, 2, dataBean.getFromUid());
            }
        });
        rbTrample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unpraise(commentId, 2, dataBean.getFromUid());
            }
        });
        tvContent.setText(StringUtils.acceptEmoji(dataBean.getContent()));
        // setCommentData runs once per successful getComment, and getComment is only called from
        // initView, so one header is added.
        replyCommentAdapter.addHeaderView(inflate);
    }

    //获取二级評論
    private void getReplyComment() {
        // A reload from page 1 may page on again.
        if (row == 1) {
            hasData = true;
        }
        // Drops addCommentNum items from the end of the list before fetching, then clears the
        // count.
        if (addCommentNum != 0) {
            for (int i = 0; i < addCommentNum; i++) {
                replyCommentAdapter.remove(replyCommentAdapter.getData().size() - 1);
            }
            addCommentNum = 0;
        }
        // Example: page 2 returned 8 items, so size is 8, and load-more moves row to 3. This block
        // moves row back to 2, removes those 8 items and clears hasData, so page 2 is fetched
        // again and its items are added back, and paging then stops.
        if (size < 15) {
            if (row != 1) {
                if (size != 0) {
                    row--;
                    for (int i = 0; i < size; i++) {
                        replyCommentAdapter.remove(replyCommentAdapter.getData().size() - 1);
                    }
                    hasData = false;
                }
            }
        }
        // The body carries the current row and orderType; setData then replaces or extends the
        // list depending on row.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ReplyCommentBean(commentId, commentId, 1, row, messageId, orderType)), "https://api.app.example/app/comment/getReplyComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                replyCommentResult = new Gson().fromJson(s, ReplySecretCommentResult.class);
                setData(replyCommentResult.getData());
            }

            @Override
            public void onFinish() {
                // Clears the pull-to-refresh spinner once the request finishes.
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * Item count of the last page handed to setData, read by the next getReplyComment call; 0
     * before any page has loaded.
     */
    private int size = 0;

    private void setData(List<ReplySecretCommentResult.DataBean> data) {
        // A null list counts as 0 items.
        size = data == null ? 0 : data.size();
        // Page 1 replaces the whole list and turns on the empty view; later pages are appended
        // only when they have items.
        if (row == 1) {
            replyCommentAdapter.isUseEmpty(true);
            replyCommentAdapter.setNewData(data);
        } else {
            if (size > 0) {
                replyCommentAdapter.addData(data);
            }
        }
        // With items and hasData the adapter may request another page; otherwise loadMoreEnd stops
        // further load-more calls until a reset.
        if (size != 0 && hasData) {
            replyCommentAdapter.loadMoreComplete();
        } else {
            replyCommentAdapter.loadMoreEnd(true);
        }
    }

    //踩/取消踩
    private void unpraise(String commentId, int type, String fromUid) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(type, commentId, fromUid)), "https://api.app.example/app/comment/disagree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // The counts change only after the server accepts the request. Example: agree 5
                // and liked, disagree 2 and not disliked: disagree becomes 3, agree becomes 4,
                // agreeStatus becomes 0, and one 踩赞 event with +1 is sent.
                if (dataBean.getDisagreeStatus() == 1) {
                    dataBean.setDisagree(dataBean.getDisagree() -1);
                    if (position != -1) {
                        EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("踩", -1, position));
                    }
                } else {
                    dataBean.setDisagree(dataBean.getDisagree() + 1);
                    if (dataBean.getAgreeStatus() == 1) {
                        dataBean.setAgree(dataBean.getAgree() - 1);
                        dataBean.setAgreeStatus(0);
                        if (position != -1) {
                            EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("踩赞", 1, position));
                        }
                    } else {
                        if (position != -1) {
                            EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("踩", 1, position));
                        }
                    }
                }
                // Flips the dislike status after the counts have been adjusted using its old
                // value.
                dataBean.setDisagreeStatus(dataBean.getDisagreeStatus() == 1 ? 0 : 1);
                rbPraise.setText(PraiseUtils.getStringData(dataBean.getAgree()));
                rbTrample.setText(PraiseUtils.getStringData(dataBean.getDisagree()));
                // Clears the group before setting the button, so at most the button for the new
                // state stays checked.
                rg1.clearCheck();
                if (dataBean.getDisagreeStatus() == 1) {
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

    //点赞/取消点赞
    private void praise(String commentId, int type, String fromUid) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(type, commentId, fromUid)), "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // Mirrors unpraise: undoing a like subtracts 1, and a new like adds 1 while
                // removing an existing dislike and its count.
                if (dataBean.getAgreeStatus() == 1) {
                    dataBean.setAgree(dataBean.getAgree() - 1);
                    if (position != -1) {
                        EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("赞", -1, position));
                    }
                } else {
                    if (dataBean.getDisagreeStatus() == 1) {
                        dataBean.setDisagree(dataBean.getDisagree() - 1);
                        dataBean.setDisagreeStatus(0);
                        if (position != -1) {
                            EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("赞踩", 1, position));
                        }
                    } else {
                        if (position != -1) {
                            EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("赞", 1, position));
                        }
                    }
                    dataBean.setAgree(dataBean.getAgree()+1);
                }
                // Flips the like status after the counts have been adjusted using its old value.
                dataBean.setAgreeStatus(dataBean.getAgreeStatus() == 1 ? 0 : 1);
                rbPraise.setText(PraiseUtils.getStringData(dataBean.getAgree()));
                rbTrample.setText(PraiseUtils.getStringData(dataBean.getDisagree()));
                rg1.clearCheck();
                if (dataBean.getAgreeStatus() == 1) {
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

    /*
     * 添加監聽
     */
    public void initListener() {
        // A pull refresh reloads from page 1, which also resets hasData inside getReplyComment.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                row = 1;
                getReplyComment();
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The keyboard can close before the comment has loaded, when dataBean is still
                // null.
                if (dataBean == null) {
                    return;
                }
                // Closing the keyboard sends the next reply to the header comment again and clears
                // the reply hint.
                replyType = 1;
                targetUid = dataBean.getFromUid();
                replyId = dataBean.getFromUid();
                replyid = commentId;
                etReply.setHint("");
            }
        });
        replyCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances only while hasData is true. A reload from page 1 sets it back
                // to true.
                if (hasData) {
                    row++;
                    getReplyComment();
                }
            }
        }, rvComments);
        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action posts a reply; returning false lets the editor's
                // default handling go on.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    creatMessageComment();
                }
                return false;
            }
        });
        // Returning false lets the EditText still get the touch for focus and cursor placement
        // after cbEmoji is set.
        etReply.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cbEmoji.setChecked(true);
                }
                return false;
            }
        });
        // Checked shows the keyboard and hides the emoji panel. Unchecked hides the keyboard, and
        // MyThread shows the panel about 100 ms later.
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    KeyboardUtils.showSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.VISIBLE) {
                        flEmogi.setVisibility(View.GONE);
                    }
                } else {
                    KeyboardUtils.hideSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.GONE) {
                        new MyThread().start();
                    }
                }
            }
        });
        replyCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapter.getData(), the list of replies.
                ReplySecretCommentResult.DataBean bean = (ReplySecretCommentResult.DataBean) adapter.getData().get(position);
                // An item tap points replies, deletes and complaints at that reply and its author.
                replyType = 2;
                targetUid = bean.getFromUid();
                replyId = bean.getId();
                replyid = bean.getId();
                showListDialog(replyId, bean.getNickName(), bean.getContent());
            }
        });
    }

    /**
     * Sleeps about 100 ms off the main thread, then sends message 291 to handler. An interrupt is
     * only logged, and the message is still sent.
     */
    private class MyThread extends Thread {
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
     * Created while the activity is being built, so it handles messages on the main thread, where
     * the view can be changed; message 291 shows the emoji panel.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                flEmogi.setVisibility(View.VISIBLE);
            }
        }
    };

    /*
     * 显示操作对话框
     */
    private void showListDialog(final String commentId, final String nickName, final String content) {
        // The dialog is built once and reused on every later call.
        if (listDialog == null) {
            listDialog = new EasyOperateDialog(this, R.layout.dialog_operate_two_level, new int[]{R.id.tv_reply, R.id.tv_copy, R.id.tv_complain, R.id.tv_delect});
        }
        // 每次显示时重新设置监听，使其使用当前评论的数据
        listDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                switch (view.getId()) {
                    // Reply only sets the hint and opens the keyboard; the caller has already set
                    // the reply target fields.
                    case R.id.tv_reply://回复
                        etReply.setHint(getString(R.string.reply_content) + nickName);
                        KeyboardUtils.showSoftInput(etReply);
                        break;
                    case R.id.tv_copy:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the content exactly as the server sent it.
                        cmb.setPrimaryClip(ClipData.newPlainText("simple text copy", content));
                        Toast.makeText(SecretCommentTwoLevelActivity.this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.tv_complain:
                        // For an item tap commentId here holds the reply's id, so the complaint is
                        // about that reply.
                        complaintDialogShow(commentId, nickName + ": " + content);
                        break;
                    case R.id.tv_delect:
                        // Deletion reads the fields commentId, replyId and replyType, not this
                        // method's parameters.
                        showDelectDialog();
                        break;
                }
            }
        });
        listDialog.show();
        listDialog.setContent(nickName + ": " + content);
    }

    /*
     * 投诉对话框
     */
    private void complaintDialogShow(final String commentId, String content) {
        // The complaint dialog is also built once and reused.
        if (complaintDialog == null) {
            complaintDialog = new ComplaintDialog(this, R.layout.dialog_complaint, new int[]{R.id.btn_commit});
        }
        // 每次显示时重新设置监听，使其投诉当前评论
        complaintDialog.setOnCenterItemClickListener(new ComplaintDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ComplaintDialog dialog, View view) {
                if (view.getId() == R.id.btn_commit) {
                    // A complaint is sent only once a reason has been picked; otherwise a toast
                    // asks for one and the dialog stays open.
                    if (!TextUtils.isEmpty(complaintDialog.getComplaintId())) {
                        complaintContent(commentId);
                    } else {
                        Toast.makeText(SecretCommentTwoLevelActivity.this, getString(R.string.select_complaint_content), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        complaintDialog.show();
        complaintDialog.setContent(content);
    }

    /*
     * 投诉評論
     */
    private void complaintContent(String commentId) {
        // The progress dialog shown here is dismissed in onFinish.
        dialogUtils.showLoadProgress(getString(R.string.submit));
        // targetUid names the author of the tapped comment or reply, and commentId names the item
        // itself.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ComplaintBean(complaintDialog.getComplaintId(), 2, targetUid, commentId)), "https://api.app.example/app/user/complaint", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(SecretCommentTwoLevelActivity.this, getString(R.string.complaint_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /*
     * 刪除確認
     */
    private void showDelectDialog() {
        // Builds a new confirm dialog on each call; only the positive button calls delComment.
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        dialog1.setMessage("删除后不可恢复，请确认。");
        dialog1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delComment();
            }
        });
        dialog1.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog1.show();
    }

    /*
     * 刪除評論
     */
    private void delComment() {
        // For a header target replyId holds the author's uid and replyType is 1; for a reply it
        // holds the reply id and replyType is 2.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelCommentBean(commentId, replyId, replyType)), "https://api.app.example/app/comment/delComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                if (position != -1) {
                    EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("评论", -1, position));
                }
                // When replyId is still the uid object taken from dataBean by a header tap or
                // keyboard hide, the screen closes; after a reply is deleted the list reloads from
                // page 1.
                if (replyId == dataBean.getFromUid()) {
                    finish();
                } else {
                    row = 1;
                    getReplyComment();
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /*
     * 評論
     */
    private void creatMessageComment() {
        // Emoji in the text are converted by StringUtils.sendEmoji before sending; replyid,
        // replyType and targetUid choose the target.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new CreatCommentReplyBean(commentId, StringUtils.sendEmoji(etReply.getText().toString()), messageId, replyid, replyType, targetUid, "1")), "https://api.app.example/app/comment/createCommentReply", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // On success the input, keyboard and emoji panel are cleared, the caller is told,
                // and page 1 reloads so the new reply appears in the current sort order.
                hasData = true;
                etReply.setText("");
                KeyboardUtils.hideSoftInput(etReply);
                if (flEmogi.getVisibility() == View.VISIBLE) {
                    flEmogi.setVisibility(View.GONE);
                }
                if (position != -1) {
                    EventBusUtils.sendEvent(new RefreshSecretDetailEventBean("评论", 1, position));
                }
                row = 1;
                getReplyComment();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void expressionClick(String text) {
        // Inserts the chosen expression into etReply.
        ExpressionShowFragment.input(etReply, text);
    }

    @Override
    public void expressionDeleteClick(View view) {
        // Deletes from etReply on the emoji panel's delete key.
        ExpressionShowFragment.delete(etReply);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the focused EditText hides the keyboard, clears focus and returns
        // true, so that touch goes no further.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                etReply.clearFocus();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's window bounds. Touches exactly on an edge count as
     * outside, and a null or non-EditText view never hides the keyboard.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
