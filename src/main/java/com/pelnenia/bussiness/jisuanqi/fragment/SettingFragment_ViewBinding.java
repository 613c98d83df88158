/*
 * Binds SettingFragment's views. The constructor finds topbar and the three clickable views in the
 * given root, assigns topbar into the fragment and attaches debouncing listeners that forward each
 * click to viewClick. unbind undoes this and must run once, after construction, because a second
 * call dereferences fields it has already nulled.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.bussiness.jisuanqi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's topbar field; it is nulled there.
     */
    private SettingFragment target;
    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View feedbackView;
    private View policyView;
    private View privacyView;

    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, and the quoted text names the field in the error.
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        feedbackView = Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
        // viewClick once.
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        // All three views share viewClick, which tells them apart by view id.
        policyView = Utils.findRequiredView(view, R.id.policy, "method 'viewClick'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
        privacyView = Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Releases the target's field and the three click listeners set above.
        target.topbar = null;
        target = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
