/*
 * Wires SearchDynamicActivity's annotated fields to views from its layout and later clears them.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id, throwing if a view is missing or of the wrong type, and attaches a debounced listener
 * to the cancel view that calls onViewClicked. unbind nulls every field and the listener and can
 * run only once.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class SearchDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchDynamicActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View tvCanle;

  @UiThread
  public SearchDynamicActivity_ViewBinding(SearchDynamicActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDynamicActivity_ViewBinding(final SearchDynamicActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_address_et_search, "field 'etSearch'", EditText.class);
    target.rvSearchData = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_search_data, "field 'rvSearchData'", RecyclerView.class);
    target.rvTopicData = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_topic_data, "field 'rvTopicData'", RecyclerView.class);
    target.llSearchAndTopic = Utils.findRequiredViewAsType(source, R.id.ll_search_and_topic, "field 'llSearchAndTopic'", NestedScrollView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvSearchUser = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_search_user, "field 'rvSearchUser'", RecyclerView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.rvSearchTopic = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_search_topic, "field 'rvSearchTopic'", RecyclerView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    target.rvSearchDynamic = Utils.findRequiredViewAsType(source, R.id.activity_search_dynamic_rv_search_dynamic, "field 'rvSearchDynamic'", RecyclerView.class);
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.nsvSearchResult = Utils.findRequiredViewAsType(source, R.id.nsv_search_result, "field 'nsvSearchResult'", NestedScrollView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvAccurateName = Utils.findRequiredViewAsType(source, R.id.tv_accurate_name, "field 'tvAccurateName'", TextView.class);
    target.tvAccurateId = Utils.findRequiredViewAsType(source, R.id.tv_accurate_id, "field 'tvAccurateId'", TextView.class);
    target.rlAccurate = Utils.findRequiredViewAsType(source, R.id.rl_accurate, "field 'rlAccurate'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.activity_search_dynamic_tv_canle, "method 'onViewClicked'");
    tvCanle = view;
    // Rapid repeat clicks are suppressed, so a quick double tap on cancel does not call
    // onViewClicked twice.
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
    SearchDynamicActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references; any later use of these fields by the
    // activity would hit null.
    target.etSearch = null;
    target.rvSearchData = null;
    target.rvTopicData = null;
    target.llSearchAndTopic = null;
    target.rvHistory = null;
    target.rvSearchUser = null;
    target.llUser = null;
    target.rvSearchTopic = null;
    target.llTopic = null;
    target.rvSearchDynamic = null;
    target.llDynamic = null;
    target.nsvSearchResult = null;
    target.civHead = null;
    target.tvAccurateName = null;
    target.tvAccurateId = null;
    target.rlAccurate = null;
    target.rlNoData = null;

    // Detaches the listener so the cancel view no longer references the activity.
    tvCanle.setOnClickListener(null);
    tvCanle = null;
  }
}
