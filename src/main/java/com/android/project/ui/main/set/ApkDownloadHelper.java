/*
 * Asks the user about an app update through a version dialog, then downloads the APK under a
 * progress dialog and passes the finished file to the installer. For type 0, checkVersion stores a
 * flag keyed by the current version name once the prompt is answered, and returns early whenever
 * that flag exists. Type 1 downloads only when the user confirms, and any other type downloads
 * whichever button is pressed. showProgressDialog has to run before downloadApk, because the
 * download callbacks update and cancel the shared progressDialog field.
 */
package com.android.project.ui.main.set;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.android.project.R;
import com.android.project.net.download.FileDownloader;
import com.android.project.net.listener.ProgressCallback;
import com.android.project.util.ApkInstaller;
import com.android.project.util.AppVersionUtil;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ApkDownloadHelper {
    private ProgressDialog progressDialog;

    public void checkVersion(final Activity activity, final String url, final int type) {
        //版本号不是手动取消的就提示
        String isVersion = PreferenceUtil.getInstance().getString(AppVersionUtil.getVersionName());
        // A type 0 prompt is skipped when any value is stored under the current version name,
        // which the callback below writes after the first answer.
        if (type == 0 && isVersion != null) {//非强制性升级切点了取消
            return;
        }
        ConfirmDialogUtil.showVersionDialog(activity, type, new ConfirmDialogUtil.ConfirmCallback() {
            @Override
            public void onResult(boolean yesButton) {
                if (type == 0) {
                    // Stored whichever button was pressed, so this version's optional prompt
                    // appears only once.
                    PreferenceUtil.getInstance().putString(AppVersionUtil.getVersionName(), "isVersion");
                } else if (type == 1) {
                    if (yesButton) {
                        showProgressDialog(activity);
                        downloadApk(activity, url);
                    }
                } else {
                    // Any type other than 0 or 1 downloads regardless of the button.
                    showProgressDialog(activity);
                    downloadApk(activity, url);
                }
            }
        });
    }

    private void downloadApk(final Activity activity, String url) {
        // A timestamp name gives each download a new file, and onFinish rebuilds the same path
        // from fileName.
        final String fileName = System.currentTimeMillis() + ".apk";
        FileDownloader.download(url, BitmapFileUtil.getDownloadDir(), fileName, new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long current, long total, float progress, long speed) {
                // The fraction is scaled and truncated by the int cast, so a progress of 0.427
                // shows as 42%.
                progressDialog.setMessage(activity.getText(R.string.apk_progress_download) + " " + (int) (progress * 100) + "%");
            }

            @Override
            public void onFinish() {

                Log.e("ceshi", "onAfter: Thread.currentThread().getName() == " + Thread.currentThread().getName());
                MobclickAgent.onEvent(activity, "download_action", "download_apk");
                // Closes the dialog and starts the install 500 ms after the download finishes, on
                // the looper of the thread running onFinish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.cancel();
                        ApkInstaller.install(activity, new File(BitmapFileUtil.getDownloadDir() + "/" + fileName));
                    }
                }, 500);
            }

            @Override
            public void onError() {
                progressDialog.cancel();
            }
        });
    }

    public void showProgressDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        // Not cancelable by the user, so it closes only from onFinish or onError.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getText(R.string.apk_progress_download));
        progressDialog.show();
    }
}
