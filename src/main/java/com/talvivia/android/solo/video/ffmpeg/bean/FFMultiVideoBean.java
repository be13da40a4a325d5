/*
 * Builds an ffmpeg argument list that joins several videos end to end into one output. Inputs are
 * listed as all videos, then all overlay pictures, then an optional cover audio file, so input
 * indexes follow that order. Each video adds its own filter chain, and a concat filter then merges
 * them into [v] and [a]. After that, the first entry of outputFilterTagList tracks the current
 * video and audio labels while the colour filter, picture overlays and volume or audio mixing are
 * chained on. The final labels are mapped to the output, followed by encoder options and the
 * output path.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FFMultiVideoBean {
    private final String TAG = "FFMultiVideoBean";
    //视频列表
    public List<FFVideoBean> videoList;
    //加图片
    public List<FFAddPic2VideoBean> addPic2VideoList;
    //音频mp3文件
    public String inputAudioFile;
    public float videoVolume = 1f;
    public float audioVolume = 1f;
    //覆盖文件名的出口
    private String mCurrentOutputVideoFilterTag;
    private String mCurrentOutputAudioFilterTag;
    // effect
    public String filterPath;

    public boolean enble1080p;
    private final String colorchannelmixer = ".3:.4:.3:0:.3:.4:.3:0:.3:.4:.3";

    /**
     * Per-video label pairs, with index 0 the video label and index 1 the audio label; entry 0 is
     * later reused as the running output pair of the whole graph.
     */
    List<String[]> outputFilterTagList = new ArrayList<>();
    String[] mOutputFilterTags1 = new String[2];
    String[] mOutputFilterTags2 = new String[2];
    String[] mOutputFilterTags3 = new String[2];

    public List<String> commandList(String outputFile) {
        // Each call appends these three arrays again; only the first videoNum entries are read
        // below.
        outputFilterTagList.add(mOutputFilterTags1);
        outputFilterTagList.add(mOutputFilterTags2);
        outputFilterTagList.add(mOutputFilterTags3);

        // At least two videos are required; with zero or one the method logs and returns null
        // instead of a command.
        if (videoList == null || videoList.size() <= 1) {
            Log.e(TAG, "视频的数量必须大于1");
            return null;
        }
        //最终结果的list
        List<String> resultList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // 指定输出文件参数的list
        List<String> outputDataList = new ArrayList<>();
        resultList.add("ffmpeg");

        int videoNum = videoList.size();
        for (int i = 0; i < videoNum; i++) {
            FFVideoBean video = videoList.get(i);
            resultList.add("-i");
            resultList.add(video.inputVideoFile);
        }
        int picNum = 0;
        if (addPic2VideoList != null && addPic2VideoList.size() > 0) {
            picNum = addPic2VideoList.size();
            for (int i = 0; i < picNum; i++) {
                FFAddPic2VideoBean picBean = addPic2VideoList.get(i);
                resultList.add("-i");
                resultList.add(picBean.inputPicFile);
            }
        }
        //覆盖音频的音频索引
        int coverAudioInputIndex = videoNum + picNum;
        String coverAudioInputTag = "[" + coverAudioInputIndex + ":a]";
        if (needMixAudio2Video()) {
            resultList.add("-i");
            resultList.add(inputAudioFile);
        }

        // Pads the list so that every video has a pair when there are more than three videos.
        while (outputFilterTagList.size() < videoNum) {
            outputFilterTagList.add(new String[2]);
        }
        // Starts each pair at the raw stream selectors of that video's input, e.g. [1:v] and [1:a]
        // for the second video.
        for (int i = 0; i < videoNum; i++) {
            String[] videoOutputTags = outputFilterTagList.get(i);
            videoOutputTags[0] = "[" + i + ":v]";
            videoOutputTags[1] = "[" + i + ":a]";
        }
        // Each video's chain receives its pair both as strings and as the array itself; the concat
        // step below reads whatever labels the array holds afterwards.
        for (int i = 0; i < videoNum; i++) {
            sb.append(videoList.get(i).filterComplexCommands(i,
                    outputFilterTagList.get(i)[0], outputFilterTagList.get(i)[1], outputFilterTagList.get(i)));
        }

        for (int i = 0; i < videoNum; i++) {
            sb.append(outputFilterTagList.get(i)[0]);
            sb.append(outputFilterTagList.get(i)[1]);
        }
        // Interleaves each video's video and audio labels as concat expects, e.g. with raw labels
        // two videos give [0:v][0:a][1:v][1:a]concat=n=2:v=1:a=1[v][a];
        sb.append("concat=n=");
        sb.append(videoNum);
        sb.append(":v=1:a=1");
        sb.append("[v]");
        sb.append("[a]");
        sb.append(";");

        // From here pair 0 is the running output of the merged stream; each later step reads it as
        // input and overwrites it with its own output label.
        outputFilterTagList.get(0)[0] = "[v]";
        outputFilterTagList.get(0)[1] = "[a]";
        if (hasFilter()) {
            // The name Inkwell selects a colorchannelmixer matrix; any other non-empty value is
            // used as a curves preset file path.
            if(filterPath.equals("Inkwell")) {
                sb.append(outputFilterTagList.get(0)[0] + "colorchannelmixer=" + colorchannelmixer + "[colorFilter];");
            } else {
                sb.append(outputFilterTagList.get(0)[0] + "curves=psfile='" + filterPath + "'" + "[colorFilter]" + ";");
            }
            outputFilterTagList.get(0)[0] = "[colorFilter]";
        }
        //add picture
        if (addPic2VideoList != null && addPic2VideoList.size() > 0) {
            // Pictures are overlaid one after another. Each overlay takes the current video label
            // plus the bare label of picture input videoNum + i, so the last [pic_filter_i]
            // becomes the mapped video.
            for (int i = 0; i < picNum; i++) {
                FFAddPic2VideoBean picBean = addPic2VideoList.get(i);
                String tag = "[pic_filter_" + i + "]";
                sb.append(outputFilterTagList.get(0)[0] + getPicInputFilterTag(videoNum + i)
                        + picBean.filterComplexCommands() + tag + ";");
                outputFilterTagList.get(0)[0] = tag;
            }
        }

        // Without a cover audio file, the merged audio only gets videoVolume applied here.
        if (!needMixAudio2Video()) {
            sb.append(outputFilterTagList.get(0)[1]);
            sb.append("volume=" + videoVolume);
            sb.append("[audio_from_video]");
            sb.append(";");

            outputFilterTagList.get(0)[1] = "[audio_from_video]";
        }

        // Total playback length in ms of the joined video, with speed 0 counted as normal speed;
        // e.g. 4000 ms at speed 2 adds 2000.
        float totalDuration = 0f;
        for (int i = 0; i < videoNum; i++) {
            if(videoList.get(i).speed == 0) {
                totalDuration += videoList.get(i).duration; //ms
            } else {
                totalDuration += videoList.get(i).duration * 1f / videoList.get(i).speed; //ms
            }
            Log.e(TAG, "duration_" + i + "=" + videoList.get(i).duration);
        }

        String audioFileInputTag = "[" + coverAudioInputIndex + ":a]";
        if (!needMixAudio2Video()) {
        } else {
            // With a cover audio file, the merged audio gets videoVolume. The file audio gets
            // audioVolume and is trimmed to the total length in seconds, e.g. 6000 ms gives
            // atrim=0.0:6.0. amix then combines both, lasting as long as the longer input.
            sb.append(outputFilterTagList.get(0)[1]);
            sb.append("volume=" + videoVolume); // 1=100%
            sb.append("[audio_from_video]");
            sb.append(";");

            sb.append(coverAudioInputTag);
            sb.append("volume=" + audioVolume + ",atrim=" + 0f + ":" + (totalDuration/1000f)); // 1=100%
            sb.append("[just_audio]");
            sb.append(";");

            sb.append("[audio_from_video]");
            sb.append("[just_audio]");
            sb.append("amix=inputs=2:duration=longest:dropout_transition=1");
            sb.append("[mixed_audio]");
            sb.append(";");

            outputFilterTagList.get(0)[1] = "[mixed_audio]";
        }

        // The concat step always writes to sb, so this branch always runs. Dropping the trailing
        // ';' keeps the graph from ending in an empty chain, and the final pair is then mapped to
        // the output.
        if (sb.length() > 0) {
            if (sb.charAt(sb.length() - 1) == ';') {
                sb.deleteCharAt(sb.length() - 1);
            }
            outputDataList.add("-map");
            outputDataList.add(outputFilterTagList.get(0)[0]);
            outputDataList.add("-map");
            outputDataList.add(outputFilterTagList.get(0)[1]);
            outputDataList.add("-metadata:s:v:0");
            outputDataList.add("rotate=0");
        }
        // A colour filter forces re-encoding with libx264 baseline and yuv420p; 1080p output below
        // adds the fast preset and CRF 12.
        if(hasFilter()) {
            outputDataList.add("-c:v");
            outputDataList.add("libx264");
            outputDataList.add("-profile:v");
            outputDataList.add("baseline");
            outputDataList.add("-pix_fmt");
            outputDataList.add("yuv420p");
        }
        if (enble1080p) {
            outputDataList.add("-preset");
            outputDataList.add("fast");
            outputDataList.add("-crf");
            outputDataList.add("12");
        }
        //文件出口
        outputDataList.add(outputFile);

        if (sb.length() > 0) {
            resultList.add("-filter_complex");
            resultList.add(sb.toString());
        }
        resultList.addAll(outputDataList);
        return resultList;
    }

    /**
     * True only for a non-null, non-empty path; it decides both the extra input and the mixing
     * branch.
     */
    private boolean needMixAudio2Video() {
        return inputAudioFile != null && !inputAudioFile.equals("");
    }

    private boolean hasFilter() {
        return filterPath != null && !filterPath.equals("");
    }

    private String addPic2VideoFilterCommands(FFAddPic2VideoBean addPic2Video, int picInputIndex,
                                              String lastOutputTag, String[] outputTags) {
        StringBuilder sb = new StringBuilder();
        String outputTag = "[pic_video" + picInputIndex + "]";
        sb.append(lastOutputTag);
        sb.append(getPicInputFilterTag(picInputIndex));
        sb.append(addPic2Video.filterComplexCommands());
        sb.append(outputTag);
        sb.append(";");

        outputTags[0] = outputTag;
        return sb.toString();
    }

    private String getPicInputFilterTag(int picInputIndex) {
        return "[" + picInputIndex + "]";
    }

}
