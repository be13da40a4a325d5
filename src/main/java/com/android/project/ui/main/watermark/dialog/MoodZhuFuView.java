/*
 * Shows a panel where the user picks a blessing from a four-column grid and a horizontal or
 * vertical direction, and saves both choices only on confirm. initViews wires the close, confirm
 * and direction rows and builds the grid. setVisible reloads the saved choices into the static
 * fields and the adapter before redrawing the direction icons. The direction rows change only the
 * in-memory static value. Confirm writes the direction and the adapter's selected position to
 * PreferenceUtil, hides the panel and notifies the listener.
 */
package com.android.project.ui.main.watermark.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.callback.PositionListener;
import com.android.project.ui.main.watermark.adapter.BlessingAdapter;
import com.android.project.util.PreferenceUtil;

public class MoodZhuFuView extends BaseDialogView implements View.OnClickListener, PositionListener {
    /**
     * Static, so every instance shares it: 0 selects the horizontal row and 1 the vertical row,
     * matching the index into directionImages.
     */
    public static int horizontalDirection = 0;
    /**
     * Static blessing index, loaded from preferences in setVisible and used there as the default;
     * confirm saves the adapter's selectedPosition instead of this field.
     */
    public static int position = 0;
    private RecyclerView recyclerView;
    private ZhuFuSelectListener clickListener;
    private BlessingAdapter zhuFuAdapter;
    private ImageView[] directionImages;
    private ImageView horizontalImage, verticalImage;

    public MoodZhuFuView(@NonNull Context context) {
        super(context);
    }

    public MoodZhuFuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViews() {
        TextView titleTV = findViewById(R.id.fragment_build_edit_title);
        titleTV.setText("选择祝福语");
        findViewById(R.id.fragment_build_edit_closeImg).setOnClickListener(this);
        findViewById(R.id.fragment_build_edit_confirm).setOnClickListener(this);

        findViewById(R.id.view_moodzhufu_horizontalLinear).setOnClickListener(this);
        findViewById(R.id.view_moodzhufu_verticalLinear).setOnClickListener(this);

        horizontalImage = findViewById(R.id.view_moodzhufu_horizontalImg);
        verticalImage = findViewById(R.id.view_moodzhufu_verticalImg);

        // Order must match the horizontalDirection values: index 0 is horizontal and index 1 is
        // vertical.
        directionImages = new ImageView[]{horizontalImage, verticalImage};

        recyclerView = findViewById(R.id.view_moodzhufu_recycle);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The view passes itself as the PositionListener, but onPositionSelected is empty, so
        // confirm reads the choice straight from the adapter.
        zhuFuAdapter = new BlessingAdapter(getContext(), this);
        recyclerView.setAdapter(zhuFuAdapter);


    }

    /**
     * Needs the views and adapter that initViews creates, because it calls zhuFuAdapter and
     * updateDirectionIcons without a null check.
     */
    @SuppressLint("WrongConstant")
    public void setVisible(ZhuFuSelectListener clickListener) {
        this.clickListener = clickListener;
        setVisibility(View.VISIBLE);

        // The stored value wins, so a direction toggled during a session that was closed without
        // confirming is replaced when the panel reopens.
        horizontalDirection = (int) PreferenceUtil.getInstance().get("key_moodzhufu_direction", horizontalDirection);
        position = (int) PreferenceUtil.getInstance().get("key_moodzhufu_position", position);

        zhuFuAdapter.setSelected(position);
        updateDirectionIcons();
    }

    /**
     * Marks only the image whose index equals horizontalDirection, so a value of 1 selects
     * verticalImage; a value outside 0 and 1 leaves both unselected.
     */
    private void updateDirectionIcons() {
        for (int i = 0; i < directionImages.length; i++) {
            if (i == horizontalDirection) {
                directionImages[i].setImageResource(R.drawable.icon_select);
            } else {
                directionImages[i].setImageResource(R.drawable.icon_unselect);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_build_edit_closeImg:
                // Nothing is saved, but horizontalDirection keeps any toggle until setVisible
                // reloads it.
                setVisibility(View.GONE);
                break;
            case R.id.fragment_build_edit_confirm:
                PreferenceUtil.getInstance().put("key_moodzhufu_direction", horizontalDirection);
                PreferenceUtil.getInstance().put("key_moodzhufu_position", zhuFuAdapter.selectedPosition);
                setVisibility(View.GONE);
                if (clickListener != null) {
                    // The listener always receives zeros, so it must read the saved preferences to
                    // learn the choice.
                    clickListener.onSelected(0, 0);
                }
                break;
            case R.id.view_moodzhufu_horizontalLinear:
                // Updates memory and icons only; the preference is written on confirm.
                horizontalDirection = 0;
                updateDirectionIcons();
                break;
            case R.id.view_moodzhufu_verticalLinear:
                horizontalDirection = 1;
                updateDirectionIcons();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_moodzhufu;
    }

    /**
     * Replaces the listener without showing the panel, unlike setVisible.
     */
    public void setClickListener(ZhuFuSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositionSelected(int position) {
    }

    public interface ZhuFuSelectListener {
        void onSelected(int position, int type);
    }
}
