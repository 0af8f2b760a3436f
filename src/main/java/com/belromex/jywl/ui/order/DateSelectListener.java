/*
 * Time-picker callback for the order form. It formats the picked date according to the activity's
 * orderType and refuses a value that compares as earlier than now, showing a tip dialog. Otherwise
 * it writes the value into the TextView it was built for. After each accepted pick it checks the
 * start and end date fields against each other.
 */
package com.belromex.jywl.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belromex.jywl.log.LogUtil;
import com.belromex.jywl.utils.DateCompareUtil;
import com.belromex.jywl.utils.DateFormatUtil;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class DateSelectListener implements TimePickerView.OnTimeSelectListener {
  final CreateOrderActivity activity;
  final TextView textView;
  DateSelectListener(
          CreateOrderActivity activity, TextView textView) {
    this.activity = activity;
		this.textView = textView;
	}

  @Override
  public void onTimeSelect(Date date, View view) {
    // Order types "1" and "2" keep the time of day (DATE_TIME_FORMAT), while any other type keeps
    // only the date.
    if("1".equals(activity.orderType)) {
      String pickedDate = DateFormatUtil.format(date, DateFormatUtil.DATE_TIME_FORMAT);
      Integer integer = DateCompareUtil.compareDates(
              DateCompareUtil.formatTime(System.currentTimeMillis(), DateFormatUtil.DATE_TIME_FORMAT),
                      pickedDate);
      // With now passed first to compareDates, a result of 1 is treated as the pick lying before
      // now, and the early return leaves the field's old text in place.
      if(integer == 1) {
        activity.showTipDialog("请重新选择时间,出行时间不能早于当前时间");
        return;
      }
      textView.setText(pickedDate);
    } else if("2".equals(activity.orderType)) {
      String pickedDate = DateFormatUtil.format(date, DateFormatUtil.DATE_TIME_FORMAT);
      Integer integer = DateCompareUtil.compareDates(
              DateCompareUtil.formatTime(System.currentTimeMillis(), DateFormatUtil.DATE_TIME_FORMAT),
              pickedDate);
      if(integer == 1) {
        activity.showTipDialog("请重新选择时间,出行时间不能早于当前时间");
        return;
      }
      textView.setText(pickedDate);
    } else {
      // The date-only pick is compared here with the current time formatted with a time part, as
      // in PlanDateListener.
      String pickedDate = DateFormatUtil.format(date, DateFormatUtil.DATE_FORMAT);
      Integer integer = DateCompareUtil.compareDates(
              DateCompareUtil.formatTime(System.currentTimeMillis(), DateFormatUtil.DATE_TIME_FORMAT),
              pickedDate);
      if(integer == 1) {
        activity.showTipDialog("请重新选择时间,设置日期不能早于当前日期");
        return;
      }
      textView.setText(pickedDate);
    }
    // Runs only when both fields hold text. A compareDateRanges result of 1 shows a tip and clears
    // the end field, whichever field was just set.
    if(!TextUtils.isEmpty(activity.startDateText.getText().toString()) &&
            !TextUtils.isEmpty(activity.endDateText.getText().toString())) {
      Integer compareResult = DateCompareUtil.compareDateRanges(
              activity.startDateText.getText().toString(), DateFormatUtil.DATE_FORMAT,
              activity.endDateText.getText().toString(), DateFormatUtil.DATE_FORMAT);
      LogUtil.logInfo("tag", compareResult+"");
      if(compareResult == 1) {
        activity.showTipDialog("请重新选择时间,计划结束日期不能早于计划开始日期");
        activity.endDateText.setText("");
      }
    }
  }
}
