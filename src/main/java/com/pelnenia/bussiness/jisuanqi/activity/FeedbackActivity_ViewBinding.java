/*
 * ButterKnife binding for the feedback screen: the constructor looks up the content field and two
 * clickable views in source and wires them to the target. Both clicks go to target.onViewClick,
 * which gets the clicked view to tell them apart, and unbind reverses the wiring.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.bussiness.jisuanqi.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;
  private View tijiaoView;
  private View backView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;
    // The findRequired calls throw if source lacks the id, so a layout without these views fails
    // at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tijiao, "method 'onViewClick'");
    tijiaoView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Releases what the constructor bound: the target's field and both click listeners.
   */
  @Override
  public void unbind() {
    target.etContent = null;
    target = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
