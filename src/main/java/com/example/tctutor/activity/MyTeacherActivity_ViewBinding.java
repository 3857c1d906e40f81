/*
 * Connects MyTeacherActivity's annotated fields to views in its window. The constructor looks up
 * each required view by id, checks its type and stores it in the matching field, then gives the
 * back button a debounced listener that calls onViewClicked. unbind reverses this, clearing the
 * fields and the listener, and may run only once.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  private MyTeacherActivity target;

  private View btnMatterBack;

  @UiThread
  public MyTeacherActivity_ViewBinding(MyTeacherActivity target) {
    // Views are searched from the window's decor view, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw; the quoted text names the field in
    // the error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBack = view;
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
    MyTeacherActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.magicIndicator = null;
    target.mViewPage = null;

    // The back button is held in its own field because the activity has none for it, and unbind
    // needs it to remove the listener.
    btnMatterBack.setOnClickListener(null);
    btnMatterBack = null;
  }
}
