package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's option picker (not served by any registry): a plain dialog listing
 * the options; tapping one tells the listener its position and item and closes the dialog.
 */
public class OptionPicker extends AlertDialog {
    private final ListView listView;
    private final List<Object> data = new ArrayList<>();
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Here a tap picks and closes at once; AndroidPicker's picker reports the wheel's current
        // item only when its confirm button is pressed.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onOptionPickedListener != null) {
                onOptionPickedListener.onOptionPicked(position, data.get(position));
            }
            dismiss();
        });
        setView(listView);
    }

    public void setData(List<?> options) {
        data.clear();
        data.addAll(options);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public void setDefaultPosition(int position) {
        listView.setItemChecked(position, true);
        listView.setSelection(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }
}
