/*
 * Builds a filter graph that mixes an extra audio file under a video's own soundtrack. Each stream
 * gets its own volume, and the file is trimmed to the video's playing length. The two are combined
 * with amix, and the video passes through unchanged. The final video and audio labels are returned
 * through outputTags for the caller to map.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFMixAudio2VideoBean {
    //视频音量 1=100%
    public float videoVolume;
    //音频音量 1=100%
    public float audioVolume;
    //视频时长
    public float videoDuration;
    //音频时长
    public float audioDuration;

    /**
     *
     * @param videoInputTag   "["+videoInputIndex+":v]"
     * @param audioFromVideoInputTag    "["+videoInputIndex+":a]"
     * @param audioFileInputTag   "["+audioInputIndex+":a]"
     * @param speed   视频速度 1=100%
     * @param outputTags outputTags[0] video tag; outputTags[1] audio tag;
     */
    public String filterComplexCommands(String videoInputTag, String audioFromVideoInputTag,
                                        String audioFileInputTag, float speed, String[] outputTags) {
        StringBuilder sb = new StringBuilder();
        // Zero speed takes the path with no tempo change and trims the file to the full
        // videoDuration.
        if (speed == 0) {
            sb.append(audioFromVideoInputTag);
            sb.append("volume=" + videoVolume);
            sb.append("[audio_from_video]");
            sb.append(";");

            sb.append(audioFileInputTag);
            sb.append("volume=" + audioVolume + ",atrim=" + 0 + ":" + videoDuration);
            sb.append("[just_audio]");
            sb.append(";");

            sb.append("[audio_from_video]");
            sb.append("[just_audio]");
            // duration=longest makes the mixed track as long as the longer input, and
            // dropout_transition=1 gives a one-second volume ramp when one input ends.
            sb.append("amix=inputs=2:duration=longest:dropout_transition=1");
            sb.append("[mix_audio]");
            sb.append(";");

            sb.append(videoInputTag);
            sb.append("copy");
            sb.append("[just_video]");
            sb.append(";");

            outputTags[0] = "[just_video]";
            outputTags[1] = "[mix_audio]";
        } else {
            sb.append(audioFromVideoInputTag);
            sb.append("volume=" + videoVolume);
            sb.append("[audio_from_video]");
            sb.append(";");

            //change audio speed
            sb.append("[audio_from_video]");
            // Changes the soundtrack tempo by the speed factor without changing its pitch.
            sb.append("atempo=" + speed);
            sb.append("[speed_audio]");
            sb.append(";");

            sb.append(audioFileInputTag);
            // The trim length is the played length, so a 10 s video at speed 2 trims the file to 5
            // s.
            sb.append("volume=" + audioVolume + ",atrim=" + 0 + ":" + (videoDuration * 1f / speed));
            sb.append("[just_audio]");
            sb.append(";");

            sb.append("[speed_audio]");
            sb.append("[just_audio]");
            sb.append("amix=inputs=2:duration=longest:dropout_transition=1");
            sb.append("[mix_audio]");
            sb.append(";");

            sb.append(videoInputTag);
            sb.append("copy");
            sb.append("[just_video]");
            sb.append(";");

            outputTags[0] = "[just_video]";
            outputTags[1] = "[mix_audio]";
        }
        return sb.toString();
    }
}
