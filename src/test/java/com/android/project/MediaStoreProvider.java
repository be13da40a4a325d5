/*
 * Test ContentProvider that answers media-store queries: tests add file paths for each content Uri
 * to the static ROWS map, and query returns them as rows with DATA and DATE_MODIFIED columns.
 * Insert, update and delete change nothing, and getType returns null.
 */
package com.android.project;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 手机的媒体库（测试登记在 MediaStore.AUTHORITY）：按 Uri 交出测试放入的文件 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Keys match only by Uri equality, so a query Uri must equal the one the path was added under,
     * including any appended id or query string.
     */
    public static final Map<Uri, List<String>> ROWS = new HashMap<>();

    public static void add(Uri uri, String path) {
        // The list is created on first use, so paths for one Uri accumulate in insertion order and
        // duplicates are kept.
        if (!ROWS.containsKey(uri)) ROWS.put(uri, new ArrayList<String>());
        ROWS.get(uri).add(path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection, arguments and sort order are all ignored, and every row has
        // exactly these two columns.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED});
        if (ROWS.containsKey(uri)) {
            // Every row has DATE_MODIFIED set to 1, so the dates carry no ordering information.
            for (String path : ROWS.get(uri)) cursor.addRow(new Object[]{path, 1L});
        }
        // An unknown Uri gives an empty cursor rather than null.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
