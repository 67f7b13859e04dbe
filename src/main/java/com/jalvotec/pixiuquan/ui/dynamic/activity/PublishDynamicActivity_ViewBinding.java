/*
 * Binds PublishDynamicActivity's views from a view tree and routes their clicks back to it. The
 * content field, the image and topic lists, and the address and visibility labels are written into
 * the activity's fields. Clicks on six views (address, visibility, cancel, publish, topic, aite)
 * all go to the activity's single onViewClicked(View), which must tell them apart by the view it
 * receives. Each clickable view is kept in a field so that unbind can detach its listener; unbind
 * may run only once.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  private View viewBtnCancel;

  private View viewBtnPublish;

  private View viewTvTopic;

  private View viewTvAite;

  private View viewTvAddress;

  private View viewTvVisible;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Using the window's decor view as the root means the lookups search the whole window, so the
    // layout must already be set. ButterKnife's required lookups throw if any bound id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.activity_publish_dynamic_et_content, "field 'etContent'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.activity_publish_dynamic_rv_images, "field 'rvImages'", RecyclerView.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.activity_publish_dynamic_rv_topics, "field 'rvTopics'", RecyclerView.class);
    // The address label is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.activity_publish_dynamic_tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_tv_visible, "field 'tvVisible' and method 'onViewClicked'");
    target.tvVisible = Utils.castView(view, R.id.activity_publish_dynamic_tv_visible, "field 'tvVisible'", TextView.class);
    viewTvVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, publish, topic and aite are click targets only: no activity field is set, and the
    // view is kept solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_and_secret_btn_canle, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_btn_publish, "method 'onViewClicked'");
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_tv_topic, "method 'onViewClicked'");
    viewTvTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_tv_aite, "method 'onViewClicked'");
    viewTvAite = view;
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
    PublishDynamicActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails loudly instead
    // of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvImages = null;
    target.rvTopics = null;
    target.tvAddress = null;
    target.tvVisible = null;

    // Each anonymous listener captures the activity, so removing the listeners stops views that
    // outlive the binding from keeping the activity alive.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvVisible.setOnClickListener(null);
    viewTvVisible = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewTvTopic.setOnClickListener(null);
    viewTvTopic = null;
    viewTvAite.setOnClickListener(null);
    viewTvAite = null;
  }
}
