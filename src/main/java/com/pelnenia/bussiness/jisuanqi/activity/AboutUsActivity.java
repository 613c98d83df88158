/*
 * About screen that sets up a top bar with a title and a back arrow. It then fills three text
 * views with a fixed version label, the customer-service QQ number from Constants and a notice of
 * service hours. getLayoutId names the layout resource that initViews populates. Every view lookup
 * goes through findViewCached, which keeps a map from view id to view for this activity.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.config.Constants;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    /**
     * Maps view ids to the views already looked up; it is created on the first findViewCached
     * call.
     */
    private HashMap _$_findViewCache;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("关于我们");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The back arrow takes the same path as the system back key.
                onBackPressed();
            }
        });

        TextView appVersionTextView = (TextView) findViewCached(ViewIds.tvAppVersion);
        // The version text is fixed here rather than read from package info, so it shows "V1.4"
        // until this literal is changed.
        appVersionTextView.setText("V" + "1.4");

        TextView tvCustomerService = (TextView) findViewCached(ViewIds.tvCustomerService);
        tvCustomerService.setText("客服QQ: " + Constants.CUSTOMER_SERVICE_QQ);

        TextView tvServiceDes = (TextView) findViewCached(ViewIds.tvServiceDes);
        tvServiceDes.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Calls findViewById only once per id and returns the stored view on later calls, such as the
     * second topBar lookup in initViews. A null result is also stored, but get then returns null
     * again, so a missing id is looked up afresh on every call.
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
