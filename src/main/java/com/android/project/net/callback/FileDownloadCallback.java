/*
 * Streams an HTTP response body into a file and reports the download's life cycle to a
 * DownloadListener, tagged with an Integer target. parseResponse hands the response to
 * writeToFile, which creates the folder, replaces any existing file, copies the body in 2048-byte
 * chunks and posts throttled progress to HttpManager's main handler. The deliver methods and
 * progress hooks each read the listener from CallbackBase and skip work when it is null. Otherwise
 * they wrap the outcome in a DownloadProgressBuilder or OkHttpResponseBuilder before calling the
 * listener.
 */
package com.android.project.net.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.net.http.HttpManager;
import com.android.project.net.http.task.HttpTask;
import com.android.project.net.request.DownloadListener;
import com.android.project.net.request.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.Request;

public class FileDownloadCallback extends CallbackBase {

    /**
     * Folder segment wrapped in the platform separator on both sides, for example /download/ on
     * Android.
     */
    public static final String DOWNLOAD_DIR = File.separator + "download" + File.separator;
    private String dirPath;
    private String fileName;

    /**
     * The target is put into every builder sent to the listener, so callers can tell which request
     * an event belongs to.
     */
    public FileDownloadCallback(@NonNull String dirPath, @NonNull String fileName, DownloadListener listener, Integer target) {
        super(listener, target);
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Write errors are logged and then rethrown, so the caller still sees the download fail.
     */
    public File downloadToFile(Response response) throws Exception {
        try {
            return writeToFile(response);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public Object parseResponse(Response response) throws Exception {
        return downloadToFile(response);
    }

    @Override
    public void onStart(HttpTask task) {
        super.onStart(task);
        // The class extends the raw CallbackBase, so the listener and target come back as Object
        // and are cast here and in the other callbacks.
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgress(long current, long total, float progress, long speed) {
        super.onProgress(current, total, progress, speed);
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            listener.onProgress(new DownloadProgressBuilder()
                    .withTarget((Integer) getTarget())
                    .withCurrent(current)
                    .withTotal(total)
                    .withProgress(progress)
                    .withSpeed(speed));
        }
    }

    /**
     * Posted through HttpManager's main handler by writeToFile, and forwards to the listener's
     * onProgress exactly as onProgress does.
     */
    @Override
    public void onProgressChanged(long current, long total, float progress, long speed) {
        super.onProgressChanged(current, total, progress, speed);
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            listener.onProgress(new DownloadProgressBuilder()
                    .withTarget((Integer) getTarget())
                    .withCurrent(current)
                    .withTotal(total)
                    .withProgress(progress)
                    .withSpeed(speed));
        }
    }

    @Override
    public void deliverSuccess(boolean cacheEnabled, Object result, Request request, Response response) {
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            RequestBuilder builder = new OkHttpResponseBuilder()
                    .withTarget((Integer) getTarget())
                    .withResult(result)
                    .withCacheEnabled(cacheEnabled)
                    .withData(response);
            // Code and message are copied only when a response exists, so a null response leaves
            // the builder's code at its default of 0.
            if (response != null) {
                builder.withCode(response.code())
                        .withResponseMessage(response.message());
            }
            listener.onSuccess(builder);
        }
    }

    @Override
    public void deliverFailure(boolean cacheEnabled, okhttp3.Call request, Response response, Exception e) {
        super.deliverFailure(cacheEnabled, request, response, e);
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            RequestBuilder builder = new OkHttpResponseBuilder()
                    .withTarget((Integer) getTarget())
                    .withCacheEnabled(cacheEnabled)
                    .withData(response)
                    .withError(e);
            if (response != null) {
                builder.withCode(response.code())
                        .withResponseMessage(response.message());
            }
            listener.onFailure(builder);
        }
    }

    /**
     * Sends the combined outcome to the listener's onResponseStart, carrying both result and error
     * but no status code or message.
     */
    @Override
    public void deliverComplete(boolean cacheEnabled, @Nullable Object result, okhttp3.Call request, Response response, Exception e) {
        super.deliverComplete(cacheEnabled, result, request, response, e);
        DownloadListener listener = (DownloadListener) getListener();
        if (listener != null) {
            RequestBuilder builder = new OkHttpResponseBuilder()
                    .withTarget((Integer) getTarget())
                    .withResult(result)
                    .withCacheEnabled(cacheEnabled)
                    .withData(response)
                    .withError(e);
            listener.onResponseStart(builder);
        }
    }

    private File writeToFile(Response response) throws IOException {
        //检查文件存放的文件夹，没有则创建
        File dirFileDir = new File(dirPath);
        if (!dirFileDir.exists())
            dirFileDir.mkdirs();

        //检查文件路径，有则删除
        File f = new File(dirFileDir, fileName);
        if (f.exists()) {
            f.delete();
        }
        //根据头文件获取返回的文件长度
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        long readLen = 0;
        byte[] buffer = new byte[2048];
        try {
            inputStream = response.body().byteStream();
            // OkHttp reports -1 when the length is unknown. In that case the completion check
            // below never matches, updates come only from the 200 ms rule, and the reported
            // progress fraction is negative.
            final long totalLength = response.body().contentLength();
            fileOutputStream = new FileOutputStream(f);
            // Starting at 0 makes the first chunk always pass the 200 ms check, because the
            // elapsed time is then the whole epoch time in milliseconds. The first speed therefore
            // comes out near zero.
            long updateTime = 0;
            long lastReadLen = 0;


            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) break;
                // Kept final so the Runnable posted below can capture it.
                final long current = readLen + len;

                fileOutputStream.write(buffer, 0, len);
                long currentTime = System.currentTimeMillis();
                long delTime = currentTime - updateTime;

                // Progress is reported at most about every 200 ms, plus once when the byte count
                // reaches the known total, so the main thread does not get one post per chunk.
                if (delTime >= 200 || current == totalLength) {
                    // Whole seconds come from integer division and are raised to 1 when under a
                    // second. For example, 300 ms with 60000 new bytes gives 60000 / 1 = 60000,
                    // while 2500 ms with the same bytes gives 60000 / 2 = 30000.
                    long delTimeSeconds = delTime / 1000;
                    if (delTimeSeconds == 0) {
                        delTimeSeconds = delTimeSeconds + 1;
                    }
                    final long speed = (current - lastReadLen) / delTimeSeconds;

                    // Progress is delivered on the main handler's thread rather than on the thread
                    // copying the data.
                    HttpManager.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onProgressChanged(current, totalLength, current * 1.0f / totalLength, speed);
                        }
                    });

                    // updateTime and lastReadLen advance together, so the next speed covers only
                    // the bytes read since this report.
                    updateTime = System.currentTimeMillis();

                    lastReadLen = current;

                }
                readLen = current;

            }
            fileOutputStream.flush();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return f;
    }

}
