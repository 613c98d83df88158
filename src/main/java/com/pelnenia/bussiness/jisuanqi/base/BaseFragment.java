/*
 * Base for the app's QMUI fragments: onCreateView inflates getLayoutId, binds ButterKnife and
 * calls initViews, and onViewCreated then runs lazyInit once per fragment instance. Like
 * BaseActivity, it offers runCalculate through the ad SDK and EventBus registration that is undone
 * in onDestroy. It sends request code 1025 to onSystemPermissionBack.
 */
package com.pelnenia.bussiness.jisuanqi.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pelnenia.bussiness.jisuanqi.ads.AdSdkHelper;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    private boolean needsInit = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated with no parent, so the root's layout_ attributes are not applied at this point.
        View mContentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding comes before initViews so subclasses can use the bound fields there.
        ButterKnife.bind(this, mContentView);
        initViews();
        return mContentView;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // needsInit limits lazyInit to the first call of onViewCreated on this instance, even if the view is
        // built again later.
        if (needsInit) {
            lazyInit();
            needsInit = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    //懒加载，在此加载数据
    protected void lazyInit() {
    }

    //计算前先经过广告，广告SDK应答后再计算
    protected void runCalculate() {
        // Same flow as BaseActivity.runCalculate: calculate is wrapped in an AdGate and given to
        // the one-time SDK start.
        AdSdkHelper.initAds(new AdGate(this::calculate));
    }

    //计算并展示结果
    protected void calculate() {
    }

    /**
     * turn system permission back
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }
//注册事件EventBus
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here; only 1025 reaches a hook.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
