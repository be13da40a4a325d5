/*
 * Builds ffmpeg argument arrays for video jobs (cutting, scaling or clipping, reversing, speed
 * change, container conversion, thumbnail extraction, joining) and runs each through
 * FFmpegCmd.exec, relaying listener events to a Callback or CallbackThumbnail. One lazily created
 * instance holds the output directories resolved in its constructor. executeCommand and
 * executeMultiVideoCommand derive an output name with generateOutputFile4Video, store it in the
 * shared outPutPath field and report that field in onEnd; the other jobs take the output path from
 * the caller or use a fixed one. Most jobs first check that the input file exists and return
 * silently, with no callback, when it does not.
 */
package com.talvivia.android.solo.video.ffmpeg;

import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.project.paths.CameraPaths;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.util.VideoInfoUtil;
import com.android.project.util.ResolutionUtil;
import com.android.project.util.DeviceUtil;
import com.talvivia.android.solo.video.ffmpeg.bean.FFMultiVideoBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFVideoBean;
import com.talvivia.android.solo.video.ffmpeg.bean.FFmpegBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FFmpegTool {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FFmpegTool mInstance;
    private static final String TAG = "FFmpegTool";

    public static final int P120 = 120;
    public static final int P640 = 640;
    public static final int P720 = 720;

    private Calendar mCalendar = Calendar.getInstance();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd-kkmmss-SSS");

    /**
     * Written by getOutPutPath, executeCommand and executeMultiVideoCommand; the completion
     * listeners read it when they fire, so they report whatever value it holds at that moment.
     */
    public String outPutPath;
    /**
     * Directory for generated outputs; format writes a fixed file name here.
     */
    public String OUTPUT = FileUtil.getVideoOutputDir();
    /**
     * Stays null when BitmapFileUtil.getDirectory returns null for the temp directory.
     */
    private String OUTPUT_TEMP;
    /**
     * Stays null when the thumbnail directory lookup fails, and thumbnail paths would then begin
     * with "null".
     */
    private String OUTPUT_THUMBNAIL;
    /**
     * Passed to FileUtil.getOutputName for every generated output name, so callers set it before
     * getOutPutPath or executeCommand.
     */
    public String fileName;

    /**
     * Resolves the thumbnail and temp directories once, as absolute paths.
     */
    private FFmpegTool(){
        File file = BitmapFileUtil.getDirectory(CameraPaths.THUMBNAIL_DIR);
        if (file != null) {
            OUTPUT_THUMBNAIL = file.getAbsolutePath();
        }
        File temp = BitmapFileUtil.getDirectory(CameraPaths.TEMP_DIR);
        if (temp != null) {
            OUTPUT_TEMP = temp.getAbsolutePath();
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static FFmpegTool getInstance(){
        if(mInstance == null){
            synchronized (FFmpegTool.class){
                if(mInstance == null){
                    mInstance = new FFmpegTool();
                }
            }
        }
        return mInstance;
    }

    /**
     * 生成输出视频路径
     */
    public void getOutPutPath(FFmpegBean bean) {
        // Only computes and stores the path, named from fileName with the input's extension;
        // nothing is run.
        outPutPath = generateOutputFile4Video(bean.inputVideoFile, OUTPUT, null);
    }
    /**
     * The bean turns the output path into an argument list; a null list means no processing, and
     * the input is copied as-is to the output path with onStart and onEnd fired directly.
     */
    public void executeCommand(FFmpegBean bean, final Callback callback){

        outPutPath = generateOutputFile4Video(bean.inputVideoFile, OUTPUT, null);
        List<String> commandList = bean.commandList(outPutPath);

        if(bean.cutVideo != null){
            Log.e("ff","bean.cutVideo.start= " + bean.cutVideo.start);
        }else {
            Log.e("ff","cutVideo = null ");
        }

        if(commandList != null){
            printCommand(commandList);
            // FFmpegCmd.exec takes a String array, so the list is copied element by element.
            int len = commandList.size();
            String[] command = new String[len];
            for(int i = 0; i < len; i ++){
                command[i] = commandList.get(i);
            }
            Log.e(TAG, "onLineCommand commands=" + command.toString());
            FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onProgress(int progress) {
                    callback.onProgress(progress);
                }

                @Override
                public void onComplete(int status) {
                    // The exit status is not passed on; onEnd receives the path regardless.
                    callback.onEnd(outPutPath);
                }
            });
        }else {
            callback.onStart();
            // Both callbacks fire around the copy on the calling thread.
            BitmapFileUtil.copyFile(bean.inputVideoFile, outPutPath);
            callback.onEnd(outPutPath);
        }
    }

    /**
     * 拼接多个视频
     */
    public void executeMultiVideoCommand(FFMultiVideoBean bean, final Callback callback){

        // A null bean or fewer than two videos returns without any callback, so the caller must
        // not wait on onEnd in those cases.
        if(bean == null){
            Log.e(TAG, "executeMultiVideoCommand  FFMultiVideoBean 不能为空");
            return;
        }

        List<FFVideoBean> videoList = bean.videoList;
        int videoSize = videoList.size();
        if(videoSize <= 1){
            Log.e(TAG, "executeMultiVideoCommand 视频数量需>=2");
            return;
        }

        // The output extension comes from the second video (index 1); for example, if it is
        // "b.mov", the output ends in ".mov".
        outPutPath = generateOutputFile4Video(videoList.get(1).inputVideoFile, OUTPUT, null);
        List<String> commandList = bean.commandList(outPutPath);
        if(commandList != null){
            printCommand(commandList);
            int len = commandList.size();
            String[] command = new String[len];
            for(int i = 0; i < len; i ++){
                command[i] = commandList.get(i);
            }
            Log.e(TAG, "onLineCommand commands=" + command.toString());
            FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onProgress(int progress) {
                    callback.onProgress(progress);
                }

                @Override
                public void onComplete(int status) {
                    callback.onEnd(outPutPath);
                }
            });
        }else {
            // No callback fires here, so a caller waiting for onEnd gets nothing.
            Log.e(TAG, "executeMultiVideoCommand : 命令为空");
        }
    }

    /**
     * Joins the videos with ffmpeg's concat demuxer, writing to the current outPutPath, so that
     * field must already hold the target path.
     */
    private void concatOnly(final Callback callback, List<FFVideoBean> videoList, int videoSize) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < videoSize; ++ i){
            FFVideoBean videoBean = videoList.get(i);
            // One line per input, for example "file '/sdcard/a.mp4'", in list order, which becomes
            // the join order.
            builder.append("file '").append(videoBean.inputVideoFile).append("'")
                    .append("\n");
        }
        // The list file lives at the external storage root and is removed first if an earlier run
        // left one.
        String tmpFile = Environment.getExternalStorageDirectory() + "/videolist.txt";
        File file = new File(tmpFile);
        Log.e(TAG, " tmpFile = " + tmpFile);
        if (file.exists()) {
            file.delete();
        }
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(tmpFile));
            stream.write(builder.toString().getBytes());
            stream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // "-c copy" joins the streams without re-encoding, so the inputs need matching codecs and
        // parameters.
        String[] commands = new String[]{"ffmpeg", "-f",  "concat", "-i", tmpFile, "-c", "copy", outPutPath};
        printCommand(commands);
        FFmpegCmd.exec(commands, new FFmpegCmd.OnExecListener() {

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(int progress) {
                // Progress is only logged here, never forwarded to the callback.
                Log.d(TAG, "onProgress progress=" + progress);
            }

            @Override
            public void onComplete(int status) {
                callback.onEnd(outPutPath);
            }
        });
    }

    public interface Callback{
        void onStart();
        void onProgress(int progress);
        void onEnd(String videoPath);
    }

    /**
     * Width and height are taken from the caller, not read from the video; scale is only checked
     * to be positive and is not otherwise used.
     */
    public void thumbnail(String inputVideoFile, int width, int height, int scale, long duration, int frameSize, CallbackThumbnail callback){
        if (!isInputFileValidate(inputVideoFile) || width <= 0 || height <= 0
                || scale <= 0 || duration <= 0){
            return;
        }

        // The crop is a square whose side is the smaller given dimension, for example 720 for
        // 1280x720.
        int min = Math.min(width, height);
        // The sampling rate spreads frameSize frames over the duration in seconds, for example 10
        // frames over 5000 ms gives fps 2.0.
        float fps = frameSize*1.0f / (duration / 1000f);
        final List<String> thumbnailList = new ArrayList<>();
        // The expected names are built up front, clip_1 to clip_N, matching ffmpeg's %d pattern,
        // which counts from 1; onEnd gets this list whether or not ffmpeg wrote that many files.
        for(int i = 1; i <= frameSize; i ++){
            String thumbnailName = "/clip_" + i + ".png";
            thumbnailList.add(OUTPUT_THUMBNAIL + thumbnailName);
        }
        // "-y" overwrites thumbnails left by earlier runs in the same directory.
        String[] commands = new String[]{"ffmpeg", "-i", inputVideoFile, "-y", "-vf", "[0]fps="+fps+"[r0];[r0]crop="+min+":"+min, OUTPUT_THUMBNAIL + "/clip_%d.png"};
        printCommand(commands);
        FFmpegCmd.exec(commands, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {

                callback.onStart();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int status) {
                callback.onEnd(thumbnailList);
            }
        });
    }
    public interface CallbackThumbnail{
        void onStart();
        void onEnd(List<String> thumdImages);
    }

    public void scaleOrClip(String inputVideoFile, final String outputVideoFile, boolean isScale,
                       String start, String end, Callback callback){
        if (!isInputFileValidate(inputVideoFile)){
            return;
        }

        int resolutionType = DeviceUtil.getResolutionType();
        // The target height is 720 on high-resolution devices and 640 otherwise.
        int h = ResolutionUtil.isHighResolution(resolutionType) ? P720 : P640;
        String[] command;
        if(isScale){
            // "scale=-2:h" keeps the aspect ratio with an even width; for example, 1920x1080 at
            // h=720 becomes 1280x720.
            command = new String[]{"ffmpeg", "-i", inputVideoFile, "-y", "-c:v", "libx264", "-vf", "scale=-2:" + h, outputVideoFile};
        } else{
            // start and end go after -i, so ffmpeg decodes from the beginning and keeps only that
            // span; both strings are passed through unchecked.
            command = new String[]{"ffmpeg", "-i", inputVideoFile, "-y", "-ss", start, "-to", end,
                    "-c:v", "libx264", "-vf", "scale=-2:" + h, outputVideoFile};
        }

        String s = "";
        for (int i = 0; i < command.length; i++) {
            s += " " + command[i];
        }
        Log.e("TEST COMMAND", "command clip: " + s);
        FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {
                if (callback != null) {

                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int status) {
                if (callback != null) {
                    callback.onEnd(outputVideoFile);
                }
            }
        });
    }

    /**
     * start and end are in seconds; the length given to -t is end minus start, for example 2.5 and
     * 7.0 give "-t 4.5".
     */
    public void cut(String inputVideoFile, final String outputVideoFile, long duration, float start,
                    float end, Callback callback){
        if (!isInputFileValidate(inputVideoFile)){
            return;
        }

        String[] command;
        // When no re-encode is needed, the streams are copied; otherwise -ss goes before -i so
        // ffmpeg seeks in the input, and the output is encoded with default settings.
        if(!VideoInfoUtil.needsReencode(inputVideoFile, duration)){

            command = new String[]{"ffmpeg", "-i", inputVideoFile, "-ss", start + "", "-t", (end - start) + "", "-c", "copy", "-y", outputVideoFile};
        } else {

            command = new String[]{"ffmpeg", "-ss", start + "", "-i", inputVideoFile, "-t", (end - start) + "", outputVideoFile};
        }
        printCommand(command);
        // Start time for the elapsed-time log lines in the listener.
        final long time = System.currentTimeMillis();
        FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {
                Log.e("cliptime", "onComplete: onStart time == " + ( System.currentTimeMillis() - time ));
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int status) {
                Log.e("cliptime", "onComplete: onComplete time == " + ( System.currentTimeMillis() - time ));
                if (callback != null) {
                    callback.onEnd(outputVideoFile);
                }
            }
        });
    }
    /**
     * A positive scale first resizes to that width with an even, aspect-preserving height, then
     * reverses; zero or less reverses at the original size.
     */
    public void reverse(String inputVideoFile, final String outputVideoFile, int scale, Callback callback){
        if(!isInputFileValidate(inputVideoFile)){

            return;
        }
        String[] command;

        if(scale > 0){
            // "-vsync 0" passes frame timestamps through instead of duplicating or dropping
            // frames.
            command = new String[]{"ffmpeg", "-vsync", "0", "-i", inputVideoFile, "-y", "-c:v", "libx264", "-vf", "[0]scale=" + scale + ":-2[output_scale];[output_scale]reverse", outputVideoFile};
        }else {
            command = new String[]{"ffmpeg", "-vsync", "0", "-i", inputVideoFile, "-y", "-c:v", "libx264", "-vf", "reverse", outputVideoFile};
        }

        printCommand(command);
        FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    // This job is the only one of these wrappers that forwards progress to the
                    // callback.
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onComplete(int status) {
                if (callback != null) {
                    callback.onEnd(outputVideoFile);
                }
            }
        });
    }

    public void format(String inputVideoFile, Callback callback){
        if(!isInputFileValidate(inputVideoFile)){
            return;
        }
        // The name is fixed, so with "-y" each call overwrites the previous result; ffmpeg picks
        // the MP4 container from the extension.
        final String outputVideoFile = OUTPUT + "/format_from_avi.mp4";
        String[] command = new String[]{"ffmpeg", "-i", inputVideoFile, "-y", outputVideoFile};
        printCommand(command);
        FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int status) {
                if (callback != null) {
                    callback.onEnd(outputVideoFile);
                }
            }
        });
    }

    /**
     * The filter graph uses [0:a], so the input must have an audio stream for the command to
     * succeed.
     */
    public void speed(String inputVideoFile, final String outputVideoFile, float speed, Callback callback){
        if(!isInputFileValidate(inputVideoFile)){
            return;
        }
        String[] command = new String[]{"ffmpeg", "-i", inputVideoFile, "-filter_complex",
                "[0:v]setpts=" + (1 / speed) + "*PTS;[0:a]atempo=" + speed, outputVideoFile};
        printCommand(command);
        FFmpegCmd.exec(command, new FFmpegCmd.OnExecListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onComplete(int status) {
                if (callback != null) {
                    callback.onEnd(outputVideoFile);
                }
            }
        });
    }

    /**
     * Joins the arguments into one space-prefixed string for the log only.
     */
    private void printCommand(List<String> commandList) {
        int len = commandList.size();
        String[] command = new String[len];
        for(int i = 0; i < len; i ++){
            command[i] = commandList.get(i);
        }

        String s = "";
        for (int i = 0; i < command.length; i++) {
            s += " " + command[i];
        }
        Log.e("TEST COMMAND", "command: " + s);
    }

    private void printCommand(String[] commands) {
        String s = "";
        for (int i = 0; i < commands.length; i++) {
            s += " " + commands[i];
        }
        Log.e("TEST COMMAND", "command: " + s);
    }

    /**
     * Member-less marker annotation kept only at source level.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESULATION {}


    /**
     * Returns false, with a log line, for a null or empty path or one that does not exist on disk.
     */
    private static boolean isInputFileValidate(String inputFile) {
        if (inputFile == null || inputFile.equals("")) {
            Log.e(TAG, "inputFile cannot be null");

            return false;
        }

        File inFile = new File(inputFile);
        if (!inFile.exists()) {
            Log.e(TAG, inputFile + " not exists");

            return false;
        }

        return true;
    }

    /**
     * The base name depends on the fileName field at the time of the call.
     */
    private String generateTimeString4OutputName() {
        return FileUtil.getOutputName(fileName);
    }

    /**
     * A null format reuses the input's extension; otherwise format becomes the extension.
     */
    private String generateOutputFile4Video(String inputFile,
                                            String outputDir,
                                            @Nullable String format) {
        StringBuilder ops = new StringBuilder();

        if (format == null) {
            ops.append(outputDir)
                    .append("/")
                    .append(generateTimeString4OutputName())
                    .append(".")
                    .append(getInputFileFormat(inputFile));
        } else {
            ops.append(outputDir)
                    .append("/")
                    .append(generateTimeString4OutputName())
                    .append(".")
                    .append(format);
        }

        // 文件已存在时在扩展名前追加 "-序号"
        File outFile = new File(ops.toString());
        // Adds a "-N" suffix before the extension until the name is free: "x.mp4" exists, so try
        // "x-0.mp4"; if that exists, the "-0" is cut from the last "-" to the last "." and
        // "x-1.mp4" is tried, and so on.
        int reNameIndex = 0;
        while (outFile.exists()) {
            if (reNameIndex != 0) {
                int start = ops.lastIndexOf("-");
                int end = ops.lastIndexOf(".");
                ops.delete(start, end);
            }
            int insertIndex = ops.lastIndexOf(".");
            ops.insert(insertIndex, "-" + reNameIndex);
            outFile = new File(ops.toString());
            reNameIndex++;
        }

        return ops.toString();
    }

    private static String getInputFileFormat(String inputFile) {
        // The text after the last dot, for example "mp4" from "/a/b.mp4"; with no dot, lastIndexOf
        // gives -1 and the whole string is returned.
        int index = inputFile.lastIndexOf(".");
        return inputFile.substring(index + 1, inputFile.length());
    }
}
