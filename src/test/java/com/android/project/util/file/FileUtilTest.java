/*
 * Exercises the real file operations of FileUtil and BitmapFileUtil in Robolectric's file system.
 * It covers where photos go by default and once a work path is chosen, saving bitmaps as JPEG or
 * PNG, copying, renaming and deleting. It also checks that a video's cover thumbnail is removed
 * with it and that the media scanner is notified. The work path lives in PreferenceUtil under
 * key_workpath_filepath. The @After step clears it so one test's choice cannot redirect another
 * test's saves.
 */
package com.android.project.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.project.paths.CameraPaths;
import com.android.project.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @After
    public void clearWorkPath() {
        PreferenceUtil.getInstance().putString("key_workpath_filepath", null);
    }

    @Test
    public void savePathUsesTheChosenWorkPathElseTheDefaultPhotoFolder() {
        String def = FileUtil.getSavePath("a");
        // With no work path set, the name goes into CameraPaths.PICTURE_DIR with .jpg appended,
        // and the folder is created on the way.
        assertEquals(CameraPaths.PICTURE_DIR + "/a.jpg", def);
        assertTrue(new File(CameraPaths.PICTURE_DIR).isDirectory());
        // A null name falls back to a digit stamp of 8, 6 and 3 digits joined by dashes.
        assertTrue(FileUtil.getSavePath(null).matches(".*/picture/\\d{8}-\\d{6}-\\d{3}\\.jpg"));

        File chosen = new File(RuntimeEnvironment.getApplication().getFilesDir(), "works/site");
        // The chosen folder does not exist yet; the last assertion shows the getters create it.
        PreferenceUtil.getInstance().putString("key_workpath_filepath", chosen.getPath());
        assertEquals(chosen.getPath(), FileUtil.getWorkPath());
        assertEquals(chosen.getPath() + "/b.jpg", FileUtil.getSavePath("b"));
        // Videos then go to the same chosen folder as photos.
        assertEquals(chosen.getPath(), FileUtil.getVideoOutputDir());
        assertTrue(chosen.isDirectory());
    }

    @Test
    public void savesCopiesRenamesAndDeletesRealFiles() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        String photo = BitmapFileUtil.saveBitmap(bitmap, FileUtil.getSavePath("shot"));
        assertTrue(BitmapFileUtil.fileExists(photo));
        assertEquals(4, BitmapFactory.decodeFile(photo).getWidth());
        // a bare name goes to the temp folder as a PNG (ffmpeg overlays)
        assertEquals(CameraPaths.TEMP_DIR + "/logo.png", BitmapFileUtil.saveBitmap(bitmap, "logo"));
        assertTrue(BitmapFileUtil.fileExists(CameraPaths.TEMP_DIR + "/logo.png"));
        // A null bitmap writes nothing and returns null.
        assertNull(BitmapFileUtil.saveBitmap(null, photo));

        String copy = new File(photo).getParent() + "/copy/shot.jpg";
        assertTrue(BitmapFileUtil.copyFile(photo, copy));
        // Equal lengths show the whole file was copied, and the copy/ subfolder, which did not
        // exist, was created.
        assertEquals(new File(photo).length(), new File(copy).length());
        // A missing source gives false rather than an exception.
        assertFalse(BitmapFileUtil.copyFile(photo + ".none", copy));

        // renameFile keeps the folder and the .jpg extension and replaces only the base name; the
        // file moves, so the old path no longer exists.
        String renamed = BitmapFileUtil.renameFile(copy, "site-1");
        assertEquals(new File(photo).getParent() + "/copy/site-1.jpg", renamed);
        assertTrue(BitmapFileUtil.fileExists(renamed));
        assertFalse(BitmapFileUtil.fileExists(copy));
        assertEquals("site-1", BitmapFileUtil.getFileName(renamed));

        String video = new File(photo).getParent() + "/clip.mp4";
        // getCoverPath maps a video to a JPEG of the same base name in THUMBNAIL_DIR, here
        // clip.mp4 to clip.jpg.
        BitmapFileUtil.saveBitmap(bitmap, BitmapFileUtil.getCoverPath(video));
        assertTrue(BitmapFileUtil.fileExists(CameraPaths.THUMBNAIL_DIR + "/clip.jpg"));
        // The cover is removed even though clip.mp4 itself was never written.
        BitmapFileUtil.deleteRelatedFiles(video);
        assertFalse(BitmapFileUtil.fileExists(CameraPaths.THUMBNAIL_DIR + "/clip.jpg"));

        assertTrue(BitmapFileUtil.deleteFile(renamed));
        assertFalse(BitmapFileUtil.fileExists(renamed));
        // A second delete of the same path returns false.
        assertFalse(BitmapFileUtil.deleteFile(renamed));

        FileUtil.notifyMediaScan(RuntimeEnvironment.getApplication(), false, photo);
        // Robolectric's media-scanner shadow records each path it is asked to scan instead of
        // scanning it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo));
    }

    @Test
    public void getDirectoryCreatesTheFolder() {
        // Creates the thumbnail folder if missing and returns it with exactly the path given.
        File dir = BitmapFileUtil.getDirectory(CameraPaths.THUMBNAIL_DIR);
        assertTrue(dir.isDirectory());
        assertEquals(CameraPaths.THUMBNAIL_DIR, dir.getPath());
        // getFiles lists the folder's entries; saving c.jpg there gives a count of one.
        assertEquals(1, BitmapFileUtil.getFiles(new File(BitmapFileUtil.saveBitmap(
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), CameraPaths.THUMBNAIL_DIR + "/c.jpg")).getParent()).size());
    }
}
