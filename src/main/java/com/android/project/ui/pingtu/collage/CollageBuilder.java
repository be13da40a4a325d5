/*
 * Builds a collage image off the calling thread and saves it. The picture files in picList are
 * decoded and fitted either into one column or into grid rows of two or three cells. They are
 * stacked under an optional header bitmap and followed by an optional middle and footer bitmap.
 * saveCollage picks the layout from spanCount, may wrap the result in a colored margin with
 * addBorder, writes it to disk, records it and reports the path through ResultCallback. A picture
 * that fails to decode makes the stitch method return null, which ends the task with a null path.
 */
package com.android.project.ui.pingtu.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.android.project.application.BaseApplication;
import com.android.project.database.dao.AlbumDao;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.util.BitmapUtils;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.camera.WatermarkHelper;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class CollageBuilder {
    // 背景颜色
    public static int[]BACKGROUND_COLORS = new int[]{0xffffffff, 0xff1a1f91, 0xffffffff, 0xfff9eedb, 0xffffe5cd};
    /**
     * Five ARGB colors, laid out index for index like BACKGROUND_COLORS.
     */
    public static int[]FRAME_COLORS = new int[]{0xffffffff, 0xffffffff, 0xff462b1b, 0xffe6463c, 0xff15307d};

    /**
     * Margin in pixels that addBorder adds on each side, so a framed image grows by 40 in both
     * width and height.
     */
    private static final int BORDER = 20;

    /**
     * Receives the saved file path, or null when no collage could be built.
     */
    public interface ResultCallback {
        void onResult(String path);
    }

    /**
     * Queues the whole build-and-save on ExecutorHolder's executor and returns at once; the
     * callback is called from inside that task. headerType selects the border color, ratio the
     * cell shape for the grid layouts, and spanCount the layout.
     */
    public void saveCollage(final Bitmap topBitmap, final Bitmap bottomBitmap,
                            final Bitmap middleBitmap, final List<LocalPicture> picList,
                            final int headerType, final int ratio, final int spanCount,
                            final ResultCallback callback) {
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Stays null for any spanCount other than 1, 2 or 3, and that is reported to the
                // callback as a null path.
                Bitmap result = null;

                // spanCount: 1 竖向拼接，2 两列，3 三列
                if (spanCount == 1) {
                    result = stitchVertical(topBitmap, bottomBitmap, middleBitmap, picList);
                } else if (spanCount == 2) {
                    result = stitchTwoColumns(topBitmap, bottomBitmap, middleBitmap, picList, ratio);
                } else if (spanCount == 3) {
                    result = stitchThreeColumns(topBitmap, bottomBitmap, middleBitmap, picList, ratio);
                }

                // 添加边框
                if (headerType != 0 && result != null) {
                    result = addBorder(result, headerType);
                }

                // A null result here means an unknown spanCount or an undecodable picture; nothing
                // is written to disk in that case.
                if (result == null) {
                    if (callback != null) callback.onResult(null);
                    return;
                }

                // 保存图片
                String path = BitmapFileUtil.saveBitmap(result, FileUtil.getSavePath(null));

                // The saved path goes into the album table, into preferences under key_lastimg and
                // into a media scan before the callback learns it.
                AlbumDao.saveOrUpdateAlbum(path, -1L);
                PreferenceUtil.getInstance().putString("key_lastimg", path);
                FileUtil.notifyMediaScan(BaseApplication.getContext(), false, path);

                if (callback != null) callback.onResult(path);
                WatermarkHelper.getInstance();
                WatermarkHelper.saveBitmapAsync(result, null);
            }
        });
    }

    /**
     * Returns a new bitmap BORDER pixels larger on every side, e.g. a 1080x4190 collage becomes
     * 1120x4230, with the source drawn at (20, 20).
     */
    private Bitmap addBorder(Bitmap source, int headerType) {
        int width = source.getWidth() + BORDER * 2;
        int height = source.getHeight() + BORDER * 2;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);


        // The fill has to come before the draw so that it does not cover the source; only the
        // surrounding ring keeps this color.
        result.eraseColor(BACKGROUND_COLORS[headerType]);

        canvas.drawBitmap(source, BORDER, BORDER, null);

        return result;
    }

    /**
     * Stacks every picture in one column at a common width; each picture is scaled uniformly so
     * its width matches, and its height follows from its aspect ratio.
     */
    private Bitmap stitchVertical(Bitmap topBitmap, Bitmap bottomBitmap, Bitmap middleBitmap,
                                  List<LocalPicture> picList) {
        int width = 0;
        int topHeight = 0;
        int delta = 0;


        // The header's width and height and the footer's height count only when both bitmaps are
        // given; otherwise the collage takes the screen width and topHeight stays 0.
        if (topBitmap!=null&&bottomBitmap!=null) {
            width = topBitmap.getWidth();
            topHeight = topBitmap.getHeight();
            delta = bottomBitmap.getHeight()+topHeight;
        } else {
            width = ScreenUtil.getScreenWidth();
        }

        int middleHeight = 0;
        if (middleBitmap != null) middleHeight = middleBitmap.getHeight();
        // delta now holds all the non-picture height: header plus footer (when both exist) plus
        // middle.
        delta += middleHeight;

        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        int totalHeight = delta;

        // Every picture is decoded up front and held in memory until drawing; a single null from
        // decodeFile, e.g. for a deleted file, aborts the whole collage.
        for (LocalPicture localPicture: picList) {
            Bitmap temp = BitmapFactory.decodeFile(localPicture.path);
            if (temp == null) return null; //图片已删除或无法解码

            if (temp.getWidth() != width) {
                // Example: a 540-wide picture on a 1080 width gets scale 2.0, so 540x960 becomes
                // 1080x1920.
                float scale = (width * 1.0f / temp.getWidth());
                temp = BitmapUtils.scaleBitmap(temp, scale);
            }

            totalHeight += temp.getHeight();
            bitmapList.add(temp);
        }

        // With header 200, footer 100, middle 50 and two such pictures, totalHeight is 350 + 2 x
        // 1920 = 4190.
        Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (topBitmap!=null) {
            canvas.drawBitmap(topBitmap, 0, 0, null);
        }

        int top = 0;
        for (Bitmap bitmap : bitmapList) {
            canvas.drawBitmap(bitmap, 0, top+topHeight, null);
            top += bitmap.getHeight();
        }

        // The middle bitmap goes right after the last picture (y 4040 in the example) and the
        // footer follows it (y 4090), so the footer ends exactly at totalHeight.
        if (middleBitmap != null) {
            canvas.drawBitmap(middleBitmap, 0, topHeight + top, null);
        }
        if (bottomBitmap!=null) {
            canvas.drawBitmap(bottomBitmap, 0, topHeight + middleHeight + top, null);
        }
        return result;
    }

    /**
     * 2 列图片拼接
     *
     * @param ratio        单元格高宽比，1 为 16:9，否则为 4:3
     */
    private Bitmap stitchTwoColumns(Bitmap topBitmap, Bitmap bottomBitmap, Bitmap middleBitmap,
                                    List<LocalPicture> picList, int ratio) {

        // Lays pictures out two per row in cells of width/2. Each row is painted into its own
        // bitmap first, then the rows are stacked as in stitchVertical.
        int width = 0;
        int topHeight = 0;
        int delta = 0;

        if (topBitmap!=null&&bottomBitmap!=null) {
            width = topBitmap.getWidth();
            topHeight = topBitmap.getHeight();
            delta = bottomBitmap.getHeight()+topHeight;
        } else {
            width = ScreenUtil.getScreenWidth();
        }
        int middleHeight = 0;
        if (middleBitmap != null) middleHeight = middleBitmap.getHeight();
        delta += middleHeight;

        ArrayList<Bitmap> bitmapList = new ArrayList<>();

        // Rounds up: 5 pictures need 3 rows, and the last row has an empty right cell.
        int row = picList.size() / 2 + picList.size() % 2;
        // Cell height comes from the cell width: with width 1080 a cell is 540 wide and 720 tall
        // (4:3), or 960 tall when ratio is 1 (16:9).
        float everyHeight = width * 1.0f / 2 * 4 / 3;

        if (ratio == 1) {
            everyHeight = width * 1.0f / 2 * 16 / 9;
        }

        // The product is truncated once here, while each row bitmap truncates its own height, so
        // with fractional cell heights the rows can add up to a pixel or so less than this; the
        // white fill covers the spare pixels.
        int totalHeight = delta + (int) (row * everyHeight);

        for (int i = 0; i < row; i++) {
            // A fresh row bitmap is fully transparent, so an empty cell shows the white fill of
            // the final image.
            Bitmap bitmap = Bitmap.createBitmap(width, (int) everyHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            int everyWidth = width / 2;
            int defaWidth = everyWidth;
            int defaHeight = (int) everyHeight;

            int index = i * 2;

            if (index < picList.size()) {
                Bitmap temp = BitmapFactory.decodeFile(picList.get(index).path);
                if (temp == null) return null;

                // Fitting takes two passes. First, landscape or square pictures are matched to the
                // cell width and portrait ones to the cell height. Then, if the other side still
                // overflows, the picture is shrunk again to fit. Example with a 540x720 cell: a
                // 3600x4000 portrait gets 0.18 (648x720), then 540/648 (540x600).
                if (temp.getWidth() != everyWidth || temp.getHeight() != defaHeight) {
                    float scale = 1.0f;

                    if (temp.getWidth() >= temp.getHeight()) {
                        scale = (everyWidth * 1.0f / temp.getWidth());
                    } else {
                        scale = (defaHeight * 1.0f / temp.getHeight());
                    }

                    temp = BitmapUtils.scaleBitmap(temp, scale);

                    scale = 1.0f;

                    if (temp.getWidth() >= temp.getHeight()) {
                        if (temp.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp.getHeight());
                        }
                    } else {
                        if (temp.getWidth() > everyWidth) {
                            scale = (everyWidth * 1.0f / temp.getWidth());
                        }
                    }

                    temp = BitmapUtils.scaleBitmap(temp, scale);
                }

                // Centers the fitted picture in the left cell. A 540x405 picture in a 540x720 cell
                // is drawn at (0, 157).
                canvas.drawBitmap(temp, Math.abs(defaWidth - temp.getWidth()) / 2,
                        Math.abs(defaHeight - temp.getHeight()) / 2, null);
            }
            index = index + 1;

            // Right-hand cell, skipped on the last row when the picture count is odd; it uses the
            // same fit as the left cell.
            if (index < picList.size()) {
                Bitmap temp2 = BitmapFactory.decodeFile(picList.get(index).path);
                if (temp2 == null) return null;

                if (temp2.getWidth() != defaWidth || temp2.getHeight() != defaHeight) {
                    float scale = 1.0f;

                    if (temp2.getWidth() >= temp2.getHeight()) {
                        scale = (everyWidth * 1.0f / temp2.getWidth());
                    } else {
                        scale = (defaHeight * 1.0f / temp2.getHeight());
                    }

                    temp2 = BitmapUtils.scaleBitmap(temp2, scale);

                    scale = 1.0f;

                    if (temp2.getWidth() >= temp2.getHeight()) {
                        if (temp2.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp2.getHeight());
                        }
                    } else {
                        if (temp2.getWidth() > everyWidth) {
                            scale = (everyWidth * 1.0f / temp2.getWidth());
                        }
                    }

                    temp2  = BitmapUtils.scaleBitmap(temp2, scale);
                }
                // The added defaWidth shifts the centered picture into the right half.
                canvas.drawBitmap(temp2, Math.abs(defaWidth - temp2.getWidth()) / 2 + defaWidth,
                        Math.abs(defaHeight - temp2.getHeight()) / 2, null);
            }
            bitmapList.add(bitmap);
        }

        Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // The white fill comes before any drawing and shows through empty cells and the gaps
        // around fitted pictures.
        result.eraseColor(Color.parseColor("#FFFFFFFF"));

        if (topBitmap!=null) {
            canvas.drawBitmap(topBitmap, 0, 0, null);
        }

        // Rows follow the header, then come middle and footer, at the same offsets as in
        // stitchVertical.
        int top = 0;
        for (Bitmap bitmap : bitmapList) {
            canvas.drawBitmap(bitmap, 0, topHeight + top, null);
            top += bitmap.getHeight();
        }

        if (middleBitmap != null) {
            canvas.drawBitmap(middleBitmap, 0, topHeight + top, null);
        }
        if (bottomBitmap!=null) {
            canvas.drawBitmap(bottomBitmap, 0, topHeight + middleHeight + top, null);
        }
        return result;
    }


    /**
     * 3 列图片拼接
     *
     * @param ratio        单元格高宽比，1 为 16:9，否则为 4:3
     */
    private Bitmap stitchThreeColumns(Bitmap topBitmap, Bitmap bottomBitmap, Bitmap middleBitmap,
                                      List<LocalPicture> picList, int ratio) {
        // Follows the same scheme as stitchTwoColumns, with three cells of width/3 per row.
        int width = 0;
        int topHeight = 0;
        int delta = 0;

        if (topBitmap!=null&&bottomBitmap!=null) {
            width = topBitmap.getWidth();
            topHeight = topBitmap.getHeight();
            delta = bottomBitmap.getHeight()+topHeight;
        } else {
            width = ScreenUtil.getScreenWidth();
        }

        int middleHeight = 0;
        if (middleBitmap != null) middleHeight = middleBitmap.getHeight();
        delta += middleHeight;

        ArrayList<Bitmap> bitmapList = new ArrayList<>();

        // column becomes 1 only for a partial last row, so row = ceil(n / 3): 7 pictures give 2 +
        // 1 = 3 rows.
        int column = picList.size() % 3;

        if (column > 0) {
            column = 1;
        }

        int row = picList.size() / 3 + column;
        // With width 1080 a cell is 360x480, or 360x640 when ratio is 1.
        float everyHeight = width * 1.0f / 3 * 4 / 3;

        if (ratio == 1) {
            everyHeight = width * 1.0f / 3 * 16 / 9;
        }

        int totalHeight = delta + (int) (row * everyHeight);

        for (int i = 0; i < row; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, (int) everyHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            int everyWidth = width / 3;
            int defaWidth = everyWidth;
            int defaHeight = (int) everyHeight;

            int index = i * 3;

            if (index < picList.size()) {
                Bitmap temp = BitmapFactory.decodeFile(picList.get(index).path);
                if (temp == null) return null;
                // First cell: the same two-pass fit as in the two-column layout, which can also
                // enlarge a small picture up to the cell width or height.
                if (temp.getWidth() != everyWidth || temp.getHeight() != defaHeight) {
                    float scale = 1.0f;

                    if (temp.getWidth() >= temp.getHeight()) {
                        scale = (everyWidth * 1.0f / temp.getWidth());
                    } else {
                        scale = (defaHeight * 1.0f / temp.getHeight());
                    }

                    temp = BitmapUtils.scaleBitmap(temp, scale);

                    scale = 1.0f;

                    if (temp.getWidth() >= temp.getHeight()) {
                        if (temp.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp.getHeight());
                        }
                    } else {
                        if (temp.getWidth() > everyWidth) {
                            scale = (everyWidth * 1.0f / temp.getWidth());
                        }
                    }

                    temp = BitmapUtils.scaleBitmap(temp, scale);
                }

                canvas.drawBitmap(temp, Math.abs((defaWidth - temp.getWidth()) / 2), Math.abs((defaHeight - temp.getHeight()) / 2), null);
            }

            index = index + 1;

            if (index < picList.size()) {
                Bitmap temp2 = BitmapFactory.decodeFile(picList.get(index).path);
                if (temp2 == null) return null;

                if (temp2.getWidth() != defaWidth || temp2.getHeight() != defaHeight) {
                    float scale = 1.0f;

                    // In the second and third cells a portrait picture is scaled in this first
                    // pass only when it is taller than the cell, so a small portrait keeps its
                    // size; the second pass still caps its width.
                    if (temp2.getWidth() >= temp2.getHeight()) {
                        scale = (everyWidth * 1.0f / temp2.getWidth());
                    } else {
                        if (temp2.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp2.getHeight());
                        }
                    }

                    temp2 = BitmapUtils.scaleBitmap(temp2, scale);

                    scale = 1.0f;

                    if (temp2.getWidth() >= temp2.getHeight()) {
                        if (temp2.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp2.getHeight());
                        }
                    } else {
                        if (temp2.getWidth() > everyWidth) {
                            scale = (everyWidth * 1.0f / temp2.getWidth());
                        }
                    }

                    temp2 = BitmapUtils.scaleBitmap(temp2, scale);
                }
                // Centered in the middle cell, offset by one cell width.
                canvas.drawBitmap(temp2, (defaWidth - temp2.getWidth()) / 2 + defaWidth, (defaHeight - temp2.getHeight()) / 2, null);
            }

            index = index + 1;

            if (index < picList.size()) {
                Bitmap temp3 = BitmapFactory.decodeFile(picList.get(index).path);
                if (temp3 == null) return null;

                if (temp3.getWidth() != defaWidth || temp3.getHeight() != defaHeight) {
                    float scale = 1.0f;

                    if (temp3.getWidth() >= temp3.getHeight()) {
                        scale = (everyWidth * 1.0f / temp3.getWidth());
                    } else {
                        if (temp3.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp3.getHeight());
                        }
                    }

                    temp3 = BitmapUtils.scaleBitmap(temp3, scale);

                    scale = 1.0f;

                    if (temp3.getWidth() >= temp3.getHeight()) {
                        if (temp3.getHeight() > defaHeight) {
                            scale = (defaHeight * 1.0f / temp3.getHeight());
                        }
                    } else {
                        if (temp3.getWidth() > everyWidth) {
                            scale = (everyWidth * 1.0f / temp3.getWidth());
                        }
                    }

                    temp3 = BitmapUtils.scaleBitmap(temp3, scale);
                }
                // The third cell starts at two cell widths; with width 1080 that is x 720 plus the
                // centering gap.
                canvas.drawBitmap(temp3, Math.abs((defaWidth - temp3.getWidth()) / 2) + defaWidth * 2, Math.abs((defaHeight - temp3.getHeight()) / 2), null);
            }

            bitmapList.add(bitmap);
        }

        Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        // Filled white before the rows are drawn, so the empty cells of a partial last row come
        // out white.
        result.eraseColor(Color.parseColor("#FFFFFFFF"));
        Canvas canvas = new Canvas(result);

        if (topBitmap!=null) {
            canvas.drawBitmap(topBitmap, 0, 0, null);
        }

        int top = 0;
        for (Bitmap bitmap : bitmapList) {
            canvas.drawBitmap(bitmap, 0, topHeight + top, null);
            top += bitmap.getHeight();
        }

        if (middleBitmap != null) {
            canvas.drawBitmap(middleBitmap, 0, topHeight + top, null);
        }
        if (bottomBitmap!=null) {
            canvas.drawBitmap(bottomBitmap, 0, topHeight + middleHeight + top, null);
        }
        return result;
    }
}
