/*
 * Test helper that searches the latest Robolectric dialog depth-first for the first ListView and
 * clicks the given row. It then idles the main looper, so the picker's listener has run before the
 * test reads any result.
 */
package com.pelnenia.bussiness.jisuanqi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps an option of the latest OptionPicker (the stand-in lists its options in a ListView).
 */
public final class Pickers {
    private Pickers() {
    }

    public static void pick(int position) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // No row view is passed, so the listener receives null for it; the position also serves as
        // the row id.
        list.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        // Returns null when no ListView lies below this view; pick then fails with a
        // NullPointerException.
        return null;
    }
}
