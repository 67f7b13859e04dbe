/*
 * Wires the add-friend screen's views into fields of AddFriendActivity and sends their clicks to
 * its handlers, then undoes that wiring. The two-argument constructor finds each required view by
 * id under the given root, casts it and stores it on the target. Four type-option text views and
 * the back button also get debouncing click listeners. The four options call onViewClicked(View)
 * and back calls the no-argument onViewClicked(). Those five views are kept in the view fields so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddFriendActivity target;

  /**
   * This and the next four fields keep the views that were given click listeners, so unbind can
   * remove those listeners; each is set in the constructor and nulled in unbind.
   */
  private View view2131296306;

  private View view2131296305;

  private View view2131296304;

  private View view2131296303;

  private View view2131297035;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent under source or the view has another type; the
    // quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_et_search, "field 'etSearch'", EditText.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_tv_id, "field 'tvId'", TextView.class);
    // Found and cast in two steps because the same View is also stored for unbind and given a
    // listener, unlike the plain field bindings.
    view = Utils.findRequiredView(source, R.id.activity_add_friend_tv_type_user_name, "field 'tvTypeUserName' and method 'onViewClicked'");
    target.tvTypeUserName = Utils.castView(view, R.id.activity_add_friend_tv_type_user_name, "field 'tvTypeUserName'", TextView.class);
    view2131296306 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so a single handler can tell the four type options apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_friend_tv_type_user_id, "field 'tvTypeUserId' and method 'onViewClicked'");
    target.tvTypeUserId = Utils.castView(view, R.id.activity_add_friend_tv_type_user_id, "field 'tvTypeUserId'", TextView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_friend_tv_type_group_name, "field 'tvTypeGroupName' and method 'onViewClicked'");
    target.tvTypeGroupName = Utils.castView(view, R.id.activity_add_friend_tv_type_group_name, "field 'tvTypeGroupName'", TextView.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_friend_tv_type_group_id, "field 'tvTypeGroupId' and method 'onViewClicked'");
    target.tvTypeGroupId = Utils.castView(view, R.id.activity_add_friend_tv_type_group_id, "field 'tvTypeGroupId'", TextView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest of the views are bound as fields only, with no listeners.
    target.llSelectType = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_ll_select_type, "field 'llSelectType'", LinearLayout.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_civ_user_head, "field 'civUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvCorrelationUser = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_tv_correlation_user, "field 'tvCorrelationUser'", TextView.class);
    target.rvCorrelationUser = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_rv_correlation_user, "field 'rvCorrelationUser'", RecyclerView.class);
    target.llCorrelationUser = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_ll_correlation_user, "field 'llCorrelationUser'", LinearLayout.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.tvNoGroup = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_tv_no_group, "field 'tvNoGroup'", TextView.class);
    target.rlNoGroup = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_rl_no_group, "field 'rlNoGroup'", RelativeLayout.class);
    target.rvCorrelationGroup = Utils.findRequiredViewAsType(source, R.id.activity_add_friend_rv_correlation_group, "field 'rvCorrelationGroup'", RecyclerView.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The back button gets no field on the activity; only its listener is bound, and it calls the
    // no-argument onViewClicked overload.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // Precondition: unbind must not be called after bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call fails at the check above instead of
    // nulling twice.
    this.target = null;

    target.etSearch = null;
    target.tvId = null;
    target.tvTypeUserName = null;
    target.tvTypeUserId = null;
    target.tvTypeGroupName = null;
    target.tvTypeGroupId = null;
    target.llSelectType = null;
    target.civUserHead = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvCorrelationUser = null;
    target.rvCorrelationUser = null;
    target.llCorrelationUser = null;
    target.llSearchResult = null;
    target.tvNoGroup = null;
    target.rlNoGroup = null;
    target.rvCorrelationGroup = null;
    target.rlTeam = null;
    target.rlNoData = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
