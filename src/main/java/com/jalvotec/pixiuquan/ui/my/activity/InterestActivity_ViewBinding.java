/*
 * Connects InterestActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to
 * onViewClicked. unbind reverses this by clearing the fields and listeners.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class InterestActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private InterestActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View view2131296433;
    private View view2131296431;
    private View view2131296430;
    private View view2131297035;

    @UiThread
    public InterestActivity_ViewBinding(InterestActivity target) {
        // Uses the window's decor view as the root that all ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestActivity_ViewBinding(final InterestActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has the wrong type; the quoted text names the
        // field in that error.
        target.rvGame = Utils.findRequiredViewAsType(source, R.id.activity_interest_rv_game, "field 'rvGame'", RecyclerView.class);
        target.rvSupportTeam = Utils.findRequiredViewAsType(source, R.id.activity_interest_rv_support_team, "field 'rvSupportTeam'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_interest_tv_save_game, "field 'tvSaveGame' and method 'onViewClicked'");
        target.tvSaveGame = Utils.castView(view, R.id.activity_interest_tv_save_game, "field 'tvSaveGame'", Button.class);
        view2131296433 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLoveTeam = Utils.findRequiredViewAsType(source, R.id.activity_interest_iv_love_team, "field 'ivLoveTeam'", CircleImageView.class);
        target.tvLoveTeam = Utils.findRequiredViewAsType(source, R.id.activity_interest_tv_love_team, "field 'tvLoveTeam'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_interest_tv_add_support_team, "field 'btnAddSupportTeam' and method 'onViewClicked'");
        target.btnAddSupportTeam = Utils.castView(view, R.id.activity_interest_tv_add_support_team, "field 'btnAddSupportTeam'", Button.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_interest_tv_add_love_team, "field 'btnAddLoveTeam' and method 'onViewClicked'");
        target.btnAddLoveTeam = Utils.castView(view, R.id.activity_interest_tv_add_love_team, "field 'btnAddLoveTeam'", Button.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets only a listener, with no field assigned in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297035 = view;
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
        InterestActivity target = this.target;
        // Calling unbind twice fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGame = null;
        target.rvSupportTeam = null;
        target.tvSaveGame = null;
        target.ivLoveTeam = null;
        target.tvLoveTeam = null;
        target.btnAddSupportTeam = null;
        target.btnAddLoveTeam = null;

        // Detaching the listeners means the views no longer reference the activity through them.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
    }
}
