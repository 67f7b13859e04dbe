/*
 * Wires DynamicDetailActivity's views by filling twenty-seven fields from the root view. Six of
 * those views also get a debounced listener that forwards the tapped view to the activity's
 * onViewClicked(View). That one handler therefore has to tell the back icon, share icon, address
 * button, praise box, praise text and comment count apart by view id. The six view7f09000N fields
 * keep the clicked views so that unbind can detach their listeners after nulling every activity
 * field. A missing id or a view of the wrong type makes construction throw, and a second unbind
 * throws too.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;
import com.jalvotec.pixiuquan.widget.AutoHeightViewPager;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.GifImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * The six clicked views, kept only for unbind. Each holds the same view as the matching activity
   * field; for example, view7f090001 is the back icon in activityDynamicDetailIvBack.
   */
  private View view7f090001;

  private View view7f090002;

  private View view7f090003;

  private View view7f090004;

  private View view7f090005;

  private View view7f090006;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView comes first and castView second, so the same view both fills a typed field
    // and receives the listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_iv_back, "field 'activityDynamicDetailIvBack' and method 'onViewClicked'");
    target.activityDynamicDetailIvBack = Utils.castView(view, R.id.activity_dynamic_detail_iv_back, "field 'activityDynamicDetailIvBack'", ImageView.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_iv_share_more, "field 'ivShareMore' and method 'onViewClicked'");
    target.ivShareMore = Utils.castView(view, R.id.activity_dynamic_detail_iv_share_more, "field 'ivShareMore'", ImageView.class);
    view7f090002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_tv_name, "field 'tvName'", TextView.class);
    // cbAttention, and cbAttention1 below, are typed ImageView, so the layout views behind them
    // must be ImageViews or subclasses of it.
    target.cbAttention = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_attention, "field 'cbAttention'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_tv_content, "field 'tvContent'", TextView.class);
    target.civTeamHead = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_civ_team_head, "field 'civTeamHead'", CircleImageView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_tv_team, "field 'tvTeam'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_iv_img, "field 'ivImg'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_tv_address, "field 'tvAddress' and method 'onViewClicked'");
    // tvAddress is typed Button, so the layout view at this id must be a Button.
    target.tvAddress = Utils.castView(view, R.id.activity_dynamic_detail_tv_address, "field 'tvAddress'", Button.class);
    view7f090003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridlayoutPost = Utils.findRequiredViewAsType(source, R.id.gridlayout_post, "field 'gridlayoutPost'", GridLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_tv_distance, "field 'tvDistance'", TextView.class);
    // The praise box and the praise text each get their own listener, so a tap on either reaches
    // onViewClicked with that view's id.
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_cb_praise, "field 'cbPraise' and method 'onViewClicked'");
    target.cbPraise = Utils.castView(view, R.id.activity_dynamic_detail_cb_praise, "field 'cbPraise'", CheckBox.class);
    view7f090004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.activity_dynamic_detail_tv_praise, "field 'tvPraise'", TextView.class);
    view7f090005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_dynamic_detail_tv_talknum, "field 'tvTalknum' and method 'onViewClicked'");
    target.tvTalknum = Utils.castView(view, R.id.activity_dynamic_detail_tv_talknum, "field 'tvTalknum'", TextView.class);
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reply pager, input box, emoji box and emoji frame are only stored; they get no listener
    // here.
    target.viewpagerReply = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_no_viewpager_reply, "field 'viewpagerReply'", AutoHeightViewPager.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_et_reply, "field 'etReply'", ExpressionEditText.class);
    target.cbEmoji = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_emoji, "field 'cbEmoji'", CheckBox.class);
    target.flEmogi = Utils.findRequiredViewAsType(source, R.id.fl_emogi, "field 'flEmogi'", FrameLayout.class);
    target.cbAttention1 = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_attention1, "field 'cbAttention1'", ImageView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.llTeamInfo = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_ll_team_info, "field 'llTeamInfo'", LinearLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer point into the detached view tree.
    target.activityDynamicDetailIvBack = null;
    target.toolbarTitle = null;
    target.ivShareMore = null;
    target.ivHead = null;
    target.tvName = null;
    target.cbAttention = null;
    target.tvTime = null;
    target.tvContent = null;
    target.civTeamHead = null;
    target.tvTeam = null;
    target.ivImg = null;
    target.tvAddress = null;
    target.gridlayoutPost = null;
    target.tvDistance = null;
    target.cbPraise = null;
    target.tvPraise = null;
    target.tvTalknum = null;
    target.viewpagerReply = null;
    target.etReply = null;
    target.cbEmoji = null;
    target.flEmogi = null;
    target.cbAttention1 = null;
    target.ivOfficial = null;
    target.llReply = null;
    target.llTeamInfo = null;
    target.nsvContent = null;
    target.ivVip = null;

    // Listeners are detached last. Each one captured the activity, so a view that outlives the
    // screen no longer reaches it.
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
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
  }
}
