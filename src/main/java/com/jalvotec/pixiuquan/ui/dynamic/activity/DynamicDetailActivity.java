/*
 * Shows one post in detail and lets the user comment, reply, praise, follow, share, complain
 * about, shield or delete it. onCreate binds the views and wires the listeners, then
 * getDynamicDetail fetches the post by its messageId and stores the record in data, which every
 * later action reads. Below the header, a two-page pager holds comment and praise fragments built
 * from the same id. Scrolling to the bottom broadcasts a load-more event for the visible page. The
 * reply box sends a new comment, or, once replyDynamic has set flag and the reply target fields
 * from a fragment's event, a reply to that comment.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.DynamicFragmentPagerAdapter;
import com.jalvotec.pixiuquan.emoji.ExpressionGridFragment;
import com.jalvotec.pixiuquan.emoji.ExpressionShowFragment;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.DynamicCommentEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicMoreDataEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicReplyEventBean;
import com.jalvotec.pixiuquan.event.model.DynamicReplySuccEventBean;
import com.jalvotec.pixiuquan.event.model.PraiseEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldDynamicEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeBean;
import com.jalvotec.pixiuquan.model.postbean.CreatCommentReplyBean;
import com.jalvotec.pixiuquan.model.postbean.CreatMessageCommentBean;
import com.jalvotec.pixiuquan.model.postbean.DelDynamicBean;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.postbean.RelationBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.ComplaintActivity;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.CommentFragment;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.PraiseFragment;
import com.jalvotec.pixiuquan.utils.AiAndTopicUtils;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.utils.SoftKeyBoardListener;
import com.jalvotec.pixiuquan.utils.StringUtils;
import com.jalvotec.pixiuquan.widget.AutoHeightViewPager;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.EasyOperateDialog;
import com.jalvotec.pixiuquan.widget.GifImageView;
import com.jalvotec.pixiuquan.widget.ShareDialog;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives emoji taps from the expression grid fragments, which are routed into the reply
 * box.
 */
public class DynamicDetailActivity extends AppCompatActivity implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener {

    @BindView(R.id.activity_dynamic_detail_iv_back)
    ImageView activityDynamicDetailIvBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_dynamic_detail_iv_share_more)
    ImageView ivShareMore;
    @BindView(R.id.activity_dynamic_detail_iv_head)
    ImageView ivHead;
    @BindView(R.id.activity_dynamic_detail_tv_name)
    TextView tvName;
    @BindView(R.id.activity_dynamic_detail_cb_attention)
    ImageView cbAttention;
    @BindView(R.id.activity_dynamic_detail_tv_time)
    TextView tvTime;
    @BindView(R.id.activity_dynamic_detail_tv_content)
    TextView tvContent;
    @BindView(R.id.activity_dynamic_detail_civ_team_head)
    CircleImageView civTeamHead;
    @BindView(R.id.activity_dynamic_detail_tv_team)
    TextView tvTeam;
    @BindView(R.id.activity_dynamic_detail_iv_img)
    GifImageView ivImg;
    @BindView(R.id.activity_dynamic_detail_tv_address)
    Button tvAddress;
    @BindView(R.id.gridlayout_post)
    GridLayout gridlayoutPost;
    @BindView(R.id.activity_dynamic_detail_tv_distance)
    TextView tvDistance;
    @BindView(R.id.activity_dynamic_detail_cb_praise)
    CheckBox cbPraise;
    @BindView(R.id.activity_dynamic_detail_tv_praise)
    TextView tvPraise;
    @BindView(R.id.activity_dynamic_detail_tv_talknum)
    TextView tvTalknum;
    @BindView(R.id.activity_dynamic_detail_no_viewpager_reply)
    AutoHeightViewPager viewpagerReply;
    @BindView(R.id.activity_dynamic_detail_et_reply)
    ExpressionEditText etReply;
    @BindView(R.id.activity_dynamic_detail_cb_emoji)
    CheckBox cbEmoji;
    @BindView(R.id.fl_emogi)
    FrameLayout flEmogi;
    @BindView(R.id.activity_dynamic_detail_cb_attention1)
    ImageView cbAttention1;
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.activity_dynamic_detail_ll_team_info)
    LinearLayout llTeamInfo;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.activity_dynamic_detail_iv_vip)
    ImageView ivVip;

    /**
     * Reply target set by replyDynamic and sent by creatCommentReply as both the comment id and
     * the parent id of the new reply.
     */
    private String commentId;
    /**
     * Null until the detail request succeeds, so the click and scroll handlers that can fire
     * earlier check it before use.
     */
    private SecretDetailResult.DataBean data;
    private DialogUtils dialogUtils;
    private String userId;
    /**
     * Only ever set to true, when the loaded post has ignoreStatus 1. It is handed to the share
     * dialog when that dialog is first built.
     */
    private boolean shieldState;
    /**
     * True while the next send should be a reply rather than a new comment. replyDynamic sets it,
     * and both hiding the keyboard and sending a reply clear it.
     */
    private boolean flag;
    private String targetUid;
    private List<RecentContact> recentContacts;
    private ShareDialog shareDialog;
    /**
     * List position of the comment being replied to, echoed back in DynamicReplySuccEventBean so
     * the comment list can update that row.
     */
    private int mPosition;
    private String messageId;

    /**
     * Launch helper; the id travels under the "messageId" extra that initView reads back.
     */
    public static void show(Context context, String messageId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // userId and dialogUtils must be set before initView and initListener, whose handlers use
        // them. initData runs last, so the request callback finds the views bound and the
        // listeners in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        EventBusUtils.register(this);
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this);
        userId = LoginInfoManager.getInstance().getUserInfoBean().getUserId();
        initView();
        initListener();
        initData();
    }

    public void initView() {
        toolbarTitle.setText("秀");
        messageId = getIntent().getStringExtra("messageId");
        // An empty id shows a toast and skips building the pager, but onCreate still goes on to
        // initListener and initData.
        if (TextUtils.isEmpty(messageId)) {
            Toast.makeText(this, "该动态已被删除", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommentFragment.newInstance(nsvContent, messageId));
        fragments.add(PraiseFragment.newInstance(nsvContent, messageId));
        viewpagerReply.setAdapter(new DynamicFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both fragments alive when the user switches tabs, so neither list is
        // rebuilt.
        viewpagerReply.setOffscreenPageLimit(2);
        viewpagerReply.setCurrentItem(0);
        // Page 0 is the comment list and page 1 the praise list; the highlighted tab label follows
        // the selected page.
        viewpagerReply.addOnPageChangeListener(new SimpleOnPageChangedListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvTalknum.setTextColor(getResources().getColor(R.color.color_4196FF));
                    tvPraise.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tvTalknum.setTextColor(getResources().getColor(R.color.black));
                    tvPraise.setTextColor(getResources().getColor(R.color.color_4196FF));
                }
                // Asks the auto-height pager to measure again, since the two pages can have
                // different heights.
                viewpagerReply.requestLayout();
            }
        });
    }

    public void initData() {
        getDynamicDetail();
    }


    private void getDynamicDetail() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The request body is the JSON of DelDynamicBean holding messageId; the loading dialog
        // opened above is closed in onFinish whether the call succeeds or not.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelDynamicBean(messageId)), "https://api.service.example/app/square/getDynamicNews", new AbsPostJsonStringCb() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess(String s) {

                SecretDetailResult secretDetailResult = new Gson().fromJson(s, SecretDetailResult.class);
                data = secretDetailResult.getData();

                // shieldState only becomes true here and is never reset, so a post loaded as
                // ignored keeps that state for the life of the screen.
                if (data.getIgnoreStatus() == 1) {
                    shieldState = true;
                }

                // A non-empty remark wins over the nickname; the + "" turns a null nickname into
                // the text "null" rather than passing null.
                tvName.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() + "" : data.getRemark());
                // Formats the epoch millis as month-day and 24-hour time, for example 03-07 14:05,
                // with no year.
                tvTime.setText(TimeUtils.millis2String(data.getMessageTime(), new SimpleDateFormat("MM-dd HH:mm")));

                if (!TextUtils.isEmpty(data.getMessageContent())) {
                    try {
                        String messageTopic = data.getMessageTopic();
                        // A trailing space is appended before emoji conversion and topic
                        // highlighting. Any exception is only printed, which leaves the content
                        // view empty.
                        tvContent.setText(AiAndTopicUtils.getContent(StringUtils.acceptEmoji(data.getMessageContent() + " "), messageTopic));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The team name and avatar are filled only when a team is attached and messageType
                // is not 3; otherwise the views keep their layout defaults.
                if (data.getHobbyTeamBean() != null && data.getMessageType() != 3) {
                    tvTeam.setText(data.getHobbyTeamBean().getTeamName());
                    GlideUtils.load(DynamicDetailActivity.this, data.getHobbyTeamBean().getTeamHead(), civTeamHead);
                }

                tvAddress.setText(data.getMessageLocation());
                tvAddress.setVisibility(TextUtils.isEmpty(data.getMessageLocation()) ? View.GONE : View.VISIBLE);

                tvPraise.setText("赞   " + PraiseUtils.getStringData(data.getAgree()));
                tvTalknum.setText("评论   " + PraiseUtils.getStringData(data.getComment()));

                cbPraise.setChecked(data.getAgreeStatus() == 1);

                if (!TextUtils.isEmpty(data.getHeadIcon())) {
                    GlideUtils.loadhead(DynamicDetailActivity.this, data.getHeadIcon(), ivHead);
                }
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalManagementActivity.show(DynamicDetailActivity.this, data.getUserId());
                    }
                });

                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalManagementActivity.show(DynamicDetailActivity.this, data.getUserId());
                    }
                });

                // The header attention button is shown only on another user's post whose
                // messageType is not 3. CommonValue.showAttention draws it from the relation
                // value.
                if (!userId.equals(data.getUserId()) && data.getMessageType() != 3) {
                    CommonValue.showAttention(cbAttention, data.getRelation());
                } else {
                    cbAttention.setVisibility(View.GONE);
                }

                // vip 0 or 6 hides the badge, 1 and 2 pick their own icons, and any other value
                // gets the third icon.
                if (data.getVip() == 0 || data.getVip() == 6) {
                    ivVip.setVisibility(View.GONE);
                } else {
                    if (data.getVip() == 1) {
                        ivVip.setImageResource(R.mipmap.common_vip);
                    } else if (data.getVip() == 2) {
                        ivVip.setImageResource(R.mipmap.advance_vip);
                    } else {
                        ivVip.setImageResource(R.mipmap.pastdue_vip);
                    }
                }

                // vip 6 also shows ivOfficial and hides the team row and the share button, so
                // showShareDialog cannot be opened for such posts.
                if (data.getVip() == 6) {
                    ivOfficial.setVisibility(View.VISIBLE);
                    llTeamInfo.setVisibility(View.GONE);
                    ivShareMore.setVisibility(View.GONE);
                }

                // Lays out the post images in the grid, or in the single GIF view, through the
                // shared CommonValue helper, with this activity as both context and owner.
                CommonValue.updateViewGroup(gridlayoutPost, ivImg,
                        data.getMessagePic(),
                        DynamicDetailActivity.this, DynamicDetailActivity.this, data.getNickName());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    public void initListener() {
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns once the text reaches 300 characters; the text is not trimmed
                // here.
                if (etReply.getText().toString().length() >= 300) {
                    Toast.makeText(DynamicDetailActivity.this, "评论不能超过300字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Acts only when the header button's on-screen visibility differs from the cached
                // localVisibleRect, so the toolbar is rewritten once per crossing rather than on
                // every scroll step.
                if (cbAttention.getLocalVisibleRect(new Rect()) != localVisibleRect) {
                    if (data != null && data.getMessageType() != 3) {
                        // The toolbar toggles on the cached state. If the header button was off
                        // screen, it has come back into view, so the toolbar returns to its plain
                        // title. Otherwise the toolbar takes the name and, on another user's post,
                        // its own attention button.
                        if (!localVisibleRect) {
                            cbAttention1.setVisibility(View.GONE);
                            toolbarTitle.setText("秀");
                        } else {
                            if (!userId.equals(data.getUserId())) {
                                cbAttention1.setVisibility(View.VISIBLE);
                                CommonValue.showAttention(cbAttention1, data.getRelation());
                            }
                            toolbarTitle.setText(TextUtils.isEmpty(data.getRemark()) ? data.getNickName() + "" : data.getRemark());
                        }
                        // The cache is refreshed only inside the data check, so before the post
                        // loads, or when messageType is 3, the toolbar never switches.
                        localVisibleRect = cbAttention.getLocalVisibleRect(new Rect());
                    }
                }
                if (nsvContent.getChildAt(0) == null) {
                    return;
                }
                // True only at the very bottom. For example, a 2400 px child in a 1600 px view
                // reaches it at scrollY 800, and the event tells the fragment on the current page
                // to load more.
                if (scrollY == nsvContent.getChildAt(0).getMeasuredHeight() -
                        nsvContent.getMeasuredHeight()) {
                    EventBusUtils.sendEvent(new DynamicMoreDataEventBean(viewpagerReply.getCurrentItem()));
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only logs the header button's visibility; opening the keyboard changes no state.
                LogUtils.e(cbAttention.getLocalVisibleRect(new Rect()));
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard drops any pending reply target, so the next send becomes a
                // plain comment.
                flag = false;
                etReply.setHint("");
            }
        });
        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This local flag is the return value, meaning the action was handled. It hides
                // the field of the same name, which is reached through DynamicDetailActivity.this.
                boolean flag = false;
                // 4 is the IME send action. Other editor actions fall through unhandled and return
                // false.
                if (actionId == 4) {
                    KeyboardUtils.hideSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.VISIBLE) {
                        flEmogi.setVisibility(View.GONE);
                    }
                    // The reply path clears the field right away; the comment path leaves it false
                    // as it was.
                    if (DynamicDetailActivity.this.flag) {
                        creatCommentReply();
                        DynamicDetailActivity.this.flag = false;
                    } else {
                        creatMessageComment();
                    }
                    flag = true;
                }
                return flag;
            }
        });
        etReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touching the box checks the emoji toggle, which opens the keyboard and hides
                    // the emoji panel. Returning false lets the EditText still take the touch.
                    cbEmoji.setChecked(true);
                }
                return false;
            }
        });
        cbEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    KeyboardUtils.showSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.VISIBLE) {
                        flEmogi.setVisibility(View.GONE);
                    }
                } else {
                    KeyboardUtils.hideSoftInput(etReply);
                    if (flEmogi.getVisibility() == View.GONE) {
                        // Unchecking hides the keyboard, then shows the emoji panel after a short
                        // delay on a background thread, only if the panel is not already visible.
                        new detailThread().start();
                    }
                }
            }
        });

        cbAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                // The relation passed here is the state at tap time, and attentionFriend derives
                // the new state from it.
                attentionFriend(data.getUserId(), data.getRelation());
            }
        });

        cbAttention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                attentionFriend(data.getUserId(), data.getRelation());
            }
        });
    }

    /**
     * Cached result of the header button's getLocalVisibleRect, starting true because the header
     * is on screen when the page opens.
     */
    private boolean localVisibleRect = true;

    //关注好友
    private void attentionFriend(String targetId, int State) {
        // The request body carries only the target id; the server toggles the relation, and the
        // new value is computed locally on success.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(DynamicDetailActivity.this,
                new Gson().toJson(new RelationBean(targetId)), "https://api.service.example/app/relation/operationRelation",
                new AbsPostJsonStringCb() {

                    @Override
                    public void onSuccess(String s) {
                        CommonValue.statistics(DynamicDetailActivity.this, "app.piyixia.friends.single");
                        // Both attention buttons are redrawn from the new relation, and
                        // RefreshDataEventBean carries it with the target id to other screens.
                        data.setRelation(CommonValue.getRelation(DynamicDetailActivity.this, State));
                        CommonValue.showAttention(cbAttention, data.getRelation());
                        CommonValue.showAttention(cbAttention1, data.getRelation());
                        EventBusUtils.sendEvent(new RefreshDataEventBean(data.getRelation(), targetId));
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    @OnClick({R.id.activity_dynamic_detail_iv_back, R.id.activity_dynamic_detail_iv_share_more, R.id.activity_dynamic_detail_tv_address, R.id.activity_dynamic_detail_cb_praise, R.id.activity_dynamic_detail_tv_praise, R.id.activity_dynamic_detail_tv_talknum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_dynamic_detail_iv_back:
                finish();
                break;
            case R.id.activity_dynamic_detail_iv_share_more:
                showShareDialog();
                break;
            //跳转地址详情
            case R.id.activity_dynamic_detail_tv_address:
                // Opens the location screen with the place name and coordinates; reading data here
                // assumes the post has loaded, because the button is hidden until then.
                AddressDynamicActivity.show(DynamicDetailActivity.this, data.getMessageLocation(), data.getLon(), data.getLat());
                break;
            case R.id.activity_dynamic_detail_cb_praise:
                // By the time this runs the CheckBox has already toggled, so praise reads the new
                // checked state as the intended action.
                praise();
                break;
            case R.id.activity_dynamic_detail_tv_praise:
                if (viewpagerReply.getCurrentItem() == 0) {
                    viewpagerReply.setCurrentItem(1);
                }
                break;
            case R.id.activity_dynamic_detail_tv_talknum:
                if (viewpagerReply.getCurrentItem() == 1) {
                    viewpagerReply.setCurrentItem(0);
                }
                break;
        }
    }

    //点赞
    private void praise() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeBean(1, data.getMessageId(), data.getUserId())), "https://api.service.example/app/comment/agree", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                EventBusUtils.sendEvent(new PraiseEventBean(false));
                // The count moves by one in the direction of the checked state. For example, agree
                // 5 with the box now checked shows "赞 6" and stores 6.
                if (cbPraise.isChecked()) {
                    tvPraise.setText("赞 " + (data.getAgree() + 1));
                    data.setAgree(data.getAgree() + 1);
                } else {
                    tvPraise.setText("赞 " + (data.getAgree() - 1));
                    data.setAgree(data.getAgree() - 1);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the box flips back, undoing the toggle the tap made, and the count is
                // left unchanged.
                cbPraise.setChecked(!cbPraise.isChecked());
            }

            @Override
            public void onFinish() {
            }
        }));
    }


    private void creatMessageComment() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(DynamicDetailActivity.this,
                new Gson().toJson(new CreatMessageCommentBean(StringUtils.sendEmoji(etReply.getText().toString()), data.getMessageId(), -1)), "https://api.service.example/app/comment/createMessageComment", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                etReply.setText("");
                // The local count is bumped instead of reloading the post, and the server's
                // response is parsed and forwarded as DynamicCommentEventBean to the comment list.
                data.setComment(data.getComment() + 1);
                tvTalknum.setText("评论" + PraiseUtils.getStringData(data.getComment()));
                EventBusUtils.sendEvent(new Gson().fromJson(s, DynamicCommentEventBean.class));
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    private void creatCommentReply() {
        // commentId fills two constructor slots and targetUid names the user being answered. All
        // three reply fields come from the last replyDynamic event.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new CreatCommentReplyBean(commentId, StringUtils.sendEmoji(etReply.getText().toString()), messageId, commentId, 1, targetUid, "-1")), "https://api.service.example/app/comment/createCommentReply", new AbsPostJsonStringCb() {

            @Override
            public void onSuccess(String s) {
                // The event reads the text before the box is cleared below; reversing these steps
                // would send an empty reply text to the list.
                EventBusUtils.sendEvent(new DynamicReplySuccEventBean(mPosition, etReply.getText().toString()));
                data.setComment(data.getComment() + 1);
                tvTalknum.setText("评论" + PraiseUtils.getStringData(data.getComment()));
                etReply.setHint("");
                etReply.setText("");
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the keyboard and collapses the emoji panel, so neither is open
        // when the user returns.
        KeyboardUtils.hideSoftInput(this);
        flEmogi.setVisibility(View.INVISIBLE);
        flEmogi.setVisibility(View.GONE);
    }

    @Override
    public void expressionClick(String emoticonCode) {
        // Inserts the tapped emoticon code into the reply box through the expression helper.
        ExpressionShowFragment.input(etReply, emoticonCode);
    }

    @Override
    public void expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(etReply);
    }

    // Shows the emoji panel shortly after the soft keyboard is hidden
    private class detailThread extends Thread {

        @Override
        public void run() {
            try {
                // The 100 ms pause gives the keyboard time to hide before the panel appears. An
                // interruption is only printed, and the message is still sent.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The message code must match the one checked in handleMessage; the handler posts the
            // view change back to the main thread, where view access is allowed.
            handler.sendEmptyMessage(291);
        }
    }

    /**
     * Created in a field initializer during construction, so it is bound to the main thread's
     * looper.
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
    public void onBackPressed() {
        // With the emoji panel open, back first closes the panel and keyboard, and only the next
        // back press finishes the activity.
        if (flEmogi.getVisibility() == View.VISIBLE) {
            flEmogi.setVisibility(View.INVISIBLE);
            flEmogi.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(DynamicDetailActivity.this);
        } else {
            finish();
        }
    }

    private void showShareDialog() {
        // The dialog is built once, on the first tap, and reused afterwards. It captures data,
        // ownership and shieldState at that moment, and it needs data to be loaded.
        if (shareDialog == null) {
            // This queries the IM SDK's recent contacts synchronously on the calling thread, and
            // only on first open.
            recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
            shareDialog = new ShareDialog(this, R.layout.dialog_dynamic_detail_setting, new int[]{
                    R.id.dialog_dynamic_detail_setting_tv_share_group,
                    R.id.dialog_dynamic_detail_setting_tv_share_weibo,
                    R.id.dialog_dynamic_detail_setting_tv_share_wx_friend,
                    R.id.dialog_dynamic_detail_setting_tv_share_wx,
                    R.id.dialog_dynamic_detail_setting_tv_share_qq,
                    R.id.dialog_dynamic_detail_setting_tv_share_zone,
                    R.id.dialog_dynamic_detail_setting_tv_complain,
                    R.id.dialog_dynamic_detail_setting_tv_delect,
                    R.id.dialog_dynamic_detail_setting_tv_shield,
                    R.id.dialog_dynamic_detail_setting_btn_send
            }, data, data.getUserId().equals(NimUIKit.getAccount()), shieldState);
            shareDialog.setOnCenterItemClickListener(new ShareDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ShareDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.dialog_dynamic_detail_setting_tv_complain:
                            ComplaintActivity.show(DynamicDetailActivity.this, data);
                            break;
                        case R.id.dialog_dynamic_detail_setting_tv_delect:
                            delDynamic();
                            break;
                        case R.id.dialog_dynamic_detail_setting_tv_shield:
                            showShieldDialog();
                            break;
                    }
                }
            });
        }
        shareDialog.show();
        // Each opening filters the contact list again through getFriend; with no recent contacts
        // the dialog's contact area is hidden instead.
        if (recentContacts != null && recentContacts.size() > 0) {
            // Reads a JSON list of contact ids saved under "chatPerson" in preferences; it may
            // parse to null, which getFriend tolerates.
            String contactGroup = PreferenceManager.getInstence().getString("chatPerson");
            List<String> contactGroups = new Gson().fromJson(contactGroup, new TypeToken<List<String>>() {
            }.getType());
            getFriend(recentContacts, contactGroups);
        } else {
            shareDialog.setGone();
        }
    }

    private void showShieldDialog() {
        EasyOperateDialog easyOperateDialog = new EasyOperateDialog(this, R.layout.dialog_shield, new int[]{R.id.negativeTextView, R.id.positiveTextView});
        easyOperateDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                switch (view.getId()) {
                    // Only the negative button does anything: it calls the shield endpoint with
                    // the message id, then broadcasts the id, toasts and closes the screen.
                    case R.id.negativeTextView:
                        Map map = new HashMap();
                        map.put("messageId", data.getMessageId());
                        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(DynamicDetailActivity.this, new Gson().toJson(map), "https://api.service.example/app/square/ignoreDynamicOne", new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String s) {
                                // Shielding and deleting send the same event with an empty first
                                // field and the message id, so listeners treat both as removing
                                // the post.
                                EventBusUtils.sendEvent(new ShieldDynamicEventBean("", data.getMessageId()));
                                ToastHelper.showToast(DynamicDetailActivity.this, "屏蔽成功");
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
        easyOperateDialog.show();
    }

    private void delDynamic() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The body reuses DelDynamicBean with the id from the intent.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new DelDynamicBean(messageId)), "https://api.service.example/app/square/delDynamicByUid", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                EventBusUtils.sendEvent(new ShieldDynamicEventBean("", data.getMessageId()));
                Toast.makeText(DynamicDetailActivity.this, "动态删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    //获取好友列表
    private void getFriend(List<RecentContact> recentContacts, List<String> contactGroups) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // The filter string passed to FriendBean is sent as is to the friends endpoint.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new FriendBean("1&0&3")), "https://api.service.example/app/relation/friends", new AbsPostJsonStringCb() {

            @Override
            public void onSuccess(String s) {
                FriendResult friendBean = new Gson().fromJson(s, FriendResult.class);
                List<FriendResult.DataBean> data = friendBean.getData();
                // Walks backwards so remove(i) does not shift entries that are still to be
                // checked. For example, removing index 3 of 5 leaves indices 0 to 2 unchanged.
                for (int i = recentContacts.size() - 1; i >= 0; i--) {
                    // Only one-to-one sessions are filtered; group and other session types are
                    // always kept.
                    if (recentContacts.get(i).getSessionType() == SessionTypeEnum.P2P) {
                        boolean flag = false;
                        for (FriendResult.DataBean dataBean : data) {
                            if (dataBean.getUserId().equals(recentContacts.get(i).getContactId())) {
                                flag = true;
                            }
                        }
                        // A one-to-one contact survives if it is in the friend response or in the
                        // saved chatPerson list; otherwise it is removed.
                        if (contactGroups != null && !flag) {
                            for (String s1 : contactGroups) {
                                if (s1.equals(recentContacts.get(i).getContactId())) {
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            recentContacts.remove(i);
                        }
                    }
                }
                // The list passed in is the recentContacts field itself, so the removals persist
                // and later openings filter an already trimmed list.
                shareDialog.setContacts(recentContacts);
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyDynamic(DynamicReplyEventBean eventBean) {
        KeyboardUtils.showSoftInput(etReply);
        etReply.setHint("回复  " + eventBean.getNickName());
        flag = true;
        mPosition = eventBean.getPosition();
        commentId = eventBean.getCommentId();
        targetUid = eventBean.getTargetUid();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and unregisters from EventBus before the activity goes, so no more
        // events reach this instance.
        KeyboardUtils.hideSoftInput(etReply);
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText, this closes the keyboard, clears focus and
        // consumes the press, so that touch does not reach the views underneath.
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
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // with left 0, a touch at x 0 hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
