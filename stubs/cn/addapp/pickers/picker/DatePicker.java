// Stand-in for the addapp pickers library's DatePicker: a year-month dialog of two number wheels that hands the choice to its listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private int startYear = 1970, startMonth = 1, endYear = 2050, endMonth = 12;
    private int selectedYear = startYear, selectedMonth = startMonth;
    private boolean canLinkage = true, weightEnable = true, wheelModeEnable = true;
    private OnYearMonthPickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void show() {
        final NumberPicker year = wheel(startYear, endYear, selectedYear);
        final NumberPicker month = wheel(1, 12, selectedMonth);
        if (canLinkage) {
            linkMonths(year.getValue(), month);
            year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The mode argument is ignored, so this stub always shows only a year wheel
                    // and a month wheel, while the library's picker also has day wheels in its
                    // other modes.
                    linkMonths(newVal, month);
                }
            });
        }
        LinearLayout row = new LinearLayout(activity);
        int width = weightEnable ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
        row.addView(year, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, weightEnable ? 1 : 0));
        row.addView(month, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, weightEnable ? 1 : 0));
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedYear = year.getValue();
                        selectedMonth = month.getValue();
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(selectedYear), String.valueOf(selectedMonth));
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(wheelModeEnable);
        return picker;
    }

    private void linkMonths(int year, NumberPicker month) {
        month.setMinValue(year == startYear ? startMonth : 1);
        month.setMaxValue(year == endYear ? endMonth : 12);
    }
}
