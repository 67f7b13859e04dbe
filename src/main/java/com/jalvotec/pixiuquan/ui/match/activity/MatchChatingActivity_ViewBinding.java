/*
 * Looks up each view the chat-match screen needs inside a root view, stores it in the activity's
 * fields, and wires two clickable views to the activity's single onViewClicked handler. The
 * constructor does every lookup at once, so a missing id or a view of the wrong class fails at
 * bind time, with the quoted field description in the error. unbind reverses this once: it drops
 * the activity reference, nulls every bound field and detaches both click listeners.
 */
package com.jalvotec.pixiuquan.ui.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class MatchChatingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MatchChatingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the like view.
   */
  private View tvLikeView;

  /**
   * Same for the back icon, which has a click listener but no field in the activity.
   */
  private View ivBackView;

  @UiThread
  public MatchChatingActivity_ViewBinding(MatchChatingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchChatingActivity_ViewBinding(final MatchChatingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_match_chating_tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.activity_match_chating_tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    // The like view and the back icon share onViewClicked, which must tell them apart by view id;
    // the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_match, "field 'tvMatch'", TextView.class);
    target.civA = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_civ_a, "field 'civA'", CircleImageView.class);
    target.tvNameA = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_name_a, "field 'tvNameA'", TextView.class);
    target.tvPraiseA = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_praise_a, "field 'tvPraiseA'", TextView.class);
    target.tvGiftA = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_gift_a, "field 'tvGiftA'", TextView.class);
    target.civB = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_civ_b, "field 'civB'", CircleImageView.class);
    target.tvNameB = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_name_b, "field 'tvNameB'", TextView.class);
    target.tvPraiseB = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_praise_b, "field 'tvPraiseB'", TextView.class);
    target.tvGiftB = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_gift_b, "field 'tvGiftB'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_game, "field 'tvGame'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.activity_match_chating_tv_team, "field 'tvTeam'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.toolbarTime = Utils.findRequiredViewAsType(source, R.id.toolbar_time, "field 'toolbarTime'", TextView.class);
    // The tvPiPei field is bound to the view with id tv1, not an id matching its name.
    target.tvPiPei = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvPiPei'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // Looked up without storing a field, since only its click is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    MatchChatingActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvLike = null;
    target.tvMatch = null;
    target.civA = null;
    target.tvNameA = null;
    target.tvPraiseA = null;
    target.tvGiftA = null;
    target.civB = null;
    target.tvNameB = null;
    target.tvPraiseB = null;
    target.tvGiftB = null;
    target.tvGame = null;
    target.tvTeam = null;
    target.ll1 = null;
    target.toolbarTime = null;
    target.tvPiPei = null;
    target.llInfo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
