/*
 * Confirmation dialog with the CustomDialog style and the dialog_delete layout. Cancel only
 * dismisses. Confirm first calls the listener's onPositiveClick and then dismisses. The listener
 * is given at construction and is a public field, so it can be swapped later.
 */
package com.pelnenia.bussiness.jisuanqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenia.bussiness.jisuanqi.R;

public class DeleteDialog extends Dialog {

    public OnClickBottomListener onClickBottomListener;

    public DeleteDialog(Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Views exist only after setContentView, so the listeners are attached here and not in the
        // constructor.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(view));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismiss. A null listener throws here and leaves the dialog
        // open.
        onClickBottomListener.onPositiveClick();
        dismiss();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();
    }
}
