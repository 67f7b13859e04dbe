// Stand-in for ImmersionBar (com.gyf.immersionbar): applies status-bar colour, icon flags and fitsSystemWindows to an activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private boolean mStatusBarDarkFont;
    private boolean mNavigationBarDarkIcon;
    private Boolean mFitsSystemWindows;
    private Integer mStatusBarColor;
    private boolean mTransparentStatusBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status-bar icons and text (for a light bar). */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        mStatusBarDarkFont = dark;
        return this;
    }

    /** Dark navigation-bar icons (for a light bar). */
    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        mNavigationBarDarkIcon = dark;
        return this;
    }

    /** Whether the activity's own root view keeps clear of the system bars. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** The status bar's colour, given as a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        mTransparentStatusBar = false;
        return this;
    }

    /** A transparent status bar with the content drawn behind it. */
    public ImmersionBar transparentStatusBar() {
        mTransparentStatusBar = true;
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        Window window = mActivity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mTransparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mStatusBarColor != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(mStatusBarColor);
            }
        } else if (mTransparentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mStatusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = mNavigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);

        if (mFitsSystemWindows != null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content != null) {
                View root = content.getChildCount() > 0 ? content.getChildAt(0) : content;
                root.setFitsSystemWindows(mFitsSystemWindows);
                ViewCompat.requestApplyInsets(root);
            }
        }
    }
}
