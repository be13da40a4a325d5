/*
 * Shows a swipeable preview of local photos, fits the host editing activity's watermark frame to
 * each photo, and renders the final image on a background thread. setupViewPager gives the images
 * list to a PreviewPagerAdapter and calls updateLayout whenever the selected page changes.
 * updateLayout reads each photo's bounds and EXIF rotation to size and place the activity's frame
 * layout and project button. saveImageAsync runs composeAndSave on a new thread, which decodes the
 * current photo at screen width, draws the given watermark bitmap and an optional default
 * watermark into its bottom corners, saves it and records the path, then posts hideProgress
 * through mHandler. images and currentPosition must hold the list and start index before
 * setupViewPager runs, because it reads both.
 */
package com.android.project.ui.Localalbum.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.database.dao.AlbumDao;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.Localalbum.adapter.PreviewPagerAdapter;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.BitmapUtils;
import com.android.project.util.ExifUtil;
import com.android.project.util.AppConfig;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;
import com.android.project.util.camera.WatermarkHelper;

import java.util.ArrayList;

public class PictureEditFragment extends BaseFragment {

    @BindView(R.id.fragment_pictureedit_viewpage)
    ViewPager viewPager;
    @BindView(R.id.fragment_pictureedit_empty)
    View emptyView;

    /**
     * Read by setupViewPager when the view is built, so it must be set before then; if it is null,
     * updateLayout and composeAndSave return early.
     */
    public ArrayList<LocalPicture> images;             //存储图片信息
    /**
     * Index of the page on screen; composeAndSave always works on this entry, and the page
     * listener keeps it in step with swipes.
     */
    public int currentPosition;                         //当前图片位置
    private PreviewPagerAdapter adapter;

    @Override
    protected void initViewsAndEvents() {
        setupViewPager();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pictureedit;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    /*****************************************************************************************
     *初始化ViewPager
     */
    public void setupViewPager() {
        // The adapter is built from whatever images holds at this moment; assigning a new list to
        // the field later does not reach the adapter.
        adapter = new PreviewPagerAdapter(getContext(), images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The equality guard keeps the initial setCurrentItem to the stored index, or a
                // reselect of the same page, from laying out again.
                if (currentPosition != position) {
                    currentPosition = position;
                    updateLayout(position);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    /****************************************************************************************
     * 根据照片大小更新水印位置大小等
     */
    public void updateLayout(int position) {
        currentPosition = position;
        // The host is cast to LocalEditActivity and its views and settings are read before the
        // null check on images, so a different host fails here even with no images.
        LocalEditActivity activity = (LocalEditActivity) getActivity();
        BaseWaterMarkView waterMarkView = activity.waterMarkView;
        boolean frameVisible = activity.frameVisible;
        FrameLayout frameLayout = activity.mFrameLayout0;
        Button switchProjectBtn = activity.switchProjectBtn;
        View bottomEmptyView = activity.bottomEmptyView;
        int baseSize = activity.baseSize;

        if (images == null) {
            return;
        }

        String path = images.get(position).path;
        // Rotation matters because a photo stored sideways at 90 or 270 degrees appears with width
        // and height swapped.
        int degree = ExifUtil.getRotationDegree(path);

        if (frameVisible && waterMarkView != null) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.INVISIBLE);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        if (degree == 270 || degree == 90) {  //旋转图片
            originWidth = options.outHeight;
            originHeight = options.outWidth;
        }
        // This is the preview height at full screen width; for example, a 3000x4000 photo on a
        // 1080-wide screen gives 4000 / (3000 / 1080) = 1440.
        int fixHeight = (int) (originHeight / (originWidth * 1.0 / (ScreenUtil.getScreenWidth() * 1.0)));  //图片预览框高度
        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams(); //水印父view尺寸动态获取
        RelativeLayout.LayoutParams projectLayoutParams = (RelativeLayout.LayoutParams) switchProjectBtn.getLayoutParams();
        double scaleY;
        // Square photos take this portrait branch; continuing the example on a 2340-high screen,
        // bottomMargin = 2340 - 1440 - 14 = 886.
        if (originWidth <= originHeight) {  //竖向图片
            frameLayoutParams.bottomMargin = ScreenUtil.getScreenHeight() - fixHeight - fixHeight / 100;
            frameLayoutParams.leftMargin = -8;
            RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) bottomEmptyView.getLayoutParams();
            projectLayoutParams.bottomMargin = frameLayoutParams.bottomMargin + 20;
            // Width as a whole percentage of height, e.g. 3000x4000 gives 75; above baseSize the
            // bottom spacer shrinks to 5, otherwise it is 200.
            scaleY = (int) (100.0 * ((originWidth * 1.0) / (originHeight * 1.0)));  //竖向图片动态获取
            if (scaleY > baseSize) {
                emptyLayoutParams.height = 5;
            } else {
                emptyLayoutParams.height = 200;
            }
            bottomEmptyView.setLayoutParams(emptyLayoutParams);
            // Undoes the scale and scroll a previous landscape page may have left on the shared
            // frame.
            frameLayout.setScaleX(1);  //恢复大小
            frameLayout.setScaleY(1);
            frameLayout.scrollTo(0, 0);  //恢复位置
        } else { //横向图片
            // For a 4000x3000 landscape photo, fixHeight is 810; on a 2340-high screen this first
            // centres the margin at 1170 - 405 - 8 = 757 before it is adjusted below.
            frameLayoutParams.bottomMargin = (int) (ScreenUtil.getScreenHeight() / (float) 2 - fixHeight / (float) 2 - fixHeight / 100);
            // Height over width, 0.75 in the example, shrinks the frame around its centre so it
            // fits the shorter preview.
            scaleY = (originHeight * 1.0) / (originWidth * 1.0);
            float scale = (float) scaleY;
            frameLayout.getLeft();
            frameLayout.setScaleX(scale);  //frame居中放大
            frameLayout.setScaleY(scale);
            // getWidth reports the unscaled layout width, so the negative margin moves the frame
            // left by half the width that scaling removed, plus 8.
            if (frameLayout.getWidth() >= ScreenUtil.getScreenWidth()) {
                frameLayoutParams.leftMargin = 0;
            } else {
                frameLayoutParams.leftMargin = -(int) ((frameLayout.getWidth() - frameLayout.getWidth() * scaleY) / 2) - 8;  //自动居中显示 图片
            }
            // Lowers the margin by half the height lost to scaling, so the scaled frame's bottom
            // edge meets the photo's bottom edge.
            frameLayoutParams.bottomMargin = frameLayoutParams.bottomMargin - (int) ((frameLayout.getHeight() - frameLayout.getHeight() * scaleY) / 2) - fixHeight / 200;
            projectLayoutParams.bottomMargin = ScreenUtil.getScreenHeight() / 2 - fixHeight / 2 + 5;
        }
        //边距不为正时使用默认值
        if (frameLayoutParams.bottomMargin <= 0) {
            frameLayoutParams.bottomMargin = -23;
        }

        if (projectLayoutParams.bottomMargin <= 0) {
            projectLayoutParams.bottomMargin = 40;
        }

        frameLayout.setLayoutParams(frameLayoutParams);
        switchProjectBtn.setLayoutParams(projectLayoutParams);
    }

    /**
     * 保存图片 开始异步
     */
    public void saveImageAsync(final Bitmap bitmap, final String fileName, final boolean isRight) {
        // Each call starts its own thread for decoding, drawing and writing the file; hideProgress
        // is skipped if the fragment is no longer attached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                composeAndSave(bitmap, fileName, isRight);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((LocalEditActivity) getActivity()).hideProgress();
                        }
                    }
                });
            }
        }).start();
    }

    //保存
    private void composeAndSave(Bitmap waterMarkBitmap, String fileName, boolean isRight) {
        if (images == null) {
            return;
        }
        // When there is neither an overlay nor a default watermark, no new file is written, and
        // the original path is recorded as the last image and added to the album.
        if (waterMarkBitmap == null && !AppConfig.isShowWatermark()) { //当无水印和角标时不保存
            PreferenceUtil.getInstance().putString("key_lastimg", images.get(currentPosition).path);
            AlbumDao.saveOrUpdateAlbum(images.get(currentPosition).path, -1L);
            return;
        }
        int degree = ExifUtil.getRotationDegree(images.get(currentPosition).path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(images.get(currentPosition).path, options);
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        if (degree == 90 || degree == 270) {
            originWidth = options.outHeight;
            originHeight = options.outWidth;
        }
        // The integer quotient of width over screen width, e.g. 4000 / 1080 = 3; photos narrower
        // than twice the screen get 0 or 1, which decodes at full size.
        options.inSampleSize = (originWidth) / (ScreenUtil.getScreenWidth()); //缩放
        options.inJustDecodeBounds = false; //设置解析模式
        Bitmap onlyLocal = BitmapFactory.decodeFile(images.get(currentPosition).path, options);
        if (onlyLocal == null) {
            return;
        }
        // A mutable ARGB_8888 copy is made before rotating and scaling.
        onlyLocal = onlyLocal.copy(Bitmap.Config.ARGB_8888, true);
        //照片旋转
        if (degree != 0) {
            onlyLocal = BitmapUtils.rotateBitmap(onlyLocal, degree);
        }
        Matrix matrix = new Matrix();
        // Scales to exactly screen width, e.g. 1333x1000 × (1080 / 1333) gives about 1080x810.
        float scale = (float) ((ScreenUtil.getScreenWidth() * 1.0) / (onlyLocal.getWidth() * 1.0));
        matrix.setScale(scale, scale); //缩放到全屏比例 最小化图片
        Bitmap onlyLocalSmall = Bitmap.createBitmap(onlyLocal, 0, 0, onlyLocal.getWidth(),
                onlyLocal.getHeight(), matrix, true);
        // Both overlays are placed against these output dimensions.
        final int width = onlyLocalSmall.getWidth();   //保存图片的size
        final int height = onlyLocalSmall.getHeight();
        Bitmap watermarkSmall = null;
        if (AppConfig.isShowWatermark()) {
            Bitmap watermark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.watermark_default).copy(Bitmap.Config.ARGB_8888, true);
            // Landscape output shrinks the watermark by height over width, e.g. 810 / 1080 = 0.75.
            if (width > height) {  //若为横图 则水印缩小
                scale = (float) ((height * 1.0) / (width * 1.0));
                matrix.setScale(scale, scale);
                watermarkSmall = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(),
                        watermark.getHeight(), matrix, true);
            } else {
                watermarkSmall = watermark;
            }
        }

        //绘制图片
        final Canvas canvas = new Canvas(onlyLocalSmall);
        if (waterMarkBitmap != null) {
            Bitmap scaledWaterMark = waterMarkBitmap;
            if (width > height) {  //若为横图 则水印缩小
                scale = (float) ((height * 1.0) / (width * 1.0));
                matrix.setScale(scale, scale);
                scaledWaterMark = Bitmap.createBitmap(waterMarkBitmap, 0, 0, waterMarkBitmap.getWidth(),
                        waterMarkBitmap.getHeight(), matrix, true);
            }
            // The supplied overlay sits on the bottom edge, at the right corner when isRight is
            // true and otherwise at the left.
            int top = onlyLocalSmall.getHeight() - scaledWaterMark.getHeight();
            if (isRight) {
                canvas.drawBitmap(scaledWaterMark, onlyLocalSmall.getWidth() - scaledWaterMark.getWidth(), top, null);
            } else {
                canvas.drawBitmap(scaledWaterMark, 0, top, null);
            }
        }
        if (watermarkSmall != null) {
            // The default watermark is drawn last at the bottom-right, so it covers a
            // right-aligned overlay where they overlap.
            canvas.drawBitmap(watermarkSmall, onlyLocalSmall.getWidth() - watermarkSmall.getWidth(), onlyLocalSmall.getHeight() - watermarkSmall.getHeight(), null);
        }
        //保存
        String imagePath = BitmapFileUtil.saveBitmap(onlyLocalSmall, FileUtil.getSavePath(fileName));
        // Only a non-empty saved path is stored as the last image and added to the album.
        if (!TextUtils.isEmpty(imagePath)) {
            PreferenceUtil.getInstance().putString("key_lastimg", imagePath);
            AlbumDao.saveOrUpdateAlbum(imagePath, -1L);
        }
        FileUtil.notifyMediaScan(mContext, false, imagePath);
        WatermarkHelper.saveFileAsync(imagePath, null);
    }
}
