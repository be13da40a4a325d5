/*
 * Turns one input video's settings into a chain of ffmpeg filter steps: an optional scale to an
 * even width, an optional crop, a forced square sample aspect ratio, and then an optional speed
 * change of both video and audio. Each step consumes the previous label and produces a new one
 * suffixed with the input index. The last video and audio labels are handed back through
 * outputTags.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

public class FFVideoBean {
    public String inputVideoFile;
    //压缩视频宽
    public int compressWidth;
    //剪裁视频宽高
    public int cropWidth;
    public int cropHeight;

    //时长，毫秒 方便暂时以后拓展
    public float duration;
    //视频播放速度
    public float speed;
    private final String colorchannelmixer = ".3:.4:.3:0:.3:.4:.3:0:.3:.4:.3";

    /**
     *
     * @param videoInputTag  "["+videoInputIndex+":v]"
     * @param audioInputTag  "["+videoInputIndex+":a]"
     * @param outputTags outputTags[0] video tag; outputTags[1] audio tag;
     */
    public String filterComplexCommands(int videoInputIndex, String videoInputTag,
            String audioInputTag, String[] outputTags) {
        StringBuffer sb = new StringBuffer();
        // Height -2 lets ffmpeg keep the aspect ratio while rounding the height to an even number.
        // An odd width such as 721 is lowered to 720, and the field itself keeps the new value.
        if (compressWidth > 0) {
            String outputVideoTag = "[scaled_video_" + videoInputIndex + "]";
            //宽度只能能被2整除，否则不能合成
            if (compressWidth % 2 != 0) {
                compressWidth = compressWidth - 1;
            }
            sb.append(videoInputTag);
            sb.append("scale=" + compressWidth + ":" + (-2));
            sb.append(outputVideoTag);
            sb.append(";");
            videoInputTag = outputVideoTag;
        }
        if (cropWidth > 0 && cropHeight > 0) {
            String outputVideoTag = "[croped_video_" + videoInputIndex + "]";
            sb.append(videoInputTag);
            sb.append("crop=" + cropWidth + ":" + cropHeight);
            sb.append(outputVideoTag);
            sb.append(";");
            videoInputTag = outputVideoTag;
        }
        // setsar=1 always runs, so outputTags[0] is at least the [sar_N] label even with no
        // scaling, crop or speed. With zero speed, the audio label returned is the one passed in.
        String outputVideoTag = "[sar_" + videoInputIndex + "]";
        sb.append(videoInputTag);
        sb.append("setsar=1");
        sb.append(outputVideoTag);
        sb.append(";");
        videoInputTag = outputVideoTag;
        if (speed != 0) {
            outputVideoTag = "[speed_video_" + videoInputIndex + "]";
            //change video speed
            sb.append(videoInputTag);
            // setpts divides timestamps by speed: speed 2 gives setpts=0.5*PTS, which plays twice
            // as fast, and atempo=2 below makes the audio match.
            sb.append("setpts=" + (1f / speed) + "*PTS");
            sb.append(outputVideoTag);
            sb.append(";");
            videoInputTag = outputVideoTag;

            String outputAudioTag = "[speed_audio_" + videoInputIndex + "]";
            //change audio speed
            sb.append(audioInputTag);
            sb.append("atempo=" + speed);
            sb.append(outputAudioTag);
            sb.append(";");
            audioInputTag = outputAudioTag;

        }
        outputTags[0] = videoInputTag;
        outputTags[1] = audioInputTag;
        return sb.toString();
    }

    private String addPic2VideoFilterCommands(FFAddPic2VideoBean addPic2Video,
            int currentIndex, int picInputIndex, String lastOutputTag, String outputTag) {
        StringBuilder sb = new StringBuilder();
        sb.append(lastOutputTag);
        sb.append(getPicInputFilterTag(currentIndex, picInputIndex));
        sb.append(addPic2Video.filterComplexCommands());
        sb.append(outputTag);
        sb.append(";");
        return sb.toString();
    }

    /**
     * Labels an input stream by its absolute index; for example, currentIndex 2 and index 1 give
     * "[3]".
     */
    private String getPicInputFilterTag(int currentIndex, int index) {
        return "[" + (currentIndex + index) + "]";
    }

}
