/*
 * Binds the feedback-input screen: a title, the text box and a counter text are stored in the
 * activity's fields. The back and btn_qd views get debounced listeners that both call
 * onViewClicked with the clicked view. unbind clears the three fields and both listeners. Create
 * it after the activity's content view is set.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds UserInputActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class UserInputActivity_ViewBinding implements Unbinder {
  private UserInputActivity target;

  private View btnMatterBackView;
  private View btnQdView;

  @UiThread
  public UserInputActivity_ViewBinding(UserInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInputActivity_ViewBinding(final UserInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'edFeedback'", EditText.class);
    target.tvHasnum = Utils.findRequiredViewAsType(source, R.id.tv_hasnum, "field 'tvHasnum'", TextView.class);
    // The back view only needs a click handler, so it gets no activity field. The reference kept
    // here lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qd, "method 'onViewClicked'");
    btnQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click sources share this handler, so the activity tells them apart by the view
        // argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInputActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.edFeedback = null;
    target.tvHasnum = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnQdView.setOnClickListener(null);
    btnQdView = null;
  }
}
