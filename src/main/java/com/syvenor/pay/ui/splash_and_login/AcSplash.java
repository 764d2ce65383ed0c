/*
 * Launch screen that checks online whether this build is current, then routes the user on or
 * offers or forces an APK update. onCreate asks the server through getVersionFromNetwork when
 * online, and the reply's state picks a path in getVersion: route after a delay, show a yes/no
 * update dialog, or download at once. Downloads go through downloadFile into apkPath. update then
 * checks the package with isSignedLikeThisApp before handing it to the system installer. The
 * fields state, appLevelResponse and apkPath are shared by these steps, so the dialog and download
 * callbacks rely on onCreate and the server reply having set them first, and myStartActivity is
 * the exit that picks login, invite code or home.
 */
package com.syvenor.pay.ui.splash_and_login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.syvenor.pay.R;
import com.syvenor.pay.model.response.AppLevelResponse;
import com.syvenor.pay.ui.base.BaseActivity;
import com.syvenor.pay.ui.home.AcHome;
import com.syvenor.pay.ui.myview.promptDialog.PromptDialogFragment;
import com.syvenor.pay.ui.myview.promptDialog.PromptHaveTitleSelectDialogFragment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCollector;
import unnamed.AppUtils;
import unnamed.DownloadCallback;
import unnamed.HttpRequestUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionCallback;
import unnamed.ResultCallback;
import unnamed.SpUtils;
import unnamed.StorageUtils;
import unnamed.ToastUtils;

public class AcSplash extends BaseActivity {
    private static final String TAG = AcSplash.class.getSimpleName();
    /**
     * Set from the server reply in onSuccess; download and install failures read it so that only
     * state "1" falls through to myStartActivity.
     */
    private String state;
    /**
     * Download folder, set in onCreate; it is empty until then.
     */
    private String apkPath = "";
    /**
     * Created anew for each download and used by that download's callbacks to show progress and to
     * close.
     */
    private ProgressDialog mProgressDialog;
    private AppLevelResponse appLevelResponse;
    /**
     * Requested together on API 23 and above by getPermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * File name that update() looks for inside apkPath.
     */
    private static final String DOWNLOAD_NAME = "/nej.apk";

    /**
     * Does nothing below API 23. Its callbacks only log, so nothing in this class waits for the
     * outcome and a denial changes no later step.
     */
    private void getPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionCallback() {
                @Override
                public void granted() {
                    Log.d(TAG, "权限申请通过了");

                }

                @Override
                public void denied(List<String> deniedPermissions) {
                    for (String deniedPermission : deniedPermissions) {
                        Log.d(TAG, deniedPermission + "权限申请未通过");

                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        // Resolved before the check so every later download and install step uses the same folder.
        apkPath = StorageUtils.getOrCreateDirectory(this, "nej");
        String versionName = AppUtils.getVersionName(this);
        Log.d(TAG, "版本号：" + versionName);
        boolean networkConnected = NetworkUtils.isNetworkConnected(getApplicationContext());
        // Offline, the version check is skipped; the dialog's button opens system settings and
        // then calls ActivityCollector.finishAll.
        if (networkConnected) {
            getVersionFromNetwork(versionName);
        } else {
            showPromptDialog("请您先连接网络！", null, new PromptDialogFragment.PromptBtnListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    ActivityCollector.finishAll();
                }
            });

        }

    }

    /**
     * 从服务器获取版本信息
     */
    private void getVersionFromNetwork(String versionName) {
        // Posts the current version name as level; the reply's state, content and link drive
        // getVersion.
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", "1");
        //版本号
        map.put("level", versionName);
        showLoadDialog();
        HttpRequestUtils.postForm("https://pay.example/api/yue/v1/consumer/appLevel", map, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoadDialog();
                // Stored before getVersion runs, since getVersion and the update dialog read the
                // content and link from it.
                appLevelResponse = (AppLevelResponse) response;
                state = appLevelResponse.getData().getState();
                getVersion();
            }

            @Override
            public void onFailure(Object error) {
                hideLoadDialog();
                Log.e(TAG, "获取APP版本信息失败！");
                // A failed check is treated like being up to date: the user is routed on with no
                // update.
                myStartActivity();
            }
        }, AppLevelResponse.class);

    }

    /**
     * 判断版本更新
     */
    private void getVersion() {
        // Message text for the optional-update dialog; the forced path never shows it.
        String content = appLevelResponse.getData().getContent();
        /**
         * 0	最新版
         * 1	升级
         * 其他	强制升级
         */
        if ("0".equals(state)) {
            // Up to date: routing waits 2000 ms, so the splash stays visible about two seconds
            // after the reply.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myStartActivity();
                }
            }, 2000);

        } else if ("1".equals(state)) {
            // The permission request and the dialog start together; the user then chooses to
            // download or skip.
            getPermissions();
            showUpdataDialogFragment("版本升级", content, appLevelResponse.getData().getLink());
        } else {
            // 强制升级
            getPermissions();
            // Forced update offers no choice: the folder is created if absent and the download
            // begins straight away.
            File file = new File(apkPath);
            if (!file.exists()) {
                Log.d(TAG, "地址错误，重新创建");
                file.mkdirs();
            } else {
                Log.d(TAG, "地址正确");
            }
            downloadFile(appLevelResponse.getData().getLink(), apkPath);

        }
    }

    /**
     * Routes by stored session data: an empty or missing token opens login; otherwise is_invite
     * "0" or missing opens invite-code entry, and "1" opens home. Any other is_invite value
     * matches no branch, so nothing is started and the splash stays open. Each branch finishes the
     * splash so Back does not return to it.
     */
    private void myStartActivity() {
        if ("".equals(SpUtils.getString(AcSplash.this, "token", ""))) {
            Intent intent = new Intent(AcSplash.this, AcLogin.class);
            startActivity(intent);
            finish();
        } else if ("0".equals(SpUtils.getString(AcSplash.this, "is_invite", "0"))) {

            Intent intent = new Intent(AcSplash.this, AcPutInviteCode.class);
            startActivity(intent);
            finish();
        } else if ("1".equals(SpUtils.getString(AcSplash.this, "is_invite", "0"))) {

            Intent intent = new Intent(AcSplash.this, AcHome.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Yes creates the download folder if needed and downloads from url; No skips the update and
     * routes on through myStartActivity.
     */
    public void showUpdataDialogFragment(String title, String message, final String url) {

        showPromptHaveTitleSelectDialog(title, message, null, null, new PromptHaveTitleSelectDialogFragment.PromptBtnListener() {
            @Override
            public void onYesClick(View view) {
                //下载APK
                Log.d(TAG, "点击了确定");
                File file = new File(apkPath);
                if (!file.exists()) {
                    Log.d(TAG, "地址错误，重新创建");
                    file.mkdirs();
                } else {
                    Log.d(TAG, "地址正确");
                }
                downloadFile(url, apkPath);
            }

            @Override
            public void onNoClick(View view) {
                Log.d(TAG, "点击了取消");
                myStartActivity();
            }
        });
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url, String destFileDir) {
        // A fresh dialog for each call; it is only configured and shown once the first progress
        // report arrives.
        mProgressDialog = new ProgressDialog(this);
        Log.d(TAG, "Url ==>" + url);
        Log.d(TAG, "path ==> " + destFileDir);

        HttpRequestUtils.download(url, destFileDir, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                // update() runs before the dialog is dismissed, and on a good package it starts
                // the installer and finishes this activity.
                ToastUtils.showToast("下载成功");
                update();
                mProgressDialog.dismiss();
            }

            @Override
            public void onDownloading(int progress) {
                // Each report reconfigures and shows the same dialog; progress is read against a
                // maximum of 100, so a report of 40 shows 40%.
                mProgressDialog.setTitle("升级");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setMessage("亲，努力下载中。。。");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                mProgressDialog.setMax(100);
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                ToastUtils.showToast("下载失败");
                // After a toast, an optional update goes on; a forced one stays on the splash.
                mProgressDialog.dismiss();
                if ("1".equals(state)) {
                    myStartActivity();
                }
            }
        });

    }

    /**
     * 安装新版本
     */
    private void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // downloadFile was given only the folder; the package is looked for here under
        // DOWNLOAD_NAME.
        File apkFile = new File(apkPath, DOWNLOAD_NAME);
        Uri uri;
        if (apkFile.exists()) {
            // A package that fails the check is deleted, so a later call reports it missing
            // instead of installing it. An optional update then goes on.
            if (!isSignedLikeThisApp(apkFile)) {
                ToastUtils.showToast("安装包校验失败");
                apkFile.delete();
                if ("1".equals(state)) {
                    myStartActivity();
                }
                return;
            }
            // From API 24 a FileProvider content URI is used; below that, a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 API 级别大于等于24
                //此处的 packagename.fileprovider 为在 AndroidManifest.xml 中<provider>标签内的 android:authorities 属性的值
                uri = FileProvider.getUriForFile(this, "com.syvenor.pay.fileprovider", apkFile);
                //授予临时的读取 uri 的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                //设置新的task标志
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            // The installer is started and the splash is finished, so the user is not routed on
            // after an install starts.
            startActivity(intent);
            finish();
        } else {
            // For a forced update the user is left on the splash after this toast.
            ToastUtils.showToast("未找到安装包");
            if ("1".equals(state)) {
                myStartActivity();
            }
        }
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        // Returns true only when the archive parses, carries signatures, has this app's package
        // name and has the same set of signing certificates as the installed app.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and duplicates do not matter: an installed set {A}
            // matches an archive {A} but not {B} or {A, B}.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read this app's own package info counts as a mismatch.
            return false;
        }
    }
}
