/*
 * Feedback screen with a titled top bar and a submit button. The back arrow closes the activity
 * directly. Submit shows a thank-you toast and then closes the activity. Views come from the same
 * id-keyed lazy cache used by the other activities.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    private HashMap _$_findViewCache;

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("给点建议");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Calls finish() directly, so any onBackPressed handling is not involved.
                finish();
            }
        });

        ((TextView) findViewCached(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The toast is shown before finish() and remains visible after the activity
                // closes.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Same lazy id-to-view cache as the other activities: the first lookup calls findViewById, and
     * later lookups read the map.
     */
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
