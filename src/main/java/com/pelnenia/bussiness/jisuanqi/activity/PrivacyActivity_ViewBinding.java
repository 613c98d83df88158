package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.pelnenia.bussiness.jisuanqi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Assigns the target's webView and topBar fields from views under source, looked up by layout id.
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = c.c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
