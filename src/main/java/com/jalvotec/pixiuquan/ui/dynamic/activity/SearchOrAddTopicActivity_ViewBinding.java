/*
 * Connects SearchOrAddTopicActivity's view fields to views found under a root view, and routes
 * clicks on the back view to onViewClicked; unbind undoes both. The required finders from
 * butterknife throw when an id is missing or a view has the wrong type, so the layout must hold
 * every bound id.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.FlowLayout;

public class SearchOrAddTopicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private SearchOrAddTopicActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131297035;

  @UiThread
  public SearchOrAddTopicActivity_ViewBinding(SearchOrAddTopicActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrAddTopicActivity_ViewBinding(final SearchOrAddTopicActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_et_search, "field 'etSearch'", EditText.class);
    target.llNoInput = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_ll_no_input, "field 'llNoInput'", LinearLayout.class);
    target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_tv_add_topic, "field 'tvAddTopic'", TextView.class);
    target.llHasInput = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_ll_has_input, "field 'llHasInput'", LinearLayout.class);
    target.flHistoryTopic = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_fl_history_topic, "field 'flHistoryTopic'", FlowLayout.class);
    target.flHotTopic = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_fl_hot_topic, "field 'flHotTopic'", FlowLayout.class);
    target.flMoreTopic = Utils.findRequiredViewAsType(source, R.id.activity_search_or_add_fl_more_topic, "field 'flMoreTopic'", FlowLayout.class);
    // The back view is looked up once and then cast separately, because the same view also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131297035 = view;
    // The debouncing listener drops clicks that come in quick succession before calling
    // onViewClicked.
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
    SearchOrAddTopicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llNoInput = null;
    target.tvAddTopic = null;
    target.llHasInput = null;
    target.flHistoryTopic = null;
    target.flHotTopic = null;
    target.flMoreTopic = null;
    target.ivBack = null;

    // Removing the listener stops a later click from calling into the released activity.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
