/*
 * Pages through a list of local pictures in a ViewPager. For each page it uses one of two
 * ImageViews, chosen by whether the picture is landscape once EXIF rotation is applied. Page views
 * handed to destroyItem are queued and reused by instantiateItem before any new view is inflated.
 * notifyDataSetChanged arms a countdown equal to the current count, so getItemPosition reports
 * that many pages as POSITION_NONE and the pager rebuilds them.
 */
package com.android.project.ui.Localalbum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.util.ExifUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference and read live by getCount; a null list gives zero pages.
     */
    private List<LocalPicture> pictures;
    /**
     * Remaining getItemPosition calls that will answer POSITION_NONE; for example, with 5 pictures
     * the next 5 calls return POSITION_NONE and later calls fall back to the default answer.
     */
    private int pendingResetCount = 0;
    /**
     * Views removed by destroyItem, reused oldest first by instantiateItem.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();

    public PreviewPagerAdapter(Context context, List<LocalPicture> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public void notifyDataSetChanged() {
        // The countdown is armed before super, because the pager queries getItemPosition while
        // handling that notification.
        this.pendingResetCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.pictures == null) {
            return 0;
        }
        return this.pictures.size();
    }

    // After a data change, report every page as gone once so the pager rebuilds them
    @Override
    public int getItemPosition(Object object) {
        if (this.pendingResetCount > 0) {
            this.pendingResetCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View view;
        if (this.recycledViews.size() == 0) {
            // Inflated with no parent; the addView call below supplies MATCH_PARENT layout params.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_pictureedit_layout, null);
        } else {
            view = this.recycledViews.removeFirst();
        }
        ImageView img = view.findViewById(R.id.item_pictureEdit_layout_img);
        ImageView img2 = view.findViewById(R.id.item_pictureEdit_layout_img2);
        LocalPicture picture = this.pictures.get(position);
        // Portrait and square pictures go to img and landscape ones to img2; the other view is
        // hidden because a reused page may have shown it.
        if (!isLandscape(picture.path)) {
            img.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            Glide.with(this.context).load(new File(picture.path)).into(img);
        } else {
            img.setVisibility(View.GONE);
            img2.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(new File(picture.path)).into(img2);
        }
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private boolean isLandscape(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only the dimensions are read and no pixels are decoded; on a
        // decode error the reported sizes are -1, which gives false.
        BitmapFactory.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int degrees = ExifUtil.getRotationDegree(path);
        // A 90 or 270 degree EXIF rotation swaps the axes: a 4000x3000 file rotated 90 degrees
        // counts as 3000 wide and 4000 tall, so it is not landscape.
        if (degrees == 90 || degrees == 270) {
            imageWidth = options.outHeight;
            imageHeight = options.outWidth;
        }
        if (imageWidth > imageHeight) {
            return true;
        }
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The detached view is queued so that a later instantiateItem reuses it instead of
        // inflating.
        this.recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }
}
