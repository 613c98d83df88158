/*
 * Compound title bar that inflates layout_month_title into itself. It exposes the time label as
 * plain text and the two arrow ImageViews, to which callers attach their own handlers.
 * setTopMargin pushes the bar below the status bar when the parent is a ConstraintLayout.
 */
package com.pelnenia.bussiness.jisuanqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MonthTitleView extends ConstraintLayout {


    private TextView tvTime;
    private ImageView ivArrowLeft, ivArrowRight;

    /**
     * This is the constructor used for XML inflation; it passes default style 0.
     */
    public MonthTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the attached parent, so init must come after it for
        // findViewById to find the children.
        LayoutInflater.from(context).inflate(R.layout.layout_month_title, this);
        init();
    }

    private void init() {
        tvTime = findViewById(R.id.tv_time);
        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);
    }


    public ImageView getIvArrowLeft(){
        return ivArrowLeft;
    }

    public ImageView getIvArrowRight(){
        return ivArrowRight;
    }

    public String getTime() {
        return tvTime.getText().toString();
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }


    /**
     * LayoutParams here is ConstraintLayout.LayoutParams, so the view must already sit in a
     * ConstraintLayout with params set, or the cast fails. For example, a 72 px status bar plus 8
     * dp at density 3 (24 px) gives a 96 px margin. Any earlier top margin is overwritten, so
     * repeat calls do not add up.
     */
    public void setTopMargin() {
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(getContext()) + SizeUtils.dp2px(8f);
        setLayoutParams(params);
    }


}
