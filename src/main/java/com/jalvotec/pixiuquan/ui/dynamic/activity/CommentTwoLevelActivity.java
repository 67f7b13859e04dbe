/*
 * Shows one comment as a list header above its paged replies, and lets the user reply to, copy,
 * report or delete the comment or any reply. The head comment is requested in initView; when that
 * succeeds, setCommentData builds the header and calls getReplyComment, whose pages land in
 * setData. The fields replyType, targetUid, replyId, replyid, id, name and content hold the
 * current target. Tapping the header, tapping a reply or hiding the keyboard sets them, and the
 * operation dialog, send, complaint and delete read them. The fields row, size, addCommentNum and
 * hasData keep paging consistent with replies appended locally after sending, while sentReplyNum
 * adjusts the count broadcast over the event bus.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvotec.pixiuquan.adapter.ReplyCommentAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionGridFragment;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.CommentEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshCommentEventBean;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.ComplaintBean;
import com.jalvotec.pixiuquan.model.postbean.CreatCommentReplyBean;
import com.jalvotec.pixiuquan.model.postbean.DelCommentBean;
import com.jalvotec.pixiuquan.model.postbean.ReplyCommentBean;
import com.jalvotec.pixiuquan.model.postbean.ReplyCommentRefreshBean;
import com.jalvotec.pixiuquan.model.responsebean.CommentRefreshResult;
import com.jalvotec.pixiuquan.model.responsebean.ReplyCommentResult;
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

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows a comment together with its replies and lets the user reply to them.
 */
public class CommentTwoLevelActivity extends AppCompatActivity implements ExpressionGridFragment.ExpressionClickListener,
        ExpressionGridFragment.ExpressionDeleteClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_comment_two_level_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.fl_emogi)
    FrameLayout flEmogi;
    @BindView(R.id.activity_dynamic_detail_et_reply)
    ExpressionEditText etReply;
    @BindView(R.id.activity_dynamic_detail_cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    /**
     * Both ids come from the launching intent under the keys written by show().
     */
    private String messageId;
    private String commentId;
    /**
     * Sent as the entry to delete. For the header target it holds the author's uid, and for a list
     * reply it holds that reply's id.
     */
    private String replyId;
    private ReplyCommentAdapter replyCommentAdapter;
    /**
     * Sent as the reply-to id when a reply is created. It is commentId for the header target, and
     * the tapped reply's replyId for a list reply.
     */
    private String replyid;
    /**
     * One-based page number for reply requests. Setting it to 1 makes setData replace the list
     * instead of appending.
     */
    private int row = 1;
    // 1 = replying to the head comment, 2 = replying to a reply in the list
    private int replyType = 1;
    /**
     * The head comment. It stays null until getComment succeeds, and stays null if the server
     * returns no data.
     */
    private CommentRefreshResult.DataBean dataBean;
    private ReplyCommentResult replyCommentResult;
    private ComplaintDialog complaintDialog;
    private EasyOperateDialog listDialog;
    private DialogUtils dialogUtils;
    /**
     * Uid of the author being replied to or reported.
     */
    private String targetUid;
    /**
     * Id of the current target, passed to the complaint request.
     */
    private String id;

    private String name;
    private String content;

    /**
     * When false, load-more requests do not advance row and setData ends paging.
     */
    private boolean hasData = true;

    // 3 is sent by the "order type only" button, 1 and 2 are toggled by the order type button
    private int orderType = 2;

    /**
     * Starts this screen with the two ids that initView reads back under the same keys.
     */
    public static void show(Context context, String messageId, String commentId) {
        Intent intent = new Intent(context, CommentTwoLevelActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_two_level);
        // Views must be bound before initView touches them, and initListener runs after initView
        // because it registers on the adapter created there.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    public void initView() {
        dialogUtils = new DialogUtils(this);
        messageId = getIntent().getStringExtra("messageId");
        commentId = getIntent().getStringExtra("commentId");
        replyCommentAdapter = new ReplyCommentAdapter(R.layout.item_recyclerview_reply_comment);
        ((SimpleItemAnimator) rvComments.getItemAnimator()).setSupportsChangeAnimations(false);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(replyCommentAdapter);
        // The emoji grid goes into fl_emogi, and this activity implements the grid's click and
        // delete listeners below.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emogi, ExpressionShowFragment.newInstance()).commit();
        // Replies are not requested here: they load only after the head comment arrives, through
        // setCommentData.
        getComment();
    }

    /**
     * Loads the head comment.
     */
    private void getComment() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ReplyCommentRefreshBean(commentId, messageId)), "https://api.app.example/app/comment/getCommentRefresh", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                CommentRefreshResult commentResult = new Gson().fromJson(s, CommentRefreshResult.class);
                dataBean = commentResult.getData();
                // With no data, only a toast appears. No header is added, no replies are loaded
                // and the screen stays open with an empty list.
                if (dataBean == null) {
                    Toast.makeText(CommentTwoLevelActivity.this, "\u5f53\u524d\u8bc4\u8bba\u5df2\u88ab\u5220\u9664", Toast.LENGTH_SHORT).show();
                    return;
                }
                setCommentData();
            }

            @Override
            public void onFinish() {
            }
        }));
    }


    private void setCommentData() {
        // The title puts dataBean.getComment() before the reply label. Send and delete adjust this
        // same figure by sentReplyNum when they broadcast.
        toolbarTitle.setText(dataBean.getComment() + getString(R.string.reply));

        // The header is inflated without a parent and is added to the adapter, so it scrolls with
        // the replies.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_reply_comment, null);
        CircleImageView headImage = headView.findViewById(R.id.activity_comment_two_level_iv_head);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalManagementActivity.show(CommentTwoLevelActivity.this, dataBean.getFromUid());
            }
        });

        TextView nameView = headView.findViewById(R.id.activity_comment_two_level_tv_name);


        TextView tvOrderTypeOnly = headView.findViewById(R.id.tv_order_type_only);
        TextView tvOrderType = headView.findViewById(R.id.tv_order_type);
        // throttleFirst drops further taps within one second, so a double tap cannot start two
        // reloads.
        RxView.clicks(tvOrderType).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Resetting to page 1 makes the new order replace the list instead of being
                // appended.
                row = 1;
                // The mode is derived from the current label. The first label text gives orderType
                // 2 and the label then switches to the second text. The second text gives 1 and
                // switches back, so the first text stays paired with 1 and the second with 2.
                String s = tvOrderType.getText().toString();
                if (s.equals("\u6309\u70ed\u5ea6")) {
                    orderType = 2;
                } else {
                    orderType = 1;
                }
                tvOrderType.setText(orderType == 1 ? "\u6309\u70ed\u5ea6" : "\u6309\u65f6\u95f4");
                getReplyComment();
            }
        });

        RxView.clicks(tvOrderTypeOnly).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                row = 1;
                // orderType 3 stays in effect until the other button is tapped, and tapping this
                // one again just reloads the same order.
                orderType = 3;
                getReplyComment();
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalManagementActivity.show(CommentTwoLevelActivity.this, dataBean.getFromUid());
            }
        });

        CheckBox cbPraise = headView.findViewById(R.id.activity_comment_two_level_tv_praise);
        TextView timeView = headView.findViewById(R.id.activity_comment_two_level_tv_time);
        TextView contentView = headView.findViewById(R.id.activity_comment_two_level_tv_content);
        TextView tvGoDynamic = headView.findViewById(R.id.activity_comment_two_level_tv_go_dynamic);
        tvGoDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This default target means a reply sent without choosing anything goes to the head
        // comment.
        replyid = commentId;
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyType = 1;
                targetUid = dataBean.getFromUid();
                // The head comment's author uid is stored in replyId, and delComment compares
                // against it to tell that the head comment itself was deleted.
                replyId = dataBean.getFromUid();
                replyid = commentId;
                id = commentId;
                name = dataBean.getNickName();
                content = dataBean.getContent();
                showListDialog();
            }
        });
        ImageView vipImage = headView.findViewById(R.id.activity_comment_two_level_iv_vip);
        // A value of 0 hides the badge, 1 and 2 pick their own images, and any other value gets
        // the third image.
        if (dataBean.getVip() == 0) {
            vipImage.setVisibility(View.GONE);
        } else {
            if (dataBean.getVip() == 1) {
                vipImage.setImageResource(R.mipmap.common_vip);
            } else if (dataBean.getVip() == 2) {
                vipImage.setImageResource(R.mipmap.advance_vip);
            } else {
                vipImage.setImageResource(R.mipmap.pastdue_vip);
            }
        }
        targetUid = dataBean.getFromUid();
        GlideUtils.load(this, dataBean.getHeadIcon(), headImage);
        nameView.setText(dataBean.getNickName());
        // commentTime is read as epoch milliseconds and shown as month-day hour:minute.
        timeView.setText(TimeUtils.millis2String(dataBean.getCommentTime(), new SimpleDateFormat("MM-dd HH:mm")));
        cbPraise.setText(PraiseUtils.getStringData(dataBean.getAgree()));
        cbPraise.setChecked(dataBean.getAgreeStatus() == 1);
        cbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state. For example, a label of 12 that is now checked becomes 13.
                boolean isPraise = cbPraise.isChecked();
                Integer num = Integer.valueOf(cbPraise.getText().toString());
                cbPraise.setText(PraiseUtils.getStringData(isPraise ? (num + 1) : (num - 1)));
                // The header's count changes before the request is sent, and nothing is rolled
                // back, because praise() ignores the response.
                replyCommentAdapter.praise(commentId, dataBean.getFromUid());
                praise(commentId, dataBean.getFromUid());
            }
        });
        contentView.setText(StringUtils.acceptEmoji(dataBean.getContent()));
        // The header is attached before the first reply page so it stays above the replies.
        replyCommentAdapter.addHeaderView(headView);
        getReplyComment();
    }

    /**
     * Loads a page of replies.
     */
    private void getReplyComment() {
        // A reload from page 1 may page on again.
        if (row == 1) {
            hasData = true;
        }
        // drop the replies added locally, the reload brings them back from the server
        if (addCommentNum != 0) {
            // Locally sent replies sit at the tail because addData appends, so removing from the
            // end drops exactly those.
            for (int j = 0; j < addCommentNum; j++) {
                replyCommentAdapter.remove(replyCommentAdapter.getData().size() - 1);
            }
            addCommentNum = 0;
        }

        // size is the length of the previous page, and fewer than 15 marks it as the last one.
        // Past page 1, that partial page is removed and requested again, and paging then stops.
        // For example, page 3 returned 7 replies and a scroll asks for page 4: row goes back to 3,
        // the 7 rows are removed, page 3 is fetched again and setData ends paging because hasData
        // is false.
        if (size < 15) {
            if (row != 1 && size != 0) {
                row--;
                for (int i = 0; i < size; i++) {
                    replyCommentAdapter.remove(replyCommentAdapter.getData().size() - 1);
                }
                hasData = false;
            }
        }


        // The body carries commentId twice, the page row, messageId and the current orderType.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ReplyCommentBean(commentId, commentId, 1, row, messageId, orderType)), "https://api.app.example/app/comment/getReplyComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                replyCommentResult = new Gson().fromJson(s, ReplyCommentResult.class);
                // setData uses the current row to decide between replacing the list and appending
                // to it.
                setData(replyCommentResult.getData());
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    public void praise(String msgId, String uid) {
        // Agree request with type 2 for the given id and uid. Its response is not used.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(2, msgId, uid)), "https://api.app.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    // number of replies appended locally since the last reload
    private int addCommentNum = 0;

    // replies sent minus replies deleted during this visit
    private int sentReplyNum = 0;

    public void initListener() {
        // Hiding the keyboard sends the target back to the head comment, so a reply chosen from
        // the list stays the target only while the keyboard is open.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // fall back to replying to the head comment
                if (dataBean == null) {
                    // Before the head comment loads there is no target to fall back to.
                    return;
                }
                replyType = 1;
                targetUid = dataBean.getFromUid();
                replyId = dataBean.getFromUid();
                replyid = commentId;
                id = commentId;
                name = dataBean.getNickName();
                content = dataBean.getContent();
                etReply.setHint(getString(R.string.reply_content) + " : " + name);
            }
        });

        replyCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasData false nothing is requested, and the footer stays as setData left
                // it.
                if (hasData) {
                    row++;
                    getReplyComment();
                }
            }
        }, rvComments);


        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action posts the current text as it is, and returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    creatMessageComment();
                    return true;
                }
                return false;
            }
        });

        etReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Checking the box on finger-up shows the keyboard and hides the emoji panel.
                // Returning false still lets the input take focus and place the cursor.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    cbEmoji.setChecked(true);
                }
                return false;
            }
        });
        // A checked box means keyboard mode. Unchecking it hides the keyboard and shows the emoji
        // panel after a short delay. setChecked(true) on a box that is already checked does not
        // call this listener.
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    KeyboardUtils.showSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.VISIBLE) {
                        flEmogi.setVisibility(View.GONE);
                    }
                } else {
                    KeyboardUtils.hideSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.GONE) {
                        // The panel is shown only if it is currently hidden, after MyThread's
                        // delay, so it does not appear while the keyboard is still on screen.
                        MyThread myThread = new MyThread();
                        myThread.start();
                    }
                }
            }
        });

        replyCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // This local dataBean is a reply in the list and shadows the head-comment field
                // inside this method only.
                ReplyCommentResult.DataBean dataBean = (ReplyCommentResult.DataBean) baseQuickAdapter.getData().get(i);
                replyType = 2;
                targetUid = dataBean.getFromUid();
                replyId = dataBean.getId();
                // The reply's replyId becomes the reply-to id for the next send.
                replyid = dataBean.getReplyId() + "";
                id = replyId;
                name = dataBean.getNickName();
                content = dataBean.getContent();

                showListDialog();
            }
        });

        replyCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A click on a child view of a reply opens that reply author's profile.
                PersonalManagementActivity.show(CommentTwoLevelActivity.this, ((ReplyCommentResult.DataBean) replyCommentAdapter.getData().get(i)).getFromUid());
            }
        });

    }

    private void showListDialog() {
        // The dialog is built once and reused. Its listener reads name, content and id when
        // clicked, so it always acts on the latest selection.
        if (listDialog == null) {
            listDialog = new EasyOperateDialog(this, R.layout.dialog_operate_two_level, new int[]{R.id.tv_reply, R.id.tv_copy, R.id.tv_complain, R.id.tv_delect});
            listDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(EasyOperateDialog listDialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_reply: {
                            // Choosing reply only changes the hint, because the target fields were
                            // already set by the tap that opened this dialog.
                            etReply.setHint(getString(R.string.reply_content) + " : " + name);
                        }
                        break;
                        case R.id.tv_copy: {
                            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The copied text is the raw content field of the selected entry.
                            ClipData clipData = ClipData.newPlainText("simple text copy", content);
                            manager.setPrimaryClip(clipData);
                            Toast.makeText(CommentTwoLevelActivity.this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        }
                        break;
                        case R.id.tv_complain: {
                            showComplaintDialog(id, name + ": " + content);
                        }
                        break;
                        case R.id.tv_delect: {
                            showDelectDialog();
                        }
                        break;
                    }
                }
            });
        }
        listDialog.show();
        // The dialog text is set after show() on every call, so the reused dialog displays the
        // current entry.
        listDialog.setContent(name + ": " + content);
    }

    private void showComplaintDialog(String id, String content) {
        if (complaintDialog == null) {
            // Built once like listDialog. The commit button requires a selected reason, and
            // otherwise a toast asks for one.
            complaintDialog = new ComplaintDialog(this, R.layout.dialog_complaint, new int[]{R.id.btn_commit});
            complaintDialog.setOnCenterItemClickListener(new ComplaintDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ComplaintDialog baseAlertDialog, View view) {
                    if (view.getId() == R.id.btn_commit) {
                        if (!TextUtils.isEmpty(complaintDialog.getComplaintId())) {
                            // the dialog is reused, so take the currently selected id
                            complaintContent(CommentTwoLevelActivity.this.id);
                        } else {
                            Toast.makeText(CommentTwoLevelActivity.this, getString(R.string.select_complaint_content), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        complaintDialog.show();
        complaintDialog.setContent(content);
    }

    private void complaintContent(String id) {
        // The progress dialog is dismissed in onFinish, not in onSuccess.
        dialogUtils.showLoadProgress(getString(R.string.submit));
        // The body carries the selected reason id, type 2, the target author's uid and the id
        // passed in.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new ComplaintBean(complaintDialog.getComplaintId(), 2, targetUid, id)), "https://api.app.example/app/user/complaint", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(CommentTwoLevelActivity.this, getString(R.string.complaint_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));

    }

    private void showDelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A confirmation dialog comes first. Only the positive button calls delComment, and the
        // negative button just dismisses.
        builder.setMessage("\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u8bf7\u786e\u8ba4\u3002");
        builder.setPositiveButton(getString(R.string.true_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delComment();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void delComment() {
        // The body carries the head commentId, replyId and replyType of the current target.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelCommentBean(commentId, replyId, replyType)), "https://api.app.example/app/comment/delComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // Each deletion lowers the broadcast count by one. For example, two sends and one
                // delete report the original figure plus 1.
                sentReplyNum--;
                EventBusUtils.sendEvent(new RefreshCommentEventBean(dataBean.getComment() + sentReplyNum, messageId));
                // the head comment itself was deleted
                if (replyId == dataBean.getFromUid()) {
                    finish();
                } else {
                    // Otherwise the list reloads from page 1, so the deleted reply disappears.
                    row = 1;
                    getReplyComment();
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Sends the reply typed in the input box.
     */
    private void creatMessageComment() {
        // The text goes through StringUtils.sendEmoji and is sent to replyid and targetUid of the
        // current target, with replyType telling the header target from a list reply.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new CreatCommentReplyBean(commentId, StringUtils.sendEmoji(etReply.getText().toString()), messageId, replyid, replyType, targetUid, "-1")), "https://api.app.example/app/comment/createCommentReply", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // A new reply may extend the list, so paging is allowed again.
                hasData = true;

                etReply.setText("");
                KeyboardUtils.hideSoftInput(etReply);
                if (flEmogi.getVisibility() == View.VISIBLE) {
                    flEmogi.setVisibility(View.GONE);
                }
                // The count is broadcast only once the head comment has loaded, since it is built
                // on dataBean's figure.
                if (dataBean != null) {
                    sentReplyNum++;
                    EventBusUtils.sendEvent(new RefreshCommentEventBean(dataBean.getComment() + sentReplyNum, messageId));
                }
                CommentEventBean commentEventBean = new Gson().fromJson(s, CommentEventBean.class);
                ReplyCommentResult.DataBean data = commentEventBean.getData();
                // The server's copy of the new reply is appended at the end without reloading.
                // addCommentNum records it, so the next getReplyComment removes it before the
                // server page brings it back.
                replyCommentAdapter.addData(new ReplyCommentResult.DataBean(data.getAgree(), data.getAgreeStatus(), data.getComment(), data.getCommentId(), data.getContent(), data.getFromUid(), data.getHeadIcon(), data.getId(), data.getNickName(), data.getToNickName(), data.getReplyId(), data.getReplyTime(), data.getReplyType(), data.getToUid(), data.getVip()));
                addCommentNum++;
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    // number of replies in the last loaded page
    private int size = 0;

    private void setData(List<ReplyCommentResult.DataBean> datas) {
        // A null list counts as size 0, and the next getReplyComment uses this value to detect a
        // short last page.
        size = datas == null ? 0 : datas.size();
        if (row == 1) {
            // For page 1 the list is replaced and the empty view is enabled, so a comment with no
            // replies shows the empty state.
            replyCommentAdapter.isUseEmpty(true);
            replyCommentAdapter.setNewData(datas);
        } else {
            // Later pages append only when they have rows, so an empty page leaves the list
            // unchanged.
            if (size > 0) {
                replyCommentAdapter.addData(datas);
            }
        }
        // An empty page, or paging already stopped, ends load-more. Otherwise the footer returns
        // to its ready state and the next scroll to the end can request more.
        if (size == 0 || !hasData) {
            replyCommentAdapter.loadMoreEnd(true);
        } else {
            replyCommentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void expressionClick(String emojiStr) {
        // Inserts the chosen emoji into the reply box through the fragment's static helper.
        ExpressionShowFragment.input(etReply, emojiStr);
    }

    @Override
    public void expressionDeleteClick(View v) {
        // Deletes from the reply box through the same helper class.
        ExpressionShowFragment.delete(etReply);
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Hides the keyboard when touching outside the focused input box.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused text box, the keyboard is hidden and focus cleared.
        // Returning false without calling super means that press reaches no view, so it only
        // closes the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                etReply.clearFocus();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only an EditText with focus counts. Its window position and size form the box, and because
     * the edges use strict comparisons, a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // shows the emoji panel once the keyboard has had time to hide
    private class MyThread extends Thread {
        @Override
        public void run() {
            try {
                // Gives the keyboard 100 ms to close before the panel is shown. An interrupt only
                // prints the trace and the message is still sent.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The view change is handed to the handler so it runs on the thread that created it
            // rather than on this background thread.
            handler.sendEmptyMessage(291);
        }
    }

    /**
     * Created without a looper while the activity is built, so it runs on the main thread, where
     * views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 291 is the one MyThread sends, and it makes the emoji panel visible.
            if (msg.what == 291) {
                flEmogi.setVisibility(View.VISIBLE);
            }
        }
    };
}
