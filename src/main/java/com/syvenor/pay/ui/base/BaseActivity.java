/*
 * Base class for the app's activities. Each instance registers with ActivityCollector in onCreate
 * and leaves it in onDestroy, after any loading dialog still on screen is dismissed. It offers
 * status-bar colouring, one lazily built loading dialog, and three prompt dialogs that are dropped
 * once the activity is finishing. Runtime permission requests store a single PermissionCallback,
 * and onRequestPermissionsResult answers it with granted() or denied().
 */
package com.syvenor.pay.ui.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syvenor.pay.ui.myview.progress.CustomProgressDialog;
import com.syvenor.pay.ui.myview.promptDialog.PromptDialogFragment;
import com.syvenor.pay.ui.myview.promptDialog.PromptExitDialogFragment;
import com.syvenor.pay.ui.myview.promptDialog.PromptHaveTitleSelectDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCollector;
import unnamed.PermissionCallback;

/**
 * 所有页面的基类：登记到 ActivityCollector，提供状态栏、加载框、提示框和运行时权限。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Tags the requests made by requestRuntimePermissions; results carrying any other code are
     * ignored below, so subclasses need a different code for their own requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Built on the first showLoadDialog call and reused afterwards, so repeated calls show the
     * same dialog instead of stacking new ones.
     */
    private CustomProgressDialog loadDialog;
    /**
     * Holds only the most recent callback. A second request made before the first one is answered
     * replaces it, so the earlier caller is never notified.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loading dialog while the window still exists keeps it from outliving the
        // activity it was created with.
        hideLoadDialog();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 点击事件，子类按需覆盖
     */
    public void onClick(View view) {
    }

    /**
     * 设置状态栏颜色；darkText 为 true 时状态栏文字用深色（API 23+）
     */
    public void setStatusBarColor(boolean darkText, int colorRes) {
        // Setting the window's status-bar colour needs API 21; on older devices the call is
        // skipped and the theme colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
        // The light-status-bar flag exists from API 23 on. OR-ing it in keeps the other visibility
        // flags, and passing darkText false never clears a flag that was set earlier.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new CustomProgressDialog(this);
        }
        // This check stops show() from being called again on a dialog that is already visible.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void hideLoadDialog() {
        // The null check covers a hide request that arrives before any loading dialog was ever
        // created, as onDestroy can do.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * 单按钮提示框；btnText 为空时显示“确定”，listener 可为 null
     */
    public void showPromptDialog(String message, String btnText, PromptDialogFragment.PromptBtnListener listener) {
        // While the activity is finishing, the dialog is not shown and the listener is never
        // called.
        if (isFinishing()) {
            return;
        }
        PromptDialogFragment dialog = new PromptDialogFragment(message, btnText);
        dialog.show(getSupportFragmentManager());
        dialog.setPromptBtnListener(listener);
    }

    /**
     * 带标题的选择框；yesText、noText 为 null 时显示“确定”“取消”
     */
    public void showPromptHaveTitleSelectDialog(String title, String message, String yesText, String noText,
            PromptHaveTitleSelectDialogFragment.PromptBtnListener listener) {
        // Same guard as the single-button prompt: a finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        PromptHaveTitleSelectDialogFragment dialog = new PromptHaveTitleSelectDialogFragment(title, message, yesText, noText);
        dialog.show(getSupportFragmentManager());
        dialog.setPromptBtnListener(listener);
    }

    public void showPromptExitDialog(String message, PromptExitDialogFragment.PromptBtnListener listener) {
        if (isFinishing()) {
            return;
        }
        PromptExitDialogFragment dialog = new PromptExitDialogFragment(message);
        dialog.show(getSupportFragmentManager());
        dialog.setPromptBtnListener(listener);
    }

    /**
     * 申请尚未获得的权限；全部已获得时立即回调 granted()
     */
    public void requestRuntimePermissions(String[] permissions, PermissionCallback callback) {
        // Stored before anything else so onRequestPermissionsResult can reach the callback once
        // the system answers.
        permissionCallback = callback;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected. For example, asking for camera and
            // location when camera is already granted requests just location.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            // When nothing is missing, the callback runs synchronously, before this method
            // returns, and no system dialog appears.
            callback.granted();
        } else {
            // The system prompt for the missing permissions opens here, and its answer arrives
            // later in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, needed.toArray(new String[needed.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for requests that requestRuntimePermissions did not start.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults runs parallel to permissions, and each entry that was not granted goes into
        // denied. Only the permissions asked for in the last request appear, because
        // already-granted ones were filtered out beforehand.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.granted();
        } else {
            permissionCallback.denied(denied);
        }
    }
}
