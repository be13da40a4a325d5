/*
 * Lets the user pick pictures from local albums for the collage screen. A LocalImageLoader runs on
 * a new thread to list folders and pictures, and its results are applied on the main thread
 * through mHandler. The results are shown either as the loader's own picture list or by rereading
 * one folder's directory from disk. Whatever list is on screen is also stored in the host
 * PingTuActivity's selectedImages, and the per-picture selected flags in that list are the working
 * selection. Confirming copies the flagged pictures into this fragment's selectedImages, which the
 * activity reads for its grid and export; several methods cast getActivity() to PingTuActivity.
 */
package com.android.project.ui.pingtu;

import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.bean.FolderBean;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.Localalbum.task.FolderPopup;
import com.android.project.ui.Localalbum.task.LocalImageLoader;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.pingtu.adapter.PictureAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PTPictureFragment extends BaseFragment implements FolderPopup.OnFolderSelectedListener, PictureAdapter.PictureSelectListener {

    @BindView(R.id.fragment_ptpicture_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_ptpicture_empty)
    View emptyView;
    @BindView(R.id.fragment_ptpicture_space_line)
    View view_space_line;
    @BindView(R.id.fragment_ptpicture_albumNameText)
    TextView albumNameText;


    private PictureAdapter adapter;

    /**
     * Confirmed picks in addedTime order. The activity passes this same list object to its content
     * grid and to the collage export, and its resetPictures clears it in place.
     */
    public ArrayList<LocalPicture> selectedImages = new ArrayList<>();

    private List<FolderBean> albumList;//相册列表
    private FolderPopup albumPopup;//相册Popup
    /**
     * Folder whose name and count label the album button; set when albums load and when a folder
     * is chosen from the popup.
     */
    private FolderBean currentAlbum;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ptpicture;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initRecycler();
        // The first load prefers the folder whose name contains the all-photos label, if the
        // loader returns one.
        loadAlbums(true);
    }

    private void initRecycler() {
        adapter = new PictureAdapter(getContext());
        adapter.setSelectListener(this);
        // Three columns of thumbnails.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new PictureAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the activity before it shows this picker again. It sets each listed picture's
     * selected flag to whether its path is among the confirmed picks, so choices that were not
     * confirmed are dropped, and then hands the list back to the adapter so the checkmarks redraw.
     */
    public void updateSelectionState() {
        if (getActivity() != null) {
            if (((PingTuActivity) getActivity()).selectedImages != null) {
                for (LocalPicture localPicture : ((PingTuActivity) getActivity()).selectedImages) {
                    if (isSelected(localPicture.path)) {
                        localPicture.selected = true;
                    } else {
                        localPicture.selected = false;
                    }
                }
            }
        }
        adapter.setPictures(((PingTuActivity) getActivity()).selectedImages);
    }

    /**
     * Rebuilds the confirmed list from scratch using only pictures flagged in the list currently
     * shown. Pictures flagged in another album before switching folders are therefore not carried
     * over.
     */
    private void collectSelectedImages() {
        selectedImages.clear();
        if (((PingTuActivity) getActivity()).selectedImages != null) {
            for (LocalPicture localPicture : ((PingTuActivity) getActivity()).selectedImages) {
                if (localPicture.selected) {
                    selectedImages.add(localPicture);
                }
            }
        }
        // Ascending by addedTime, using the difference of the two times cast to int as the
        // comparison result.
        Collections.sort(selectedImages, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByAddedTime((LocalPicture)o1, (LocalPicture)o2);
            }

            public int compareByAddedTime(LocalPicture img1, LocalPicture img2) {
                return (int)(img1.addedTime - img2.addedTime);
            }
        });
    }

    /**
     * Linear scan by path equality over the confirmed picks; an empty list answers false at once.
     */
    private boolean isSelected(String path) {
        if (selectedImages.size() == 0) {
            return false;
        }
        for (LocalPicture localPicture : selectedImages) {
            if (localPicture.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If external storage is not mounted, it shows the empty view and returns without loading.
     * Otherwise the loader runs on a new thread, and every view change is posted to mHandler; if
     * mHandler is null, the posted step is skipped.
     */
    public void loadAlbums(final boolean useAllPictures) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        new Thread(new LocalImageLoader(getContext(), new LocalImageLoader.LoadCallback() {
            @Override
            public void onFailed() {
                if (mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyView();
                        }
                    });
            }

            @Override
            public void onLoaded(final ArrayList<FolderBean> folders, final ArrayList<LocalPicture> pictures) {
                // Runs directly in the callback rather than inside the posted runnable. It records
                // albumList and currentAlbum, and may create the popup, before the grid changes.
                onAlbumsLoaded(useAllPictures, folders, pictures);
                if (mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int index;
                            if (useAllPictures) {
                                index = findAllPicturesIndex(folders);
                            } else {
                                index = 0;
                            }
                            // Index 0 shows the loader's picture list as it is. Any other index
                            // rereads that folder's directory, so pictures come from disk sorted
                            // newest first; for example, an all-photos folder at position 2 leads
                            // to loadImagesFromDir(folders.get(2).dir). With useAllPictures false
                            // the index is always 0.
                            if (index == 0) {
                                showImages(pictures);
                            }else {
                                loadImagesFromDir(new File(folders.get(index).dir));
                            }
                            updateAlbumName();
                        }
                    });
            }
        })).start();
    }

    /**
     * Changes state only when both lists are non-null and non-empty; otherwise albumList,
     * currentAlbum and the popup keep their earlier values.
     */
    public void onAlbumsLoaded(boolean useAllPictures, List<FolderBean> folders, ArrayList<LocalPicture> pictures) {
        if (folders != null && pictures != null) {
            if (!folders.isEmpty() && !pictures.isEmpty()) {
                this.albumList = folders;
                int index;
                if (useAllPictures) {
                    index = findAllPicturesIndex(this.albumList);
                } else {
                    index = 0;
                }
                // Uses the same index rule as the posted runnable in loadAlbums, so the label
                // matches the folder shown.
                this.currentAlbum = folders.get(index);
                createAlbumAdapter();
            }
        }
    }

    private void createAlbumAdapter() {
        // The popup is built once from the first album list; later reloads update albumList but
        // not the list the popup was given.
        if (albumPopup == null) {
            albumPopup = new FolderPopup(getContext(), albumList);
            albumPopup.setOnFolderSelectedListener(this);
        }
    }

    /**
     * Returns the first position whose name contains the all-photos label. It also returns 0 when
     * none matches, so "first folder" and "not found" look the same to callers.
     */
    public int findAllPicturesIndex(List<FolderBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.contains("所有照片")) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.fragment_ptpicture_cancelImg,R.id.fragment_ptpicture_albumNameLinear,R.id.fragment_ptpicture_confirm})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_ptpicture_cancelImg:
                ((PingTuActivity)getActivity()).pictureFrame.setVisibility(View.GONE);
                break;
            case R.id.fragment_ptpicture_albumNameLinear:
                // albumPopup stays null until a load succeeds with non-empty results, so the tap
                // does nothing before then.
                if (albumPopup != null) albumPopup.show(view_space_line);
                break;
            case R.id.fragment_ptpicture_confirm:
                // The picks must be collected before showImageList, because the activity reads
                // selectedImages from this fragment.
                collectSelectedImages();
                ((PingTuActivity)getActivity()).showImageList();
                ((PingTuActivity)getActivity()).pictureFrame.setVisibility(View.GONE);
                break;
        }
    }


    private void showEmptyView() {
        if(emptyView!=null){
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    private void hideEmptyView() {
        if(emptyView!=null){
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list only shows the empty view, and the adapter keeps its previous pictures.
     */
    private void showImages(ArrayList<LocalPicture> pictures) {
        updateAlbumName();
        if (pictures != null && pictures.size() != 0){
            applyImages(false, pictures);
        } else{
            showEmptyView();
        }
    }

    public void updateAlbumName() {
        if (this.currentAlbum != null) {
            // Shows the folder name followed by its count, e.g. a folder "Camera" holding 12 items
            // reads "Camera(12)".
            this.albumNameText.setText(this.currentAlbum.name + "(" + this.currentAlbum.count + ")");
        }
    }

    /**
     * Builds LocalPicture entries with only path and lastModified set. A null directory, an
     * unreadable directory (listFiles returns null) or one with no matching files shows the empty
     * view and leaves the grid as it was.
     */
    public void loadImagesFromDir(File dir) {
        try {
            if (dir == null){
                showEmptyView();
                return;
            }
            File[] files = dir.listFiles(imageFilter());
            if (files == null || files.length == 0) {
                showEmptyView();
                return;
            }
            hideEmptyView();
            ArrayList<LocalPicture> list = new ArrayList();
            for (int j = 0; j < files.length; j++) {
                LocalPicture picture = new LocalPicture();
                picture.path = files[j].getPath();
                picture.lastModified = files[j].lastModified();
                list.add(picture);
            }
            applyImages(true, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isImageSet true sorts by lastModified, newest first; false keeps the caller's order. In both
     * cases the list becomes the activity's selectedImages and then the adapter's data, so the
     * flags toggled in the grid are the ones collectSelectedImages later reads.
     */
    private void applyImages(boolean isImageSet, ArrayList<LocalPicture> pictures) {
        if (isImageSet) {
            Collections.sort(pictures, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByLastModified((LocalPicture)o1, (LocalPicture)o2);
                }

                public int compareByLastModified(LocalPicture img1, LocalPicture img2) {
                    if (img1.lastModified < img2.lastModified) {
                        return 1;
                    }
                    if (img1.lastModified > img2.lastModified) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        ((PingTuActivity) getActivity()).selectedImages = pictures;
        adapter.setPictures(pictures);
    }

    private FilenameFilter imageFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The suffix match is case-sensitive, so names ending in ".JPG" or ".PNG" are
                // skipped.
                return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
            }
        };
    }

    @Override
    public void onFolderSelected(FolderBean album) {
        this.currentAlbum = album;
        updateAlbumName();
        // Exact name equality here, unlike the contains test in findAllPicturesIndex. Reloading
        // with false makes onAlbumsLoaded reset currentAlbum to the loader's first folder, which
        // then replaces the label set just above.
        if (album.name.equals("所有照片")) {
            loadAlbums(false);
        } else {
            loadImagesFromDir(new File(album.dir));
        }
    }
}
