/*
 * Lets the user choose, for one of five watermark time slots, between the live system time, a
 * custom time picked on wheel selectors, or a time-format option. Results go into the static
 * systemTime0 to systemTime4 slots, which every instance shares. setType picks the slot and
 * refreshes the check icons. onClick either clears the slot, opens the picker dialog, or forwards
 * the format choice. The listener then gets a code (0 system, 1 custom, 2 format) together with
 * the itemIndex and type passed to setType.
 */
package com.android.project.ui.main.watermark.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.util.TimeFormatUtil;
import com.android.project.wheel.ArrayWheelAdapter;
import com.android.project.wheel.WheelView;

import java.util.Calendar;

public class TimeView extends BaseDialogView implements View.OnClickListener {

  /**
   * One slot per type 0 to 4, shared across all instances: 0 means follow the system time, and any
   * other value is what TimeFormatUtil.parseTime returned for a time picked on the wheels.
   */
  public static long systemTime0 = 0;
  public static long systemTime1 = 0;
  public static long systemTime2 = 0;
  public static long systemTime3 = 0;
  public static long systemTime4 = 0;

  private ImageView systemSelectImage;
  private ImageView customSelectImage;

  private RelativeLayout timeFormatLayout;

  private OnTimeChangeListener listener;

  /**
   * Selects which systemTime slot clicks and the picker write to; set only through setType.
   */
  public int type;

  private WheelView yearWheel;
  private WheelView monthWheel;
  private WheelView dayWheel;
  private WheelView hourWheel;
  private WheelView minuteWheel;
  private WheelView secondWheel;

  private int startYear = 1970;
  private int monthSpan = 13;

  private int itemIndex;

  /**
   * Static wheel labels filled by initWheelOptions; showTimePicker and the positive button read
   * them, so they must be built before the picker opens.
   */
  public static String[] yearOptions;
  public static String[] monthOptions;
  public static String[] dayOptions;
  public static String[] hourOptions;
  public static String[] minuteOptions;
  public static String[] secondOptions;

  public TimeView(@NonNull Context context) {
    super(context);
  }

  public TimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    systemSelectImage = findViewById(R.id.view_time_systemTimeSelectImg);
    customSelectImage = findViewById(R.id.view_time_customTimeSelectImg);
    timeFormatLayout = findViewById(R.id.view_time_showTimeFormatRel);

    findViewById(R.id.view_time_emptyView).setOnClickListener(this);

    findViewById(R.id.view_time_systemTimeRel).setOnClickListener(this);
    findViewById(R.id.view_time_customTimeRel).setOnClickListener(this);
    findViewById(R.id.view_time_showTimeFormatRel).setOnClickListener(this);
    initWheelOptions();

  }

  /**
   * Must run before any click, since onClick and the picker's positive button use type and
   * itemIndex; a type outside 0 to 4 changes neither the format row nor the icons.
   */
  public void setType(int type, int itemIndex) {
    this.type = type;
    this.itemIndex = itemIndex;
    switch (type) {
      case 0:
        timeFormatLayout.setVisibility(View.VISIBLE);
        updateSelectionIcon(systemTime0);
        break;
      case 1:
        timeFormatLayout.setVisibility(View.VISIBLE);
        updateSelectionIcon(systemTime1);
        break;
      case 2:
        timeFormatLayout.setVisibility(View.VISIBLE);
        updateSelectionIcon(systemTime2);
        break;
      case 3:
        timeFormatLayout.setVisibility(View.VISIBLE);
        updateSelectionIcon(systemTime3);
        break;
      case 4:
        timeFormatLayout.setVisibility(View.VISIBLE);
        updateSelectionIcon(systemTime4);
        break;
      default:
        break;

    }
  }

  /**
   * A slot of exactly 0 shows the system check mark; any other stored time shows the custom check
   * mark.
   */
  private void updateSelectionIcon(long mSystemTime) {
    if (mSystemTime == 0) {
      systemSelectImage.setVisibility(View.VISIBLE);
      customSelectImage.setVisibility(View.GONE);
    } else {
      systemSelectImage.setVisibility(View.GONE);
      customSelectImage.setVisibility(View.VISIBLE);
    }
  }

  public void initWheelOptions() {
    // If the current year is Y, the array holds Y - 2012 + 9 labels, from "2013" through Y + 9, so
    // index year - 2013 is the current year.
    yearOptions = new String[Calendar.getInstance().get(Calendar.YEAR) - 2013 + 10];
    for (int i = 0; i < yearOptions.length; i++) {
      yearOptions[i] = String.valueOf(2013 + i);
    }
    // 对月的0补齐
    monthOptions = new String[12];
    for (int i = 0; i < monthOptions.length; i++) {
      monthOptions[i] = String.valueOf(1 + i);
      // Single-digit values get a leading zero, so months run "01" to "12" and every wheel label
      // is two digits; the day, hour, minute and second loops below do the same.
      if (monthOptions[i].length() < 2) {
        monthOptions[i] = "0" + monthOptions[i];
      }
    }
    // 对日的0补齐
    dayOptions = new String[31];
    for (int i = 0; i < dayOptions.length; i++) {
      dayOptions[i] = String.valueOf(1 + i);
      if (dayOptions[i].length() < 2) {
        dayOptions[i] = "0" + dayOptions[i];
      }
    }

    hourOptions = new String[24];
    for (int i = 0; i < hourOptions.length; i++) {
      hourOptions[i] = String.valueOf(i);
      if (hourOptions[i].length() < 2) {
        hourOptions[i] = "0" + hourOptions[i];
      }
    }

    minuteOptions = new String[60];
    for (int i = 0; i < minuteOptions.length; i++) {
      minuteOptions[i] = String.valueOf(i);
      if (minuteOptions[i].length() < 2) {
        minuteOptions[i] = "0" + minuteOptions[i];
      }
    }

    secondOptions = new String[60];
    for (int i = 0; i < secondOptions.length; i++) {
      secondOptions[i] = String.valueOf(i);
      if (secondOptions[i].length() < 2) {
        secondOptions[i] = "0" + secondOptions[i];
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Each row ends by hiding this view; only the system and format rows call the listener
    // directly, while the custom row's result arrives later from the picker dialog.
    switch (v.getId()) {
      case R.id.view_time_systemTimeRel:
        switch (type) {
          case 0:
            // Resetting to 0 switches the slot back to system time, as updateSelectionIcon reads
            // it.
            systemTime0 = 0;
            break;
          case 1:
            systemTime1 = 0;
            break;
          case 2:
            systemTime2 = 0;
            break;
          case 3:
            systemTime3 = 0;
            break;
          case 4:
            systemTime4 = 0;
            break;
          default:break;
        }
        setVisibility(View.GONE);
        if (listener != null) {
          listener.onTimeSelected(0, itemIndex, type);
        }
        break;
      case R.id.view_time_customTimeRel:
        // The picker is a separate AlertDialog, so it stays on screen after this view is hidden on
        // the next line.
        showTimePicker();
        setVisibility(View.GONE);
        break;
      case R.id.view_time_showTimeFormatRel:
        if (listener != null) {
          listener.onTimeSelected(2, itemIndex, type);
        }
        setVisibility(View.GONE);
        break;
      case R.id.view_time_emptyView:
        setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * 显示时间选择器
   */
  private void showTimePicker() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View timePicker = inflater.inflate(R.layout.time_picker, null);

    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so 1 is added here, and 1 is subtracted again below to get the
    // wheel index.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    int second = calendar.get(Calendar.SECOND);

    yearWheel = timePicker.findViewById(R.id.yearwheel);
    monthWheel = timePicker.findViewById(R.id.monthwheel);
    dayWheel = timePicker.findViewById(R.id.daywheel);
    hourWheel = timePicker.findViewById(R.id.hourwheel);
    minuteWheel = timePicker.findViewById(R.id.minutewheel);
    secondWheel = timePicker.findViewById(R.id.secondwheel);

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setView(timePicker);
    yearWheel.setAdapter(new ArrayWheelAdapter(yearOptions));// 设置"年"的显示数据
    // Index 0 is "2013", so the current year minus 2013 is its position in yearOptions.
    yearWheel.setCurrentItem(year - 2013);// 初始化时显示的数据
    yearWheel.setCyclic(true);// 可循环滚动
    yearWheel.setInterpolator(new AnticipateOvershootInterpolator());// 滚动结束后回弹
    monthWheel.setAdapter(new ArrayWheelAdapter(monthOptions));// 设置"月"的显示数据
    monthWheel.setCurrentItem(month - 1);// 初始化时显示的数据
    monthWheel.setCyclic(true);// 可循环滚动
    monthWheel.setInterpolator(new AnticipateOvershootInterpolator());// 滚动结束后回弹

    dayWheel.setAdapter(new ArrayWheelAdapter(dayOptions));// 设置"日"的显示数据
    dayWheel.setCurrentItem(day - 1);// 初始化时显示的数据
    dayWheel.setCyclic(true);// 可滚动循环
    dayWheel.setInterpolator(new AnticipateOvershootInterpolator());// 滚动结束后回弹

    hourWheel.setAdapter(new ArrayWheelAdapter(hourOptions));// 设置"小时"的显示数据
    // Hour, minute and second labels start at "00", so the value itself is the index.
    hourWheel.setCurrentItem(hour);
    hourWheel.setCyclic(true);// 滚动条是否循环
    hourWheel.setInterpolator(new AnticipateOvershootInterpolator());

    minuteWheel.setAdapter(new ArrayWheelAdapter(minuteOptions));// 设置"分钟"的显示数据
    minuteWheel.setCurrentItem(minute);
    minuteWheel.setCyclic(true);// 是否可循环滚动
    minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());

    secondWheel.setAdapter(new ArrayWheelAdapter(secondOptions));// 设置"秒"的显示数据
    secondWheel.setCurrentItem(second);
    secondWheel.setCyclic(true);// 是否可循环滚动
    secondWheel.setInterpolator(new AnticipateOvershootInterpolator());

    builder.setTitle("  ");
    builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // 所选月份没有这一天（如 4 月 31 日）时取该月最后一天
        Calendar picked = Calendar.getInstance();
        // The month wheel index 0 to 11 matches Calendar's zero-based month; fixing the day to 1
        // keeps the month from rolling over while its length is read.
        picked.set(Integer.parseInt(yearWheel.getCurrentItemValue()), monthWheel.getCurrentItem(), 1);
        // Example: April has 30 days, so with the day wheel on "31" (index 30) this takes min(30,
        // 29) = 29 and yields "30".
        String day = dayOptions[Math.min(dayWheel.getCurrentItem(), picked.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)];
        StringBuffer sb = new StringBuffer();
        // Builds year-month-day hour:minute:second from the two-digit wheel labels and the clamped
        // day, and this string is what parseTime receives.
        sb.append(yearWheel.getCurrentItemValue()).append("-").append(monthWheel.getCurrentItemValue()).append("-").append(day)
          .append(" ").append(hourWheel.getCurrentItemValue()).append(":").append(minuteWheel.getCurrentItemValue()).append(":").append(secondWheel.getCurrentItemValue());
        switch (type) {
          case 0:
            timeFormatLayout.setVisibility(View.VISIBLE);
            systemTime0 = TimeFormatUtil.parseTime(sb.toString());
            break;
          case 1:
            timeFormatLayout.setVisibility(View.VISIBLE);
            systemTime1 = TimeFormatUtil.parseTime(sb.toString());
            break;
          case 2:
            // Unlike the other slots, type 2 hides the format row after a custom time is picked.
            timeFormatLayout.setVisibility(View.GONE);
            systemTime2 = TimeFormatUtil.parseTime(sb.toString());
            break;
          case 3:
            timeFormatLayout.setVisibility(View.VISIBLE);
            systemTime3 = TimeFormatUtil.parseTime(sb.toString());
            break;
          case 4:
            timeFormatLayout.setVisibility(View.VISIBLE);
            systemTime4 = TimeFormatUtil.parseTime(sb.toString());
            break;
          default:break;
        }

        // The dialog closes before the listener is told with code 1 that a custom time is now
        // stored in the slot.
        dialog.cancel();
        if (listener != null) {
          listener.onTimeSelected(1, itemIndex, type);
        }
      }
    });
    builder.show();
  }

  public void setClickListener(OnTimeChangeListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.view_time;
  }

  /**
   * value is 0 for system time, 1 for a custom time, 2 for the format row; itemIndex and type echo
   * the last setType call.
   */
  public interface OnTimeChangeListener {
    void onTimeSelected(int value, int itemIndex, int type);
  }

}
