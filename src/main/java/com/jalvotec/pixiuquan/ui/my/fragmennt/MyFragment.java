/*
 * Shows the signed-in user's profile summary and a menu of entries, fetching the summary when the
 * view is set up and again on each pull-to-refresh. getBaseInfo posts the request, keeps the
 * parsed record in data, and fills the header, team row and VIP badge, while its onFinish stops
 * the refresh spinner. Views are bound in onCreateView and released in onDestroyView, where the
 * EventBus registration made in initView is also removed. updateInfo patches both the shown text
 * and the stored record when another screen reports a change, so the data later handed to
 * SettingActivity matches what is displayed.
 */
package com.jalvotec.pixiuquan.ui.my.fragmennt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NameEventBean;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.responsebean.UserSimpleResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.my.activity.AboutPiXiuQuanActivity;
import com.jalvotec.pixiuquan.ui.my.activity.GiftShowCaseActivity;
import com.jalvotec.pixiuquan.ui.my.activity.InterestActivity;
import com.jalvotec.pixiuquan.ui.my.activity.MyHomePageActivity;
import com.jalvotec.pixiuquan.ui.my.activity.MyInviteCodeActivity;
import com.jalvotec.pixiuquan.ui.my.activity.PraiseListActivity;
import com.jalvotec.pixiuquan.ui.my.activity.RechargeActivity;
import com.jalvotec.pixiuquan.ui.my.activity.SettingActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends LazyFragment {

    @BindView(R.id.fragment_mine_civ_header)
    CircleImageView civHeader;
    @BindView(R.id.fragment_mine_tv_username)
    TextView tvUsername;
    @BindView(R.id.fragment_mine_tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.fragment_mine_civ_team_head)
    CircleImageView civTeamHead;
    @BindView(R.id.fragment_mine_tv_team)
    TextView tvTeam;
    @BindView(R.id.fragment_mine_ll_team_info)
    LinearLayout llTeamInfo;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    Unbinder unbinder;
    /**
     * Last profile record from getBaseInfo; it is null until the first request succeeds, is then
     * kept current by updateInfo, and is passed to SettingActivity from onViewClicked.
     */
    private UserSimpleResult.DataBean data;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroyView, so updateInfo stops receiving events once
        // the views are released.
        EventBusUtils.register(this);
        // First load; later loads come from the refresh listener set in initListener.
        getBaseInfo();
    }

    @Override
    public void initLazyData() {

    }

    private void getBaseInfo() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), "", "https://prod.api.app.example/app/user/getUserSimpleById", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                // The raw JSON string is parsed with Gson, and data is stored before the view
                // check, so the record is kept even when the views are already gone.
                data = new Gson().fromJson(s, UserSimpleResult.class).getData();
                // unbind nulls the bound views after onDestroyView, so a response that arrives
                // later must not touch them.
                if (tvUsername == null) {
                    return;
                }
                // An empty or null nickname falls back to showing the user id.
                if (TextUtils.isEmpty(data.getNickName())) {
                    tvUsername.setText(data.getUserId());
                } else {
                    tvUsername.setText(data.getNickName());
                }

                GlideUtils.loadhead(getActivity(), data.getHeadIcon(), civHeader);
                tvIntroduce.setText("简介：" + data.getHobby());
                // The agree count is formatted by PraiseUtils.getStringData before display.
                tvPraise.setText(PraiseUtils.getStringData(data.getAgree()));
                // The team row is shown only when the user has a hobby team; otherwise GONE
                // removes it so it takes no space in the layout.
                if (data.getHobbyTeamBean() != null) {
                    llTeamInfo.setVisibility(View.VISIBLE);
                    tvTeam.setText(data.getHobbyTeamBean().getTeamName());
                    GlideUtils.load(mContext,data.getHobbyTeamBean().getTeamHead(),civTeamHead);
                } else {
                    llTeamInfo.setVisibility(View.GONE);
                }
                // A vip value of 0 hides the badge, 1 and 2 each pick their own image, and any
                // other value, for example 3 or -1, falls through to the pastdue image.
                if (data.getVip() != 0) {
                    ivVip.setVisibility(View.VISIBLE);
                    if (data.getVip() == 1) {
                        ivVip.setImageResource(R.mipmap.common_vip);
                    } else if (data.getVip() == 2) {
                        ivVip.setImageResource(R.mipmap.advance_vip);
                    } else {
                        ivVip.setImageResource(R.mipmap.pastdue_vip);
                    }
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // srlRefresh is null after unbind, and the spinner is running only when a pull
                // started the request, so the first load from initView passes this check without
                // effect.
                if (srlRefresh != null && srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        }));
    }

    @Override
    public void initListener() {
        // Each pull reruns the same request as initView, and that request's onFinish ends the
        // spinner.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBaseInfo();
            }
        });
    }

    @OnClick({R.id.fragment_mine_ll_setting, R.id.fragment_mine_ll_my_page, R.id.fragment_mine_ll_ambry, R.id.fragment_mine_ll_integral_mall, R.id.fragment_mine_ll_recharge, R.id.fragment_mine_interest_setting, R.id.fragment_mine_ll_about, R.id.fragment_mine_rl_header, R.id.fragment_mine_ll_praise_list, R.id.fragment_mine_ll_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_ll_setting:
            // The header and the settings row share one branch, which opens SettingActivity with
            // data; data is still null if no profile response has arrived yet.
            case R.id.fragment_mine_rl_header:
                SettingActivity.show(getActivity(), data);
                break;
            case R.id.fragment_mine_ll_my_page:
                // Takes the id from LoginInfoManager rather than from data, so this entry does not
                // depend on the profile request.
                MyHomePageActivity.show(getActivity(), LoginInfoManager.getInstance().getUserInfoBean().getUserId());
                break;
            case R.id.fragment_mine_ll_ambry:
                GiftShowCaseActivity.show(getActivity());
                break;
            case R.id.fragment_mine_ll_invite:
                MyInviteCodeActivity.show(getActivity());
                break;
            case R.id.fragment_mine_ll_recharge:
                RechargeActivity.show(getActivity());
                break;
            case R.id.fragment_mine_interest_setting:
                InterestActivity.show(getActivity());
                break;
            case R.id.fragment_mine_ll_about:
                AboutPiXiuQuanActivity.show(getActivity());
                break;
            case R.id.fragment_mine_ll_praise_list:
                PraiseListActivity.show(getActivity());
                break;
            case R.id.fragment_mine_ll_integral_mall:
                break;
        }
    }

    /**
     * Delivered on the main thread so the views can be updated directly; code 1 carries a head
     * image path, 2 a nickname and 3 an introduction, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(NameEventBean result) {
        switch (result.getCode()) {
            case 1:
                // Each case updates data as well as the view, so SettingActivity later receives
                // the edited values.
                data.setHeadIcon(result.getName());
                GlideUtils.load(getActivity(),result.getName(),civHeader);
                break;
            case 2:
                tvUsername.setText(result.getName());
                data.setNickName(result.getName());
                break;
            case 3:
                tvIntroduce.setText(result.getName());
                data.setHobby(result.getName());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are unbound keeps events away from a fragment whose view
        // fields are about to become null.
        EventBusUtils.unregister(this);
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and binding it here fills the @BindView fields before
        // the rest of the fragment uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
