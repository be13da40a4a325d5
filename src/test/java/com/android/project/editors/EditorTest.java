/*
 * Shared base for the editor tests. start builds MainActivity on a chosen watermark, with no
 * network and one fake back camera. The static helpers click, type and read views, and they
 * advance the main looper so posted work runs before each assertion.
 */
package com.android.project.editors;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.MainActivity;
import com.android.project.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/**
 * 编辑面板的测试都从主界面开始：选好水印，点预览上的水印打开它的编辑面板
 */
abstract class EditorTest {

    /**
     * Both fields are set by start. controller is kept so a test can recreate the activity.
     */
    MainActivity activity;
    ActivityController<MainActivity> controller;

    void start(int itemType, int position) {
        Context app = RuntimeEnvironment.getApplication();
        //不联网：启动时的版本检查不发请求
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Registers a back-facing camera at id 0 so the camera screen finds one.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The watermark is chosen through these preferences before the activity is built, because
        // the activity loads it at start.
        PreferenceUtil.getInstance().putInt("key_watermark_itemtype", itemType);
        PreferenceUtil.getInstance().putInt("key_watermark_position", position);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));//上次的水印在500ms后加载
    }

    /** 点预览上的水印：编辑当前水印 */
    void openEditor() {
        click(activity.findViewById(R.id.fragment_camera_frame));
    }

    View watermark() {
        return activity.cameraFragment.currentWaterMarkView;
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void click(View view) {
        // performClick runs the listener at once, and idle then runs anything it posted.
        view.performClick();
        idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /**
     * Sets the text without idling, so the click that follows is what flushes the looper.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View item(RecyclerView list, int position) {
        // Scrolls and idles so the holder is bound. findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 可见的文字里是否有这一段 */
    static boolean shows(View view, String text) {
        // Any view that is not VISIBLE, INVISIBLE included, hides its whole subtree from the
        // search.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
