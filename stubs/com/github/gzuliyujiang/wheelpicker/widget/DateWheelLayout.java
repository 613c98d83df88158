/*
 * Year, month and day wheels built from platform NumberPickers, linked so that changing the year
 * narrows the month range and changing the month narrows the day range to that month's real
 * length, clipped by the start and end dates. setDefaultValue turns resetWhenLinkage off while it
 * sets the three values, so the month and day are kept within range rather than sent back to each
 * wheel's first value.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's date wheels (not served by any registry): year, month and day
 * number pickers kept inside a range. Mode 0 shows all three, 1 year and month, 2 month and day.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue = DateEntity.target(1900, 1, 1);
    private DateEntity endValue = DateEntity.target(2100, 12, 31);
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> refreshMonths());
        monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> refreshDays());
        setDefaultValue(DateEntity.today());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == 2 ? View.GONE : View.VISIBLE);
        dayWheel.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setDateFormatter(final DateFormatter formatter) {
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setDefaultValue(DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
    }

    public void setDefaultValue(DateEntity value) {
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(value.getYear());
        boolean reset = resetWhenLinkage;
        resetWhenLinkage = false;
        refreshMonths();
        monthWheel.setValue(value.getMonth());
        refreshDays();
        dayWheel.setValue(value.getDay());
        resetWhenLinkage = reset;
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void refreshMonths() {
        int year = getSelectedYear();
        setBounds(monthWheel, year == startValue.getYear() ? startValue.getMonth() : 1,
                year == endValue.getYear() ? endValue.getMonth() : 12);
        refreshDays();
    }

    private void refreshDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = year == startValue.getYear() && month == startValue.getMonth();
        boolean endMonth = year == endValue.getYear() && month == endValue.getMonth();
        setBounds(dayWheel, startMonth ? startValue.getDay() : 1, endMonth ? Math.min(last, endValue.getDay()) : last);
    }

    //联动时按设置回到第一项，否则保留在范围内最近的值
    private void setBounds(NumberPicker wheel, int min, int max) {
        int old = wheel.getValue();
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(resetWhenLinkage ? min : Math.max(min, Math.min(max, old)));
    }
}
