/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches a debouncing click listener to ten menu rows,
 * all of which forward to onViewClicked. unbind reverses this by clearing the fragment's fields,
 * detaching each listener and dropping its own references, and it may run only once per instance.
 * MyFragment creates it through ButterKnife.bind in onCreateView and calls unbind from
 * onDestroyView.
 */
package com.jalvotec.pixiuquan.ui.my.fragmennt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a second call is
   * detected.
   */
  private MyFragment target;

  /**
   * Clickable rows kept only so that unbind can remove their listeners; they are not fields of the
   * fragment.
   */
  private View viewSetting;
  private View viewMyPage;
  private View viewAmbry;
  private View viewIntegralMall;
  private View viewRecharge;
  private View viewInterestSetting;
  private View viewAbout;
  private View viewHeader;
  private View viewPraiseList;
  private View viewInvite;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable row found below.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so a layout change surfaces at bind time instead of as a later null.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.fragment_mine_civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_username, "field 'tvUsername'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.civTeamHead = Utils.findRequiredViewAsType(source, R.id.fragment_mine_civ_team_head, "field 'civTeamHead'", CircleImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_team, "field 'tvTeam'", TextView.class);
    target.llTeamInfo = Utils.findRequiredViewAsType(source, R.id.fragment_mine_ll_team_info, "field 'llTeamInfo'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // The description string appears in the error when this id is absent; the same lookup, store
    // and listen steps repeat for each of the ten rows.
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, which keeps a quick double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_my_page, "method 'onViewClicked'");
    viewMyPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_ambry, "method 'onViewClicked'");
    viewAmbry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_integral_mall, "method 'onViewClicked'");
    viewIntegralMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_interest_setting, "method 'onViewClicked'");
    viewInterestSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header row goes to the same onViewClicked as the settings row, which sends both to
    // SettingActivity.
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_header, "method 'onViewClicked'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_praise_list, "method 'onViewClicked'");
    viewPraiseList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_invite, "method 'onViewClicked'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the state check above also catches a re-entrant call.
    this.target = null;

    // After these assignments the fragment's view fields are null, which its null checks in
    // getBaseInfo rely on.
    target.civHeader = null;
    target.tvUsername = null;
    target.tvIntroduce = null;
    target.tvPraise = null;
    target.ivVip = null;
    target.civTeamHead = null;
    target.tvTeam = null;
    target.llTeamInfo = null;
    target.srlRefresh = null;

    // Detaching the listeners stops clicks from reaching a fragment whose views are gone and drops
    // the listeners' hold on target.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyPage.setOnClickListener(null);
    viewMyPage = null;
    viewAmbry.setOnClickListener(null);
    viewAmbry = null;
    viewIntegralMall.setOnClickListener(null);
    viewIntegralMall = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewInterestSetting.setOnClickListener(null);
    viewInterestSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewPraiseList.setOnClickListener(null);
    viewPraiseList = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
