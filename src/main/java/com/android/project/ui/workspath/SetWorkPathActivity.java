/*
 * Lets the user browse folders and pick one as the work folder. On start it reads the saved work
 * path, opens that folder's parent and lists its subfolders. Tapping a row opens that folder.
 * Tapping the path label or pressing back moves up one level. Tapping a row's check area saves
 * that row's path to preferences as the new selection. The activity and the nested row holders
 * share currentPath and selectedPath, and they build child paths as currentPath + "/" + name.
 */
package com.android.project.ui.workspath;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.ConfirmDialogUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建自定义文件夹
 * 监听屏幕返回键，使其可以回到上一级目录
 */

public class SetWorkPathActivity extends BaseActivity {

    @BindView(R.id.activity_setworkpath_rootPath) TextView rootPathText;
    @BindView(R.id.activity_setworkpath_recycle) MyRecyclerView myRecyclerView;

    /**
     * Row holders call adapter.notifyDataSetChanged after a selection, so this must be assigned
     * before any row can be clicked.
     */
    private WorkPathAdapter adapter;

    // 获取已选择的文件夹的路径
    private String selectedPath;

    // 获取当前文件的路径
    private String currentPath;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetWorkPathActivity.class));
    }

    @Override protected int getContentViewLayoutID() {
        fullScreen();
        return R.layout.activity_setworkpath;
    }

    @Override protected void initViewsAndEvents() {
        // 设置左边图片和标题
        mHeadView.setLeftButton(R.drawable.close_grey);
        mHeadView.setTitle("设置路径");

        // 获取文件夹路径并处理
        selectedPath = FileUtil.getWorkPath();
        // Opening the parent means the saved folder shows up as a checked row. For example,
        // "/sdcard/work/a" lists "/sdcard/work" with row "a" checked. An empty work path passes
        // through parentOf unchanged and lists nothing.
        currentPath = parentOf(selectedPath);

        adapter = new WorkPathAdapter();
        myRecyclerView.setAdapter(adapter);

        // 设置刷新和加载更多是否可用
        myRecyclerView.setRefreshEnabled(false);
        myRecyclerView.setHeaderEnabled(false);
        myRecyclerView.setLoadMoreEnabled(false);
        showFolder(currentPath);
    }

    /**
     * 展示该路径下的子文件夹，没有子文件夹时返回false
     */
    private boolean showFolder(String path) {

        // 0.获取文件夹下所有的子文件夹
        List<String> list = listSubFolders(path);

        // On an empty result the list and the label keep showing the previous folder. Returning
        // false lets each caller decide whether to roll back the path or close the screen.
        if (list == null || list.size() == 0) {
            // 若没有文件夹，返回页面
            ToastUtil.show("该文件夹没有子目录");
            return false;
        }

        // 刷新列表
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // The label changes only on success, so it always names the folder whose rows are shown.
        rootPathText.setText(path);

        return true;
    }

    @OnClick({ R.id.activity_setworkpath_newCreateBtn, R.id.activity_setworkpath_rootPath })
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.activity_setworkpath_newCreateBtn:
                // 创建新的文件夹
                ConfirmDialogUtil.showFileNameDialog(this, new ConfirmDialogUtil.OnFileNameListener() {
                    @Override public void onFileName(boolean save, String filename) {
                        if (save) {
                            createFolder(filename);
                        }
                    }
                });
                break;
            case R.id.activity_setworkpath_rootPath:
                // 退回到上一级目录
                goToParent();
                break;
        }

    }

    /**
     * 回退到上一层目录
     */
    private void goToParent() {

        // currentPath is not restored if showFolder fails, because the screen then closes. For
        // example, "/sdcard" becomes "", which lists nothing and calls finish.
        currentPath = parentOf(currentPath);
        // 在该路径下展示文件
        if (!showFolder(currentPath)) {
            // 若没有文件，则直接退出该页面
            finish();
        }
    }

    /**
     * 进入新文件夹
     */
    private void enterFolder(String folderName) {

        // 更新当前的路径，显示
        currentPath = currentPath + "/" + folderName;
        // parentOf removes the "/name" just appended and restores the previous path. A folder with
        // no subfolders therefore cannot be entered, though the toast still appears.
        if (!showFolder(currentPath)) {
            // 不成功则改回原样
            currentPath = parentOf(currentPath);
        }
    }

    /**
     * 创建文件夹
     */
    private void createFolder(String folderName) {

        // mkdirs also creates missing intermediate folders, so a name such as "a/b" makes two
        // levels. Its result is not checked: if creation fails, the refreshed list simply looks
        // the same.
        String folderPath = currentPath + "/" + folderName;
        File dir = new File(folderPath);
        // 创建多级文件夹
        if (!dir.exists()) dir.mkdirs();
        // 刷新该目录
        showFolder(currentPath);
    }

    /**
     * 获取该文件的父目录
     */
    private String parentOf(String path) {

        if (TextUtils.isEmpty(path)) return path;
        // Drops everything from the last "/" onward. "/sdcard/work" becomes "/sdcard", and
        // "/sdcard" becomes "".
        return path.substring(0, path.lastIndexOf("/"));
    }

    /**
     * 获取该文件的所有子文件夹
     */
    public List<String> listSubFolders(String path) {

        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return list;
        }

        // 首先可以判断文件是否存在
        File file = new File(path);
        // A plain file or a missing path gives an empty list, which showFolder treats as having no
        // subfolders.
        if (file.isFile() || !file.exists()) {
            return list;
        }

        // 获取该文件夹下所有的文件
        File[] files = file.listFiles();
        // listFiles returns null when the folder cannot be read, and this is handled as an empty
        // folder.
        if (files == null) return list;

        for (File tmpFile : files) {
            // 若是文件夹，则保存记录
            if (!tmpFile.isDirectory()) continue;

            String dirName = folderNameOf(tmpFile.getAbsolutePath());
            // Any name containing a dot is skipped, including hidden ones like ".cache" and names
            // like "v1.2".
            if (TextUtils.isEmpty(dirName) || dirName.contains(".")) continue;
            list.add(dirName);
        }

        return list;
    }

    /**
     * 只获取文件夹的名字
     */
    private String folderNameOf(String folderPath) {

        if (TextUtils.isEmpty(folderPath)) return null;
        // Keeps the text after the last "/". "/sdcard/work" gives "work".
        return folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length());
    }

    /**
     * 监听回退键
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves up one folder instead of closing the screen. Returning true consumes the key,
        // so the screen closes only when goToParent finds nothing to list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回上一层目录
            goToParent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WorkPathAdapter extends StatusRecyclerAdapter {

        boolean showSelection;

        @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return createExtraHolder(parent);
        }

        @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFolderHolder((SimpleViewHolder) holder, position);
        }

        @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return createFolderHolder(parent);
        }

        public SimpleViewHolder createFolderHolder(ViewGroup parent) {
            return new WorkPathViewHolder(parent);
        }

        public void bindFolderHolder(SimpleViewHolder holder, int position) {
            ((WorkPathViewHolder) holder).bind((String) getItem(position), position, showSelection);
        }

        // 不提供额外的holder
        public SimpleViewHolder createExtraHolder(ViewGroup parent) {
            return null;
        }

        // 专门用于展示文件夹列表的holder
        public class WorkPathViewHolder extends SimpleViewHolder implements View.OnClickListener {
            private RelativeLayout rootLayout, selectLayout;
            private ImageView selectIcon;
            private TextView pathText;
            private String folderName;

            /***
             * 构造函数
             */
            public WorkPathViewHolder(ViewGroup parent) {
                // The item is inflated against the parent for layout params but not attached,
                // because the RecyclerView attaches it itself.
                this(parent.getContext(), LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_workpathlist, parent, false));
            }

            public WorkPathViewHolder(Context context, View itemView) {
                super(itemView);

                rootLayout = itemView.findViewById(R.id.item_workpathlist_rootRel);
                // The row and its check area are two separate click targets, and onClick tells
                // them apart by view id.
                rootLayout.setOnClickListener(this);

                selectIcon = itemView.findViewById(R.id.item_workpathlist_selectImg);
                selectLayout = itemView.findViewById(R.id.item_workpathlist_selectRel);
                selectLayout.setOnClickListener(this);

                pathText = itemView.findViewById(R.id.item_workpathlist_filepath);
            }

            public void bind(String folderName, int position, boolean showSelection) {

                this.folderName = folderName;
                pathText.setText(folderName);

                // 判断文件夹是否处于选择状态
                String folderPath = currentPath + "/" + this.folderName;
                // A row is checked only when currentPath + "/" + name matches selectedPath
                // exactly. A path written differently, for example with a trailing slash, shows
                // unchecked.
                if (folderPath != null && folderPath.equals(selectedPath)) {
                    // 是，显示勾选框
                    selectIcon.setImageResource(R.drawable.icon_select);
                } else {
                    selectIcon.setImageResource(R.drawable.icon_unselect);
                }
            }

            @Override public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_workpathlist_rootRel:
                        // 进入文件夹
                        enterFolder(folderName);
                        break;
                    // Selecting takes effect at once, with no confirm step: the shared field and
                    // the stored preference are both updated. The full data refresh rebinds every
                    // row, so the old check mark clears.
                    case R.id.item_workpathlist_selectRel:
                        // 点击勾选框
                        // 修改当前的路径
                        selectedPath = currentPath + "/" + folderName;
                        // 保存路径
                        PreferenceUtil.getInstance().putString("key_workpath_filepath", selectedPath);
                        // 刷新
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Empty, so this screen does nothing with incoming messages.
     */
    @Override public void handleMessage(Message msg) {
    }

    @Override protected boolean isBindEventBusHere() {
        // Returns false, which is the value this screen reports to its base class for event-bus
        // binding.
        return false;
    }

    @Override protected void subBusComming(EventCenter centent) {
    }
}
