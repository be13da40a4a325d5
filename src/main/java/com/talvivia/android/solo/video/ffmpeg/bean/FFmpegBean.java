/*
 * Builds an ffmpeg argument list that edits one video: optional scale, colour filter, background,
 * crop, picture overlays, speed change, cover-audio mixing and cutting. Inputs are ordered
 * pictures first, then the cover audio file, then the video. Every filter step is chained through
 * mCurrentOutputVideoFilterTag and mCurrentOutputAudioFilterTag, with mOutputFilterTags as the
 * scratch pair that helper beans and local helpers write their output labels into. Cut arguments
 * are spliced into the input list by position afterwards, then encoder options and the output path
 * follow. The method returns null when nothing would change the video.
 */
package com.talvivia.android.solo.video.ffmpeg.bean;

import java.util.ArrayList;
import java.util.List;

public class FFmpegBean {

    //输入视频文件
    public String inputVideoFile;
    //压缩视频宽高
    public int scaleWidth;
    public boolean enble1080p;
    //剪切视频
    public FFCutVideoBean cutVideo;
    //加图片
    public List<FFAddPic2VideoBean> addPic2VideoList;
    //加背景
    public FFAddBg2VideoBean addBg2Video;
    //裁剪视频
    public FFCropVideoBean cropVideo;
    //音频混合
    public FFMixAudio2VideoBean mixAudio2Video;
    //覆盖音频mp3文件
    public String inputAudioFile;
    //视频播放速度
    public float speed;

    //覆盖文件名的出口
    private String mCurrentOutputVideoFilterTag;
    private String mCurrentOutputAudioFilterTag;

    private final String colorchannelmixer = ".3:.4:.3:0:.3:.4:.3:0:.3:.4:.3";

    //效果
    public String filterPath;

    /**
     * Scratch pair shared with the helper beans: index 0 receives the latest video output label
     * and index 1 the latest audio label.
     */
    String[] mOutputFilterTags = new String[2];
    public List<String> commandList(String outputFile) {

        // Gives the mix bean the cut length as duration minus start, e.g. start 5 and duration 20
        // give 15.
        if (mixAudio2Video != null && cutVideo != null) {
            mixAudio2Video.videoDuration = cutVideo.duration - cutVideo.start;
        }
        // 最终结果的list
        List<String> resultList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // 指定输出文件参数的list
        List<String> outputDataList = new ArrayList<>();
        resultList.add("ffmpeg");
        // picIndex counts picture inputs and audioIndex is 1 when a cover audio input exists;
        // together they give the video's input index and, later, the cut splice position.
        int picIndex = 0;
        int audioIndex = 0;
        if (needAddPic2Video()) {
            picIndex = addPic2VideoList.size();
            for (int i = 0; i < picIndex; i++) {
                FFAddPic2VideoBean picBean = addPic2VideoList.get(i);
                resultList.add("-i");
                resultList.add(picBean.inputPicFile);
            }
        }
        if (needMixAudio2Video()) {
            audioIndex = 1;
            resultList.add("-i");
            resultList.add(inputAudioFile);
        }
        resultList.add("-i");
        resultList.add(inputVideoFile);

        //多输入了audio和pic的index跳过
        String filterOption = (hasMultiInput() || speed != 0) ? "-filter_complex" : "-vf";
        //基础输入视频文件的索引
        if(needMixAudio2Video()) {
            int videoInputIndex = picIndex + audioIndex;
            String videoInputTag = "[" + videoInputIndex + ":v]";
            String audioInputTag = "[" + videoInputIndex + ":a]";
            String audioFromFileInputTag = "[" + picIndex + ":a]";
            sb.append(mixAudio2Video.filterComplexCommands(videoInputTag,
                    audioInputTag, audioFromFileInputTag, speed, mOutputFilterTags));
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
            mCurrentOutputAudioFilterTag = mOutputFilterTags[1];
        } else{
            //imgnum + audionum + exportVideo num
            if(speed != 0) {
                mCurrentOutputVideoFilterTag = "[" + (picIndex + audioIndex) + ":v]";
                mCurrentOutputAudioFilterTag = "[" + (picIndex + audioIndex) + ":a]";
            } else {
                mCurrentOutputVideoFilterTag = "[" + (picIndex + audioIndex) + "]";
            }
        }

        //先完成压缩视频
        if (needScaleVideo()) {
            mOutputFilterTags[0] = "[res_scale]";
            //宽度只能能被2整除，否则不能合成
            if (scaleWidth % 2 != 0) {
                scaleWidth = scaleWidth - 1;
            }
            sb.append(mCurrentOutputVideoFilterTag + "scale=" + scaleWidth +
                    ":" + (-2) + mOutputFilterTags[0] + ";");
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
        }
        //filter
        if (filterPath != null) {
            mOutputFilterTags[0] = "[colorFilter]";
            if(filterPath.equals("Inkwell")) {
                sb.append(mCurrentOutputVideoFilterTag + "colorchannelmixer=" + colorchannelmixer + mOutputFilterTags[0] + ";");
            } else {
                sb.append(mCurrentOutputVideoFilterTag + "curves=psfile='" + filterPath + "'" + mOutputFilterTags[0] + ";");
            }
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
        }
        //添加背景完成的当前出口
        if (addBg2Video != null) {
            sb.append(addBg2Video.filterComplexCommands(mCurrentOutputVideoFilterTag, mOutputFilterTags));
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
        }
        //切割完成的当前出口
        if (cropVideo != null) {
            sb.append(cropVideo.filterComplexCommands(mCurrentOutputVideoFilterTag, mOutputFilterTags));
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
        }
        //如果需要加图片
        if (needAddPic2Video()) {
            // Picture i is input i because pictures are listed first, so each overlay reads [i] on
            // top of the previous output.
            for (int i = 0; i < addPic2VideoList.size(); i++) {
                FFAddPic2VideoBean picBean = addPic2VideoList.get(i);
                //加图片完成的当前出口
                sb.append(addPic2VideoFilterCommands(picBean, i, mCurrentOutputVideoFilterTag, mOutputFilterTags));
                mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
            }
        }
        // setpts scales timestamps by 1/speed, e.g. speed 2 gives setpts=0.5*PTS. atempo is added
        // only without cover audio, because in that case the mix bean is given speed instead.
        if (speed != 0) {
            mOutputFilterTags[0] = "[speed_video]";
            sb.append(mCurrentOutputVideoFilterTag);
            sb.append("setpts=" + (1f / speed) + "*PTS");
            sb.append(mOutputFilterTags[0]);
            sb.append(";");
            mCurrentOutputVideoFilterTag = mOutputFilterTags[0];
            //side effect
            if (!needMixAudio2Video()) {
                mOutputFilterTags[1] = "[speed_audio]";
                sb.append(mCurrentOutputAudioFilterTag);
                sb.append("atempo=" + speed);
                sb.append(mOutputFilterTags[1]);
                sb.append(";");
                mCurrentOutputAudioFilterTag = mOutputFilterTags[1];
            }
        }
        // The trailing ';' is dropped. With no cover audio and no speed change, the final output
        // label is cut off the end so the graph's last output stays unlabelled, and no -map is
        // added because there is no audio label to map.
        if (sb.length() > 0) {
            if (sb.charAt(sb.length() - 1) == ';') {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (!needMixAudio2Video() && speed == 0) {
                sb.delete(sb.length() - mCurrentOutputVideoFilterTag.length(), sb.length());
            } else {
                outputDataList.add("-map");
                outputDataList.add(mCurrentOutputVideoFilterTag);
                outputDataList.add("-map");
                outputDataList.add(mCurrentOutputAudioFilterTag);
            }
            outputDataList.add("-metadata:s:v:0");
            outputDataList.add("rotate=0");
        }
        //剪切视频
        if (needCutVideo()) {
            List<String> cutVideoCommands = cutVideo.commands(speed);
            //in = index + picInputNum*2 + audioInputNum*2
            int index = 1 + picIndex*2 + audioIndex*2;
            resultList.add(index, cutVideoCommands.get(0));
            resultList.add(index + 1, cutVideoCommands.get(1));
            resultList.add(index + 4, cutVideoCommands.get(2));
            resultList.add(index + 5, cutVideoCommands.get(3));
            // With no filter graph and no 1080p options, the cut copies both streams without
            // re-encoding.
            if (justCutVideo(sb)) {  //only cut video
                outputDataList.add("-c:v");
                outputDataList.add("copy");
                outputDataList.add("-c:a");
                outputDataList.add("copy");
            }
        }
        // A non-empty colour filter forces libx264 baseline with yuv420p.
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
        // The filter option and graph follow the inputs and cut arguments and come before the
        // output options.
        if (sb.length() > 0) {
            resultList.add(filterOption);
            resultList.add(sb.toString());
        }
        // Checked after the list is built, so a call that would only pass the video through
        // unchanged returns null.
        if (doNothing(sb)) {
            return null;
        }

        //添加文件输出
        resultList.addAll(outputDataList);
        return resultList;
    }

    /**
     * True when only a cut is requested: an empty filter graph and no 1080p options.
     */
    private boolean justCutVideo(StringBuilder stringBuilder){
        return needCutVideo() && stringBuilder.length() <= 0 && !enble1080p;
    }

    /**
     * 既没有裁剪也没有滤镜的时候，直接返回原视频，所以就不做视频处理了
     */
    private boolean doNothing(StringBuilder stringBuilder) {
        // Also requires no 1080p options and no cut.
        return (stringBuilder.length() <= 0 && !hasFilter() && !enble1080p && !needCutVideo());
    }

    private boolean needCutVideo() {
        return cutVideo != null;
    }

    private boolean needMixAudio2Video() {
        return inputAudioFile != null && !inputAudioFile.equals("");
    }

    private boolean needScaleVideo() {
        return scaleWidth > 0;
    }

    private boolean needAddPic2Video() {
        return addPic2VideoList != null && addPic2VideoList.size() > 0;
    }

    /**
     * Any extra input means the filters must go through -filter_complex.
     */
    private boolean hasMultiInput() {
        return needMixAudio2Video() || needAddPic2Video();
    }

    private boolean hasFilter(){
        return filterPath != null && !filterPath.equals("");
    }

    /**
     *
     * @param lastOutputTag  上一个输出作为当前的输入
     * @param outputTags  当前的输出，再做下一个出口
     */
    private String addPic2VideoFilterCommands(FFAddPic2VideoBean addPic2Video, int picInputIndex,
                                              String lastOutputTag, String[] outputTags){
        // E.g. picture 0 after [colorFilter] yields [colorFilter][0]<overlay>[pic_video0]; and
        // leaves [pic_video0] in outputTags[0].
        outputTags[0] = "[pic_video" + picInputIndex + "]";
        return lastOutputTag + getPicInputFilterTag(picInputIndex) +
                addPic2Video.filterComplexCommands() +
                outputTags[0] + ";";
    }

    private String getPicInputFilterTag(int picInputIndex) {
        return "[" + picInputIndex + "]";
    }
}
