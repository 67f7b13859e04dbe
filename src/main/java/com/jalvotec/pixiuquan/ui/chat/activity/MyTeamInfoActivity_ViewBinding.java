/*
 * Binds MyTeamInfoActivity's views with Butter Knife helpers: the constructor looks up required
 * views under a root view, stores four of them in the activity's fields, and attaches click
 * listeners to five views that all forward to target.onViewClicked. Each clickable view is also
 * kept in a field here, so unbind can later detach its listener. Construct once, then call unbind
 * at most once.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class MyTeamInfoActivity_ViewBinding implements Unbinder {
  private MyTeamInfoActivity target;

  private View quitTeamView;
  private View dissolveTeamView;
  private View ivBackView;
  private View rlSelectTeamImageView;
  private View clearChatHistoryView;

  @UiThread
  public MyTeamInfoActivity_ViewBinding(MyTeamInfoActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamInfoActivity_ViewBinding(final MyTeamInfoActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view has another type; the quoted text
    // names the binding in that error message.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.activity_create_group_rv_member, "field 'rvMember'", RecyclerView.class);
    target.teamHeadImage = Utils.findRequiredViewAsType(source, R.id.activity_team_info_team_head_image, "field 'teamHeadImage'", HeadImageView.class);
    View view;
    // One local is reused for every lookup, so each view is copied into its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.team_info_quit_team, "field 'teamInfoQuitTeam' and method 'onViewClicked'");
    target.teamInfoQuitTeam = Utils.castView(view, R.id.team_info_quit_team, "field 'teamInfoQuitTeam'", TextView.class);
    quitTeamView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_info_dissolve_team, "field 'teamInfoDissolveTeam' and method 'onViewClicked'");
    target.teamInfoDissolveTeam = Utils.castView(view, R.id.team_info_dissolve_team, "field 'teamInfoDissolveTeam'", TextView.class);
    dissolveTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back, team image and clear-history views get only a listener and no activity field, so
    // onViewClicked must tell all five apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_team_image, "method 'onViewClicked'");
    rlSelectTeamImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_info_clear_chat_histort, "method 'onViewClicked'");
    clearChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamInfoActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws here instead of failing later
    // on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so they do not hold views after unbinding.
    target.rvMember = null;
    target.teamHeadImage = null;
    target.teamInfoQuitTeam = null;
    target.teamInfoDissolveTeam = null;

    // Removes each listener before dropping the view, since every listener captures the activity.
    quitTeamView.setOnClickListener(null);
    quitTeamView = null;
    dissolveTeamView.setOnClickListener(null);
    dissolveTeamView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectTeamImageView.setOnClickListener(null);
    rlSelectTeamImageView = null;
    clearChatHistoryView.setOnClickListener(null);
    clearChatHistoryView = null;
  }
}
