// Stands in for the picker library's TimePickerView and its Builder: a dialog with the platform
// DatePicker (and TimePicker when hours or minutes are asked for) kept to a range; 确定 hands the
// picked date, to the minute, to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        Calendar start = builder.start;
        Calendar end = builder.end;
        Calendar selected = (Calendar) (builder.selected != null ? builder.selected : Calendar.getInstance()).clone();
        if (start != null && selected.before(start)) {
            selected = (Calendar) start.clone();
        }
        if (end != null && selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        final Calendar initial = selected;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        if (start != null && (end == null || !start.after(end))) {
            datePicker.setMinDate(start.getTimeInMillis());
        }
        datePicker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH), null);
        content.addView(datePicker);
        boolean[] type = builder.type;
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker);
        } else {
            timePicker = null;
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);

        dialog = new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        submit(initial);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void submit(Calendar initial) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        int hour = timePicker != null ? timePicker.getCurrentHour() : initial.get(Calendar.HOUR_OF_DAY);
        int minute = timePicker != null ? timePicker.getCurrentMinute() : initial.get(Calendar.MINUTE);
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute, 0);
        if (builder.start != null && picked.before(builder.start)) {
            picked.setTimeInMillis(builder.start.getTimeInMillis());
        }
        if (builder.end != null && picked.after(builder.end)) {
            picked.setTimeInMillis(builder.end.getTimeInMillis());
        }
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (builder.listener != null) {
            builder.listener.onTimeSelect(picked.getTime(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** Shows the picker. */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Whether the picker is showing. */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Dismisses the picker. */
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type;
        Calendar selected;
        Calendar start;
        Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Labels for year, month, day, hour, minute, second; the platform pickers show their own. */
        public Builder setLabel(String... labels) {
            return this;
        }

        /** Whether only the centre row shows its label; the platform pickers show their own. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Colour of the wheel dividers; the platform pickers draw their own. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Text size of the wheels, in sp; the platform pickers keep their own. */
        public Builder setContentSize(int textSize) {
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar selected) {
            this.selected = selected;
            return this;
        }

        /** The earliest and latest dates that can be picked. */
        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The window the picker belongs to; it is always shown as a dialog of the context. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
