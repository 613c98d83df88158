package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for LDialog (com.liys:LDialog, not served by any registry): a plain dialog showing the
 * given layout; getView(id) finds a view in it, setOnClickListener(listener, ids) tells the listener
 * of clicks on those views.
 */
public class LDialog extends Dialog {

    public interface DialogOnClickListener {
        void onClick(View v, LDialog dialog);
    }

    private LDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setOnClickListener(final DialogOnClickListener listener, int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, LDialog.this);
                }
            });
        }
    }
}
