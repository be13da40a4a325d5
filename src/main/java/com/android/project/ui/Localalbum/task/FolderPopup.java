/*
 * Shows the folder list in a full-width PopupWindow below an anchor and reports the tapped folder
 * to a listener. The constructor builds the window only for a non-empty folder list; with no
 * window, show and dismiss do nothing. FolderAdapter reads the outer folders list and records the
 * chosen row in selectedIndex, and until a row is chosen, a folder named camera in any letter case
 * gets the check icon. Tapping a row dismisses the popup, marks the row, redraws and then calls
 * the listener, while tapping the backdrop just dismisses.
 */
package com.android.project.ui.Localalbum.task;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.FolderBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FolderPopup {
    private Context context;
    /**
     * Shared by reference with FolderAdapter, which reads its size and items directly.
     */
    private List<FolderBean> folders;
    private FolderAdapter adapter;
    private PopupWindow popupWindow;
    private OnFolderSelectedListener listener;

    public interface OnFolderSelectedListener {
        void onFolderSelected(FolderBean folderBean);
    }

    /**
     * Returns this for chaining; the listener is read at tap time, so it can be set after the
     * popup is built.
     */
    public FolderPopup setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public FolderPopup(Context context, List<FolderBean> folders) {
        this.context = context;
        this.folders = folders;
        // A null or empty list leaves popupWindow null.
        if (folders == null || folders.size() == 0) {
            return;
        }
        buildPopup();
    }

    public void buildPopup() {
        View view = View.inflate(context, R.layout.pop_localpicture_list, null);
        ListView listView = view.findViewById(R.id.pop_localpicture_list);
        adapter = new FolderAdapter();
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                // On API 24 and later, the height is set to the space below the anchor's visible
                // bottom; for example, a 1920 px screen and rect.bottom of 300 gives 1620. On
                // earlier versions the MATCH_PARENT height is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
                    int height = screenHeight - rect.bottom;
                    setHeight(height);
                }
                super.showAsDropDown(anchor);
            }
        };
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the window takes key and touch focus while shown.
        popupWindow.setFocusable(true);
        // The root view fills the window, so a click on it outside the list rows dismisses the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then the row is marked and redrawn, and the listener
                // gets the FolderBean at the tapped position.
                dismiss();
                if (adapter == null) {
                    return;
                }
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                FolderBean folder = (FolderBean) adapter.getItem(position);
                if (listener != null) {
                    listener.onFolderSelected(folder);
                }
            }
        });
    }

    public void show(View anchorView) {
        // Ignores the call when no window was built or it is already showing, so repeated calls
        // are harmless.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        Log.d("post", "view_height:" + anchorView.getHeight());
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        // Dismisses only a window that is showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public class FolderAdapter extends BaseAdapter {
        /**
         * -1 means no row has been chosen yet; only row taps change it.
         */
        private int selectedIndex = -1;

        private void setSelectedIndex(int position){
            selectedIndex = position;
        }

        @Override
        public int getCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check; the ListView passes positions below getCount.
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows cache their subviews in a ViewHolder stored as the view tag, and recycled
            // rows read it back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_localpicture_item, null);
                holder.cover = convertView.findViewById(R.id.pop_localpicture_item_icon);
                holder.nameText = convertView.findViewById(R.id.pop_localpicture_item_name);
                holder.countText = convertView.findViewById(R.id.pop_localpicture_item_num);
                holder.selectIcon = convertView.findViewById(R.id.pop_localpicture_item_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FolderBean folder = (FolderBean) getItem(position);
            holder.nameText.setText(folder.name);
            holder.countText.setText(String.valueOf(folder.count));
            // The default album icon serves as both placeholder and error image; covers are
            // center-cropped and cached on disk for both source and transformed data.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.icon_default_album)
                    .error(R.drawable.icon_default_album)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(folder.firstImagePath)
                    .apply(requestOptions)
                    .into(holder.cover);

            // Before any selection, the camera folder is shown as selected
            if (selectedIndex == -1 && folder.name.toUpperCase().equals("camera".toUpperCase())) {
                holder.selectIcon.setImageResource(R.drawable.icon_floder_select);
            } else if (selectedIndex == position) {
                holder.selectIcon.setImageResource(R.drawable.icon_floder_select);
            } else {
                // Resource 0 clears the icon, which a recycled row may still show.
                holder.selectIcon.setImageResource(0);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView cover;
            TextView nameText;
            TextView countText;
            ImageView selectIcon;
        }
    }
}
