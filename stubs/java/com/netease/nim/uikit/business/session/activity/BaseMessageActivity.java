/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/**
 * A chat screen: content view, then initToolBar, then sessionId from the "account" extra, then
 * the fragment() in its container. The toolbar shows the title, the subtitle and the buttons of
 * the "customization" extra.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SessionCustomization customization;
    private Toolbar toolbar;

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    /** Whether the screen wants the proximity sensor (earpiece audio); the stand-in plays no audio. */
    protected abstract boolean enableSensor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        if (savedInstanceState == null) {
            MessageFragment fragment = fragment();
            getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commit();
        }
    }

    public void setToolBar(int toolbarId, NimToolBarOptions options) {
        toolbar = findViewById(toolbarId);
        toolbar.setTitle(getTitle());
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        if (customization != null && customization.buttons != null) {
            for (SessionCustomization.OptionsButton button : customization.buttons) {
                MenuItem item = toolbar.getMenu().add(button.text == null ? "" : button.text);
                if (button.iconId != 0) {
                    item.setIcon(button.iconId);
                }
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setOnMenuItemClickListener(i -> {
                    button.onClick(this, toolbar, sessionId);
                    return true;
                });
            }
        }
    }

    public void setSubTitle(String subTitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subTitle);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }
}
