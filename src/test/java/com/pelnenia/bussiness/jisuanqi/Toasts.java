package com.pelnenia.bussiness.jisuanqi;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * Text of the latest toast: utilcodex's ToastUtils shows a custom view, read from android.R.id.message.
 */
public final class Toasts {
    private Toasts() {
    }

    public static String latestText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null) {
            return plain;
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
