/*
 * Lets the user edit a police-style watermark made of four rows (work theme, title, address,
 * remark), each showing its current value and an on/off switch image. Row values and switch states
 * are read from and written to the static PoliceWatermarkSettings, except the address text, which
 * is held in the watermarkText field. Tapping a row opens the in-page BuildContentView editor, or
 * the host activity's location panel for the address; the editor's callback saves into the
 * settings and then calls refreshViews, which redraws every row, the color swatch and the size
 * label. Color and size are stored per itemType and style, so setup must run before those two
 * displays mean anything. setup and setWatermarkText reach views that initViewsAndEvents assigns,
 * so they must run after it.
 */
package com.android.project.ui.main.watermark;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.callback.PositionListener;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.adapter.PoliceEditAdapter;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.view.BuildContentView;

/**
 * Implements PositionListener so that taps on the theme category grid built by PoliceEditAdapter
 * arrive in onPositionSelected.
 */
public class PoliceEditFragment extends BaseFragment implements PositionListener {

    @BindView(R.id.fragment_police_edit_theme)
    RelativeLayout themeRel;
    @BindView(R.id.fragment_police_edit_title)
    RelativeLayout titleRel;
    @BindView(R.id.fragment_police_edit_address)
    RelativeLayout addressRel;
    @BindView(R.id.fragment_police_edit_remark)
    RelativeLayout remarkRel;
    @BindView(R.id.fragment_police_edit_recycle)
    RecyclerView recycle;
    @BindView(R.id.fragment_police_edit_buildContentView)
    BuildContentView buildContentView;


    private TextView themeValueText;
    private TextView titleValueText;
    private TextView addressValueText;
    private TextView remarkValueText;
    private ImageView themeSwitch;
    private ImageView titleSwitch;
    private ImageView addressSwitch;
    private ImageView remarkSwitch;

    private String emptyText;//内容为空时的显示文字

    private PoliceEditAdapter categoryAdapter;

    /**
     * May be null; onClick checks it before reporting.
     */
    private OnConfirmListener confirmListener;

    /**
     * Each label is used twice: as the row title and as the title handed to the content editor.
     */
    private static String themeLabel = "工作主题";
    private static String titleLabel = "标题";
    private static String addressLabel = "地点";
    private static String remarkLabel = "备注";

    @BindView(R.id.fragment_build_edit_title)
    TextView titleText;

    @BindView(R.id.fragment_police_edit_colorView)
    View colorView;
    @BindView(R.id.fragment_police_edit_textColorView)
    TextColorView textColorView;

    @BindView(R.id.fragment_police_edit_viewSizeView)
    ViewSizeView viewSizeView;
    @BindView(R.id.fragment_police_edit_sizeContent)
    TextView sizeContent;


    /**
     * Preset work themes shown in the grid; the adapter's position is an index into this array.
     */
    private String[] categories = {"治安巡逻", "交警执法", "综合执法", "市场监督", "安全检查", "武警执勤"};

    /**
     * Address shown in the address row. When it is null, refreshViews shows
     * BaseWaterMarkView.getAoiName() instead.
     */
    public String watermarkText;
    /**
     * Keys for BackColorPositionStore and ViewSizeStore. Both stay 0 until setup is called.
     */
    private int itemType, style;

    public PoliceEditFragment() {
        watermarkText = BaseWaterMarkView.savedLocation;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initViewsAndEvents() {
        titleText.setText("编辑水印");
        emptyText = getResources().getString(R.string.content_hidden);

        // Four columns, so the six categories lay out as one row of four and one row of two.
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 4);
        recycle.setLayoutManager(gridManager);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        categoryAdapter = new PoliceEditAdapter(getContext(), this);
        recycle.setAdapter(categoryAdapter);
        categoryAdapter.setOptions(categories);
        recycle.setNestedScrollingEnabled(false);
        recycle.setHasFixedSize(false);
        recycle.setFocusable(false);

        // All four rows reuse the same child ids, so each lookup is scoped to its own row layout.
        // The indexes 0 to 3 passed to onSwitchClicked are the same type codes used by
        // showBuildContent and the editor callback.
        themeValueText = (TextView) themeRel.findViewById(R.id.item_buildedit_content);
        themeSwitch = (ImageView) themeRel.findViewById(R.id.item_buildedit_switchBtn);
        themeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClicked(0);
            }
        });
        titleValueText = (TextView) titleRel.findViewById(R.id.item_buildedit_content);
        titleSwitch = (ImageView) titleRel.findViewById(R.id.item_buildedit_switchBtn);
        titleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClicked(1);
            }
        });
        addressValueText = (TextView) addressRel.findViewById(R.id.item_buildedit_content);
        addressSwitch = (ImageView) addressRel.findViewById(R.id.item_buildedit_switchBtn);
        addressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClicked(2);
            }
        });
        remarkValueText = (TextView) remarkRel.findViewById(R.id.item_buildedit_content);
        remarkSwitch = (ImageView) remarkRel.findViewById(R.id.item_buildedit_switchBtn);
        remarkSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClicked(3);
            }
        });
        setItemTitle(themeRel, themeLabel);
        setItemTitle(titleRel, titleLabel);
        setItemTitle(addressRel, addressLabel);
        setItemTitle(remarkRel, remarkLabel);

        // Empty results are dropped, so clearing the text in the editor never stores a blank
        // value. Saving content also turns that row's switch on. Type 2 has no case because the
        // address is edited through the host activity. A typed theme re-sets the grid options.
        buildContentView.setClickListener(new BuildContentView.ContentCallback() {
            @Override
            public void onResult(int type, String title, String content) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                switch (type) {
                    case 0:
                        PoliceWatermarkSettings.setThemeSelected(true);
                        PoliceWatermarkSettings.setThemeContent(content);
                        categoryAdapter.setOptions(categories);
                        break;
                    case 1:
                        PoliceWatermarkSettings.setTitleSelected(true);
                        PoliceWatermarkSettings.setTitleContent(content);
                        break;
                    case 3:
                        PoliceWatermarkSettings.setRemarkSelected(true);
                        PoliceWatermarkSettings.setRemarkContent(content);
                        break;
                }
                refreshViews();
            }
        });
    }

    /**
     * Setting an address always turns the address switch on before the rows are redrawn.
     */
    public void setWatermarkText(String watermarkText) {
        PoliceWatermarkSettings.setAddressSelected(true);
        this.watermarkText = watermarkText;
        refreshViews();
    }

    /**
     * Resets the address to BaseWaterMarkView.savedLocation, which replaces any text set earlier
     * through setWatermarkText. It then stores the keys and the listener and redraws everything
     * with the new keys.
     */
    public void setup(int itemType, int style, OnConfirmListener confirmListener) {
        this.watermarkText = BaseWaterMarkView.savedLocation;
        this.itemType = itemType;
        this.style = style;
        this.confirmListener = confirmListener;
        refreshViews();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_police_edit;
    }


    /**
     * A null row is ignored. A non-null row must contain an item_buildedit_title TextView.
     */
    public void setItemTitle(View rel, String title) {
        if (rel == null) {
            return;
        }
        TextView text = rel.findViewById(R.id.item_buildedit_title);
        text.setText(title);
    }

    @OnClick({R.id.fragment_build_edit_closeImg, R.id.fragment_build_edit_confirm,
            R.id.fragment_police_edit_remark, R.id.fragment_police_edit_theme,
            R.id.fragment_police_edit_sizeRel, R.id.fragment_police_edit_colorRel,
            R.id.fragment_police_edit_title, R.id.fragment_police_edit_address})
    public void onClick(View view) {
        // Close and confirm behave the same: both hand watermarkText to the listener. Edits have
        // already been written to PoliceWatermarkSettings as they were made, so closing does not
        // undo them.
        switch (view.getId()) {
            case R.id.fragment_build_edit_closeImg://关闭
            case R.id.fragment_build_edit_confirm://确定
                if (confirmListener != null) {
                    confirmListener.onConfirm(watermarkText);
                }
                break;
            case R.id.fragment_police_edit_theme://工作主题
                // The text passed is what the row displays. When the content is empty, that is the
                // emptyText placeholder, so the editor receives that string.
                showBuildContent(0, themeLabel, themeValueText.getText().toString());
                break;
            case R.id.fragment_police_edit_title://标题
                showBuildContent(1, titleLabel, titleValueText.getText().toString());
                break;
            case R.id.fragment_police_edit_address://地点
                // Address editing is handed to the host with code 3. Any other host activity gets
                // no response to the tap.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showLocationPanel(3);// 显示地点面板
                } else if (getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) getActivity()).showLocationEdit(3);
                }
                break;
            case R.id.fragment_police_edit_remark://备注
                showBuildContent(3, remarkLabel, remarkValueText.getText().toString());
                break;
            case R.id.fragment_police_edit_sizeRel://尺寸
                // The size dialog works on the same itemType/style key; the label is re-read from
                // ViewSizeStore once resizing ends.
                viewSizeView.show(itemType, style, new ViewSizeView.OnSizeChangeListener() {
                    @Override
                    public void onSizeChangeEnd() {
                        refreshSize();
                    }
                });
                break;
            case R.id.fragment_police_edit_colorRel://颜色
                // Only the chosen position is used; it is both saved and painted by applyColor.
                // The type argument is ignored.
                textColorView.show(new TextColorView.ColorSelectListener() {
                    @Override
                    public void onSelected(int position, int type) {
                        applyColor(position);
                    }
                });
                break;
        }
    }

    /**
     * Flips the switch of row type 0 to 3, then redraws. Theme, title and address can be switched
     * on even when empty. The remark is different: when its content is empty, the tap opens the
     * editor and the switch is left as it is.
     */
    private void onSwitchClicked(int type) {
        switch (type) {
            case 0:
                PoliceWatermarkSettings.setThemeSelected(!PoliceWatermarkSettings.isThemeSelected());
                break;
            case 1:
                PoliceWatermarkSettings.setTitleSelected(!PoliceWatermarkSettings.isTitleSelected());
                break;
            case 2:
                PoliceWatermarkSettings.setAddressSelected(!PoliceWatermarkSettings.isAddressSelected());
                break;
            case 3:
                if (TextUtils.isEmpty(PoliceWatermarkSettings.getRemarkContent())) {//如果备注为空，则转去备注页
                    showBuildContent(3, remarkLabel, remarkValueText.getText().toString());
                    break;
                }
                PoliceWatermarkSettings.setRemarkSelected(!PoliceWatermarkSettings.isRemarkSelected());
                break;
        }
        refreshViews();
    }

    /**
     * Shows the editor overlay on top of this panel. Its result comes back through the
     * ContentCallback set in initViewsAndEvents.
     */
    private void showBuildContent(int type, String title, String content) {
        buildContentView.setVisibility(View.VISIBLE);
        buildContentView.setData(type, title, null, content);
    }

    /**
     * 刷新各项内容、开关、颜色和尺寸的显示
     */
    private void refreshViews() {
        // Empty content shows the emptyText placeholder rather than a blank line.
        if (TextUtils.isEmpty(PoliceWatermarkSettings.getThemeContent())) {
            themeValueText.setText(emptyText);
        } else {
            themeValueText.setText(PoliceWatermarkSettings.getThemeContent());
        }
        if (PoliceWatermarkSettings.isThemeSelected()) {
            themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            // While the theme is off, the grid's selected index is cleared to -1 so no category is
            // marked.
            categoryAdapter.selectedPosition = -1;
            themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        if (TextUtils.isEmpty(PoliceWatermarkSettings.getTitleContent())) {
            titleValueText.setText(emptyText);
        } else {
            titleValueText.setText(PoliceWatermarkSettings.getTitleContent());
        }
        if (PoliceWatermarkSettings.isTitleSelected()) {
            titleSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            titleSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        // A null address falls back to the AOI name; any non-null value, including an empty
        // string, is shown as it is.
        if (watermarkText == null) {
            addressValueText.setText(BaseWaterMarkView.getAoiName());
        } else if (watermarkText != null) {
            addressValueText.setText(watermarkText);
        } else {
            addressValueText.setText("");
        }
        if (PoliceWatermarkSettings.isAddressSelected()) {
            addressSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            addressSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        if (TextUtils.isEmpty(PoliceWatermarkSettings.getRemarkContent())) {
            remarkValueText.setText(emptyText);
        } else {
            remarkValueText.setText(PoliceWatermarkSettings.getRemarkContent());
        }
        if (PoliceWatermarkSettings.isRemarkSelected()) {
            remarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            remarkSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }

        // Reads the stored color position and passes it through applyColor. This writes the same
        // value back and repaints the swatch for the current key.
        applyColor(BackColorPositionStore.getBackColorPosition(itemType, style));
        refreshSize();
    }

    /**
     * The position must be a valid index into backColorResIds. It is persisted before the swatch
     * is painted, so a later refreshViews shows the same color.
     */
    private void applyColor(int position) {
        BackColorPositionStore.setBackColorPosition(itemType, style, position);
        colorView.setBackgroundColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
    }

    private void refreshSize() {
        float viewSize = ViewSizeStore.getViewSize(itemType, style);
        // Exactly 1 gets the standard label; any other value is printed with Java float
        // formatting, e.g. 1.2f gives "1.2" and 0.8f gives "0.8".
        if (viewSize == 1) {
            sizeContent.setText("1（标准）");
        } else {
            sizeContent.setText(viewSize + "");
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // Updates the theme row directly instead of calling refreshViews. The position must be 0
        // to 5 to index categories.
        themeSwitch.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        themeValueText.setText(categories[position]);

        PoliceWatermarkSettings.setThemeSelected(true);
        PoliceWatermarkSettings.setThemeContent(categories[position]);
    }

    /**
     * Receives the address text held by the fragment when the panel is closed or confirmed.
     */
    public interface OnConfirmListener {
        void onConfirm(String address);
    }

    /**
     * No messages are handled here.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Intentionally empty; isBindEventBusHere returns false for this fragment.
     */
    @Override
    protected void subBusComming(EventCenter event) {
    }
}
