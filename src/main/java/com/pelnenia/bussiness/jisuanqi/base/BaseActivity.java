/*
 * Base for this app's activities: onCreate sets the status bar style, the enter animation, the
 * layout from getLayoutId, ButterKnife bindings and then initViews, in that order, and finish
 * plays the back animation. Subclasses get helpers for a single loading dialog, short-lived tip
 * dialogs, a status-bar spacer and optional EventBus registration, all torn down in onDestroy.
 * runCalculate routes calculate through the one-time ad SDK start. Results for request code 1025
 * go to onSystemPermissionBack, and every other code goes to onOtherActivityResult.
 */
package com.pelnenia.bussiness.jisuanqi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ads.AdSdkHelper;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected BaseActivity activity;
    protected Context context;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 1.layout resId
     */
    protected abstract int getLayoutId();

    /**
     * 2.create ui
     */
    protected abstract void initViews();

    /**
     * turn system permission back
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    //loading dialog
    private QMUITipDialog loadingDialog;
    protected void showLoadingDialog(String text) {
        // Each call builds a new dialog, so the earlier one is dismissed before its reference is
        // dropped; dismissLoadingDialog then closes the one left.
        dismissLoadingDialog();
        loadingDialog = null;
        final QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING); //设置loadingDialog模式
        tipDialogBuilder.setTipWord(text);
        loadingDialog = tipDialogBuilder.create();
        loadingDialog.show();
    }
    protected void dismissLoadingDialog() {
        // Does nothing before any dialog has been shown; the field keeps the dismissed dialog
        // until the next show or onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //tip dialog
    private QMUITipDialog tipDialog;
    protected void showSuccessTip(View view, String text) {
        final QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(text);
        // Only the newest tip is kept in tipDialog, for onDestroy to cancel.
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        // The tip closes itself 1000 ms later through the given view's message queue. The close
        // targets this tip, not whichever tip is the latest by then.
        final QMUITipDialog shownTip = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shownTip), 1000);
    }
    private void dismissTipDialog(QMUITipDialog tip) {
        // The check skips tips that are already closed, for example when onDestroy cancelled them
        // before the delayed close ran.
        if (tip != null && tip.isShowing()) {
            tip.dismiss();
        }
    }
    protected void showFailTip(View view, String text) {
        final QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        tipDialogBuilder.setTipWord(text);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        final QMUITipDialog shownTip = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shownTip), 1000);
    }


    //横幅广告位，广告SDK初始化后由它填充
    protected void loadAd(FrameLayout adContainer) {
        // Only starts the ad SDK, once, with no callback.
        AdSdkHelper.initAds(null);
    }

    //状态栏占位，高度等于状态栏高度
    protected void fitStatusBar(FrameLayout statusBarLayout) {
        ViewGroup.LayoutParams params = statusBarLayout.getLayoutParams();
        // The spacer's height is set to the status bar height so the content starts below it; the
        // view must already have layout params.
        params.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        statusBarLayout.setLayoutParams(params);
    }

    //计算前先经过广告，广告SDK应答后再计算
    protected void runCalculate() {
        // calculate is handed to an AdGate as the init callback, so when it runs depends on AdGate
        // and the SDK's response.
        AdSdkHelper.initAds(new AdGate(this::calculate));
    }

    //计算并展示结果
    protected void calculate() {
    }

    //是否全屏
    public boolean isImmersive() {
        return false;
    }

    //注册事件EventBus
    protected void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //在setContentView之前调用
    protected void beforeSetContent() {
    }

    //除系统权限回调外的其他页面返回结果
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack; subclasses get every other code
        // through onOtherActivityResult.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        } else {
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set before the content is laid out: translucent for immersive pages,
        // light mode otherwise.
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // beforeSetContent must run before setContentView. ButterKnife.bind needs the inflated
        // layout, and initViews runs last so the bound views are ready.
        beforeSetContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Registration is dropped before the activity is torn down so no events reach it after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Open dialogs are cancelled and released so they don't outlive the activity's window.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
