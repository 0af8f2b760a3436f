/*
 * Date-only picker callback for the plan date fields. It rejects a date that compares as earlier
 * than now, otherwise writes it into the field it was built for, and then checks the start and end
 * fields against each other.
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

class PlanDateListener implements TimePickerView.OnTimeSelectListener {
  final CreateOrderActivity activity;
  final TextView textView;
  PlanDateListener(
          CreateOrderActivity activity, TextView textView) {
    this.activity = activity;
		this.textView = textView;
	}

  @Override
  public void onTimeSelect(Date date, View view) {
    // The pick is formatted with DATE_FORMAT but compared with the current time formatted with
    // DATE_TIME_FORMAT. A result of 1 shows a tip and leaves the field untouched.
    String pickedDate = DateFormatUtil.format(date, DateFormatUtil.DATE_FORMAT);
    Integer integer = DateCompareUtil.compareDates(
            DateCompareUtil.formatTime(System.currentTimeMillis(), DateFormatUtil.DATE_TIME_FORMAT),
            pickedDate);
    if(integer == 1) {
      activity.showTipDialog("请重新选择时间,设置日期不能早于当前日期");
      return;
    }
    textView.setText(pickedDate);
    // Runs only when both fields hold text. If compareDateRanges returns 1, the end date is
    // cleared, so it must be picked again even when the start date was the one just changed.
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
