/*
 * Edits the text shown on one watermark category and hands the result back to the hosting
 * activity. setType stores the category and sub-category and calls updateContent. updateContent
 * shows the sections that category uses and loads saved values from PreferenceUtil or BabyInfo,
 * using default strings when nothing is stored. onClick handles the location or date row, the
 * switch, theme choice, close and confirm; confirm checks and saves the input, then asks
 * MainActivity or LocalEditActivity to refresh. The views bound in initViews must exist before
 * setType is called, and the location field is shared by updateContent, setLocation and confirm.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.util.BabyInfo;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView3;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ToastUtil;

public class EditInfoView extends BaseDialogView implements View.OnClickListener {

    /**
     * Picks the branch taken in updateContent and on confirm; a value outside 0–4 leaves only the
     * reset visibility in updateContent, and confirm then just closes the dialog.
     */
    private int type;//0:电子表  1:工作  2:宝宝  3:旅行  4:心情

    private TextView titleText;

    private RelativeLayout contentLayout;

    private RelativeLayout customLayout;

    private EditText titleEdit;

    private TextView contentText;

    private LinearLayout babyLinear;

    private ImageView babySelectImg;

    private TextView themeText;

    private LinearLayout themeLinear;

    private ImageView shizhongWhiteImg;

    private ImageView shizhongBlackImg;

    private EditText customEdit;

    private ImageView arrowRightImg;

    /**
     * Location text for types 0, 3 and 4: filled in updateContent, replaced by setLocation, and
     * passed to the host on confirm; type 2 shows a date in contentText without touching this
     * field.
     */
    private String location;
    /**
     * For type 1 it picks the preference key (0 or 3); for type 2, 2 means the thing name and
     * date, 3 adds the custom-text section, and any other value uses the baby name and birthday.
     */
    private int subType;

    public EditInfoView(@NonNull Context context) {
        super(context);
    }

    public EditInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call runs updateContent again, which also schedules another delayed focus and keyboard
     * request.
     */
    public void setType(int type, int subType) {
        this.type = type;
        this.subType = subType;
        updateContent();
    }

    @Override
    protected void initViews() {
        // Only looks up views and wires click listeners; no content is filled in until setType
        // runs.
        titleText = findViewById(R.id.fragment_build_edit_title);
        titleText.setText("\u7f16\u8f91\u6c34\u5370");

        customLayout = findViewById(R.id.dialog_edit_fullinfo_watermark_customLayout);

        contentLayout = findViewById(R.id.dialog_edit_fullinfo_watermark_contentLayout);

        //自定义
        customEdit = findViewById(R.id.dialog_edit_fullinfo_watermark_customEdit);
        arrowRightImg = findViewById(R.id.dialog_edit_fullinfo_watermark_arrowRightImg);

        //标题
        titleEdit = findViewById(R.id.dialog_edit_fullinfo_watermark_titleEdit);

        //位置
        contentText = findViewById(R.id.dialog_edit_fullinfo_watermark_contentText);

        //主题
        shizhongWhiteImg = findViewById(R.id.dialog_edit_fullinfo_watermark_shizhongWhiteImg);
        shizhongBlackImg = findViewById(R.id.dialog_edit_fullinfo_watermark_shizhongBlackImg);

        themeText = findViewById(R.id.dialog_edit_fullinfo_watermark_dianzibiaoThemeText);
        themeLinear = findViewById(R.id.dialog_edit_fullinfo_watermark_dianzibiaoThemeLinear);

        //宝宝开关
        babyLinear = findViewById(R.id.dialog_edit_fullinfo_watermark_babyLinear);
        babyLinear.setOnClickListener(this);
        babySelectImg = findViewById(R.id.dialog_edit_fullinfo_watermark_babySelectImg);

        // The same contentLayout opens either a date picker or a location panel, depending on
        // type.
        findViewById(R.id.dialog_edit_fullinfo_watermark_contentLayout).setOnClickListener(this);
        findViewById(R.id.fragment_build_edit_closeImg).setOnClickListener(this);
        findViewById(R.id.fragment_build_edit_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_edit_fullinfo_watermark_customDeleteImg).setOnClickListener(this);
        //主题选择
        findViewById(R.id.dialog_edit_fullinfo_watermark_shizhongWhiteLinear).setOnClickListener(this);
        findViewById(R.id.dialog_edit_fullinfo_watermark_shizhongBlackLinear).setOnClickListener(this);
    }

    /**
     * Resets every optional section first so sections from the previously shown type do not stay
     * visible.
     */
    private void updateContent() {
        contentLayout.setVisibility(VISIBLE);
        customLayout.setVisibility(GONE);
        babyLinear.setVisibility(GONE);
        themeLinear.setVisibility(GONE);
        themeText.setVisibility(GONE);

        if (type == 0) {
            //电子表
            //标题
            themeLinear.setVisibility(VISIBLE);
            themeText.setVisibility(VISIBLE);
            // Marks whichever theme the static position currently holds, which a theme click from
            // an earlier session may have changed without saving.
            updateThemeIcons();
            String title = PreferenceUtil.getInstance().getString("key_WaterMarkRecordView3_content");
            // With nothing saved yet, for example on first use, the default title resource is
            // shown instead.
            if(TextUtils.isEmpty(title)) {
                title = BaseApplication.getResString(R.string.real_time_title_default);
            }
            titleEdit.setText(title);

            //位置
            if (!TextUtils.isEmpty(BaseWaterMarkView.savedLocation)) {
                location = BaseWaterMarkView.savedLocation;
            } else {
                location = BaseWaterMarkView.getAoiName();
            }
            contentText.setText(location);
        } else if (type == 1) {
            //工作打卡
            if (subType == 0) {
                String content = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content");
                if(TextUtils.isEmpty(content)) {
                    content = BaseApplication.getResString(R.string.work_daka);
                }
                titleEdit.setText(content);
            } else if (subType == 3) {
                String content = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView4_content");
                if(TextUtils.isEmpty(content)) {
                    content = BaseApplication.getResString(R.string.maintenance_record);
                }
                titleEdit.setText(content);
            }
            // Type 1 has no location or date row, so the contentLayout click cannot be reached.
            customLayout.setVisibility(GONE);
            contentLayout.setVisibility(GONE);
        } else if (type == 2) {
            // Makes the switch row visible again after the reset above hid it, and shows its
            // current state.
            updateBabySwitch();

            if (subType == 3) {
                customLayout.setVisibility(VISIBLE);
                String customText = BabyInfo.getCustomText();
                if (TextUtils.isEmpty(customText)) {
                    customEdit.setText("");
                } else {
                    customEdit.setText(customText);
                    // Puts the cursor after the restored custom text so typing continues at the
                    // end.
                    customEdit.setSelection(customEdit.getText().toString().length());
                }
            } else {
                customLayout.setVisibility(GONE);
            }

            String title = "";
            if (subType == 2) {
                title = BabyInfo.getThingName();
                contentText.setText(BabyInfo.getThingDate());
            } else {
                title = BabyInfo.getBabyName();
                contentText.setText(BabyInfo.getBirthday());
            }
            // An empty name clears the field and shows a hint matching the sub-category instead of
            // leaving stale text.
            if (TextUtils.isEmpty(title)) {
                titleEdit.setText("");
                if (subType == 2) {
                    titleEdit.setHint(BaseApplication.getResString(R.string.plz_input_thing_name));
                } else {
                    titleEdit.setHint(BaseApplication.getResString(R.string.plz_input_baby_name));
                }
            } else {
                titleEdit.setText(title);
            }
        }
        else if(type == 3) {
            //旅行的水印
            String content = PreferenceUtil.getInstance().getString("key_WaterMarkTravelView0_title");
            if(TextUtils.isEmpty(content)) {
                content = BaseApplication.getResString(R.string.travel_title_default);
            }
            titleEdit.setText(content);
            if (!TextUtils.isEmpty(BaseWaterMarkView.savedLocation)) {
                location = BaseWaterMarkView.savedLocation;
            } else {
                location = BaseWaterMarkView.getAoiName();
            }
            contentText.setText(location);
        } else if (type == 4) {
            //分享心情的水印
            String content = PreferenceUtil.getInstance().getString("key_WaterMarkMoodView3_content");
            if(TextUtils.isEmpty(content)) {
                content = BaseApplication.getResString(R.string.mood_title_default);
            }
            titleEdit.setText(content);
            if (!TextUtils.isEmpty(BaseWaterMarkView.savedLocation)) {
                location = BaseWaterMarkView.savedLocation;
            } else {
                location = BaseWaterMarkView.getAoiName();
            }
            contentText.setText(location);
        }
        //延迟一定的时间开始输入键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);

                // Places the cursor at the end of the text that was just loaded.
                titleEdit.setSelection(titleEdit.getText().toString().length());
                titleEdit.setCursorVisible(true);
                KeyboardUtil.showKeyboard(titleEdit);
            }
        }, 500);

    }

    /**
     * Null or empty input changes neither the stored location nor the displayed text.
     */
    public void setLocation(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        this.location = string;
        contentText.setText(string);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Type 1 has no action here because its row is hidden.
            case R.id.dialog_edit_fullinfo_watermark_contentLayout:
                //更改位置
                if (type == 2) {
                    BabyInfo.pickDate(getContext(), contentText, subType);
                } else if (type == 0 || type == 3 || type == 4) {
                    //电子表，旅行，分享心情
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).showLocationPanel(1);
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).showLocationEdit(1);
                    }
                }
                break;
            case R.id.dialog_edit_fullinfo_watermark_babyLinear:
                //宝宝开关
                BabyInfo.toggleSwitch();

                updateBabySwitch();
                break;
            case R.id.dialog_edit_fullinfo_watermark_customDeleteImg:
                customEdit.setText("");
                break;
            case R.id.dialog_edit_fullinfo_watermark_shizhongWhiteLinear:
                // Theme clicks only change the static position; just confirm with type 0 saves it
                // under key_themeposition.
                WaterMarkRecordView3.themePosition = 0;
                updateThemeIcons();
                break;
            case R.id.dialog_edit_fullinfo_watermark_shizhongBlackLinear:
                WaterMarkRecordView3.themePosition = 1;
                updateThemeIcons();
                break;
            // Closing saves no text, but still refreshes the host so a changed theme or switch
            // shows in the preview.
            case R.id.fragment_build_edit_closeImg:
                setVisibility(GONE);
                KeyboardUtil.hideKeyboard(this);

                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).refreshPreview();
                } else if (getContext() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getContext()).refreshWatermarkView();
                }
                break;
            case R.id.fragment_build_edit_confirm:
                // The trim makes a whitespace-only title count as empty; types 0, 3 and 4 save
                // even an empty title, and updateContent replaces it with the default next time.
                String title = titleEdit.getText().toString().trim();

                if (type == 1) {
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(BaseApplication.getResString(R.string.plz_input_thing_name));
                        // Returning early keeps the dialog and keyboard open so the user can
                        // correct the input.
                        return;
                    }

                    if (subType == 0) {
                        PreferenceUtil.getInstance().putString("key_WaterMarkWorkView0_content", title);
                    } else if (subType == 3) {
                        PreferenceUtil.getInstance().putString("key_WaterMarkWorkView4_content", title);
                    }

                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).refreshPreview();
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).refreshWatermarkView();
                    }
                } else if (type == 2) {
                    //宝宝
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(BaseApplication.getResString(subType == 2 ? R.string.plz_input_thing_name : R.string.plz_input_baby_name));
                        return;
                    }

                    // Custom text is saved only for sub-category 3, and an empty value is saved as
                    // well.
                    if (subType == 3) {
                        String customText = customEdit.getText().toString().trim();
                        BabyInfo.setCustomText(customText);
                    }

                    // This is the same subType split updateContent uses, so the saved name is read
                    // back into the same field.
                    if (subType == 2) {
                        BabyInfo.setThingName(title);
                    } else {
                        BabyInfo.setBabyName(title);
                    }

                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).refreshPreview();
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).refreshWatermarkView();
                    }
                } else if (type == 0) {
                    //实时水印
                    PreferenceUtil.getInstance().putInt("key_themeposition", WaterMarkRecordView3.themePosition);
                    PreferenceUtil.getInstance().putString("key_WaterMarkRecordView3_content", title);
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).refreshPreview();
                        ((MainActivity) getContext()).applyEditResult(location, 0);
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).refreshWatermarkView();
                        ((LocalEditActivity) getContext()).applyEditedText(location, 0);
                    }
                } else if (type == 3 || type == 4) {
                    //旅行印记  or  分享心情
                    if (type == 3) {
                        // These keys match the ones read in updateContent, so the saved title
                        // reappears the next time the dialog opens.
                        PreferenceUtil.getInstance().putString("key_WaterMarkTravelView0_title", title);
                    } else if (type == 4) {
                        PreferenceUtil.getInstance().putString("key_WaterMarkMoodView3_content", title);
                    }
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).refreshPreview();
                        ((MainActivity) getContext()).applyEditResult(location, 0);
                    } else if (getContext() instanceof LocalEditActivity) {
                        ((LocalEditActivity) getContext()).refreshWatermarkView();
                        ((LocalEditActivity) getContext()).applyEditedText(location, 0);
                    }
                }

                // Reached after every branch that does not return early, including an unknown
                // type.
                setVisibility(GONE);
                KeyboardUtil.hideKeyboard(this);
                break;
        }
    }

    private void updateBabySwitch() {
        // The row has to be made visible here because updateContent hides it for every type.
        babyLinear.setVisibility(VISIBLE);

        if (BabyInfo.isSwitchOn()) {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            babySelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
    }

    private void updateThemeIcons() {
        // Position 0 selects the white option; any other value selects the black one.
        if (WaterMarkRecordView3.themePosition == 0) {
            shizhongWhiteImg.setImageResource(R.drawable.icon_select);
            shizhongBlackImg.setImageResource(R.drawable.icon_unselect);
        } else {
            shizhongWhiteImg.setImageResource(R.drawable.icon_unselect);
            shizhongBlackImg.setImageResource(R.drawable.icon_select);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Every ID looked up in initViews must be present in this layout, or the lookup returns
        // null and the next call on that view fails.
        return R.layout.dialog_edit_fullinfo_watermark;
    }

}
