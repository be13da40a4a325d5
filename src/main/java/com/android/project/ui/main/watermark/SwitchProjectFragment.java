/*
 * Lets the user pick, delete or add a project for the current watermark style. loadProjects
 * resolves the style from itemType and position through WatermarkTypeRules, fetches one of three
 * entity lists (notes, photos or tags), copies their titles into projectNames and hands them to
 * ProjectAdapter. The selected row index is stored per style under its own preference key.
 * restoreSelection clamps that index to the list, and a row tap overwrites it. Deleting a row
 * removes the entity and its items and then reloads the list, while every close path asks the
 * hosting MainActivity or LocalEditActivity to hide this panel.
 */
package com.android.project.ui.main.watermark;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.database.dao.NoteDao;
import com.android.project.database.dao.PhotoDao;
import com.android.project.database.dao.TagDao;
import com.android.project.db.bean.BuildCustomBean;
import com.android.project.db.bean.BuildProjectBean;
import com.android.project.db.bean.BuildYuanDaoBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.ui.main.watermark.util.YuandaoUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工程
 */
public class SwitchProjectFragment extends BaseFragment {

    /**
     * Created once in initViewsAndEvents. loadProjects dereferences it, so it can only run after
     * the views have been initialised.
     */
    private ProjectAdapter adapter;
    @BindView(R.id.fragment_switchproject_locationRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.fragment_switchproject_close)
    ImageView closeImg;
    /**
     * Only the list that matches the current style type gets filled. deleteProject indexes into
     * that same list, so row positions match projectNames only while itemType and position are
     * unchanged since the last loadProjects.
     */
    private List<BuildCustomBean> customProjects;
    private List<BuildProjectBean> buildProjects;
    private List<BuildYuanDaoBean> yuandaoProjects;
    private List<String> projectNames;
    /**
     * Row highlighted by ProjectViewHolder.bind. After restoreSelection it is at most
     * projectNames.size() - 1, and it is -1 when the list is empty, so no row is highlighted.
     */
    private int selectedIndex;
    /**
     * Together with position, this is the input to resolveStyleType. They default to 0 and 2 until
     * loadProjects is called. Row holders read the fragment's position through
     * SwitchProjectFragment.this because their own position field shadows it.
     */
    private int itemType = 0;
    private int position = 2;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_switchproject;
    }


    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }
    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Pull-to-refresh, header and load-more are all turned off, so the recycler shows a flat list
     * of project rows.
     */
    private void initAdapter() {
        adapter = new ProjectAdapter();
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setRefreshEnabled(false);
        myRecyclerView.setHeaderEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Rebuilds the list for the given style. projectNames is replaced on each call, so names from
     * an earlier style never carry over, and a null DAO result leaves it empty. Delete buttons
     * appear only when there are two or more projects, so the last remaining project cannot be
     * removed from this screen. The selection is restored before refreshAdapter so the first bind
     * already highlights the right row.
     */
    public void loadProjects(int itemType, int type) {
        this.itemType = itemType;
        this.position = type;
        projectNames = new ArrayList<>();
        switch (WatermarkTypeRules.resolveStyleType(this.itemType, this.position)) {
            case 0:
                customProjects = NoteDao.getSortedNotes();
                if (customProjects != null) {
                    for (int i = 0; i < customProjects.size(); i++) {
                        projectNames.add(customProjects.get(i).title);
                    }
                }
                break;
            case 1:
                buildProjects = PhotoDao.getSortedPhotos();
                if (buildProjects != null) {
                    for (int i = 0; i < buildProjects.size(); i++) {
                        projectNames.add(buildProjects.get(i).title);
                    }
                }
                break;
            case 2:
                yuandaoProjects = TagDao.getSortedTags();
                if (yuandaoProjects != null) {
                    for (int i = 0; i < yuandaoProjects.size(); i++) {
                        projectNames.add(yuandaoProjects.get(i).title);
                    }
                }
                break;
        }
        restoreSelection();
        if (projectNames.size() > 1) {
            adapter.setShowDelete(true);
        } else {
            adapter.setShowDelete(false);
        }
        refreshAdapter(projectNames);
    }

    /**
     * Reads the saved row for the current style and clamps it when the list has shrunk, writing
     * the clamped value back. Example: a saved value of 5 with 3 names gives selectedIndex 2, and
     * with no names it becomes -1. A value already in range is used as is.
     */
    private void restoreSelection() {
        switch (WatermarkTypeRules.resolveStyleType(itemType, position)) {
            case 0:
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("key_buildcustom_select", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putInt("key_buildcustom_select", selectedIndex);
                }
                break;
            case 1:
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("KEY_BUILDPROJECT_SELECT", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putInt("KEY_BUILDPROJECT_SELECT", selectedIndex);
                }
                break;
            case 2:
                selectedIndex = (int) PreferenceUtil.getInstance().getLong("key_buildyuandao_select", 0L);
                if (selectedIndex >= projectNames.size()) {
                    selectedIndex = projectNames.size() - 1;
                    PreferenceUtil.getInstance().putInt("key_buildyuandao_select", selectedIndex);
                }
                break;
        }
    }

    /**
     * Deletes the entity at row i together with the items keyed by its id. It reads the list
     * filled by the last loadProjects, so i must lie inside that list. The caller reloads
     * afterwards to refresh the names and the selection.
     */
    public void deleteProject(int i) {
        //删除响应的工程文件
        switch (WatermarkTypeRules.resolveStyleType(itemType, position)) {
            case 0:
                BuildCustomBean buildCustomBean = customProjects.get(i);
                NoteDao.deleteNote(buildCustomBean);
                WatermarkItemRepository.deleteCustomItems(buildCustomBean.buildProjectBeanId);
                break;
            case 1:
                BuildProjectBean buildProjectBean = buildProjects.get(i);
                PhotoDao.deletePhoto(buildProjectBean);
                BuildingNameFormatter.deleteBuildingItems(buildProjectBean.buildProjectBeanId);
                break;
            case 2:
                BuildYuanDaoBean buildYuanDaoBean = yuandaoProjects.get(i);
                TagDao.deleteTag(buildYuanDaoBean);
                YuandaoUtil.deleteYuandaoItems(buildYuanDaoBean.buildYuanDaoBeanId);
                break;
        }
    }


    /**
     * Replaces the whole content and redraws every row, so each row picks up the current
     * showDelete and selectedIndex.
     */
    private void refreshAdapter(List<String> allProject) {
        adapter.clear();
        adapter.addAll(allProject);
        adapter.notifyDataSetChanged();
    }


    /**
     * Add project opens the build editor and hides this panel, while close and the empty area only
     * hide it. A host other than MainActivity or LocalEditActivity gets no call.
     */
    @OnClick({R.id.fragment_switchproject_addProject, R.id.fragment_switchproject_close, R.id.fragment_switchproject_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_switchproject_addProject:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showBuildEditor(true);
                    ((MainActivity) getActivity()).toggleSwitchProject(false);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).showBuildEdit(true);
                    ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                }
                break;
            case R.id.fragment_switchproject_close:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleSwitchProject(false);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                }

                break;
            case R.id.fragment_switchproject_empty:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleSwitchProject(false);
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                }
                break;
        }
    }


    /**
     * Shows each project name as a row. showDelete is applied to every row at bind time, so
     * loadProjects sets it before refreshAdapter notifies.
     */
    public class ProjectAdapter extends StatusRecyclerAdapter {

        boolean showDelete;//是否显示删除按钮，多余一个的时候显示

        /**
         * Returns no holder. It serves header creation, and initAdapter turns the header off.
         */
        public SimpleViewHolder createEmptyViewHolder(ViewGroup viewGroup) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return createEmptyViewHolder(viewGroup);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SimpleViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return newViewHolder(parent);
        }

        public SimpleViewHolder newViewHolder(ViewGroup parent) {
            return new ProjectViewHolder(parent);
        }

        /**
         * The name comes from the adapter items, which refreshAdapter fills from projectNames in
         * the same order.
         */
        public void bindViewHolder(SimpleViewHolder holder, int position) {
            ((ProjectViewHolder) holder).bind((String) getItem(position), position, showDelete);
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        /**
         * Row holder. Its position field is the adapter position of this row, not the fragment's
         * style position.
         */
        public class ProjectViewHolder extends SimpleViewHolder implements View.OnClickListener {
            private int position;
            private RelativeLayout rootLayout;
            private TextView nameText;
            private ImageView deleteBtn;

            public ProjectViewHolder(ViewGroup parent) {
                this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_projectlist, parent, false));
            }

            public ProjectViewHolder(Context context, View view) {
                super(view);
                rootLayout = view.findViewById(R.id.item_project_rootRel);
                rootLayout.setOnClickListener(this);
                deleteBtn = view.findViewById(R.id.item_project_delete);
                deleteBtn.setOnClickListener(this);
                nameText = view.findViewById(R.id.item_project_projectName);
            }

            /**
             * Keeps the position for click handling. Only the row equal to selectedIndex gets the
             * tinted background. Background and delete visibility are set on every bind because
             * holders are recycled.
             */
            public void bind(String name, int position, boolean showDelete) {
                this.position = position;
                nameText.setText(name);
                if (selectedIndex == position) {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.color_23000000));
                } else {
                    rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }

                if (showDelete) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }

            /**
             * Deleting triggers a full reload, which rebuilds the names, re-clamps the selection
             * and recomputes delete visibility. Example: with 3 rows and index 2 saved, deleting
             * any row leaves 2 names, so the selection becomes 1.
             */
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_project_delete:
                        deleteProject(position);
                        loadProjects(itemType, SwitchProjectFragment.this.position);

                        break;
                    // A row tap saves the index under the current style's key, redraws the
                    // highlight and closes the panel.
                    case R.id.item_project_rootRel:
                        selectedIndex = this.position;
                        switch (WatermarkTypeRules.resolveStyleType(itemType, SwitchProjectFragment.this.position)) {
                            case 0:
                                PreferenceUtil.getInstance().putInt("key_buildcustom_select", selectedIndex);
                                break;
                            case 1:
                                PreferenceUtil.getInstance().putInt("KEY_BUILDPROJECT_SELECT", selectedIndex);
                                break;
                            case 2:
                                PreferenceUtil.getInstance().putInt("key_buildyuandao_select", selectedIndex);
                                break;
                        }
                        adapter.notifyDataSetChanged();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).toggleSwitchProject(false);
                        } else if (getActivity() instanceof LocalEditActivity) {
                            ((LocalEditActivity) getActivity()).toggleSwitchProject(false);
                        }
                        break;
                }

            }
        }
    }

}
