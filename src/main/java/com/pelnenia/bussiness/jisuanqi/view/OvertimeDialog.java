/*
 * Dialog that asks for a money amount under a caller-given title. Confirm checks the
 * MaskNumberEditText text: empty input shows one toast and an amount that parses to zero shows
 * another. Otherwise the raw text goes to onPositiveClick and the dialog closes. Cancel only
 * dismisses.
 */
package com.pelnenia.bussiness.jisuanqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;

import me.dkzwm.widget.fet.MaskNumberEditText;

public class OvertimeDialog extends Dialog {

    public OnClickBottomListener onClickBottomListener;
    private final String title;

    public OvertimeDialog(Context context, String title, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.onClickBottomListener = onClickBottomListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overtime);
        MaskNumberEditText editMoney = findViewById(R.id.et_money);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
        // editMoney is captured here, so the confirm handler reads the field's text at click time.
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(editMoney, view));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(MaskNumberEditText editMoney, View view) {
        Editable unmask = editMoney.getText();
        // The amount is read without grouping separators; a lone "." counts as 0.
        String amount = unmask.toString().replace(",", "");
        // The empty check runs before parsing, so parseDouble never sees an empty string.
        if (!TextUtils.isEmpty(unmask)) {
            // For example, "1,200.50" becomes 1200.5 and passes, while "0.00" parses to 0 and is
            // refused.
            double money = ".".equals(amount) ? 0 : Double.parseDouble(amount);
            if (money == 0) {
                ToastUtils.showShort("金额不能为0");
                return;
            }
        } else {
            ToastUtils.showShort("请填写金额");
            return;
        }
        // Passes the masked text, not the comma-free amount, so the listener receives "1,200.50"
        // as typed and must strip separators itself.
        onClickBottomListener.onPositiveClick(unmask.toString());
        dismiss();
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String content);
    }
}
