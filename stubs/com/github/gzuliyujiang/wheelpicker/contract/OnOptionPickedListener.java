package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker (not served by any registry): told the position and item picked.
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
