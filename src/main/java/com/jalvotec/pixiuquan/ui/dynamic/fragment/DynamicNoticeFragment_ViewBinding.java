/*
 * Connects DynamicNoticeFragment to its layout by looking up the notice list and the refresh
 * layout by id and assigning them to the fragment's fields. Each lookup throws if the view is
 * missing or has a different type.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class DynamicNoticeFragment_ViewBinding implements Unbinder {
    private DynamicNoticeFragment target;

    @UiThread
    public DynamicNoticeFragment_ViewBinding(DynamicNoticeFragment target, View source) {
        this.target = target;

        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.fragment_message_notification_dynamic_rv_notice, "field 'rvNotice'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicNoticeFragment target = this.target;
        // unbind works once: it clears target first, so a repeat call throws, and then it nulls
        // both view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvNotice = null;
        target.srlRefresh = null;
    }
}
