/*
 * A bottom panel for editing one watermark, chosen by a (type, index) pair, covering its title,
 * time format, address, text size, background color and, for one watermark, a longitude/latitude
 * switch. setConfig stores the pair and the listener, shows or hides the option rows, and then
 * calls refresh. refresh redraws every row from static stores and preferences keyed by that pair.
 * Each sub-panel callback writes its choice to a store and calls refresh again. setConfig touches
 * views bound by ButterKnife, so it must run after the layout is bound.
 */
package com.android.project.ui.main.watermark;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeListView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.TimeShowPositionStore;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView0;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.BuildContentView;

public class CommonEditFragment extends BaseFragment {

  /**
   * Gets the current address when confirm or close is tapped. If it is null, those taps do
   * nothing.
   */
  private TextResultListener listener;

  /**
   * type and index together select the watermark. Every store read and write is keyed by this
   * pair, and both stay 0 until setConfig runs.
   */
  private int type;
  private int index;

  /**
   * A null or empty value makes refresh show BaseWaterMarkView.getAoiName() instead.
   */
  public String address;

  @BindView(R.id.fragment_commonedit_work0Tips)
  View work0Tips;
  @BindView(R.id.fragment_commonedi_work0LongLatLinear)
  View work0LongLatLinear;
  @BindView(R.id.fragment_commonedit_longLatContent)
  TextView longLatContent;
  @BindView(R.id.fragment_commonedi_work0LongLatSelectImg)
  ImageView work0LongLatSelectImg;
  @BindView(R.id.fragment_commonedit_titleRel)
  View titleRel;
  @BindView(R.id.fragment_commonedit_timeRel)
  View timeRel;
  @BindView(R.id.fragment_commonedit_addressRel)
  View addressRel;
  @BindView(R.id.fragment_commonedit_titleContent)
  TextView titleContent;
  @BindView(R.id.fragment_commonedit_timeContent)
  TextView timeContent;
  @BindView(R.id.fragment_commonedit_addressContent)
  TextView addressContent;
  @BindView(R.id.fragment_commonedit_sizeContent)
  TextView sizeContent;
  @BindView(R.id.fragment_commonedit_colorView)
  View colorView;
  @BindView(R.id.fragment_commonedit_timeListView)
  TimeListView timeListView;
  @BindView(R.id.fragment_commonedit_viewSizeView)
  ViewSizeView viewSizeView;
  @BindView(R.id.fragment_commonedit_textColorView)
  TextColorView textColorView;
  @BindView(R.id.fragment_commonedit_buildContentView)
  BuildContentView buildContentView;
  @BindView(R.id.fragment_commonedit_stringListView)
  StringListView stringListView;
  /**
   * Opens the editor filled with the current title. The result is saved only for pairs (1,0) and
   * (1,3), each under its own preference key. The flag and title arguments are ignored, and other
   * pairs just refresh.
   */
  private void showTitleEditor(String content){
    buildContentView.setVisibility(View.VISIBLE);
    buildContentView.setData(0,"编辑标题",null,content);
    buildContentView.setClickListener(new BuildContentView.ContentCallback() {
      @Override
      public void onResult(int flag, String title, String value) {
        if (type == 1){
          if (index == 0){
            PreferenceUtil.getInstance().putString("key_WaterMarkWorkView0_content",value);
          } else if (index == 3){
            PreferenceUtil.getInstance().putString("key_WaterMarkWorkView4_content",value);
          }
        }
        refresh();
      }
    });
  }
  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_commonedit;
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

  @Override
  protected void initViewsAndEvents() {
    // The callback parameters hide the fields of the same name, so index here is the chosen list
    // position, not the watermark index. Only list type 1 is handled: it turns the
    // longitude/latitude display on and stores the chosen position.
    stringListView.setClickListener(new StringListView.StringSelectListener() {
      @Override
      public void onSelected(int index, int type) {
        if (type == 1){
          //经纬度选择
          WaterMarkWorkView0.setLongLatSelect(true);
          WaterMarkWorkView0.setKeyLongitudelatitudeposition(index);
          refresh();
        }
      }
    });
  }

  /**
   * Example: with type 0 and index 10, the time row is shown and the address and title rows are
   * hidden.
   */
  public void setConfig(int type, int index, TextResultListener listener) {
    this.listener = listener;
    this.type = type;
    this.index = index;
    if (isTimeShown()){
      timeRel.setVisibility(View.VISIBLE);
    }else {
      timeRel.setVisibility(View.GONE);
    }
    if (isAddressShown()){
      addressRel.setVisibility(View.VISIBLE);
    }else {
      addressRel.setVisibility(View.GONE);
    }
    if (isTitleShown()){
      titleRel.setVisibility(View.VISIBLE);
    }else {
      titleRel.setVisibility(View.GONE);
    }
    // refresh runs after the visibility changes because it checks whether the title row is visible
    // before filling it.
    refresh();
  }

  /**
   * Redraws at once, so the address row shows the new value or falls back to the AOI name.
   */
  public void setAddress(String address) {
    this.address = address;
    refresh();
  }

  @OnClick({R.id.fragment_commonedit_addressRel, R.id.fragment_commonedit_titleRel,
    R.id.fragment_commonedi_work0LongLatLinear, R.id.fragment_commonedi_work0LongLatSelectImg,
    R.id.fragment_commonedit_colorRel, R.id.fragment_commonedit_timeRel,
    R.id.fragment_commonedit_sizeRel, R.id.fragment_commonedit_confirm, R.id.fragment_commonedit_closeImg})
  public void onClick(View view) {
    switch (view.getId()) {
      // Close and confirm do the same thing: both report the address. The fragment does not hide
      // itself here.
      case R.id.fragment_commonedit_closeImg:
      case R.id.fragment_commonedit_confirm:
        if (listener != null) {
          listener.onResult(address);
        }
        break;
      case R.id.fragment_commonedit_sizeRel:
        viewSizeView.show(type, index, new ViewSizeView.OnSizeChangeListener() {
          @Override
          public void onSizeChangeEnd() {
            refresh();
          }
        });
        break;
      case R.id.fragment_commonedit_addressRel:
        // Asks the host activity to show its location editor with code 4. With any other host
        // activity, the tap does nothing.
        if (getActivity() instanceof MainActivity) {
          ((MainActivity) getActivity()).showLocationPanel(4);
        } else if (getActivity() instanceof LocalEditActivity) {
          ((LocalEditActivity) getActivity()).showLocationEdit(4);
        }
        break;
      case R.id.fragment_commonedit_titleRel:
        showTitleEditor(titleContent.getText().toString());
        break;
      case R.id.fragment_commonedi_work0LongLatLinear:
        stringListView.setVisibility(View.VISIBLE);
        // List type 1 matches the case handled by the onSelected callback set in
        // initViewsAndEvents.
        stringListView.setType(1,-1);
        break;
        case R.id.fragment_commonedi_work0LongLatSelectImg:
          // Flips a static flag on WaterMarkWorkView0, so the change is shared with every user of
          // that class.
          WaterMarkWorkView0.setLongLatSelect(!WaterMarkWorkView0.isLongLatSelect());
          refresh();
          break;
      case R.id.fragment_commonedit_timeRel:
        timeListView.show(new TimeListView.OnItemSelectListener() {
          @Override
          public void onSelect(int p) {
            TimeShowPositionStore.setTimeShowPosition(type, index, p);
            refresh();
          }
        });
        break;
      case R.id.fragment_commonedit_colorRel:
        textColorView.show(new TextColorView.ColorSelectListener() {
          @Override
          public void onSelected(int p, int color) {
            // Only the position is stored; the color value passed in is ignored.
            BackColorPositionStore.setBackColorPosition(type, index, p);
            refresh();
          }
        });
        break;
    }
  }

  public void refresh() {
    // The stored position indexes the list from dateVariants(0L), so it must lie within that
    // list's size or get throws.
    int timeP = TimeShowPositionStore.getTimeShowPosition(type, index);
    String time = DateTextFormatter.dateVariants(0L).get(timeP);
    timeContent.setText(time);
    if (TextUtils.isEmpty(address)){
      addressContent.setText(BaseWaterMarkView.getAoiName());
    }else {
      addressContent.setText(address);
    }
    int colorPosition = BackColorPositionStore.getBackColorPosition(type, index);
    // colorPosition indexes backColorResIds, so it must lie inside that array.
    colorView.setBackgroundColor(getResources().getColor(BackColorPositionStore.backColorResIds[colorPosition]));
    float size = ViewSizeStore.getViewSize(type, index);
    // A size of exactly 1 gets the standard label. Any other value is printed as a float, e.g. 1.2
    // shows "1.2".
    if (size == 1) {
      sizeContent.setText("1（标准）");
    } else {
      sizeContent.setText("" + size);
    }

    // Hidden title rows are skipped. This also keeps type 1 indexes other than 0 and 3 from
    // writing an empty title.
    if (titleRel.getVisibility() == View.VISIBLE){
      if (type == 1){
        String title = "";
        if (index == 0){
          title = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content");
          if (TextUtils.isEmpty(title)){
            title = BaseApplication.getResString(R.string.work_daka);
          }
        } else if (index == 3){
          title = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView4_content");
          if (TextUtils.isEmpty(title)){
            title = BaseApplication.getResString(R.string.maintenance_record);
          }
        }
        titleContent.setText(title);
      }
    }

    // Only pair (1,0) gets the tips and the longitude/latitude row. Its address row stays as
    // setConfig left it, hidden by isAddressShown.
    if (type == 1 && index == 0){
      work0Tips.setVisibility(View.VISIBLE);
      work0LongLatLinear.setVisibility(View.VISIBLE);
      if (WaterMarkWorkView0.isLongLatSelect()){
        String longlat = WaterMarkWorkView0.getLongitudelatitude();
        // The switch is on, so the row shows the current coordinates text.
        longLatContent.setText(longlat);
        work0LongLatSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
      }else{
        work0LongLatSelectImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        // The switch is off, so the row shows a hidden label instead of coordinates.
        longLatContent.setText("已隐藏");
      }
    }else {
      work0Tips.setVisibility(View.GONE);
      work0LongLatLinear.setVisibility(View.GONE);
      // Reapplies the same address rule that setConfig used, since this branch covers every pair
      // except (1,0).
      if (!isAddressShown()){
        addressRel.setVisibility(View.GONE);
      }else {
        addressRel.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   *是否展示时间选项
   */
  private boolean isTimeShown() {
    // True only for pairs (0,10), (0,11) and (1,6).
    return (type == 0&&(index == 10||index == 11))||(type == 1&&index == 6);
  }

  /**
   *是否显示地址选项
   */
  private boolean isAddressShown() {
    // Only pairs (0,7), (0,10) and (1,0) hide the address; every other pair shows it.
    return !(type == 0&&index == 7) &&
      !(type == 0&&index == 10) &&
      !(type == 1&&index == 0);
  }

  /**
   *是否展示标题选项
   */
  private boolean isTitleShown() {
    // These are the same two pairs whose titles showTitleEditor saves and refresh reads.
    return (type == 1&&(index == 0||index == 3));
  }

  /**
   * Nothing is handled here, and isBindEventBusHere returns false.
   */
  @Override
  protected void subBusComming(EventCenter eventCenter) {

  }

  /**
   * Implemented by the host to get the address when the panel is confirmed or closed.
   */
  public interface TextResultListener {
    void onResult(String address);
  }

  /**
   * Messages sent to this fragment are ignored.
   */
  @Override
  public void handleMessage(Message msg) {

  }
}
