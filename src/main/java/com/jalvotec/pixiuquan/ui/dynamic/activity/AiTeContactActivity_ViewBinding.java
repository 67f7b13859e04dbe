/*
 * Connects AiTeContactActivity's search field, three lists, list container and scroll panel to
 * views in its layout, and routes clicks on the cancel and title views to onViewClicked. The two
 * clicked views are held in fields so unbind can remove their listeners and clear every reference.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class AiTeContactActivity_ViewBinding implements Unbinder {
  private AiTeContactActivity target;

  private View view2131296525;

  private View view2131296532;

  @UiThread
  public AiTeContactActivity_ViewBinding(AiTeContactActivity target) {
    // Uses the decor view as the search root, so all bound ids must be present somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiTeContactActivity_ViewBinding(final AiTeContactActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the view is absent or has another
    // type, so layout mismatches fail at bind time rather than on first use.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_address_et_search, "field 'etSearch'", EditText.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.fragment_chat_friend_rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.rlContactList = Utils.findRequiredViewAsType(source, R.id.rl_contact_list, "field 'rlContactList'", RelativeLayout.class);
    target.rvLocal = Utils.findRequiredViewAsType(source, R.id.activity_aite_contact_rv_local, "field 'rvLocal'", RecyclerView.class);
    target.rvNewwork = Utils.findRequiredViewAsType(source, R.id.activity_aite_contact_rv_newwork, "field 'rvNewwork'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_dynamic_tv_canle, "method 'onViewClicked'");
    view2131296525 = view;
    // Debouncing drops quick repeat taps, so a double tap on cancel does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_or_add_ll_title, "method 'onViewClicked'");
    view2131296532 = view;
    // The title container is bound only to send its clicks to onViewClicked, where they reach the
    // default branch.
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
    AiTeContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvFriend = null;
    target.rlContactList = null;
    target.rvLocal = null;
    target.rvNewwork = null;
    target.nsv = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
