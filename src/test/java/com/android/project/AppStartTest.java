package com.android.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.project.application.BaseApplication;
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
        assertSame(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getContext());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.activity_video_videoView));
        assertNotNull(activity.findViewById(R.id.header_view));

        AlbumFragment fragment = new AlbumFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView text = fragment.getView().findViewById(R.id.fragment_album_text);
        assertNotNull(text);
        assertEquals(activity, fragment.getActivity());
        controller.pause().stop().destroy();
    }
}
