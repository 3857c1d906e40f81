/*
 * Binds MyOrderActivity's view pager, tab indicator and title text, and sends back-button taps to
 * onViewClicked. All lookups happen once in the constructor. unbind clears them and leaves the
 * back view's listener detached.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds MyOrderActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View btnMatterBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPage'", ViewPager.class);
    // The tabLayout id is cast to MagicIndicator, so the layout element with this id must be that
    // class or the cast fails at bind time.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'magicIndicator'", MagicIndicator.class);
    // tv_matter_title is stored under the field name title here, not tvMatterTitle as in the other
    // bindings in this package.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    // The back view is held only by this binding; the activity gets no field for it.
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
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind is single-use: target is nulled first, so a repeated call throws
    // IllegalStateException.
    this.target = null;

    target.mViewPage = null;
    target.magicIndicator = null;
    target.title = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
