/*
 * Robolectric tests that start the app through its manifest. The first checks that BaseApplication
 * is the running application and that VideoActivity and an AlbumFragment inflate their key views.
 * The second resolves the MAIN/LAUNCHER entry the way a launcher would and checks that it opens
 * MainActivity showing CameraFragment. Each test takes its activity through setup and then through
 * pause, stop and destroy, so teardown is exercised too.
 */
package com.android.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.project.application.BaseApplication;
import com.android.project.ui.main.CameraFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.preview.AlbumFragment;
import com.android.project.ui.preview.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationAndBaseActivityStartThroughTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // getContext must return the application context itself, not another wrapper around it.
        assertSame(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getContext());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.activity_video_videoView));
        assertNotNull(activity.findViewById(R.id.header_view));

        AlbumFragment fragment = new AlbumFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView text = fragment.getView().findViewById(R.id.fragment_album_text);
        assertNotNull(text);
        assertEquals(activity, fragment.getActivity());
        controller.pause().stop().destroy();
    }

    /** 启动应用：按系统的方式解析 MAIN/LAUNCHER，启动它指向的页面（相机主页） */
    @Test
    public void launcherIntentStartsTheCameraScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        //不联网：启动时的版本检查不发请求
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Restricting the intent to the app's own package means resolveActivity can only pick this
        // app's launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The explicit class makes the intent the activity receives match the one a launcher would
        // send.
        launcher.setClassName(app, info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup();
        MainActivity activity = (MainActivity) controller.get();
        // The camera screen is recognised by the fragment in the main container and by its record
        // button.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof CameraFragment);
        assertNotNull(activity.findViewById(R.id.item_camera_bottom_recordButton));
        controller.pause().stop().destroy();
    }
}
