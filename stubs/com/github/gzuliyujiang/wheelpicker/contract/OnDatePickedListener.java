package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker (not served by any registry): told the date picked.
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
