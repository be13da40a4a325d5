/*
 * Lets the user type text over a preview image, pick its color, and burn that text into a new JPEG
 * beside the original. The host calls setImagePath after the views are bound: it works out the
 * output path, loads the image and opens the editor. The confirm button works in two stages. In
 * the edit stage it moves the typed text into the ZoomText overlay and sizes contentRel to the
 * image's displayed rectangle. In the overlay stage it captures contentRel on the main thread,
 * merges it on a background executor, and reports back through mHandler.
 */
package com.android.project.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.view.ZoomText;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.ExecutorHolder;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;
import com.android.project.util.file.BitmapFileUtil;
import com.android.project.util.camera.WatermarkHelper;
import com.bumptech.glide.Glide;

public class TextEditFragment extends BaseFragment {
    @BindView(R.id.fragment_textedit_imgRel)
    RelativeLayout imgRel;
    @BindView(R.id.fragment_textedit_img)
    ImageView img;

    @BindView(R.id.fragment_textedit_contentRel)
    RelativeLayout contentRel;
    @BindView(R.id.fragment_textedit_contentText)
    ZoomText contentText;

    @BindView(R.id.fragment_textedit_editRel)
    RelativeLayout editRel;
    @BindView(R.id.fragment_textedit_editText)
    EditText editText;

    @BindView(R.id.fragment_textedit_showPictureImg)
    ImageView showPictureImg;
    @BindView(R.id.fragment_textedit_showPictureText)
    TextView showPictureText;

    @BindView(R.id.fragment_textedit_colorRecycle)
    RecyclerView colorRecycle;

    @BindView(R.id.fragment_textedit_progressRel)
    RelativeLayout progressRel;

    /**
     * Source image path. setImagePath assigns it, and both the size math and the watermark merge
     * read it.
     */
    private String imagePath;
    private String imageName;
    private String newFilePath;
    /**
     * 1 means the editor is prefilled with the image's file name, 0 means it is not; the value is
     * persisted under key_showselect_filename.
     */
    private int showSelectFilename;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_textedit;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The default is the field's current value, which is 0 on a fresh fragment. The cast
        // assumes the preference was stored as an int, which updateSelectState does.
        showSelectFilename = (int) PreferenceUtil.getInstance().get("key_showselect_filename", showSelectFilename);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycle.setLayoutManager(manager);
        ColorAdapter adapter = new ColorAdapter(getContext());
        colorRecycle.setAdapter(adapter);

        // Tapping the committed overlay text sends the user back to the editing stage.
        contentText.setClickListener(new ZoomText.ClickListener() {
            @Override
            public void onZoomClick() {
                showEditView();
            }
        });
    }

    /**
     * Needs a non-null path and bound views, since it writes to showPictureText and img right
     * away.
     */
    public void setImagePath(String imagePath){
        this.imagePath = imagePath;
        imageName = BitmapFileUtil.getFileName(imagePath);
        if (imageName == null){
            imageName = "";
        }

        // Keeps the directory part and appends the file name plus "_t.jpg". For example, with
        // imageName "x", "/dir/pic.png" becomes "/dir/x_t.jpg". A path with no slash gives
        // lastIndexOf -1, so the prefix is empty.
        newFilePath = imagePath.substring(0, imagePath.lastIndexOf("/") + 1) + imageName +"_t.jpg";
        Log.e("ceshi","setImagePath: newFilePath ==" + newFilePath);
        showPictureText.setText("显示图片名称：" + imageName);
        Glide.with(getContext()).load(imagePath).into(img);
        showEditView();
        updateSelectState();
    }

    /**
     * Applies the flag to the UI and saves it. Turning it on overwrites the editor text with the
     * file name; turning it off leaves the current text in place.
     */
    private void updateSelectState() {
        if (showSelectFilename == 1){
            editText.setText(imageName);
            showPictureImg.setImageResource(R.drawable.icon_select);
        } else {
            showPictureImg.setImageResource(R.drawable.icon_unselect);
        }
        PreferenceUtil.getInstance().put("key_showselect_filename",showSelectFilename);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.fragment_textedit_closeImg, R.id.fragment_textedit_confirm, R.id.fragment_textedit_showPictureLinear})
    public void onClick(View v) {
        // Read once before branching, because both the close and confirm branches test it.
        String content = editText.getText().toString();
        switch (v.getId()) {
            case R.id.fragment_textedit_closeImg:
                KeyboardUtil.hideKeyboard(v);
                // Closing with nothing typed always leaves the screen. Otherwise a visible editor
                // just collapses back to the overlay, and a second close leaves.
                if (TextUtils.isEmpty(content)){
                    ((PreviewActivity)getActivity()).reset();
                    return;
                }
                if (editRel.getVisibility() == View.VISIBLE){
                    editRel.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                }else {
                    ((PreviewActivity)getActivity()).reset();
                }
                break;
            case R.id.fragment_textedit_confirm:
                // Editor visible means the first confirm stage; editor hidden means the text is
                // already committed, so this confirm saves.
                if (editRel.getVisibility() == View.VISIBLE){
                    if (TextUtils.isEmpty(content)){
                        ToastUtil.show("请输入文字");
                        return;
                    }
                    editRel.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(content);
                    KeyboardUtil.hideKeyboard(v);

                    // Fit-center math: contentRel is sized to the rectangle the image fills inside
                    // imgRel, so the captured text layer matches the image's aspect ratio. The
                    // file is fully decoded only to read its dimensions.
                    int containerWidth = imgRel.getWidth();
                    int containerHeight = imgRel.getHeight();
                    float containerRatio = containerWidth*1.0f / containerHeight;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    float imgRatio = imgWidth*1.0f / imgHeight;
                    ViewGroup.LayoutParams params = contentRel.getLayoutParams();
                    // Container wider than the image means height-bound, otherwise width-bound.
                    // For example, a 1080x1920 container (ratio 0.5625) and a 4000x3000 image
                    // (ratio 1.333) take the else branch, giving width 1080 and height 810.
                    if (containerRatio > imgRatio){
                        params.height = containerHeight;
                        params.width = (int)(containerHeight * imgRatio);
                    }else {
                        params.width = containerWidth;
                        params.height = (int)(containerWidth/imgRatio);
                    }
                    Log.e("ceshi","onClick: params.width == " + params.width +", " + params.height);
                    contentRel.setLayoutParams(params);
                    Log.e("ceshi","setImagePath: width == " + containerWidth +", " + containerHeight +", " + imgWidth +", " + imgHeight);
                    // Ends this confirm here, so the first stage never saves; saving waits for the
                    // next confirm.
                    break;
                }else {
                    saveTextImage();
                }
                break;
            case R.id.fragment_textedit_showPictureLinear:
                // Flips between 0 and 1; any other stored value becomes 0.
                if (showSelectFilename == 0){
                    showSelectFilename = 1;
                }else {
                    showSelectFilename = 0;
                }
                updateSelectState();
                break;
        }
    }

    /**
     * Horizontal palette with one swatch per entry in BackColorPositionStore.backColorResIds.
     */
    class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private Context context;

        public ColorAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_textcolor1, parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ColorViewHolder realHolder = (ColorViewHolder)holder;
            // The bound position is final so the click listener below reads the same index it was
            // drawn with.
            realHolder.colorImg.setBackgroundColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
            realHolder.colorRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overlay text, editor text and hint all get the same color, so both stages
                    // show the chosen color.
                    contentText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
                    editText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
                    editText.setHintTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null color array shows an empty palette instead of throwing.
            if (BackColorPositionStore.backColorResIds == null){
                return 0;
            }
            return BackColorPositionStore.backColorResIds.length;
        }

        class ColorViewHolder extends RecyclerView.ViewHolder{
            RelativeLayout colorRel;
            ImageView colorImg;

            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);
                colorRel = itemView.findViewById(R.id.item_textcolor1_rel);
                colorImg = itemView.findViewById(R.id.item_textcolor1_img);
            }
        }
    }

    /**
     * Shows progress, captures the text layer on the main thread, then merges it into imagePath
     * off the main thread, writing to newFilePath. A null result keeps the user on this screen
     * with a failure toast; any other result resets the activity.
     */
    private void saveTextImage(){
        progressRel.setVisibility(View.VISIBLE);
        final Bitmap textBitmap = getViewBitmap(contentRel);//在主线程截取文字图层
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String workPath = WatermarkHelper.getInstance().addWatermarkToFile(imagePath, textBitmap, newFilePath);
                // UI updates are posted back through mHandler because this runnable runs on the
                // executor's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressRel.setVisibility(View.GONE);
                        if (workPath == null) {
                            ToastUtil.show("保存失败");
                            return;
                        }
                        ((PreviewActivity)getActivity()).reset();
                    }
                });
                // Runs on the worker thread, possibly before the posted runnable above has
                // executed.
                Log.e("ceshi","run: workPath == " + workPath);
            }
        });
    }

    /**
     * Rebuilds the view's drawing cache, copies it, and redraws that copy into a new ARGB_8888
     * bitmap, so the result does not depend on the cache's own config. Any exception along the way
     * yields null, which the merge then receives.
     */
    public Bitmap getViewBitmap(View v) {
        Bitmap bitmap = null;
        try {
            // Dropping the old cache first makes the capture reflect the current text and color
            // rather than an earlier build.
            v.destroyDrawingCache();
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            if(v == null){
                return null;
            }
            bitmap = Bitmap.createBitmap(v.getDrawingCache());
            if (bitmap == null) {
                return null;
            }
            // Redrawing onto a fresh ARGB_8888 canvas keeps transparency around the text, so only
            // the text covers the photo.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = result;
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Shows the editor and hides the overlay. INVISIBLE rather than GONE keeps the overlay's
     * layout space. Focus, cursor and keyboard are handled 500 ms later through mHandler.
     */
    public  void showEditView() {
        editRel.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 请求获得焦点
                editText.setFocusable(true);
                // 请求获得焦点
                editText.setFocusableInTouchMode(true);
                //设置光标位置，其中edittext为编辑框控件
                editText.setSelection(editText.getText().toString().length());
                // 设置光标显示
                editText.setCursorVisible(true);
                //显示软键盘，其中edittext为编辑框控件
                KeyboardUtil.showKeyboard(editText);
            }
        }, 500);
    }
}
