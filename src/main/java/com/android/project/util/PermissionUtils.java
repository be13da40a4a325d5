/*
 * Requests runtime permissions through a headless RequestFragment, so the result reaches a
 * callback rather than the activity. request first filters to permissions not yet granted, and if
 * none remain the callback fires at once with true. Otherwise it adds the fragment with the
 * missing list, and the fragment requests them in onCreate. The fragment removes itself when the
 * result arrives and reports whether every requested permission was granted.
 */
package com.android.project.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限由一个无界面的 Fragment 申请，结果交给回调。
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    /** 相机页所需权限 */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    /** 读取本地视频所需权限 */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    public interface PermissionCallback {
        void onResult(boolean isGranted);
    }

    public static void checkPermissions(FragmentActivity activity, PermissionCallback callback) {
        request(activity, CAMERA_PERMISSIONS, callback);
    }

    public static void requestPermission(FragmentActivity activity, PermissionCallback callback) {
        request(activity, STORAGE_PERMISSIONS, callback);
    }

    private static void request(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Returns without calling the callback when state is already saved, where commitNow would
        // throw, or when a request fragment is already attached, so overlapping calls are dropped.
        if (manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG).commitNow();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are kept in no bundle, so a fragment recreated by the system arrives with
            // null permissions and removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, which the platform delivers when a request is interrupted,
            // counts as denied; otherwise a single denial makes the whole result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(granted);
            }
        }
    }
}
