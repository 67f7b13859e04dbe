/*
 * Ties a SecretDetailActivity to its layout through ButterKnife. The constructor fills twenty-nine
 * activity fields with required, type-checked view lookups, and a missing or wrongly typed view
 * throws at once. It then attaches debounced click handlers to five views: back, dui, comment,
 * ting and share-more. None of these five gets an activity field, and each one passes the clicked
 * view to onViewClicked(View), which must tell them apart. The binder stores those five views only
 * so that unbind can remove their listeners. unbind must be called at most once.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionTextView;
import com.jalvotec.pixiuquan.widget.GifImageView;

public class SecretDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and a later unbind call throws on seeing that.
   */
  private SecretDetailActivity target;

  /**
   * These five fields exist only to detach listeners in unbind; they are the only views the binder
   * itself keeps.
   */
  private View viewIvBack;

  private View viewDui;

  private View viewComment;

  private View viewTing;

  private View viewIvShareMore;

  @UiThread
  public SecretDetailActivity_ViewBinding(SecretDetailActivity target) {
    // The decor view spans the whole window, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretDetailActivity_ViewBinding(final SecretDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception if the id is missing from the layout or the
    // found view is not a CircleImageView.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_iv_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_title, "field 'tvTitle'", ExpressionTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_content, "field 'tvContent'", ExpressionTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_address, "field 'tvAddress'", TextView.class);
    target.tvTalknum = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_talknum, "field 'tvTalknum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_rv_comment, "field 'rvComment'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvDuiNumber = Utils.findRequiredViewAsType(source, R.id.tv_dui_number, "field 'tvDuiNumber'", TextView.class);
    target.tvTingNumber = Utils.findRequiredViewAsType(source, R.id.tv_ting_number, "field 'tvTingNumber'", TextView.class);
    target.rbPraise = Utils.findRequiredViewAsType(source, R.id.item_secret_rb_praise, "field 'rbPraise'", RadioButton.class);
    target.rbTrample = Utils.findRequiredViewAsType(source, R.id.item_secret_rb_trample, "field 'rbTrample'", RadioButton.class);
    target.llCheckStatus = Utils.findRequiredViewAsType(source, R.id.ll_check_status, "field 'llCheckStatus'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_edit_tv_status, "field 'tvStatus'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_et_comment, "field 'etComment'", ExpressionEditText.class);
    // This id is looked up in whatever layout the activity inflated, so that layout must contain a
    // CheckBox with it even though other ids here use the secret-detail prefix.
    target.cbEmoji = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_emoji, "field 'cbEmoji'", CheckBox.class);
    target.flEmogi = Utils.findRequiredViewAsType(source, R.id.fl_emogi, "field 'flEmogi'", FrameLayout.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderOnly = Utils.findRequiredViewAsType(source, R.id.tv_order_only, "field 'tvOrderOnly'", TextView.class);
    // Typed as GifImageView, so the layout view must be that class or a subclass or construction
    // fails.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_iv_img, "field 'ivImg'", GifImageView.class);
    target.gridlayoutPost = Utils.findRequiredViewAsType(source, R.id.gridlayout_post, "field 'gridlayoutPost'", GridLayout.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.activity_secret_detail_tv_last_name, "field 'tvLastName'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // Fetched untyped because only a click method is bound; the description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.activity_secret_detail_iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing drops a click that arrives before the main thread has processed the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // All five handlers route to the same method with the view, so adding another clickable id
    // means handling its id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.activity_secret_detail_dui, "method 'onViewClicked'");
    viewDui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_secret_detail_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_secret_detail_ting, "method 'onViewClicked'");
    viewTing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_secret_detail_iv_share_more, "method 'onViewClicked'");
    viewIvShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise try to clear listeners on already
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder stops referencing the activity; the rest of the method works on
    // the local copy.
    this.target = null;

    // Every bound field is nulled so the activity no longer keeps its view tree alive.
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvTalknum = null;
    target.rvComment = null;
    target.progressBar = null;
    target.tvDuiNumber = null;
    target.tvTingNumber = null;
    target.rbPraise = null;
    target.rbTrample = null;
    target.llCheckStatus = null;
    target.llComment = null;
    target.tvStatus = null;
    target.etComment = null;
    target.cbEmoji = null;
    target.flEmogi = null;
    target.rg1 = null;
    target.nsvContent = null;
    target.llAddress = null;
    target.tvOrderType = null;
    target.tvOrderOnly = null;
    target.ivImg = null;
    target.gridlayoutPost = null;
    target.tvLastName = null;
    target.toolbarTitle = null;
    target.srlRefresh = null;

    // Clearing each listener breaks the link from the view back to the captured activity before
    // the stored reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewDui.setOnClickListener(null);
    viewDui = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewTing.setOnClickListener(null);
    viewTing = null;
    viewIvShareMore.setOnClickListener(null);
    viewIvShareMore = null;
  }
}
