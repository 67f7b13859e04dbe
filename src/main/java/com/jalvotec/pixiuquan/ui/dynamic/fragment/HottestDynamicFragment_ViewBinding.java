/*
 * Connects HottestDynamicFragment's two view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind.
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

public class HottestDynamicFragment_ViewBinding implements Unbinder {
    private HottestDynamicFragment target;

    @UiThread
    public HottestDynamicFragment_ViewBinding(HottestDynamicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type, naming the field in the message.
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl_recommend, "field 'srlRecommend'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HottestDynamicFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommend = null;
        target.srlRecommend = null;
    }
}
