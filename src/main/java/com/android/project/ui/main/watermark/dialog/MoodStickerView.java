/*
 * A dialog panel showing a three-column grid of mood stickers. setVisible opens it and marks the
 * sticker remembered in preferences. The adapter reports a tap back through onPositionSelected,
 * which saves the adapter's selection, closes the panel and notifies StickerSelectListener. The
 * static stickerPosition keeps the last loaded index across instances.
 */
package com.android.project.ui.main.watermark.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.callback.PositionListener;
import com.android.project.ui.main.watermark.adapter.MoodStickerAdapter;
import com.android.project.util.PreferenceUtil;

public class MoodStickerView extends BaseDialogView implements View.OnClickListener, PositionListener {
    /**
     * Starts at 0 and serves as the default when the preference has no value yet.
     */
    public static int stickerPosition = 0;
    private RecyclerView recyclerView;
    private MoodStickerAdapter stickerAdapter;

    private StickerSelectListener clickListener;

    public MoodStickerView(@NonNull Context context) {
        super(context);
    }

    public MoodStickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViews() {
        TextView titleTV = findViewById(R.id.fragment_build_edit_title);
        titleTV.setText("选择祝福贴纸");
        findViewById(R.id.fragment_build_edit_closeImg).setOnClickListener(this);
        findViewById(R.id.fragment_build_edit_confirm).setVisibility(GONE);

        recyclerView = findViewById(R.id.view_moodsticker_recycle);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // This panel is passed to the adapter as its PositionListener, which is how taps reach
        // onPositionSelected.
        stickerAdapter = new MoodStickerAdapter(getContext(), this);
        recyclerView.setAdapter(stickerAdapter);
    }

    @SuppressLint("WrongConstant")
    public void setVisible(StickerSelectListener clickListener) {
        this.clickListener = clickListener;
        setVisibility(View.VISIBLE);

        stickerPosition = (int) PreferenceUtil.getInstance().get("key_moodsticker_position", stickerPosition);
        stickerAdapter.setSelected(stickerPosition);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_build_edit_closeImg:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_moodsticker;
    }

    public void setClickListener(StickerSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Saves the adapter's selectedPosition rather than the position argument. It always reports
     * (0, 0) to the listener, so the receiver must read the choice from the
     * key_moodsticker_position preference.
     */
    @Override
    public void onPositionSelected(int position) {
        PreferenceUtil.getInstance().put("key_moodsticker_position", stickerAdapter.selectedPosition);
        setVisibility(View.GONE);
        if (clickListener != null) {
            clickListener.onSelected(0, 0);
        }
    }

    public interface StickerSelectListener {
        void onSelected(int position, int type);
    }
}
