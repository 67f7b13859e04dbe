/*
 * Binds the tab layout and the pager into FindGroupActivity and sends back-button clicks to its
 * no-argument onViewClicked(). unbind clears the fields and the listener, and it may run only
 * once.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.NoScrollViewPager;

public class FindGroupActivity_ViewBinding implements Unbinder {
    private FindGroupActivity target;

    /**
     * Keeps the back view so unbind can detach its listener.
     */
    private View view2131297035;

    @UiThread
    public FindGroupActivity_ViewBinding(FindGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGroupActivity_ViewBinding(final FindGroupActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SmartTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, because this onViewClicked takes no
                // parameter.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindGroupActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;

        // Removing the listener drops its captured reference to the activity.
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
    }
}
