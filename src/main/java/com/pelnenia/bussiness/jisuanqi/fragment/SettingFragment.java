/*
 * Settings fragment. It sets the top bar title, gives BaseFragment its layout id and routes three
 * clicks either to FeedbackActivity or to PrivacyActivity with mode 0 or 1.
 * SettingFragment_ViewBinding fills topbar and attaches the click listeners that call viewClick.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.activity.FeedbackActivity;
import com.pelnenia.bussiness.jisuanqi.activity.PrivacyActivity;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    /**
     * SettingFragment_ViewBinding assigns this field directly, so it cannot be private, and it is
     * null again after unbind.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initViews() {
        topbar.setTitle("个人中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }


    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        // Ids missing from the switch do nothing. layoutPrivacy passes 0 and policy passes 1 to
        // PrivacyActivity.start.
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
        }
    }
}
