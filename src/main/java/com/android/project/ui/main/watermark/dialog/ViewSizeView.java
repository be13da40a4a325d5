/*
 * Lets the user resize a watermark preview with a seek bar from 0 to 150, where 50 means size 1.0.
 * show stores the item type and style, keeps the current size for cancel, builds the preview, and
 * moves the bar to the stored size. Each progress change converts the bar position to a size,
 * writes it to ViewSizeStore at once, refreshes the preview and moves the value label. Cancel
 * writes the kept size back, while confirm and tapping outside leave the last written size.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.util.WaterMarkViewFactory;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;

public class ViewSizeView extends BaseDialogView implements View.OnClickListener {

  private TextView valueText;

  private SeekBar seekBar;

  private FrameLayout watermarkFrame;

  private DisplayMetrics metrics;

  private double screenWidth;

  private double stepWidth;

  private int itemType;
  private int style;
  private float previousSize;//打开时的尺寸，取消时恢复

  private BaseWaterMarkView watermarkView;

  private OnSizeChangeListener listener;

  public ViewSizeView(@NonNull Context context) {
    super(context);
  }

  public ViewSizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    seekBar = findViewById(R.id.view_size_seekBar);
    // Progress 50 maps to size 1.0, so the bar's lower third covers 0.5 to 1.0 and the rest covers
    // 1.0 to 3.0.
    seekBar.setMax(150);
    seekBar.setProgress(50);
    valueText = findViewById(R.id.view_size_valueText);
    watermarkFrame = findViewById(R.id.view_size_watermarkFrame);


    findViewById(R.id.view_size_emptyView).setOnClickListener(this);
    findViewById(R.id.view_size_cancelBtn).setOnClickListener(this);
    findViewById(R.id.view_size_sureBtn).setOnClickListener(this);

    metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    double paddingWidth = dp2px(getContext(), 50);
    stepWidth = (screenWidth - paddingWidth) / 150;

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float size = getValueSize();
        // The size is stored on every change, not only on confirm, which is why cancel must
        // restore previousSize.
        ViewSizeStore.setViewSize(itemType, style, size);
        updateValueText(progress, size);
        if (watermarkView != null) {
          watermarkView.setTheme();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        getValueSize();

        if (ViewSizeView.this.listener != null) {
          // Tells the listener once a drag ends rather than on every step.
          ViewSizeView.this.listener.onSizeChangeEnd();
        }
      }
    });
  }

  private void setViewScaleSize(float size) {
    watermarkFrame.setPivotX(0f);
    watermarkFrame.setPivotY(watermarkFrame.getHeight());
    watermarkFrame.setScaleX(size);
    watermarkFrame.setScaleY(size);
  }

  private void updateValueText(int progress, float size) {
    // Shifting left by the text width times the ratio keeps the label inside the bar: with a bar
    // 600 px wide, text 60 px wide and progress 75, ratio 0.5 gives 300 - 30 = 270.
    float ratio = progress * 1f / 150f;
    float x = (seekBar.getWidth() * ratio) - (valueText.getWidth() - (valueText.getWidth() * (1f - ratio)));
    valueText.setX((int) x);
    valueText.setText(size + "");
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.view_size;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_size_emptyView:
      case R.id.view_size_cancelBtn:
      case R.id.view_size_sureBtn:
        // The three ids share one branch; only cancel rolls back the store and notifies the
        // listener.
        if (v.getId() == R.id.view_size_cancelBtn) {
          ViewSizeStore.setViewSize(itemType, style, previousSize);
          if (listener != null) {
            listener.onSizeChangeEnd();
          }
        }
        setVisibility(View.GONE);
        break;
    }
  }

  public void show(int itemType, int style, OnSizeChangeListener listener) {
    this.itemType = itemType;
    this.style = style;
    this.listener = listener;
    // Captured before setProgress below, because that call can fire onProgressChanged and
    // overwrite the stored size.
    previousSize = ViewSizeStore.getViewSize(itemType, style);

    setVisibility(View.VISIBLE);
    watermarkFrame.removeAllViews();

    watermarkView = WaterMarkViewFactory.createView(getContext(), itemType, style);
    watermarkFrame.addView(watermarkView);

    int progress = getProgressValue();
    Log.e("ceshi", "show: progress == " + progress);
    // If this differs from the current progress, onProgressChanged runs and stores the size
    // recomputed from the integer progress.
    seekBar.setProgress(progress);
    // Deferred until after layout so that seekBar and valueText have real widths when the label is
    // placed.
    watermarkFrame.post(new Runnable() {
      @Override
      public void run() {
        float size = getValueSize();
        updateValueText(progress, size);
      }
    });
  }

  private int getProgressValue() {
    float size = ViewSizeStore.getViewSize(itemType, style);
    if (size < 1f) {
      // Inverse of getValueSize: size 0.75 becomes (0.75 - 0.5) / 0.5 * 50 = 25, and size 2.0
      // becomes 100; the int cast truncates.
      size -= 0.5f;
      size = size / 0.5f;
      return (int) (size * 50f);
    } else {
      return (int) (size * 50f);
    }
  }

  private float getValueSize() {
    int progress = seekBar.getProgress();
    float size;
    // Progress 0 gives 0.5, 25 gives 0.75, 50 gives 1.0, and 150 gives 3.0.
    if (progress < 50) {
      size = 0.5f + progress * 1f / 50f * 0.5f;
    } else {
      size = progress * 1f / 50f;
    }
    return size;
  }

  public static int dp2px(Context context, float dpVal) {
    // Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 2 gives 100.
    return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public interface OnSizeChangeListener {
    void onSizeChangeEnd();
  }

}
