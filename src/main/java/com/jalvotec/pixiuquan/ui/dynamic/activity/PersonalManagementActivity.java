/*
 * Shows a user's profile management screen (avatar, praise count, VIP badge, team, recent pictures
 * and impression tags) and lets the viewer follow, praise, tag, rename, chat with, gift, report or
 * block that user. initView reads the target id from the launching Intent and wires both adapters,
 * and initData starts one profile request. That request's success callback fills
 * userManagementDataBean, which the praise, follow and shield-state code then read and change in
 * place. Each server call posts a Gson-serialized body through OkGoUtils and handles the reply in
 * an AbsPostJsonStringCb. A recharge event from the event bus refreshes the viewer's own VIP
 * level, and that level sets the daily praise limit.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ImpressionAdapter;
import com.jalvotec.pixiuquan.adapter.PicAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.ChangeRemarkEventBean;
import com.jalvotec.pixiuquan.event.model.RechargeEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldDynamicEventBean;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AddImpressBean;
import com.jalvotec.pixiuquan.model.postbean.AddRemarkBean;
import com.jalvotec.pixiuquan.model.postbean.AgreePrivateManagerBean;
import com.jalvotec.pixiuquan.model.postbean.RelationBean;
import com.jalvotec.pixiuquan.model.postbean.UserManagerBean;
import com.jalvotec.pixiuquan.model.responsebean.QueryGiftShopResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.model.responsebean.UserManagementResult;
import com.jalvotec.pixiuquan.model.responsebean.UserRelationBaseResult;
import com.jalvotec.pixiuquan.model.responsebean.UserSimpleResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.ComplaintActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.ui.my.activity.MyHomePageActivity;
import com.jalvotec.pixiuquan.ui.my.activity.RechargeActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.EasyOperateDialog;
import com.jalvotec.pixiuquan.widget.ShareDialog;
import com.jalvotec.pixiuquan.widget.ShopCartDialog;
import com.jalvotec.pixiuquan.widget.ThumbsUpLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人管理
 */
public class PersonalManagementActivity extends BaseActivity {
    /**
     * Made visible only when the loaded profile's vip value is 6.
     */
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    /**
     * Follow toggle; its picture comes from the relation value via CommonValue.showAttention, and
     * it is hidden on the viewer's own profile and on vip 6 profiles.
     */
    @BindView(R.id.activity_personal_management_cb_attention)
    ImageView cbAttention;
    @BindView(R.id.activity_personal_management_rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.activity_personal_management_rl_impress)
    RelativeLayout rlImpress;
    @BindView(R.id.activity_personal_management_tv_team)
    TextView tvTeam;
    @BindView(R.id.activity_personal_management_tv_username)
    TextView tvUsername;
    /**
     * Shows the nickname and doubles as the remark editor; pressing the GO key submits the text,
     * and a successful submit makes it non-focusable.
     */
    @BindView(R.id.activity_personal_management_tv_note)
    EditText tvNote;
    @BindView(R.id.rv_impression)
    RecyclerView rvImpression;
    @BindView(R.id.activity_personal_management_civ_header)
    CircleImageView civHeader;
    @BindView(R.id.activity_personal_management_tv_praise)
    TextView tvPraise;
    @BindView(R.id.activity_personal_management_btn_send_gift)
    Button btnSendGift;
    @BindView(R.id.activity_personal_management_btn_chat)
    Button btnChat;
    @BindView(R.id.activity_personal_management_iv_prise)
    ImageView ivPrise;
    @BindView(R.id.activity_personal_management_iv_share_more)
    ImageView ivShareMore;
    /**
     * Plays a thumbs-up animation once for each praise tap that stays under the daily limit.
     */
    @BindView(R.id.tul_anim)
    ThumbsUpLayout tulAnim;
    @BindView(R.id.activity_personal_management_civ_team_head)
    CircleImageView civTeamHead;
    /**
     * Hidden when the profile has no team or its vip value is 6.
     */
    @BindView(R.id.activity_personal_management_ll_team_info)
    LinearLayout llTeamInfo;
    @BindView(R.id.activity_personal_management_iv_vip)
    ImageView ivVip;
    private PicAdapter picAdapter;
    private ImpressionAdapter impressionAdapter;
    /**
     * Backing list of impressionAdapter. The profile load replaces it with the server's list and
     * passes the new list to the adapter, so adapter positions and the indexes used by addImpress
     * refer to the same list.
     */
    private List<UserManagementResult.DataBean.ImpressionsListBean> impressionsList = new ArrayList<>();
    private String targetUid;
    /**
     * Null until the profile request succeeds; praise taps and follow toggles change its counters
     * and relation locally.
     */
    private UserManagementResult.DataBean userManagementDataBean;
    /**
     * Built after the first successful gift list load and reused on later gift taps.
     */
    private ShopCartDialog shopCartDialog;
    private QueryGiftShopResult.DataBean giftDataBean;

    private DialogUtils dialogUtils;
    private Animation animation;
    private ShareDialog shareDialog;
    /**
     * True when the relation reply has a nonzero ignore status; it is read only when the share
     * dialog is first created.
     */
    private boolean shieldState;
    /**
     * The viewer's own VIP level, not the target's: 1 allows 20 praises, and any other value
     * allows 10.
     */
    private int vip;
    /**
     * Two-tap latch for a non-VIP viewer over the limit: the first tap shows a toast and sets it,
     * the next tap opens recharge and clears it, and any accepted praise clears it as well.
     */
    private boolean isToRechange;


    /**
     * Without a TAG extra, a successful remark change sends no ChangeRemarkEventBean.
     */
    public static void show(Context context, String targetUid) {
        Intent intent = new Intent(context, PersonalManagementActivity.class);
        intent.putExtra("targetUid", targetUid);
        context.startActivity(intent);
    }

    /**
     * The tag is sent back inside ChangeRemarkEventBean after a successful remark change, together
     * with the target id and the new remark.
     */
    public static void show(Context context, String targetUid, String tag) {
        Intent intent = new Intent(context, PersonalManagementActivity.class);
        intent.putExtra("targetUid", targetUid);
        intent.putExtra("TAG", tag);
        context.startActivity(intent);
    }

    /**
     * Reads the target id and the viewer's VIP level, shows pictures in a 4-column grid and
     * impressions in a 3-column grid bound to impressionsList, and loads the impression tap
     * animation once.
     */
    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        targetUid = getIntent().getStringExtra("targetUid");
        vip =  LoginInfoManager.getInstance().getUserInfoBean().getVip();
        picAdapter = new PicAdapter(R.layout.item_recyclerview_pic, new ArrayList<>());
        rvDynamic.setLayoutManager(new GridLayoutManager(this, 4));
        rvDynamic.setAdapter(picAdapter);
        impressionAdapter = new ImpressionAdapter(R.layout.item_recyclerview_impression, impressionsList, true);
        rvImpression.setLayoutManager(new GridLayoutManager(this, 3));
        rvImpression.setAdapter(impressionAdapter);

        // One Animation instance is shared by every impression item.
        animation = AnimationUtils.loadAnimation(PersonalManagementActivity.this,
                R.anim.impress_animation);
        //自己的个人管理
        RegistAndLoginResult.DataBean userInfoBean = LoginInfoManager.getInstance().getUserInfoBean();
        // On the viewer's own profile, follow, chat, gift and share controls are hidden; equals is
        // called on targetUid, so the Intent must carry the extra.
        if (targetUid .equals(userInfoBean.getUserId())) {
            cbAttention.setVisibility(View.GONE);
            btnChat.setVisibility(View.GONE);
            btnSendGift.setVisibility(View.GONE);
            ivShareMore.setVisibility(View.GONE);
        }
    }

    /**
     * 获取屏蔽状态
     */
    private void getShieldState() {
        // Reads the user id from the loaded profile, so it runs only after userManagementDataBean
        // is set, which is why it is called from the profile success callback.
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("targetUid", userManagementDataBean.getUserProfileBase().getUserId());
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(postMap), "https://prod.api.app.example/app/relation/getRelationBase", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                UserRelationBaseResult userRelationBaseResult = new Gson().fromJson(response, UserRelationBaseResult.class);
                // Status 0 means not shielded; any other value, for example 1, sets shieldState to
                // true.
                if (userRelationBaseResult.getData().getIgnoreStatus() == 0) {
                    shieldState = false;
                } else {
                    shieldState = true;
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every later view update waits on this request's callback.
        getUserManagementInfo();
    }


    /**
     * 获取用户管理信息
     */
    private void getUserManagementInfo() {
        // The spinner is dismissed in onFinish.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        //获取用户信息
        UserManagerBean userManagerBean = new UserManagerBean(targetUid);
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(userManagerBean), "https://prod.api.app.example/app/user/getUserManager", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The whole data bean is replaced; every step below reads from it.
                userManagementDataBean = gson.fromJson(response, UserManagementResult.class).getData();
                //设置关注状态
                showAttentionStatu();
                // Sent only now because it needs the user id from the bean that was just set.
                getShieldState();
                //头像、赞数
                showBaseInfo(userManagementDataBean.getUserProfileBase());
                //最新图片
                showDynamicPic(userManagementDataBean.getMessagePic());
                //印象列表
                impressionsList = userManagementDataBean.getImpressionsList();
                // impressionsList was reassigned just above, so the adapter is pointed at the same
                // list that addImpress indexes.
                showImpressionData();
                //是否已点赞
                if (userManagementDataBean.getHasBeenAgree() > 0) {
                    // Any positive hasBeenAgree, the count the praise handler compares against the
                    // daily limit, shows the filled praise icon.
                    ivPrise.setImageResource(R.mipmap.praise);
                } else {
                    ivPrise.setImageResource(R.mipmap.unpraise);
                }
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));

    }

    /**
     * 设置关注状态
     */
    private void showAttentionStatu() {
        CommonValue.showAttention(cbAttention, userManagementDataBean.getRelation());
    }

    /**
     * 显示印象数据
     */
    private void showImpressionData() {
        // Rebinds the adapter to the current impressionsList reference and refreshes it.
        impressionAdapter.setNewData(impressionsList);
    }

    /**
     * 动态图片
     *
     * @param messagePic
     */
    private void showDynamicPic(List<String> messagePic) {
        picAdapter.setNewData(messagePic);
    }

    /**
     * 显示基本信息  头像  名称
     *
     * @param userProfileBase
     */
    private void showBaseInfo(UserManagementResult.DataBean.UserProfileBaseBean userProfileBase) {
        // Fills the header from the profile; the vip value decides the badge, whether the official
        // mark replaces the follow and share controls, and whether team info is shown.
        GlideUtils.loadhead(this, userProfileBase.getHeadIcon(), civHeader);
        tvPraise.setText(PraiseUtils.getStringData(userProfileBase.getAgree()));
        tvNote.setText(userProfileBase.getNickName());
        // The username text view shows the hobby field.
        tvUsername.setText(userProfileBase.getHobby());
        // Badge mapping: 0 or 6 hides it, 1 and 2 each get their own icon, and any other value,
        // for example 3, gets the third icon.
        if (userProfileBase.getVip() == 0 || userProfileBase.getVip() == 6) {
            ivVip.setVisibility(View.GONE);
        } else if (userProfileBase.getVip() == 1) {
            ivVip.setImageResource(R.mipmap.common_vip);
        } else if (userProfileBase.getVip() == 2) {
            ivVip.setImageResource(R.mipmap.advance_vip);
        } else {
            ivVip.setImageResource(R.mipmap.pastdue_vip);
        }

        if (userProfileBase.getVip() == 6) {
            cbAttention.setVisibility(View.GONE);
            ivOfficial.setVisibility(View.VISIBLE);
            ivShareMore.setVisibility(View.GONE);
        }
        // Team name and avatar appear only when a team bean exists and the profile is not vip 6;
        // otherwise the whole team row is hidden.
        if (userProfileBase.getHobbyTeamBean() != null && userProfileBase.getVip() != 6) {
            tvTeam.setText(userProfileBase.getHobbyTeamBean().getTeamName());
            GlideUtils.load(this, userProfileBase.getHobbyTeamBean().getTeamHead(), civTeamHead);
        } else {
            llTeamInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Registers the picture, impression, editor, follow and praise handlers; the praise handler
     * enforces the daily limit locally before it calls the server.
     */
    @Override
    public void initListener() {
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any picture tap opens the target's homepage; the position is ignored.
                MyHomePageActivity.show(PersonalManagementActivity.this, targetUid);
            }
        });

        //点击印象
        impressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped cell's bounds within the grid so the floating text can be laid
                // out over that cell.
                addImpress(position, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        });

        //监听回车
        tvNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO action is handled, and empty text shows a toast instead of
                // submitting. Every path returns false, so the keyboard's default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (tvNote.getText().toString().length() == 0) {
                        Toast.makeText(PersonalManagementActivity.this, "备注名不可为空", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        changeRemark();
                    }
                }
                return false;
            }
        });

        cbAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server toggles the relation; the local state is updated in attentionFriend's
                // callback.
                attentionFriend(targetUid);
            }
        });

        // A VIP 1 viewer may praise while hasBeenAgree is below 20, and any other viewer while it
        // is below 10. Each accepted tap raises the shown count and hasBeenAgree by one before the
        // request is sent, so with hasBeenAgree 9 a non-VIP tap is accepted and raises it to 10,
        // and the next tap is refused.
        ivPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断VIP 当前点赞数 < 20 可以继续点赞
                //未开通VIP 当前点赞数 < 10 可以继续点赞
                if ((vip == 1 && userManagementDataBean.getHasBeenAgree() < 20)) {
                    if (userManagementDataBean.getHasBeenAgree() == 0) {
                        ivPrise.setImageResource(R.mipmap.praise);
                    }
                    // An accepted praise resets the recharge latch, so a later refusal starts
                    // again with the toast.
                    isToRechange = false;
                    UserManagementResult.DataBean.UserProfileBaseBean userProfileBase = userManagementDataBean.getUserProfileBase();
                    // Optimistic local update: the profile's praise total and the viewer's counter
                    // rise before the server replies.
                    userProfileBase.setAgree(userProfileBase.getAgree() + 1);
                    userManagementDataBean.setHasBeenAgree(userManagementDataBean.getHasBeenAgree() + 1);
                    userManagementDataBean.setUserProfileBase(userProfileBase);
                    tvPraise.setText(PraiseUtils.getStringData(userProfileBase.getAgree()));
                    tulAnim.addThumbs();
                } else if (vip != 1 && userManagementDataBean.getHasBeenAgree() < 10) {
                    if (userManagementDataBean.getHasBeenAgree() == 0) {
                        ivPrise.setImageResource(R.mipmap.praise);
                    }
                    isToRechange = false;
                    UserManagementResult.DataBean.UserProfileBaseBean userProfileBase = userManagementDataBean.getUserProfileBase();
                    userProfileBase.setAgree(userProfileBase.getAgree() + 1);
                    userManagementDataBean.setHasBeenAgree(userManagementDataBean.getHasBeenAgree() + 1);
                    userManagementDataBean.setUserProfileBase(userProfileBase);
                    tvPraise.setText(PraiseUtils.getStringData(userProfileBase.getAgree()));
                    tulAnim.addThumbs();
                } else {
                    // A VIP 1 viewer at the limit gets only a toast; return skips the server call.
                    if ((vip == 1 && userManagementDataBean.getHasBeenAgree() >= 20)) {
                        Toast toast = Toast.makeText(PersonalManagementActivity.this, "今日已经点满20个赞", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP,0,350);
                        toast.show();
                        return;
                    } else if ((vip != 1 && userManagementDataBean.getHasBeenAgree() >= 10)) {
                        // Alternates between a toast and opening RechargeActivity: with
                        // hasBeenAgree 10, the first tap shows the toast and the second opens
                        // recharge.
                        if (isToRechange) {
                            isToRechange = false;
                            RechargeActivity.show(PersonalManagementActivity.this);
                        } else {
                            isToRechange = true;
                            Toast toast = Toast.makeText(PersonalManagementActivity.this, "非VIP每日只可以点10个赞哦", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP,0,350);
                            toast.show();
                        }
                        return;
                    }
                }
                // Reached only for accepted taps, since both limit branches return; one request
                // per tap.
                praisePersonalManager();
            }
        });
    }

    /**
     * 加印象
     *
     * @param position 位置
     * @param left     左
     * @param top      顶
     * @param right    右
     * @param bottom   底
     */
    private void addImpress(final int position, final int left, final int top, final int right, final int bottom) {
        // Toggles the viewer's vote on one impression tag: status 0 means not yet added, so
        // success adds one to the count and plays the float animation, while status 1 removes one;
        // the status then flips.
        UserManagementResult.DataBean.ImpressionsListBean impressionsListBean
                = impressionsList.get(position);
        AddImpressBean addImpressBean = new AddImpressBean(impressionsListBean.getId(), targetUid);
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(addImpressBean), "https://prod.api.app.example/app/user/addImpress", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                // Records a statistics event with CommonValue.statistics for every successful
                // toggle.
                CommonValue.statistics(PersonalManagementActivity.this, "app.piyixia.press.send");
                // Count example: count 5 with status 0 becomes 6; count 6 with status 1 becomes 5.
                impressionsListBean.setCount(impressionsListBean.getStatus() == 0 ? impressionsListBean.getCount() + 1 : impressionsListBean.getCount() - 1);

                // Finds the floating TextView with the animation id inside the tapped row.
                final TextView imageView = (TextView) impressionAdapter.getViewByPosition(rvImpression, position,
                        R.id.animation);
                if (impressionsListBean.getStatus() == 0) {
                    // Places the floating text at the tapped cell's bounds before animating it.
                    imageView.layout(left, top, right, bottom);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.startAnimation(animation);
                    // Hides the floating text again 1000 ms after it starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // Flipped after the count and animation, which both test the old status.
                impressionsListBean.setStatus(impressionsListBean.getStatus() == 0 ? 1 : 0);
                impressionsList.set(position, impressionsListBean);
                // Redraws only the changed row so it shows the new count and state.
                impressionAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 赞
     */
    private void praisePersonalManager() {
        // Sends one praise for the target; the reply is ignored because the count was already
        // raised locally.
        AgreePrivateManagerBean agreePrivateManagerBean = new AgreePrivateManagerBean(1, targetUid);
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(agreePrivateManagerBean), "https://prod.api.app.example/app/user/agreePrivateManager", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * 关注
     *
     * @param toUserId 目标uid
     */
    private void attentionFriend(final String toUserId) {
        // Asks the server to toggle the follow relation with the target.
        RelationBean relationBean = new RelationBean(toUserId);
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(relationBean), "https://prod.api.app.example/app/relation/operationRelation", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CommonValue.statistics(PersonalManagementActivity.this, "app.piyixia.friends.single");
                // CommonValue.getRelation derives the new relation from the old one; the result is
                // then broadcast as a RefreshDataEventBean and shown on the toggle.
                userManagementDataBean.setRelation(CommonValue.getRelation(PersonalManagementActivity.this, userManagementDataBean.getRelation()));
                EventBusUtils.sendEvent(new RefreshDataEventBean(userManagementDataBean.getRelation(), toUserId));
                showAttentionStatu();
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 修改备注
     */
    private void changeRemark() {
        // Sends the edited text as the remark for the target.
        AddRemarkBean addRemarkBean = new AddRemarkBean(tvNote.getText().toString(), targetUid);
        Gson gson = new Gson();
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                (this, gson.toJson(addRemarkBean), "https://prod.api.app.example/app/user/remark", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                Toast.makeText(PersonalManagementActivity.this, "修改备注成功", Toast.LENGTH_SHORT).show();
                // The event goes out only when the screen was opened with a TAG.
                if (getIntent().getStringExtra("TAG") != null) {
                    EventBusUtils.sendEvent(new ChangeRemarkEventBean(getIntent().getStringExtra("TAG"), targetUid, tvNote.getText().toString()));
                }
                // Removing focusability ends editing after a successful save.
                tvNote.setFocusable(false);
                tvNote.setFocusableInTouchMode(false);
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @OnClick({R.id.activity_personal_management_btn_chat, R.id.activity_personal_management_btn_send_gift, R.id.activity_personal_management_iv_back, R.id.activity_personal_management_iv_share_more, R.id.activity_personal_management_ll_homepage})
    public void onViewClicked(View view) {
        // Routes the chat, gift, back, share and homepage taps bound by the annotation.
        switch (view.getId()) {
            case R.id.activity_personal_management_btn_chat:
                //私聊
                MyP2PMessageActivity.start(this, targetUid, new MyDefaultP2PSessionCustomization(), null, 2);
                break;
            case R.id.activity_personal_management_btn_send_gift:
                // The first gift tap loads the gift list and builds the dialog in the callback;
                // later taps reopen the existing dialog.
                if (shopCartDialog == null) {
                    getGiftList();
                } else {
                    shopCartDialog.show();
                }
                break;
            case R.id.activity_personal_management_iv_back:
                finish();
                break;
            case R.id.activity_personal_management_iv_share_more:
                showShareDialog();
                break;
            case R.id.activity_personal_management_ll_homepage:
                MyHomePageActivity.show(this, targetUid);
                break;
            default:
                break;
        }
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // Built once; the owner flag (target equals the current IM account) and shieldState are
        // captured at creation time.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.layout.dialog_dynamic_detail_setting,
                    new int[]{R.id.dialog_dynamic_detail_setting_tv_complain,
                            R.id.dialog_dynamic_detail_setting_tv_shield,
                            R.id.dialog_dynamic_detail_setting_btn_send}, null, targetUid.equals(NimUIKit.getAccount()), shieldState, true);
            shareDialog.setOnCenterItemClickListener(new ShareDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ShareDialog dialog, View view) {
                    // Handles report and shield; the dialog's send button is listed in the id
                    // array but has no case here.
                    switch (view.getId()) {
                        case R.id.dialog_dynamic_detail_setting_tv_complain:
                            ComplaintActivity.start(PersonalManagementActivity.this, targetUid);
                            break;
                        case R.id.dialog_dynamic_detail_setting_tv_shield:
                            showShieldDialog();
                            break;
                        default:
                            break;

                    }
                }
            });
        }
        // setGone is called after show, once the dialog's views exist.
        shareDialog.show();
        shareDialog.setGone();
    }

    /**
     * 显示屏蔽dialog
     */
    private void showShieldDialog() {
        // Confirmation dialog for blocking; the negativeTextView button is the one that sends the
        // ignore request.
        EasyOperateDialog easyOperateDialog
                = new EasyOperateDialog(this, R.layout.dialog_shield, new int[]{R.id.negativeTextView,
                R.id.positiveTextView});
        easyOperateDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.negativeTextView:
                        Map<String, Object> postMap = new HashMap<>();
                        postMap.put("targetUid", targetUid);
                        Gson gson = new Gson();
                        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption
                                (PersonalManagementActivity.this, gson.toJson(postMap), "https://prod.api.app.example/app/relation/ignoreUser", new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String response) {
                                // After a successful block, sends ShieldDynamicEventBean with the
                                // target id, shows a toast, opens MainActivity and finishes this
                                // screen.
                                EventBusUtils.sendEvent(new ShieldDynamicEventBean(targetUid, ""));
                                ToastHelper.showToast(PersonalManagementActivity.this, "屏蔽成功");
                                MainActivity.show(PersonalManagementActivity.this);
                                finish();
                            }

                            @Override
                            public void onFinish() {

                            }
                        }));
                        break;
                    default:
                        break;
                }
            }
        });
        easyOperateDialog.show();
        // The message is set after show, once the dialog's views exist.
        easyOperateDialog.setMessage("是否屏蔽该用户所用动态");
    }

    /**
     * Runs on the main thread for each RechargeEventBean and fetches the viewer's current VIP
     * level with an empty request body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeVip(RechargeEventBean rechargeEventBean) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://prod.api.app.example/app/user/getUserSimpleById", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String responseJson) {
                UserSimpleResult.DataBean data = new Gson().fromJson(responseJson, UserSimpleResult.class).getData();
                // Acts only on a changed level; the new vip value immediately changes the praise
                // limit.
                if (vip != data.getVip()) {
                    vip = data.getVip();
                    // The badge is repainted only on the viewer's own profile and only for a
                    // nonzero level, using the same 1, 2 and other mapping as showBaseInfo.
                    if (data.getVip() != 0 && targetUid.equals(LoginInfoManager.getInstance().getUserInfoBean().getUserId())) {
                        if (data.getVip() == 1) {
                            ivVip.setImageResource(R.mipmap.common_vip);
                        } else if (data.getVip() == 2) {
                            ivVip.setImageResource(R.mipmap.advance_vip);
                        } else {
                            ivVip.setImageResource(R.mipmap.pastdue_vip);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * 获取礼物橱窗列表
     */
    private void getGiftList() {
        // Shows the spinner, fetches the gift catalog with an empty body, then builds the dialog
        // for this target and shows it.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(PersonalManagementActivity.this, "", "https://prod.api.app.example/app/billing/querGiftShop", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                QueryGiftShopResult queryGiftShopResult = new Gson().fromJson(s, QueryGiftShopResult.class);
                giftDataBean = queryGiftShopResult.getData();
                shopCartDialog = new ShopCartDialog(PersonalManagementActivity.this, giftDataBean, R.style.cartdialog, targetUid);
                shopCartDialog.show();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Returning true registers the activity with the event bus so rechargeVip receives events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class has run onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal_management;
    }

    @Override
    public String setTitle() {
        // No title is supplied; the layout has its own back button.
        return null;
    }
}
