/*
 * Robolectric tests that call the DAOs and watermark helpers directly against the app's database,
 * with no screens involved. They cover album rows (insert, update by key, newest-first listing,
 * pruning of rows whose file is gone), the default rows seeded when the application starts,
 * removing a project's watermark rows together with the project, and delete calls made while the
 * database field is null. Album paths point to real empty files in the app's files directory,
 * because pruning checks whether each file still exists.
 */
package com.android.project.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.database.dao.AlbumDao;
import com.android.project.database.dao.NoteDao;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.TagDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.db.bean.AlbumBean;
import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.MeetingRecordTemplates;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.ui.main.watermark.util.YuandaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Creates an empty file under the app's files directory. The assertion fails the test if a
     * file with that name already exists, so each name is used only once per test.
     */
    private static File newFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void albumRowsAreSavedListedNewestFirstFoundByKeyAndDeleted() throws Exception {
        File photo = newFile("a.jpg");
        // A key of -1 inserts a new row. The returned key is the one read back later as albumId.
        long key = AlbumDao.saveOrUpdateAlbum(photo.getPath(), -1);
        // Pauses so the two rows are saved at different moments, which makes the newest-first
        // order of getAlbums deterministic: the video, saved second, comes first.
        Thread.sleep(2);
        File video = newFile("b.mp4");
        AlbumDao.insertAlbum(video.getPath());

        List<AlbumBean> albums = AlbumDao.getAlbums();
        assertEquals(2, albums.size());
        assertEquals(video.getPath(), albums.get(0).albumPath);
        // Type follows the file: the .mp4 row is 1 and the .jpg row is 0.
        assertEquals(1, albums.get(0).type);
        assertEquals(key, albums.get(1).albumId);
        assertEquals(0, albums.get(1).type);

        // 同一个 key 再保存: 更新那一行
        File textPhoto = newFile("a_t.jpg");
        // Passing the existing key updates that row and returns the same key. The count stays 2,
        // and the row keeps index 1, so the update does not move it ahead of the video.
        assertEquals(key, AlbumDao.saveOrUpdateAlbum(textPhoto.getPath(), key));
        albums = AlbumDao.getAlbums();
        assertEquals(2, albums.size());
        assertEquals(textPhoto.getPath(), albums.get(1).albumPath);

        // 文件已不在的行被清掉
        assertTrue(video.delete());
        // Drops each row whose file no longer exists, which here is the deleted video.
        AlbumDao.removeMissingAlbums();
        albums = AlbumDao.getAlbums();
        assertEquals(1, albums.size());
        assertEquals(key, albums.get(0).albumId);

        AlbumDao.deleteAlbum(albums.get(0));
        assertTrue(AlbumDao.getAlbums().isEmpty());
    }

    @Test
    public void defaultWatermarkRowsAreCreatedOnceAtStart() {
        // 再启动一次应用
        RuntimeEnvironment.getApplication().onCreate();

        // Robolectric already ran onCreate once for this test, so every count below must be the
        // single seeded set: starting a second time must not add duplicates.
        List<BuildCustomBean> projects = NoteDao.getSortedNotes();
        assertEquals(1, projects.size());
        List<BuildEditBean> items = WatermarkItemRepository.loadSortedItems();
        assertEquals(6, items.size());
        assertEquals(BaseApplication.getResString(R.string.custom_title), items.get(0).title);
        // The sixth default item, at index and position 5, is tagged with the default project's
        // id.
        assertEquals(projects.get(0).buildProjectBeanId, items.get(5).tag);
        assertEquals(5, items.get(5).position);
        // getByType(0) returns the same six rows, so the seeded items are the type 0 rows.
        assertEquals(6, WatermarkDao.getByType(0).size());

        assertEquals(1, PhotoDao.getSortedPhotos().size());
        assertEquals(17, BuildingNameFormatter.loadBuildingItems().size());
        assertEquals(1, TagDao.getSortedTags().size());
        assertEquals(7, YuandaoUtil.getYuandaoItems().size());
        assertEquals(8, MeetingRecordTemplates.getSortedRecords().size());
        assertTrue(PoliceWatermarkSettings.isThemeSelected());
        assertEquals("治安巡逻", PoliceWatermarkSettings.getThemeContent());
    }

    @Test
    public void aProjectsRowsAreDeletedWithIt() {
        String defaultProject = NoteDao.getSortedNotes().get(0).buildProjectBeanId;
        // 新建工程, 如 BuildEditFragment 保存新分组
        String id = WatermarkItemRepository.createCustomItem("工程2");
        // A new project gets its own six default type 0 rows tagged with its id, which brings type
        // 0 to 12 rows in total.
        WatermarkDao.saveAll(WatermarkItemRepository.createDefaultItems(id));
        assertEquals(6, WatermarkDao.getByTypeAndTag(0, id).size());
        assertEquals(12, WatermarkDao.getByType(0).size());

        // 删除工程, 如 SwitchProjectFragment.deleteProject
        BuildCustomBean project = NoteDao.getSortedNotes().get(1);
        // The sorted notes put the new project after the default one.
        assertEquals(id, project.buildProjectBeanId);
        NoteDao.deleteNote(project);
        // deleteCustomItems removes the rows tagged with this id, and the default project's six
        // rows survive.
        WatermarkItemRepository.deleteCustomItems(project.buildProjectBeanId);

        assertEquals(1, NoteDao.getSortedNotes().size());
        assertTrue(WatermarkDao.getByTypeAndTag(0, id).isEmpty());
        assertEquals(6, WatermarkDao.getByTypeAndTag(0, defaultProject).size());
    }

    @Test
    public void deletingRowsBeforeTheDatabaseIsOpenDoesNothing() {
        DbManager database = DatabaseHelper.database;
        // With the field null the database counts as not open. The test passes as long as neither
        // delete throws.
        DatabaseHelper.database = null;
        try {
            WatermarkDao.deleteByType(2);
            WatermarkDao.deleteByTypeAndTag(0, "1");
        } finally {
            // The field is restored in finally so later code sees the open database even if a
            // delete throws.
            DatabaseHelper.database = database;
        }
    }
}
