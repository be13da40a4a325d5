/*
 * Hosts the editor for one group of watermark rows, where watermarkType picks the kind; types 0, 1
 * and 2 also have a linked parent record, and type 3 does not. init loads the rows and sets up the
 * header, colour and size label for that type. Tapping a row sends it to the type's editor helper,
 * which may open the embedded time, location, string list, colour or size views; their callbacks
 * write the choice into the selected row and refresh the adapter. Closing or confirming saves the
 * rows. A new group of type 0 to 2 first creates its parent record and copies the rows under its
 * id, while an existing group is saved in place and its parent record is renamed. isNewGroup must
 * be set before init, and init needs the adapter built in initViewsAndEvents.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.db.bean.BuildYuanDaoBean;
import com.android.project.database.dao.NoteDao;
import com.android.project.database.dao.WatermarkDao;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.TagDao;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.adapter.BuildEditAdapter;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.BuildContentEditor;
import com.android.project.ui.main.watermark.util.BuildContentSwitchEditor;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.MeetingRecordTemplates;
import com.android.project.ui.main.watermark.util.WaterMarkEditHelper;
import com.android.project.ui.main.watermark.util.WatermarkDialogEditor;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.ui.main.watermark.util.WatermarkStyleSelector;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.util.YuandaoUtil;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.photo.OnSitePhotoUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.BuildContentView;

import java.util.ArrayList;
import java.util.List;

public class BuildEditFragment extends BaseFragment {

    @BindView(R.id.fragment_build_edit_sizeContent)
    TextView sizeContent;
    @BindView(R.id.fragment_build_edit_buildContentView)
    public BuildContentView buildContentView;
    @BindView(R.id.fragment_build_edit_yuandaoColorView)
    View yuandaoColorView;
    @BindView(R.id.fragment_build_edit_buildingEditRecyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.fragment_build_edit_title)
    TextView title;
    @BindView(R.id.fragment_build_edit_xianchangpaizhao)
    RelativeLayout xianchangpaizhao;
    @BindView(R.id.fragment_build_edit_buildingTheme)
    LinearLayout buildingTheme;
    @BindView(R.id.fragment_build_edit_xianchangpaizhao_switchBtn)
    ImageView xianchangpaizhaoImg;
    @BindView(R.id.fragment_build_edit_timeView)
    TimeView timeView;
    @BindView(R.id.fragment_build_edit_latLngView)
    LatLngView latLngView;
    @BindView(R.id.fragment_build_edit_viewSizeView)
    ViewSizeView viewSizeView;
    @BindView(R.id.fragment_build_edit_textColorView)
    TextColorView textColorView;
    @BindView(R.id.fragment_build_edit_stringListView)
    StringListView stringListView;
    private BuildEditAdapter adapter;
    /**
     * Values 0 to 3; selects the row loader, editor helper, colour and size keys and the save
     * path.
     */
    public int watermarkType;
    /**
     * Filled by setupByType and handed to the adapter in refreshItems; on save the rows are
     * written back or copied.
     */
    public List<BuildEditBean> items;
    private WatermarkStyleSelector themeHelper;

    /**
     * Index into items of the row the last tap selected; the string list writes its choice there.
     */
    public int selectedIndex;
    /**
     * Read by setupByType and by the save code, so it has to be set before init.
     */
    public boolean isNewGroup;
    /**
     * Starts from BaseWaterMarkView.savedLocation in init and is passed to the save listener.
     */
    public String watermarkText;
    private OnSaveListener saveListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_build_edit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The selector works on the buildingTheme section, which only type 1 shows; its choice is
        // stored on save.
        themeHelper = new WatermarkStyleSelector(buildingTheme);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BuildEditAdapter(getContext(), this);
        myRecyclerView.setAdapter(adapter);
        // The tapped row is flagged as selected and edited by its stored position field, which
        // editItem uses as an index into items.
        adapter.setOnItemSelectedListener(new BuildEditAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedIndex = position;
                BuildEditBean bean = items.get(selectedIndex);
                bean.isSelect = true;
                editItem(bean.position);
                adapter.notifyDataSetChanged();
            }
        });


        stringListView.setClickListener(new StringListView.StringSelectListener() {
            @Override
            public void onSelected(int position, int type) {
                // Type 0 stores the pick as the selected row's timePosition and type 1 as its
                // latlonPosition; any other type only refreshes the list.
                if (type == 0) {
                    items.get(selectedIndex).timePosition = position;
                } else if (type == 1) {
                    items.get(selectedIndex).latlonPosition = position;
                }
                adapter.notifyDataSetChanged();
            }
        });

        timeView.setClickListener(new TimeView.OnTimeChangeListener() {
            @Override
            public void onTimeSelected(int type, int listType, int style) {
                // Types 0 and 1 only redraw the rows; type 2 opens the string list with the given
                // list type and style.
                switch (type) {
                    case 0:
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        showStringList(listType, style);
                        break;
                }
            }
        });

        latLngView.setClickListener(new LatLngView.LatLngSelectListener() {
            @Override
            public void onSelected(int type, int listType, int style) {
                // Handled the same way as the time view: redraw the rows, or open the string list
                // for type 2.
                switch (type) {
                    case 0:
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        showStringList(listType, style);
                        break;
                }
            }
        });
    }

    // 条目可点击时，按水印类型打开对应的编辑
    public void editItem(int position) {
        // Returns early before init has loaded rows, or when the row at this index is not
        // clickable; position must be a valid index into items.
        if (items == null) {
            return;
        }
        if (!items.get(position).isClick) {
            return;
        }
        // Any type outside 0 to 3 does nothing.
        switch (watermarkType) {
            case 0:
                BuildContentSwitchEditor.dispatchEditAction(this, position);
                break;
            case 1:
                BuildContentEditor.dispatchEdit(this, position);
                break;
            case 2:
                WaterMarkEditHelper.onEditItemClick(this, position);
                break;
            case 3:
                WatermarkDialogEditor.dispatchEdit(this, position);
                break;
        }
    }

    /**
     * Replaces the text that save passes to the listener and redraws the rows.
     */
    public void setWatermarkText(String str) {
        watermarkText = str;
        adapter.notifyDataSetChanged();
    }

    /**
     * Type 0 shows the time view and type 1 the location view, each told the watermark type; other
     * values show nothing.
     */
    public void showDialog(int type) {
        if (type == 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setType(watermarkType, type);
        } else if (type == 1) {
            latLngView.setVisibility(View.VISIBLE);
            latLngView.setType(watermarkType, type);
        }
    }

    public void showStringList(int type, int style) {
        stringListView.setVisibility(View.VISIBLE);
        stringListView.setType(type, style);
    }

    /**
     * The type and listener are set first because setupByType reads watermarkType; refreshItems
     * then hands the freshly loaded rows to the adapter.
     */
    public void init(int type, OnSaveListener saveListener) {
        selectedIndex = 0;
        watermarkText = BaseWaterMarkView.savedLocation;
        watermarkType = type;
        this.saveListener = saveListener;
        setupByType();
        refreshItems();
    }

    private void setupByType() {
        // Both optional sections start hidden so a reused fragment does not keep the previous
        // type's section visible.
        buildingTheme.setVisibility(View.GONE);
        xianchangpaizhao.setVisibility(View.GONE);

        switch (watermarkType) {
            case 0:
                // Colour positions are keyed by the pairs (0,1), (1,1) and (1,2) for types 0, 1
                // and 2. Passing the stored value back through applyColor writes the same value
                // and paints the swatch. Type 3 sets no colour.
                applyColor(BackColorPositionStore.getBackColorPosition(0, 1));
                items = WatermarkItemRepository.loadSortedItems();
                title.setText(R.string.add_custom_watermark);
                break;
            case 1:
                buildingTheme.setVisibility(View.VISIBLE);
                items = BuildingNameFormatter.loadBuildingItems();
                title.setText(R.string.add_building_watermark);
                applyColor(BackColorPositionStore.getBackColorPosition(1, 1));
                break;
            case 2:
                xianchangpaizhao.setVisibility(View.VISIBLE);
                OnSitePhotoUtil.updateSwitchIcon(xianchangpaizhaoImg);
                applyColor(BackColorPositionStore.getBackColorPosition(1, 2));
                items = YuandaoUtil.getYuandaoItems();
                title.setText(R.string.add_yuandao_watermark);
                break;
            case 3:
                items = MeetingRecordTemplates.getSortedRecords();
                title.setText(R.string.add_meeting_watermark);
                break;
        }

        updateSizeText();

        // For an existing group, the type's title is replaced with a fixed edit title.
        if (!isNewGroup) {
            title.setText("编辑水印");
        }
    }


    public void refreshItems() {
        adapter.setItems(items);
    }

    @OnClick({R.id.fragment_build_edit_closeImg, R.id.fragment_build_edit_confirm, R.id.fragment_build_edit_sizeRel, R.id.fragment_build_edit_yuandaoColorRel, R.id.fragment_build_edit_xianchangpaizhao_switchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_build_edit_closeImg:
            case R.id.fragment_build_edit_confirm:
                // 保存当前修改的数据
                if (watermarkType == 0
                        || watermarkType == 1
                        || watermarkType == 2) {
                    // A new group gets a parent record first, and every row is copied into a fresh
                    // bean under that id; the copies are saved, not the loaded rows.
                    if (isNewGroup) {
                        String id = createGroupId();
                        ArrayList<BuildEditBean> list = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            BuildEditBean bean = new BuildEditBean();
                            // Example: a clock of 5000 ms and row 12 give the id 500012; position
                            // is renumbered to the row's index.
                            bean.buildEditBeanId = System.currentTimeMillis() + "" + i;
                            bean.type = watermarkType;
                            bean.position = i;
                            bean.tag = id;
                            bean.tag1 = items.get(i).tag1;
                            bean.tag2 = items.get(i).tag2;
                            bean.isClick = items.get(i).isClick;
                            bean.isSelect = items.get(i).isSelect;
                            bean.title = items.get(i).title;
                            bean.content = items.get(i).content;
                            bean.timePosition = items.get(i).timePosition;
                            bean.latlonPosition = items.get(i).latlonPosition;
                            list.add(bean);
                        }
                        // 保存到数据库
                        WatermarkDao.saveAll(list);
                    } else {
                        // An existing group already has its tag, so the rows are saved in place
                        // and the parent record's title is refreshed from the edited content.
                        WatermarkDao.saveOrUpdateAll(items);
                        // 更新
                        if (watermarkType == 1) {
                            List<BuildProjectBean> projectBeanList = PhotoDao.getSortedPhotos();
                            if (projectBeanList != null && projectBeanList.size() > 0) {
                                for (int i = 0; i < projectBeanList.size(); i++) {
                                    BuildProjectBean projectBean = projectBeanList.get(i);
                                    // The parent record is found by comparing its id with the
                                    // first row's tag.
                                    if (projectBean.buildProjectBeanId.equals(items.get(0).tag)) {
                                        projectBean.title = resolveName();
                                        PhotoDao.updatePhoto(projectBean);
                                    }
                                }
                            }
                        } else if (watermarkType == 0) {
                            List<BuildCustomBean> itemBeans = NoteDao.getSortedNotes();
                            if (itemBeans != null && itemBeans.size() > 0) {
                                for (int i = 0; i < itemBeans.size(); i++) {
                                    BuildCustomBean itemBean = itemBeans.get(i);
                                    // Here the rename also needs more than one row.
                                    if (items.size() > 1 && itemBean.buildProjectBeanId.equals(items.get(0).tag)) {
                                        itemBean.title = resolveName();
                                        NoteDao.updateNote(itemBean);
                                    }
                                }
                            }
                        } else if (watermarkType == 2) {
                            List<BuildYuanDaoBean> itemBeans = TagDao.getSortedTags();
                            if (itemBeans != null && itemBeans.size() > 0) {
                                for (int i = 0; i < itemBeans.size(); i++) {
                                    BuildYuanDaoBean itemBean = itemBeans.get(i);
                                    if (items.size() > 1 && itemBean.buildYuanDaoBeanId.equals(items.get(0).tag)) {
                                        itemBean.title = resolveName();
                                        TagDao.updateTag(itemBean);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Any other type, such as 3, has no parent record to create or rename, so its
                    // rows are only saved or updated.
                    WatermarkDao.saveOrUpdateAll(items);
                }
                // Both close and confirm reach this point, after the rows are stored.
                themeHelper.saveSelection();
                if (saveListener != null) {
                    saveListener.onSave(watermarkText);
                }
                break;
            case R.id.fragment_build_edit_yuandaoColorRel:
                textColorView.show(new TextColorView.ColorSelectListener() {
                    @Override
                    public void onSelected(int position, int type) {
                        // The picked colour is stored under the current type's key and painted on
                        // the swatch.
                        applyColor(position);
                    }
                });
                break;
            case R.id.fragment_build_edit_xianchangpaizhao_switchBtn:
                OnSitePhotoUtil.toggleOnSitePhoto(xianchangpaizhaoImg);
                break;
            case R.id.fragment_build_edit_sizeRel:
                // Uses the same index/type keys as updateSizeText: (0,1) for types 0 and 3, (1,1)
                // for type 1, (1,2) for type 2.
                int index = 0;
                int type = 1;
                switch (watermarkType) {
                    case 1:
                        index = 1;
                        break;
                    case 2:
                        index = 1;
                        type = 2;
                        break;
                }
                viewSizeView.show(index, type, new ViewSizeView.OnSizeChangeListener() {
                    @Override
                    public void onSizeChangeEnd() {
                        // Redraws the size label once the size view finishes.
                        updateSizeText();
                    }
                });
                break;
        }
    }

    /**
     * Type 3 stores nothing but still paints the swatch; position must be a valid index into
     * backColorResIds.
     */
    private void applyColor(int position) {
        switch (watermarkType) {
            case 0:
                BackColorPositionStore.setBackColorPosition(0, 1, position);
                break;
            case 1:
                BackColorPositionStore.setBackColorPosition(1, 1, position);
                break;
            case 2:
                BackColorPositionStore.setBackColorPosition(1, 2, position);
                break;
        }
        yuandaoColorView.setBackgroundColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
    }

    private void updateSizeText() {
        int index = 0;
        int type = 1;
        switch (watermarkType) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 1;
                type = 2;
                break;
        }
        float size = ViewSizeStore.getViewSize(index, type);
        // Exactly 1.0 is shown with the standard label; any other value shows as its float text,
        // for example 1.2 shows as 1.2.
        if (size == 1.0f) {
            sizeContent.setText("1（标准）");
        } else {
            sizeContent.setText(size + "");
        }
    }

    /**
     * For types 0 to 2 this creates the parent record named by resolveName and returns its id; for
     * any other type the millisecond time string is returned.
     */
    private String createGroupId() {
        String id = System.currentTimeMillis() + "";
        if (watermarkType == 1) {
            id = BuildingNameFormatter.createBuildingItem(resolveName());
            List<BuildProjectBean> projectBeanList = PhotoDao.getSortedPhotos();
            // Stores the last position of the re-read sorted list as the selected entry, or 0 when
            // the list is null or empty; for example, 5 records store 4.
            int posi = 0;
            if (projectBeanList != null && projectBeanList.size() > 0) {
                posi = projectBeanList.size() - 1;
            }
            PreferenceUtil.getInstance().putInt("KEY_BUILDPROJECT_SELECT", posi);
        } else if (watermarkType == 0) {
            id = WatermarkItemRepository.createCustomItem(resolveName());
            List<BuildCustomBean> itemBeans = NoteDao.getSortedNotes();
            int posi = 0;
            if (itemBeans != null && itemBeans.size() > 0) {
                posi = itemBeans.size() - 1;
            }
            PreferenceUtil.getInstance().putInt("key_buildcustom_select", posi);
        } else if (watermarkType == 2) {
            id = YuandaoUtil.createYuandaoEntry(resolveName());
            List<BuildYuanDaoBean> itemBeans = TagDao.getSortedTags();
            int posi = 0;
            if (itemBeans != null && itemBeans.size() > 0) {
                posi = itemBeans.size() - 1;
            }
            PreferenceUtil.getInstance().putInt("key_buildyuandao_select", posi);
        }
        return id;
    }

    /**
     * Needs at least one row. Type 2 names the group from its last row and the other types from
     * the first. Content equal to the hidden-content string counts as empty. An empty name falls
     * back to the type's default string, except for type 3, which returns the content as it is,
     * possibly null or empty.
     */
    private String resolveName() {
        String title = items.get(0).content;
        if (watermarkType == 2) {
            title = items.get(items.size() - 1).content;
        }
        if (!TextUtils.isEmpty(title) && title.equals(BaseApplication.getResString(R.string.content_hidden))) {
            title = null;
        }
        if (TextUtils.isEmpty(title)) {
            if (watermarkType == 1) {
                title = BaseApplication.getResString(R.string.building_name);
            } else if (watermarkType == 0) {
                title = BaseApplication.getResString(R.string.custom_name);
            } else if (watermarkType == 2) {
                title = BaseApplication.getResString(R.string.yuandaojingwei);
            }
        }
        return title;
    }


    /**
     * Called with watermarkText after every close or confirm.
     */
    public interface OnSaveListener {
        void onSave(String builingName);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }
}
