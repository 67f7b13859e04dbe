/*
 * Settings page that shows the installed version, asks the server for the newest one, and, when
 * they differ, downloads and installs the new package. initData posts the version request. On
 * success it stores versionResult and enables the update row only on a mismatch. Tapping that row
 * opens a confirm dialog; confirming shows a progress dialog and downloads the file to external
 * storage. The finished download is installed only if its signature check passes. versionResult
 * and updateVersionDialog are the state carried across these steps.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.VersionResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.main.activity.MainActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.FindVersionDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AboutPiXiuQuanActivity extends BaseActivity {

    @BindView(R.id.tv_version_tip)
    TextView tvVersionTip;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Set by the version response; read later by the confirm dialog and for the download URL.
     */
    private VersionResult versionResult;
    /**
     * Progress dialog created for each download; the download callbacks update it or dismiss it.
     */
    private FindVersionDialog updateVersionDialog;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AboutPiXiuQuanActivity.class));
    }

    @Override
    public void initView() {
        // Kept disabled until the version response arrives, so the update row cannot be tapped
        // while versionResult is still null.
        llVersionUpdate.setEnabled(false);
        tvVersion.setText("当前版本： V" + AppUtils.getAppVersionName());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getAppVersion();
    }

    private void getAppVersion() {
        Map<String, String> request = new HashMap<>();
        // Sent as a JSON object body, e.g. {"deviceType":"1"}.
        request.put("deviceType", "1");
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(
                this,
                new Gson().toJson(request),
                "https://api.app.example/app/user/public/getAppVersion",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String response) {
                        versionResult = new Gson().fromJson(response, VersionResult.class);

                        // Plain string equality: any difference, including a lower server version,
                        // enables the update row.
                        if (AppUtils.getAppVersionName().equals(versionResult.getData().getVersion())){
                            tvVersionTip.setText("当前已是最新版本");
                            llVersionUpdate.setEnabled(false);
                        }else {
                            tvVersionTip.setText("发现新的版本，是否下载更新");
                            llVersionUpdate.setEnabled(true);
                        }
                        versionResult.getData().getDeviceType();
                    }

                    @Override
                    public void onFinish() {

                    }


                }
        ));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_puxiuquan;
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.iv_back, R.id.ll_grade, R.id.ll_agreement, R.id.ll_version_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_grade:
                break;
            case R.id.ll_agreement:
                break;
            case R.id.ll_version_update:
                // The dialog receives the two button ids it listens for and the version data to
                // display.
                FindVersionDialog dialog = new FindVersionDialog(this, R.layout.dialog_find_version,
                        new int[]{R.id.negativeTextView, R.id.positiveTextView},
                        versionResult);
                dialog.setOnCenterItemClickListener(new FindVersionDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(FindVersionDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.negativeTextView:
                                break;
                            case R.id.positiveTextView:
                                // Only the positive button starts the download; the negative one
                                // just returns.
                                showUpdateDialog(versionResult.getData().getAppUrl());
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * The progress dialog is shown before the download starts, so downloadProgress always has a
     * dialog to update.
     */
    private void showUpdateDialog(String appUrl){
        updateVersionDialog = new FindVersionDialog(this, R.layout.dialog_update);
        updateVersionDialog.show();
        updateVersion(appUrl);
    }
    private void updateVersion(String url){
        // Fixed folder and file name under the external storage root, so every download writes to
        // the same path.
        final String destfiledir = Environment.getExternalStorageDirectory().getPath()+"/YueLiDownload/";
        GetRequest<File> request = OkGo.<File>get(url);
        // The tag labels the request inside OkGo, which lets it be looked up or cancelled by that
        // tag.
        request.tag("Download tips").execute(new FileCallback(destfiledir,"YueLi.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.e("gogogo","正在加载中");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1, so 0.25 shows "25.0%"; both sizes are cast to int for
                // the dialog.
                updateVersionDialog.setProgress((progress.fraction*100)+"%",(int)progress.totalSize,(int)progress.currentSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Log.e("gogogo","下载出错");
                // The check skips dismissing when the dialog is absent or already closed.
                if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                    updateVersionDialog.dismiss();
                }
                Toast.makeText(AboutPiXiuQuanActivity.this, "下载出错，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The path is rebuilt from the same directory and file name that were given to the
                // FileCallback.
                install(destfiledir+"YueLi.apk");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("gogogo","结束");
            }
        });
    }
    private void install(String _apk_file_path) {
        LogUtils.e("file", "开始执行安装: " + _apk_file_path);
        File file = new File(_apk_file_path);
        // A package that fails the signature check is deleted and not installed, so it cannot be
        // picked up later.
        if (!MainActivity.isSignedLikeThisApp(this, file)) {
            LogUtils.e("file", "安装包签名校验失败: " + _apk_file_path);
            file.delete();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android N on, the APK has to be shared through the FileProvider
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LogUtils.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            // The read grant lets the installer open the content URI; the authority string must
            // match the provider declared for this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this
                    , "com.jalvotec.pixiuquan.fileprovider"
                    ,file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            LogUtils.e("file", "正常进行安装");
            // Below N the raw file URI is passed directly.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    @Override
    public String setTitle() {
        // The page title comes from the settings string resource.
        return getResources().getString(R.string.settings);
    }
}
