/*
 * Queries the MediaStore for external JPEG and PNG images, builds one LocalPicture per row and one
 * FolderBean per distinct parent directory, then prepends a synthetic all-pictures folder and
 * passes both lists to the callback. The work is synchronous inside run, so the callback fires on
 * whichever thread runs it. A null cursor or any exception leads to onFailed. scannedDirs removes
 * duplicate directories during a scan and is set to null once a scan succeeds.
 */
package com.android.project.ui.Localalbum.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.Localalbum.bean.FolderBean;
import com.android.project.ui.Localalbum.bean.LocalPicture;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalImageLoader implements Runnable {
    /**
     * Replaces the name of a directory called camera in any letter case.
     */
    private static final String allPicturesName = "图片相册";
    private static final String cameraFolderName = "CAMERA";
    /**
     * Directories that already have a FolderBean; the list lookup grows linearly with the number
     * of folders.
     */
    private List<String> scannedDirs;
    private Context context;
    /**
     * Public and possibly null; every outcome checks it before calling.
     */
    public LoadCallback callback;

    public interface LoadCallback {
        void onFailed();

        void onLoaded(ArrayList<FolderBean> folders, ArrayList<LocalPicture> pictures);
    }

    public LocalImageLoader(Context context, LoadCallback callback) {
        this.scannedDirs = new ArrayList<>();
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Rows come newest-taken first, so the first picture seen in a directory, which
            // becomes its cover, is usually its most recently taken one.
            cursor = this.context.getContentResolver().query(imageUri, null, "mime_type=? or mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, "datetaken DESC");
            if (cursor == null) {
                if (this.callback != null) {
                    this.callback.onFailed();
                    return;
                }
                return;
            }
            ArrayList<FolderBean> folders = new ArrayList<>();
            ArrayList<LocalPicture> pictures = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                LocalPicture picture = new LocalPicture();
                picture.path = path;
                // File.lastModified returns 0 for a missing file, which sorts that picture last.
                picture.lastModified = new File(path).lastModified();
                pictures.add(picture);
                File parentFile = new File(path).getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    String dir = parentFile.getAbsolutePath();
                    String name = parentFile.getName();
                    // Only the first picture seen in a directory creates its folder; later ones
                    // only join the pictures list.
                    if (!this.scannedDirs.contains(dir)) {
                        this.scannedDirs.add(dir);
                        FolderBean folder = new FolderBean();
                        folder.firstImagePath = path;
                        folder.dir = dir;
                        if (name.toUpperCase().equals(cameraFolderName.toUpperCase())) {
                            name = allPicturesName;
                        }
                        folder.name = name;
                        // The count comes from listing the directory through imageFilter, not from
                        // MediaStore rows, so it can include image files the query did not return.
                        folder.count = parentFile.listFiles(imageFilter()).length;
                        folders.add(folder);
                    }
                }
            }
            // Newest pictures first
            Collections.sort(pictures, new Comparator<LocalPicture>() {
                @Override
                public int compare(LocalPicture o1, LocalPicture o2) {
                    return compareLastModified(o1, o2);
                }

                // Sorts by descending lastModified; Collections.sort is stable, so equal times
                // keep the datetaken order.
                public int compareLastModified(LocalPicture picture1, LocalPicture picture2) {
                    if (picture1.lastModified < picture2.lastModified) {
                        return 1;
                    }
                    if (picture1.lastModified > picture2.lastModified) {
                        return -1;
                    }
                    return 0;
                }
            });
            // Synthetic folder covering every picture; its cover is the newest picture after
            // sorting, or null when there are none.
            FolderBean allPictures = new FolderBean();
            allPictures.name = BaseApplication.getResString(R.string.all_picture);
            allPictures.count = pictures.size();
            allPictures.dir = BaseApplication.getResString(R.string.all_picture_path);
            allPictures.firstImagePath = pictures.isEmpty() ? null : pictures.get(0).path;
            // Inserted at index 0 so it heads the folder list.
            folders.add(0, allPictures);
            cursor.close();
            this.scannedDirs = null;
            if (this.callback == null) {
                return;
            }
            this.callback.onLoaded(folders, pictures);
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            if (this.callback == null) {
                return;
            }
            this.callback.onFailed();
        }
    }

    /**
     * Extension match ignores case: "IMG_1.JPG" and "a.jpeg" pass, while "b.webp" does not.
     */
    private FilenameFilter imageFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String name = filename.toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")) {
                    return true;
                }
                return false;
            }
        };
    }
}
