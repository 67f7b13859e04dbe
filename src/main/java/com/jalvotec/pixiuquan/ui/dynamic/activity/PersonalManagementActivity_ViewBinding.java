/*
 * Binds PersonalManagementActivity's profile views by filling eighteen fields under a root view.
 * Five views get a debounced listener that hands the tapped view to onViewClicked(View). Three of
 * those clicked views (send gift, chat and share) are also fields; the back icon and the homepage
 * row are found only for their clicks. The view7f09000N fields hold the five clicked views so
 * unbind can detach their listeners after nulling the eighteen fields, and a second unbind throws.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.ThumbsUpLayout;

public class PersonalManagementActivity_ViewBinding implements Unbinder {
  private PersonalManagementActivity target;

  /**
   * Clicked views kept for unbind, in the order the constructor finds them: 1 is send gift, 2 is
   * chat, 3 is share, 4 is back and 5 is the homepage row.
   */
  private View view7f090001;

  private View view7f090002;

  private View view7f090003;

  private View view7f090004;

  private View view7f090005;

  @UiThread
  public PersonalManagementActivity_ViewBinding(PersonalManagementActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalManagementActivity_ViewBinding(final PersonalManagementActivity target, View source) {
    this.target = target;

    View view;
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    // cbAttention is read as an ImageView, so the layout view at that id must be one.
    target.cbAttention = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_cb_attention, "field 'cbAttention'", ImageView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.rlImpress = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_rl_impress, "field 'rlImpress'", RelativeLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_tv_team, "field 'tvTeam'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_tv_username, "field 'tvUsername'", TextView.class);
    // tvNote is typed EditText, so the layout must hold an editable field at this id.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_tv_note, "field 'tvNote'", EditText.class);
    target.rvImpression = Utils.findRequiredViewAsType(source, R.id.rv_impression, "field 'rvImpression'", RecyclerView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_tv_praise, "field 'tvPraise'", TextView.class);
    // The send-gift view fills a field and receives a listener; castView throws if it is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.activity_personal_management_btn_send_gift, "field 'btnSendGift' and method 'onViewClicked'");
    target.btnSendGift = Utils.castView(view, R.id.activity_personal_management_btn_send_gift, "field 'btnSendGift'", Button.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the view, so the handler tells the five clicks apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_management_btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.activity_personal_management_btn_chat, "field 'btnChat'", Button.class);
    view7f090002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_iv_prise, "field 'ivPrise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_personal_management_iv_share_more, "field 'ivShareMore' and method 'onViewClicked'");
    target.ivShareMore = Utils.castView(view, R.id.activity_personal_management_iv_share_more, "field 'ivShareMore'", ImageView.class);
    view7f090003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tulAnim = Utils.findRequiredViewAsType(source, R.id.tul_anim, "field 'tulAnim'", ThumbsUpLayout.class);
    target.civTeamHead = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_civ_team_head, "field 'civTeamHead'", CircleImageView.class);
    target.llTeamInfo = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_ll_team_info, "field 'llTeamInfo'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.activity_personal_management_iv_vip, "field 'ivVip'", ImageView.class);
    // The back icon has no field on the activity; only its listener is tracked, through
    // view7f090004.
    view = Utils.findRequiredView(source, R.id.activity_personal_management_iv_back, "method 'onViewClicked'");
    view7f090004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_management_ll_homepage, "method 'onViewClicked'");
    view7f090005 = view;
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
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    PersonalManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOfficial = null;
    target.cbAttention = null;
    target.rvDynamic = null;
    target.rlImpress = null;
    target.tvTeam = null;
    target.tvUsername = null;
    target.tvNote = null;
    target.rvImpression = null;
    target.civHeader = null;
    target.tvPraise = null;
    target.btnSendGift = null;
    target.btnChat = null;
    target.ivPrise = null;
    target.ivShareMore = null;
    target.tulAnim = null;
    target.civTeamHead = null;
    target.llTeamInfo = null;
    target.ivVip = null;

    // Detaching the listeners drops their captured reference to the activity.
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f090002.setOnClickListener(null);
    view7f090002 = null;
    view7f090003.setOnClickListener(null);
    view7f090003 = null;
    view7f090004.setOnClickListener(null);
    view7f090004 = null;
    view7f090005.setOnClickListener(null);
    view7f090005 = null;
  }
}
