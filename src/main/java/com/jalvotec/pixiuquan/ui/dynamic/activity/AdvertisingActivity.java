/*
 * Opens a full-screen page with a WebView that loads the address passed in the "url" extra.
 * JavaScript, the app cache and DOM storage are turned on, and every link followed inside the page
 * loads in the same view.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;

public class AdvertisingActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The window flags are set while the layout id is being supplied, before the content view
     * exists. requestWindowFeature has to be called before content is set, or it fails.
     */
    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_advertising;
    }

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, AdvertisingActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    /**
     * A null or empty address shows a toast and returns, so the WebView is never configured and
     * stays blank.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        if (url == null || url.equals("")) {
            Toast.makeText(this, "url不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true); //设置可以使用缓存
        webview.getSettings().setCacheMode(-1);
        webview.getSettings().setDomStorageEnabled(true);
        // Loading each followed link in this view and returning true keeps navigation inside the
        // page instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void initListener() {

    }
}
