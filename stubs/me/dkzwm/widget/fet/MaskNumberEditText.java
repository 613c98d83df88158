package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for FormattedEditText's number field (not served by any registry): a plain edit text.
 */
public class MaskNumberEditText extends AppCompatEditText {
    public MaskNumberEditText(Context context) {
        super(context);
    }

    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
