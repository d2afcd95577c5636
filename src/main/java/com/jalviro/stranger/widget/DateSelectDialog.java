package com.jalviro.stranger.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选择日期（生日），回调的月份从 1 开始
 */
public class DateSelectDialog implements DatePickerDialog.OnDateSetListener {
    private final Context context;
    private final String title;
    private OnDateSetListener listener;

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }

    public DateSelectDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, this, c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.setTitle(title);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (listener != null) {
            listener.onDateSet(year, month + 1, day);
        }
    }
}
