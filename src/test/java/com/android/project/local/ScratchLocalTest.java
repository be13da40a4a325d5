package com.android.project.local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.talvivia.android.solo.video.ffmpeg.*;
import com.talvivia.android.solo.video.ffmpeg.bean.*;
import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchLocalTest {
    @Test
    public void probe() throws Exception {
        System.out.println("loader " + getClass().getClassLoader() + " / " + FFmpegCmd.class.getClassLoader());
        System.load(new File("target-local/native/libsolompeg.so").getAbsolutePath());
        System.load(new File("target-local/native/libffmpeginvoke.so").getAbsolutePath());
        FFmpegBean b = new FFmpegBean(); b.inputVideoFile="/tmp/jt/in.mp4"; b.scaleWidth=320;
        FFCutVideoBean c = new FFCutVideoBean(); c.start=0; c.duration=3; b.cutVideo=c;
        List<FFAddPic2VideoBean> l = new ArrayList<>();
        FFAddPic2VideoBean p = new FFAddPic2VideoBean(); p.inputPicFile="/tmp/jt/w1.png"; p.x=0; p.y=220; p.end=4; l.add(p);
        b.addPic2VideoList=l;
        FFmpegTool.getInstance().executeCommand(b, new FFmpegTool.Callback() {
            public void onStart() { System.out.println("start"); }
            public void onProgress(int f) { System.out.println("p " + f); }
            public void onEnd(String v) { System.out.println("end " + v + " " + new File(v).length()); }
        });
    }
}
