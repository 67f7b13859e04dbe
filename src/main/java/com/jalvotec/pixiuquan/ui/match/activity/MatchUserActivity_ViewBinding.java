/*
 * Binds the match-search screen's views into MatchUserActivity's fields by id, and routes clicks
 * on the back area to the activity's onViewClicked. All lookups happen in the constructor and
 * throw if an id is absent or the view has another class; unbind may be called once and clears the
 * fields and the listener.
 */
package com.jalvotec.pixiuquan.ui.match.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.BarrageView;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.skyfishjy.library.RippleBackground;

public class MatchUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MatchUserActivity target;

  /**
   * Held only so unbind can detach the back area's click listener.
   */
  private View rlBackView;

  @UiThread
  public MatchUserActivity_ViewBinding(MatchUserActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchUserActivity_ViewBinding(final MatchUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'toolbarTitle'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.activity_matchuser_tv_timer, "field 'tvTimer'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.activity_matchuser_tv_match, "field 'tvMatch'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.activity_matchuser_rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.activity_matchuser_civ_head, "field 'civHead'", CircleImageView.class);
    // The same view serves as both the rlBack field and the click source; castView checks its
    // class.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounced listener forwards to onViewClicked, which acts only for the rl_back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbSearch = Utils.findRequiredViewAsType(source, R.id.rb_search, "field 'rbSearch'", RippleBackground.class);
    target.barrageview = Utils.findRequiredViewAsType(source, R.id.barrageview, "field 'barrageview'", BarrageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvTimer = null;
    target.tvMatch = null;
    target.rlSearch = null;
    target.civHead = null;
    target.rlBack = null;
    target.rbSearch = null;
    target.barrageview = null;

    // Detaching the listener drops the handler's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
