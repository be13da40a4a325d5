/*
 * A dismissible date-choice panel: four rows and a background view each hide the panel when
 * tapped, and only the first row also reports a choice to an optional listener registered through
 * setClickListener.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;

public class DateView extends BaseDialogView implements View.OnClickListener {

    private ImageView dateSelectImg;

    private ImageView date1SelectImg;

    private ImageView date2SelectImg;

    private ImageView date3SelectImg;

    /**
     * Optional and possibly null; while it is null, taps only hide the panel.
     */
    private DateSelectListener listener;

    public DateView(@NonNull Context context) {
        super(context);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Tapping this view hides the panel without notifying the listener.
        findViewById(R.id.view_date_emptyView).setOnClickListener(this);

        findViewById(R.id.view_date_dateRel).setOnClickListener(this);
        findViewById(R.id.view_date_date1Rel).setOnClickListener(this);
        findViewById(R.id.view_date_date2Rel).setOnClickListener(this);
        findViewById(R.id.view_date_date3Rel).setOnClickListener(this);

        dateSelectImg = findViewById(R.id.view_date_dateSelectImg);
        date1SelectImg = findViewById(R.id.view_date_date1SelectImg);
        date2SelectImg = findViewById(R.id.view_date_date2SelectImg);
        date3SelectImg = findViewById(R.id.view_date_date3SelectImg);

    }

    @Override
    public void onClick(View view) {
        // Every handled branch hides the panel first; only the first row then calls the listener,
        // always with index 2 and status 0.
        switch (view.getId()){
            case R.id.view_date_emptyView:
                setVisibility(GONE);
                break;
            case R.id.view_date_dateRel:
                setVisibility(GONE);
                if (listener != null){
                    listener.onDateSelected(2, 0);
                }
                break;
            case R.id.view_date_date1Rel:
                setVisibility(GONE);
                break;
            case R.id.view_date_date2Rel:
                setVisibility(GONE);
                break;
            case R.id.view_date_date3Rel:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener{
        /**
         * Both values come straight from onClick, whose only call passes 2 and 0.
         */
        void onDateSelected(int index, int status);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_date;
    }
}
