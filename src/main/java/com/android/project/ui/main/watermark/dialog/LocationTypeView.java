/*
 * A dialog panel that lets the user pick automatic or manual location. Each choice is saved under
 * one preference key, then the panel closes, the listener is told and a tip toast appears. Tapping
 * the empty area only closes the panel and writes nothing.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;

public class LocationTypeView extends BaseDialogView implements View.OnClickListener {
    private LocationTypeListener clickListener;

    public LocationTypeView(@NonNull Context context) {
        super(context);
    }

    public LocationTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.view_location_emptyView).setOnClickListener(this);
        findViewById(R.id.view_location_autoLocation).setOnClickListener(this);
        findViewById(R.id.view_location_manualLocation).setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_location_type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_location_emptyView:
                setVisibility(View.GONE);
                break;
            case R.id.view_location_autoLocation:
                // The toast follows setLocationType, so it appears after the listener has already
                // run.
                setLocationType(0);
                ToastUtil.show(BaseApplication.getResString(R.string.location_type_auto_tips));
                break;
            case R.id.view_location_manualLocation:
                setLocationType(1);
                ToastUtil.show(BaseApplication.getResString(R.string.location_type_manual_tips));
                break;
            default:
                break;
        }
    }

    /**
     * Writes 0 for automatic or 1 for manual. The value is stored before the listener fires, so
     * onLocationTypeChanged can read the new setting back from preferences.
     */
    private void setLocationType(int type) {
        PreferenceUtil.getInstance().put("key_location_networktype", type);
        setVisibility(View.GONE);
        if (clickListener != null) {
            clickListener.onLocationTypeChanged();
        }
    }

    public void setClickListener(LocationTypeListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The callback carries no arguments, so implementers read the chosen type from the
     * key_location_networktype preference.
     */
    public interface LocationTypeListener {
        void onLocationTypeChanged();
    }
}
