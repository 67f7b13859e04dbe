/*
 * Binds MatchFragment's three view fields from a root view by id and clears them on unbind; a
 * missing or wrongly typed view makes findRequiredViewAsType fail at bind time.
 */
package com.jalvotec.pixiuquan.ui.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.jalvotec.pixiuquan.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.btnStartChat = Utils.findRequiredViewAsType(source, R.id.fragment_match_btn_start_chat, "field 'btnStartChat'", Button.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.fragment_match_tv_setting, "field 'tvSetting'", TextView.class);
    target.tcvSoup = Utils.findRequiredViewAsType(source, R.id.tcv_soup, "field 'tcvSoup'", TagCloudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws; the fragment's fields
    // are then reset so its views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartChat = null;
    target.tvSetting = null;
    target.tcvSoup = null;
  }
}
