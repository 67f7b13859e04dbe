/*
 * Looks up the create-group screen's views, stores them in fields of CreateGroupActivity, and
 * routes clicks on three of them to its onViewClicked(View). The one-argument constructor searches
 * the activity's whole window and hands off to the two-argument constructor, which does the
 * lookups and keeps the three clickable views so that unbind can detach their listeners later.
 * unbind may run only once. It nulls target first, so a second call throws IllegalStateException.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    /**
     * These fields keep the three views that received click listeners, so unbind can remove those
     * listeners afterwards.
     */
    private View view2131297035;
    private View view2131297496;
    private View view2131297082;

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        // The decor view is the root of the search, so any view in the window can be found. The
        // content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and the
        // quoted string names the field in the error. If a layout change drops one of these ids,
        // binding fails at once instead of leaving a null field.
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.activity_create_group_rv_member, "field 'rvMember'", RecyclerView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.activity_create_group_civ_head, "field 'civHead'", CircleImageView.class);
        target.tvGroupAddress = Utils.findRequiredViewAsType(source, R.id.activity_create_group_tv_group_address, "field 'tvGroupAddress'", TextView.class);
        target.rgGroupCheck = Utils.findRequiredViewAsType(source, R.id.activity_create_group_rg_group_check, "field 'rgGroupCheck'", RadioGroup.class);
        target.btnCreat = Utils.findRequiredViewAsType(source, R.id.activity_create_group_btn_creat, "field 'btnCreat'", Button.class);
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.activity_create_group_et_group_name, "field 'etGroupName'", EditText.class);
        target.etGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_create_group_et_group_introduce, "field 'etGroupIntroduce'", EditText.class);
        target.rgGroupCheckButton = Utils.findRequiredViewAsType(source, R.id.activity_create_group_rg_group_check_button, "field 'rgGroupCheckButton'", RadioGroup.class);
        target.cbNormal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'cbNormal'", CheckBox.class);
        target.cbVip = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVip'", CheckBox.class);
        target.tvNormalResidueGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_normal_residue_group_num, "field 'tvNormalResidueGroupNum'", TextView.class);
        target.llNormalResidueGroupNum = Utils.findRequiredViewAsType(source, R.id.ll_normal_residue_group_num, "field 'llNormalResidueGroupNum'", LinearLayout.class);
        target.tvVipResidueGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_residue_group_num, "field 'tvVipResidueGroupNum'", TextView.class);
        target.llVipResidueGroupNum = Utils.findRequiredViewAsType(source, R.id.ll_vip_residue_group_num, "field 'llVipResidueGroupNum'", LinearLayout.class);
        // The back button, the toolbar and the add-picture row all call the same
        // onViewClicked(View). Each passes the clicked view, so the activity can tell the three
        // sources apart.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297035 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewClicked'");
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_pic, "method 'onViewClicked'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupActivity target = this.target;
        // A non-null target marks a live binding. A second unbind finds null and throws instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binding stops holding the activity even if
        // a later step fails.
        this.target = null;

        // Nulling every bound field lets the activity release its view references once the screen
        // is torn down.
        target.rvMember = null;
        target.civHead = null;
        target.tvGroupAddress = null;
        target.rgGroupCheck = null;
        target.btnCreat = null;
        target.etGroupName = null;
        target.etGroupIntroduce = null;
        target.rgGroupCheckButton = null;
        target.cbNormal = null;
        target.cbVip = null;
        target.tvNormalResidueGroupNum = null;
        target.llNormalResidueGroupNum = null;
        target.tvVipResidueGroupNum = null;
        target.llVipResidueGroupNum = null;

        // Each anonymous listener captures the activity. Removing the listeners stops the views
        // from keeping the activity reachable.
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
