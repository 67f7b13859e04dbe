/*
 * Connects MessageNotificationActivity's pager, tab layout and back button to views found under a
 * root view, and unbind releases them. The back button has only a listener, kept so unbind can
 * detach it.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
    private MessageNotificationActivity target;

    private View view2131297035;

    @UiThread
    public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageNotificationActivity_ViewBinding(final MessageNotificationActivity target, View source) {
        this.target = target;

        View view;
        // Both views are required; a missing id or a wrong view type throws here, before the
        // activity can use them.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SmartTabLayout.class);
        // The back button has no field, only a debounced click that calls the no-argument
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNotificationActivity target = this.target;
        // Guards against a second unbind; the target is cleared first, then the fields, then the
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tl = null;

        view2131297035.setOnClickListener(null);
        view2131297035 = null;
    }
}
