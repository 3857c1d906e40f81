/*
 * Looks up MessgeDetailsActivity's title, time, content and header views in a view tree, stores
 * them in the activity's fields and routes taps on the back image to onBack. The constructor does
 * every lookup at once. unbind reverses it, and the binding keeps the back view so that unbind can
 * remove its listener later.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds MessgeDetailsActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class MessgeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MessgeDetailsActivity target;

  private View btnMatterBackView;

  @UiThread
  public MessgeDetailsActivity_ViewBinding(MessgeDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessgeDetailsActivity_ViewBinding(final MessgeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view object is cast,
    // kept and wired.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onBack'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessgeDetailsActivity target = this.target;
    // unbind may run only once: a repeated call finds target null and throws here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.btnMatterBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured target.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
