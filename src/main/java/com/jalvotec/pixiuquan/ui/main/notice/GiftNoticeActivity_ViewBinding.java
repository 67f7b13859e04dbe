/*
 * Connects GiftNoticeActivity's annotated fields and click handler to views found under a root
 * view, and unbind undoes that. Both constructors end in the two-argument one; unbind may run
 * once.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

/**
 * Holds the target and each clicked view so unbind can release them.
 */
public class GiftNoticeActivity_ViewBinding implements Unbinder {
    private GiftNoticeActivity target;

    private View view2131297035;
    private View view2131297038;

    @UiThread
    public GiftNoticeActivity_ViewBinding(GiftNoticeActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftNoticeActivity_ViewBinding(final GiftNoticeActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both stored in a field and wired for clicks; findRequiredView throws if the
        // id is not in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
        view2131297035 = view;
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
        // iv_clear has a click handler but no field, so it is kept only in the member below for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        view2131297038 = view;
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
        GiftNoticeActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvGift = null;

        // Detaching the listeners removes their references to the activity.
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
    }
}
