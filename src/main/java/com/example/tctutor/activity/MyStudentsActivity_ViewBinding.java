/*
 * Attaches MyStudentsActivity's back-button click to onViewClicked. It stores no views on the
 * activity, so unbind only detaches that one listener.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds MyStudentsActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class MyStudentsActivity_ViewBinding implements Unbinder {
  private MyStudentsActivity target;

  /**
   * The only view held, kept solely so unbind can clear its listener.
   */
  private View btnMatterBackView;

  @UiThread
  public MyStudentsActivity_ViewBinding(MyStudentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudentsActivity_ViewBinding(final MyStudentsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception whose message includes this description if
    // btn_matter_back is absent from the tree.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // There are no activity fields to clear, so after the null check only the listener is removed.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
