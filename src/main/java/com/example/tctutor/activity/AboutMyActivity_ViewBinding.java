/*
 * Finds AboutMyActivity's two text views and back button in an inflated view tree and writes the
 * text views into the activity's fields. It sends back-button clicks to the activity's no-argument
 * onViewClicked(). Binding happens once, in a constructor. unbind() undoes it once, nulling the
 * fields and detaching the listener, and throws if called again.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds AboutMyActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class AboutMyActivity_ViewBinding implements Unbinder {
  private AboutMyActivity target;

  private View btnMatterBackView;

  @UiThread
  public AboutMyActivity_ViewBinding(AboutMyActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content.
    // Otherwise findRequiredView throws IllegalStateException naming the missing field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMyActivity_ViewBinding(final AboutMyActivity target, View source) {
    this.target = target;

    View view;
    target.textAboutMy = Utils.findRequiredViewAsType(source, R.id.text_about_my, "field 'textAboutMy'", TextView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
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
    AboutMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAboutMy = null;
    target.tvMatterTitle = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
