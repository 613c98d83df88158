/*
 * Shows one of two HTML pages bundled in assets inside a WebView, under a top bar that carries the
 * page's title. start puts the int extra "type" into the launching intent, and initViews reads it
 * back. A value of 1 means the user agreement; any other value, including a missing extra, means
 * the privacy policy.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Privacy policy (type 0) or user agreement (type 1): a local page from assets with its title.
 */
public final class PrivacyActivity extends BaseActivity {

    /**
     * initViews dereferences both this and topBar, so both must be set before it runs.
     */
    WebView webView;
    QMUITopBarLayout topBar;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The top bar's back button only closes this screen and returns to whatever
                // started it.
                finish();
            }
        });
        webView.loadUrl(agreement ? "file:///android_asset/agreement.html" : "file:///android_asset/privacy.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
