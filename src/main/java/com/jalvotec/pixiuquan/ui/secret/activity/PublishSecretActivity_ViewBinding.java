/*
 * Ties a PublishSecretActivity to its layout through ButterKnife. The constructor finds thirteen
 * views by resource id and stores them in the activity's fields. It also attaches debounced click
 * handlers to five views. Four of them pass the clicked view to onViewClicked(View), and the
 * cancel view calls the no-argument onViewClicked(). The binder keeps its own references to the
 * five clickable views so that unbind can detach their listeners. After one unbind call the
 * activity's bound fields are null.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;

public class PublishSecretActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind, and unbind uses a
   * null here to reject a second call.
   */
  private PublishSecretActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for the
   * pick-photo, take-photo and cancel views at all.
   */
  private View viewTetContent;

  private View viewTvAddress;

  private View viewIvPickPhoto;

  private View viewIvTakePhoto;

  private View viewBtnCancel;

  @UiThread
  public PublishSecretActivity_ViewBinding(PublishSecretActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSecretActivity_ViewBinding(final PublishSecretActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent or the view is not a Button, ButterKnife throws an
    // IllegalStateException whose message includes the quoted description.
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish_secret_btn_publish, "field 'btnPublish'", Button.class);
    // The view is fetched once untyped because it serves both a field and a click method; the
    // description names both, so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.activity_publish_secret_tet_content, "field 'tetContent' and method 'onViewClicked'");
    // Casting the already found view avoids a second lookup; a non-EditText view throws with the
    // field description.
    target.tetContent = Utils.castView(view, R.id.activity_publish_secret_tet_content, "field 'tetContent'", EditText.class);
    viewTetContent = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so each bound view holds a reference to the
        // activity until unbind clears the listener.
        target.onViewClicked(v);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.activity_publish_secret_rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_publish_secret_tv_address, "field 'tvAddress' and method 'onViewClicked'");
    // Cast to Button, so the layout view must be a Button or a subclass of it.
    target.tvAddress = Utils.castView(view, R.id.activity_publish_secret_tv_address, "field 'tvAddress'", Button.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbExpression = Utils.findRequiredViewAsType(source, R.id.activity_publish_secret_cb_expression, "field 'cbExpression'", CheckBox.class);
    target.flEmogi = Utils.findRequiredViewAsType(source, R.id.fl_emogi, "field 'flEmogi'", FrameLayout.class);
    target.tetTitle = Utils.findRequiredViewAsType(source, R.id.activity_publish_secret_tet_title, "field 'tetTitle'", ExpressionEditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.activity_publish_secret_ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvInputTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_input_title_num, "field 'tvInputTitleNum'", TextView.class);
    target.tvInputContentNum = Utils.findRequiredViewAsType(source, R.id.tv_input_content_num, "field 'tvInputContentNum'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.llTxtTip = Utils.findRequiredViewAsType(source, R.id.ll_txt_tip, "field 'llTxtTip'", LinearLayout.class);
    target.llContentTip = Utils.findRequiredViewAsType(source, R.id.ll_content_tip, "field 'llContentTip'", LinearLayout.class);
    // Bound for the click only; the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.activity_publish_secret_iv_pick_photo, "method 'onViewClicked'");
    viewIvPickPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_secret_iv_take_photo, "method 'onViewClicked'");
    viewIvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_publish_dynamic_and_secret_btn_canle, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one calls the no-argument overload, so the activity is
        // not told which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSecretActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder drops its activity reference even though the nulling
    // below works on the local copy.
    this.target = null;

    // Nulling the fields lets the activity outlive its views without keeping the view tree
    // reachable.
    target.btnPublish = null;
    target.tetContent = null;
    target.rvImages = null;
    target.tvAddress = null;
    target.cbExpression = null;
    target.flEmogi = null;
    target.tetTitle = null;
    target.llBottom = null;
    target.tvInputTitleNum = null;
    target.tvInputContentNum = null;
    target.spinner = null;
    target.llTxtTip = null;
    target.llContentTip = null;

    // Removing the listener releases the captured activity from the view; each stored view is then
    // nulled so the binder holds nothing either.
    viewTetContent.setOnClickListener(null);
    viewTetContent = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvPickPhoto.setOnClickListener(null);
    viewIvPickPhoto = null;
    viewIvTakePhoto.setOnClickListener(null);
    viewIvTakePhoto = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
