/*
 * Checks the launch screen. On a first run, a three-page guide shows its button only on the last
 * page; that button opens the phone login and leaves the isFirstStart preference true. On a later
 * run the splash goes straight to login and finishes itself.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalvotec.pixiuquan.AppTest;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A1: the launch, with the guide on the first run only. */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsThreeGuidePagesAndTheLastOneOpensLogin() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // The ViewPager is taken as the first child of the cb_test view, so any change to that
        // view's children breaks this cast.
        ViewPager pages = (ViewPager) ((ViewGroup) splash.findViewById(R.id.cb_test)).getChildAt(0);
        assertFalse(splash.findViewById(R.id.btn_test).isShown());

        pages.setCurrentItem(pages.getCurrentItem() + 1);
        assertFalse(splash.findViewById(R.id.btn_test).isShown());
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        // Two moves from page 0 reach page 2, the third and last page, where the button can be
        // clicked.
        click(splash, R.id.btn_test);

        started(LoginPhoneActivity.class);
        assertTrue(PreferenceManager.getInstence().getBoolean("isFirstStart"));
    }

    @Test
    public void laterLaunchGoesStraightToLogin() {
        // This first open counts as the first run. Running the app's onCreate again then stands in
        // for a fresh launch before the second open.
        open(SplashActivity.class, new Intent());
        ((com.jalvotec.pixiuquan.TestApp) RuntimeEnvironment.getApplication()).onCreate();

        SplashActivity splash = open(SplashActivity.class, new Intent());

        started(LoginPhoneActivity.class);
        assertTrue(splash.isFinishing());
    }
}
