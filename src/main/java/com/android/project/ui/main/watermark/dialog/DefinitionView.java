/*
 * Panel for choosing between two quality levels kept in AppConfig, where 1 and 2 are the values
 * the code handles. show stores a listener, makes the panel visible and moves the check mark to
 * the row matching the saved level. Tapping a row hides the panel, writes the new level to
 * AppConfig and sends the label from getDefinition to the listener. getDefinition reads AppConfig
 * again, so it reflects the write made just before it.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.util.AppConfig;

public class DefinitionView extends BaseDialogView implements View.OnClickListener{

    private DefinitionSelectListener listener;

    private ImageView biaoqingSelectImg;

    private ImageView gaoqingSelectImg;

    public DefinitionView(@NonNull Context context) {
        super(context);
    }

    public DefinitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.view_definition_emptyView).setOnClickListener(this);

        findViewById(R.id.view_definition_biaoqingRel).setOnClickListener(this);
        findViewById(R.id.view_definition_gaoqingRel).setOnClickListener(this);
        findViewById(R.id.view_definition_chaoqingRel).setOnClickListener(this);

            // The row captions are set in code and match the strings getDefinition returns for
            // quality 1 and quality 2.
            TextView gaoqingText = findViewById(R.id.view_definition_gaoqingText);
            gaoqingText.setText("\u9ad8\u6e05");

            TextView biaoqingText = findViewById(R.id.view_definition_biaoqingText);
            biaoqingText.setText("\u6807\u6e05");

        biaoqingSelectImg = findViewById(R.id.view_definition_biaoqingSelectImg);
        gaoqingSelectImg = findViewById(R.id.view_definition_gaoqingSelectImg);
    }

    /**
     * Must be called to get callbacks, because onClick reports only to the listener passed here,
     * and each call replaces the previous one.
     */
    public void show(DefinitionSelectListener listener) {
        this.listener = listener;
        //选择框状态
        setVisibility(VISIBLE);

        // For a stored value other than 1 or 2, neither branch runs, so both check marks keep
        // their earlier visibility.
        int quality = AppConfig.getQuality();
        if (quality == 1){
            //高清
            biaoqingSelectImg.setVisibility(GONE);
            gaoqingSelectImg.setVisibility(VISIBLE);
        } else if(quality == 2) {
            //标清
            biaoqingSelectImg.setVisibility(VISIBLE);
            gaoqingSelectImg.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_definition_emptyView:
                setVisibility(GONE);
                break;
            case R.id.view_definition_biaoqingRel:
                setVisibility(GONE);

                // The level is written before the callback, so getDefinition, which rereads
                // AppConfig, returns the label for 2.
                AppConfig.setQuality(2);

                if (listener != null){
                    listener.onDefinitionSelected(getDefinition());
                }
                break;
            case R.id.view_definition_gaoqingRel:
                setVisibility(GONE);

                AppConfig.setQuality(1);

                if (listener != null){
                    listener.onDefinitionSelected(getDefinition());
                }
                break;
        }
    }

    /**
     * Any stored value other than 1 or 2 falls back to the quality-1 label, so 0, for example,
     * gives the same string as 1.
     */
    public String getDefinition(){
        int quality = AppConfig.getQuality();

        if (quality == 1){
            //高清
            return "\u9ad8\u6e05";
        } else if(quality == 2) {
            //标清
            return "\u6807\u6e05";
        }
        return "\u9ad8\u6e05";
    }

    public interface DefinitionSelectListener{
        void onDefinitionSelected(String definitionModel);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_definition;
    }
}
