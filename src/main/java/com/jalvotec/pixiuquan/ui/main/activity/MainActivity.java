/*
 * Hosts the five bottom tabs of the main screen and gates them behind an app-version check.
 * onCreate asks the server for the latest version, and only when it equals the installed version
 * name does it register the online-status observer (which also fetches the fragment manager) and
 * open tab 0. Otherwise a dialog offers the update; the download reports progress into a second
 * dialog and, if the package's name and signatures match this app, hands it to the system
 * installer. cutTab keeps one lazily created fragment per tab, hiding the others, and triggers a
 * notice-badge request. Back must be pressed twice within two seconds to close every activity.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.CloseMainEventBean;
import com.jalvotec.pixiuquan.event.model.DoubleClickEventBean;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.jiguang.StatsConfig;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.VersionResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.fragment.ChatFragment;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.DynamicFragment;
import com.jalvotec.pixiuquan.ui.main.activity.login.LoginPhoneActivity;
import com.jalvotec.pixiuquan.ui.match.fragment.MatchFragment;
import com.jalvotec.pixiuquan.ui.my.fragmennt.MyFragment;
import com.jalvotec.pixiuquan.ui.secret.fragment.SecretFragment;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.FindVersionDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    /**
     * Tab labels bound in onCreate; cutTab maps them to positions tvXiu 0, tvPi 1, tvPei 2, tvLiao
     * 3, tvWo 4.
     */
    @BindView(R.id.tv_xiu)
    TextView tvXiu;
    @BindView(R.id.tv_pi)
    TextView tvPi;
    @BindView(R.id.tv_pei)
    TextView tvPei;
    @BindView(R.id.tv_liao)
    TextView tvLiao;
    @BindView(R.id.tv_wo)
    TextView tvWo;
    /**
     * Assigned only in initListener(). Until then cutTab() does nothing, and hideAllFragment() must
     * not run.
     */
    private FragmentManager mFragmentManager;
    /**
     * Fragment tags indexed by tab position; cutTab uses mTabTags[pos] when adding a fragment, so
     * this order must match its switch cases 0 to 4.
     */
    String[] mTabTags = {"DynamicFragment",
            "SecretFragment",
            "MatchFragment",
            "ChatFragment",
            "MyFragment"};
    /**
     * Cleared when cutTab starts a badge request for tab 1 and set back in checkModRed's onFinish,
     * so tab 1 starts at most one request at a time; tab 0 ignores this flag.
     */
    private boolean requestNotice = true;
    /**
     * One instance per tab, created on first selection and afterwards only shown or hidden; null
     * means that tab has never been opened.
     */
    DynamicFragment mDynamicFragment;
    SecretFragment mSecretFragment;
    MatchFragment mMatchFragment;
    ChatFragment mChatFragment;
    MyFragment mMyFragment;
    /**
     * Position of the tab now shown; -1 at start so the first cutTab call always switches,
     * whatever the position.
     */
    private int lastIndex = -1;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always count as more than two seconds later.
     */
    Long mExitTime = 0L;
    /**
     * Progress dialog of the running download; set by showUpdateDialog and read from the download
     * callbacks.
     */
    private FindVersionDialog updateVersionDialog;
    /**
     * Kept so onDestroy can unregister the same object initListener registered; stays null if the
     * version check never matched.
     */
    private Observer<StatusCode> mOnlineStatusObserver;

    public static void show(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come right after setContentView, since cutTab and selected dereference the
        // bound labels; EventBus registration lets CloseMainEventBean finish this screen.
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
        StatsConfig.getInstance().setTagAndAlias();
        // Runs on every creation of this screen, before and regardless of the version check
        // outcome.
        PreferenceManager.getInstence().clearChatDataAndClearList();
        // Nothing here opens a tab: the first tab is shown only from this request's success
        // callback.
        checkVersion();

    }


    /**
     * Posts {"deviceType":"1"} as JSON and compares the returned version with the installed
     * version name by exact string equality, so "1.2" and "1.2.0" count as different and lead to
     * the update dialog. On a match it sets up the observer and opens tab 0; on a mismatch only
     * the dialog is shown and no tab is opened from here.
     */
    private void checkVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType", "1");
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(params), "https://api.example/app/user/public/getAppVersion", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                final VersionResult versionResult = new Gson().fromJson(response, VersionResult.class);
                if (AppUtils.getAppVersionName().equals(versionResult.getData().getVersion())) {
                    StatsConfig.getInstance().setTagAndAlias();
                    initListener();
                    cutTab(0);

                } else {
                    // The dialog gets the ids of the two buttons it reports; the negative case
                    // takes no action in this listener.
                    FindVersionDialog findVersionDialog = new FindVersionDialog(MainActivity.this, R.layout.dialog_find_version, new int[]{R.id.negativeTextView, R.id.positiveTextView}, versionResult);
                    findVersionDialog.setOnCenterItemClickListener(new FindVersionDialog.OnCenterItemClickListener() {
                        @Override
                        public void OnCenterItemClick(FindVersionDialog findVersionDialog1, View view) {
                            switch (view.getId()) {
                                case R.id.negativeTextView:
                                    break;
                                case R.id.positiveTextView:
                                    //下载更新
                                    showUpdateDialog(versionResult.getData().getAppUrl());
                                    break;
                            }
                        }
                    });
                    findVersionDialog.show();
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * The progress dialog is shown before the download starts, so downloadProgress finds
     * updateVersionDialog already set.
     */
    private void showUpdateDialog(String url) {
        updateVersionDialog = new FindVersionDialog(this,R.layout.dialog_update);
        updateVersionDialog.show();
        updateVersion(url);
    }

    private void updateVersion(String url) {
        // The APK is saved as YueLi.apk in this folder under the external storage root; onSuccess
        // rebuilds the same path, so directory and file name must stay in step there.
        String destfiledir = Environment.getExternalStorageDirectory().getPath() + "/YueLiDownload/";
        OkGo.<File>get(url)//
                .tag("Download tips")//
                .execute(new FileCallback(destfiledir, "YueLi.apk") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Log.e("gogogo","正在加载中");

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1, so halfway gives the label "50.0%"; the byte
                        // counts are narrowed from long to int for the dialog.
                        updateVersionDialog.setProgress(progress.fraction * 100 + "%", (int) progress.totalSize, (int) progress.currentSize);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Log.e("gogogo","下载出错");
                        // The null and showing checks let this run even if the dialog was already
                        // dismissed.
                        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                            updateVersionDialog.dismiss();
                        }
                        Toast.makeText(MainActivity.this, "下载出错，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The file reaches the installer only if the signature check inside
                        // install passes.
                        install(destfiledir + "YueLi.apk");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("gogogo","结束");
                    }
                });
    }

    private void install(String path) {
        LogUtils.e("file", "开始执行安装: " + path);
        File file = new File(path);
        if (!isSignedLikeThisApp(this, file)) {
            LogUtils.e("file", "安装包签名校验失败: " + path);
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException when this authority or the file's
            // directory is not configured for a FileProvider.
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.jalvotec.pixiuquan.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            LogUtils.e("file", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Reads the archive's package info with signatures and accepts it only if it declares this
     * app's package name and its signature array equals, element by element and in order, the
     * installed package's signatures. A missing, unparsable or unsigned archive, or another
     * package name, returns false before any comparison.
     */
    public static boolean isSignedLikeThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fetching the fragment manager here is what lets cutTab run. The observer is registered with
     * true, and onDestroy passes false with the same object to remove it. When the status says the
     * SDK will not log in again by itself, local login state and the UI kit session are cleared,
     * the phone-login screen opens and this screen finishes.
     */
    private void initListener() {
        mFragmentManager = getSupportFragmentManager();
        mOnlineStatusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                if (code.wontAutoLogin()) {
                    Toast.makeText(MainActivity.this, "用户token失效，请重新登录", Toast.LENGTH_SHORT).show();
                    LoginInfoManager.getInstance().logOut();
                    NimUIKit.logout();
                    LoginPhoneActivity.show(MainActivity.this);
                    finish();
                }
            }
        };
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, true);
    }

    /**
     * Selecting the tab already shown does not switch: tab 0 posts DoubleClickEventBean(1), tab 1
     * posts DoubleClickEventBean(2), others do nothing. Otherwise existing fragments are hidden,
     * all labels deselected, and the chosen fragment added on first use or shown again. Example:
     * from tab 2, cutTab(0) hides the match fragment, adds or shows the dynamic one and always
     * requests the badge state; cutTab(1) requests it only if no earlier tab-1 request is still
     * running.
     */
    public void cutTab(int pos) {
        if (mFragmentManager == null) {
            return;
        }
        if (pos == lastIndex) {
            if (pos == 0) {
                EventBusUtils.sendEvent(new DoubleClickEventBean(1));
            } else if (pos == 1) {
                EventBusUtils.sendEvent(new DoubleClickEventBean(2));
            }
            return;
        }
        // lastIndex is recorded before the transaction, so a pos outside 0 to 4 is stored too;
        // such a pos hides every fragment and selects no label.
        lastIndex = pos;
        hideAllFragment();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        selected();
        switch (pos) {
            case 0:
                tvXiu.setSelected(true);
                if (null == mDynamicFragment) {
                    mDynamicFragment = new DynamicFragment();
                    mFragmentTransaction.add(R.id.activity_main_fl_content, mDynamicFragment, mTabTags[pos]);
                } else {
                    mFragmentTransaction.show(mDynamicFragment);
                }
                break;
            case 1:
                tvPi.setSelected(true);
                if (null == mSecretFragment) {
                    mSecretFragment = new SecretFragment();
                    mFragmentTransaction.add(R.id.activity_main_fl_content, mSecretFragment, mTabTags[pos]);
                } else {
                    mFragmentTransaction.show(mSecretFragment);
                }
                break;
            case 2:
                tvPei.setSelected(true);
                if (null == mMatchFragment) {
                    mMatchFragment = new MatchFragment();
                    mFragmentTransaction.add(R.id.activity_main_fl_content, mMatchFragment, mTabTags[pos]);
                } else {
                    mFragmentTransaction.show(mMatchFragment);
                }
                break;
            case 3:
                tvLiao.setSelected(true);
                if (null == mChatFragment) {
                    mChatFragment = new ChatFragment();
                    mFragmentTransaction.add(R.id.activity_main_fl_content, mChatFragment, mTabTags[pos]);
                } else {
                    mFragmentTransaction.show(mChatFragment);
                }
                break;
            case 4:
                tvWo.setSelected(true);
                if (null == mMyFragment) {
                    mMyFragment = new MyFragment();
                    mFragmentTransaction.add(R.id.activity_main_fl_content, mMyFragment, mTabTags[pos]);
                } else {
                    mFragmentTransaction.show(mMyFragment);
                }
                break;
        }
        mFragmentTransaction.commit();
        if (pos == 0 || (pos == 1 && requestNotice)) {
            requestNotice = false;
            checkModRed();
        }

    }

    /**
     * Posts an empty body and broadcasts the parsed data as NoticeStatusEventBean to subscribers;
     * onFinish sets requestNotice back to true, reopening tab 1's gate.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://api.example/app/user/checkModRed", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CheckModResult checkModResult = new Gson().fromJson(response, CheckModResult.class);
                EventBusUtils.sendEvent(new NoticeStatusEventBean(checkModResult.getData()));
            }

            @Override
            public void onFinish() {
                requestNotice = true;
            }
        }));
    }

    /**
     * Clears the highlight on all five labels; cutTab calls it before setting the new tab's label,
     * so only that one ends up selected.
     */
    public void selected() {
        tvXiu.setSelected(false);
        tvPi.setSelected(false);
        tvPei.setSelected(false);
        tvLiao.setSelected(false);
        tvWo.setSelected(false);
    }

    /**
     * Hides only fragments already created, in a transaction committed on its own; cutTab's
     * following add/show transaction is committed after it, and committed transactions run in that
     * order on the main thread.
     */
    private void hideAllFragment() {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        if (null != mDynamicFragment) {
            mFragmentTransaction.hide(mDynamicFragment);
        }
        if (null != mSecretFragment) {
            mFragmentTransaction.hide(mSecretFragment);
        }
        if (null != mMatchFragment) {
            mFragmentTransaction.hide(mMatchFragment);
        }
        if (null != mChatFragment) {
            mFragmentTransaction.hide(mChatFragment);
        }
        if (null != mMyFragment) {
            mFragmentTransaction.hide(mMyFragment);
        }
        mFragmentTransaction.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key down events are handled. The first press, or one more than 2000 ms after
        // the last hint, stores the time, shows the hint and consumes the event; a press within
        // 2000 ms finishes all activities and still passes the event to super. Example: presses at
        // 10000 ms and 11500 ms differ by 1500, so the second closes the app; a press at 13000 ms
        // instead would show the hint again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                ActivityUtils.finishAllActivities();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on the main thread whenever a CloseMainEventBean is posted, finishing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clodeMain(CloseMainEventBean bean) {
        finish();
    }

    /**
     * Status events are unregistered only if initListener ran, since the observer is null
     * otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (mOnlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, false);
        }

    }

    /**
     * Maps each label to its tab position, in the same order as mTabTags.
     */
    @OnClick({R.id.tv_xiu, R.id.tv_pi, R.id.tv_pei, R.id.tv_liao, R.id.tv_wo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiu:
                cutTab(0);
                break;
            case R.id.tv_pi:
                cutTab(1);
                break;
            case R.id.tv_pei:
                cutTab(2);
                break;
            case R.id.tv_liao:
                cutTab(3);
                break;
            case R.id.tv_wo:
                cutTab(4);
                break;
        }
    }
}
