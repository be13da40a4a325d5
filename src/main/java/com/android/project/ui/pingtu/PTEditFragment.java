/*
 * Edit panel for a report overlay in the picture-combining screen. showEditor(type) reads the
 * saved title, subtitle, member, address and remarks for that type from preferences, fills the
 * fields and hides the ones that type does not use. Confirm writes the fields back under keys
 * built from the same type and asks the activity to refresh its remark. The time row opens
 * timeView; its callback either refreshes the time text or opens stringListView, whose selection
 * sets timeIndex. The type field links showEditor to saveEdits, so showEditor must run before
 * confirm or the values are saved under type 0 keys.
 */
package com.android.project.ui.pingtu;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.PreferenceUtil;

import java.util.List;

public class PTEditFragment extends BaseFragment {

    @BindView(R.id.fragment_build_edit_title)
    TextView titleText;
    @BindView(R.id.fragment_pingtu_edit_titleEdit)
    EditText titleEdit;
    @BindView(R.id.fragment_pingtu_edit_title2Text)
    TextView title2Text;
    @BindView(R.id.fragment_pingtu_edit_title2Edit)
    EditText title2Edit;
    @BindView(R.id.fragment_pingtu_edit_memberText)
    TextView memberText;
    @BindView(R.id.fragment_pingtu_edit_memberEdit)
    EditText memberEdit;
    @BindView(R.id.fragment_pingtu_edit_addressText)
    TextView addressText;
    @BindView(R.id.fragment_pingtu_edit_addressEdit)
    EditText addressEdit;
    @BindView(R.id.fragment_pingtu_edit_remarksText)
    TextView remarksText;
    @BindView(R.id.fragment_pingtu_edit_remarksEdit)
    EditText remarksEdit;
    @BindView(R.id.fragment_pingtu_edit_timeRel)
    RelativeLayout timeRel;
    @BindView(R.id.fragment_pingtu_edit_timeContent)
    TextView timeContent;
    @BindView(R.id.fragment_pingtu_edit_stringListView)
    StringListView stringListView;
    @BindView(R.id.fragment_pingtu_edit_timeView)
    TimeView timeView;
    /**
     * Index into the list from DateTextFormatter.dateVariants; getTimeText fails if it is out of
     * that list's range.
     */
    public int timeIndex = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pingtu_edit;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleText.setText("编辑日报");
        stringListView.setClickListener(new StringListView.StringSelectListener() {
            @Override
            public void onSelected(int index, int type) {
                // Only selections of list type 0 change the time format; other list types are
                // ignored here.
                if (type == 0) {
                    timeIndex = index;
                    timeContent.setText(getTimeText());
                }
            }
        });
        timeView.setClickListener(new TimeView.OnTimeChangeListener() {
            @Override
            public void onTimeSelected(int type, int index, int listType) {
                // Types 0 and 1 only redraw the time text with the current timeIndex, while type 2
                // opens the string list with the index and list type from timeView.
                switch (type) {
                    case 0:
                    case 1:
                        timeContent.setText(getTimeText());
                        break;
                    case 2:
                        showStringList(index, listType);
                        break;
                }
            }
        });
    }

    public void showStringList(int index, int type) {
        stringListView.setVisibility(View.VISIBLE);
        stringListView.setType(index, type);
    }

    /**
     * Set by showEditor and read by saveEdits to choose the preference keys.
     */
    private int type;

    public void showEditor(int type) {
        this.type = type;
        ((PingTuActivity) getActivity()).editFrame.setVisibility(View.VISIBLE);
        // Every row is made visible first because an earlier call with type 2, 3 or 4 may have
        // hidden some of them.
        titleText.setVisibility(View.VISIBLE);
        titleEdit.setVisibility(View.VISIBLE);
        title2Text.setVisibility(View.VISIBLE);
        title2Edit.setVisibility(View.VISIBLE);
        title2Edit.setVisibility(View.VISIBLE);
        memberText.setVisibility(View.VISIBLE);
        memberEdit.setVisibility(View.VISIBLE);
        addressText.setVisibility(View.VISIBLE);
        addressEdit.setVisibility(View.VISIBLE);
        timeRel.setVisibility(View.VISIBLE);
        // The title getters return the stored value or null, while the other getters fill in a
        // default text when nothing was ever stored.
        String title = getTitle(type);
        String title2 = getTitle2(type);
        String address = getAddress(type);
        String member = getMember(type);
        String remarks = getRemarks(type);
        memberEdit.setText(member);
        addressEdit.setText(address);
        timeContent.setText(getTimeText());
        remarksEdit.setText(remarks);
        // Type 1 shows every row; type 2 hides the subtitle; type 3 also hides the address; type 4
        // also hides the member row. An empty stored title falls back to a fixed default for that
        // type.
        switch (type) {
            case 1:
                if (TextUtils.isEmpty(title))
                    titleEdit.setText("保安巡逻");
                else
                    titleEdit.setText(title);
                if (TextUtils.isEmpty(title2))
                    title2Edit.setText("工作日报");
                else
                    title2Edit.setText(title2);
                break;
            case 2:
                if (TextUtils.isEmpty(title))
                    titleEdit.setText("日常保洁");
                else
                    titleEdit.setText(title);
                title2Text.setVisibility(View.GONE);
                title2Edit.setVisibility(View.GONE);
                break;
            case 3:
                if (TextUtils.isEmpty(title))
                    titleEdit.setText("工作日报");
                else
                    titleEdit.setText(title);
                title2Text.setVisibility(View.GONE);
                title2Edit.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                addressEdit.setVisibility(View.GONE);
                break;
            case 4:
                if (TextUtils.isEmpty(title))
                    titleEdit.setText("工作日报");
                else
                    titleEdit.setText(title);
                title2Text.setVisibility(View.GONE);
                title2Edit.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                addressEdit.setVisibility(View.GONE);
                memberText.setVisibility(View.GONE);
                memberEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.fragment_build_edit_closeImg, R.id.fragment_build_edit_confirm, R.id.fragment_pingtu_edit_timeRel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_build_edit_closeImg:
                ((PingTuActivity) getActivity()).editFrame.setVisibility(View.GONE);
                break;
            case R.id.fragment_build_edit_confirm:
                // The keyboard is hidden before saving, and refreshRemark runs after the
                // preferences are written so it can use the new values.
                KeyboardUtil.hideKeyboard(getActivity());
                saveEdits();
                ((PingTuActivity) getActivity()).refreshRemark();
                break;
            case R.id.fragment_pingtu_edit_timeRel:
                timeView.setVisibility(View.VISIBLE);
                // The arguments (4, 0) are passed to timeView as they stand.
                timeView.setType(4, 0);
                break;
        }
    }

    private void saveEdits() {
        String title = titleEdit.getText().toString();
        // An empty title or subtitle is not written, so clearing the field keeps the previously
        // stored value.
        if (!TextUtils.isEmpty(title))
            PreferenceUtil.getInstance().putString(titleKey(type), title);
        String title2 = title2Edit.getText().toString();
        if (!TextUtils.isEmpty(title2))
            PreferenceUtil.getInstance().putString(title2Key(type), title2);
        String member = memberEdit.getText().toString();
        // Member, address and remarks are written even when empty; an empty string is not null, so
        // their getters then return it instead of the default text.
        PreferenceUtil.getInstance().putString(memberKey(type), member);
        String address = addressEdit.getText().toString();
        PreferenceUtil.getInstance().putString(addressKey(type), address);
        String remarks = remarksEdit.getText().toString();
        PreferenceUtil.getInstance().putString(remarksKey(type), remarks);
    }

    public String getTitle(int type) {
        return PreferenceUtil.getInstance().getString(titleKey(type));
    }

    public String getTitle2(int type) {
        return PreferenceUtil.getInstance().getString(title2Key(type));
    }

    public String getMember(int type) {
        String member = PreferenceUtil.getInstance().getString(memberKey(type));
        // null means nothing was ever saved for this type, so a default label is shown.
        if (member == null)
            member = "值班员:未填写";
        return member;
    }

    public String getRemarks(int type) {
        String remarks = PreferenceUtil.getInstance().getString(remarksKey(type));
        if (remarks == null)
            remarks = "备注:未填写";
        return remarks;
    }

    public String getAddress(int type) {
        String address = PreferenceUtil.getInstance().getString(addressKey(type));
        if (address == null) {
            // The default address is a label followed by the area name from BaseWaterMarkView.
            address = "地点:" + BaseWaterMarkView.getAoiName();
        }
        return address;
    }

    public String getTimeText() {
        // The list holds the formats of TimeView.systemTime4, and timeIndex chooses one entry.
        List<String> timeList = DateTextFormatter.dateVariants(TimeView.systemTime4);
        return timeList.get(timeIndex);
    }

    /**
     * Keys join a fixed prefix and the type number, for example memberKey(3) gives
     * "key_ptedit_member3", so each type keeps its own values.
     */
    private static String titleKey(int type) {
        return "key_ptedit_title" + type;
    }

    private static String title2Key(int type) {
        return "key_ptedit_title2" + type;
    }

    private static String memberKey(int type) {
        return "key_ptedit_member" + type;
    }

    private static String remarksKey(int type) {
        return "key_ptedit_remarks" + type;
    }

    private static String addressKey(int type) {
        return "key_ptedit_address" + type;
    }

}
