/*
 * Connects ChatManagerActivity's two head views and its back button by id, falling back to the
 * window's decor view when no source view is given. The constructor stores the target, fills
 * hivHead and ivHead, and routes iv_back clicks through a debouncing listener to onViewClicked.
 * unbind reverses this once by nulling the fields and the listener; a second call throws.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ChatManagerActivity_ViewBinding implements Unbinder {
  private ChatManagerActivity target;

  /**
   * Holds the back button so that unbind can detach its click listener.
   */
  private View view7f09030b;

  @UiThread
  public ChatManagerActivity_ViewBinding(ChatManagerActivity target) {
    // Looks views up from the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatManagerActivity_ViewBinding(final ChatManagerActivity target, View source) {
    this.target = target;

    View view;
    target.hivHead = Utils.findRequiredViewAsType(source, R.id.activity_chat_manager_hiv_head, "field 'hivHead'", HeadImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_chat_manager_iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hivHead = null;
    target.ivHead = null;

    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
