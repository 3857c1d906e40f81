/*
 * Connects MyGoodsActivity's annotated fields to views found under a source view, wires the left,
 * right and back click handlers, and undoes all of it in unbind. The one-argument constructor uses
 * the activity's window decor view as that source. Each required lookup fails if the id is missing
 * or has the wrong type, and the quoted text names the field or method involved. The three clicked
 * views are kept in fields so unbind can detach their listeners afterwards.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  /**
   * Left-arrow view, kept so unbind can remove its click listener; the next two fields do the same
   * for the right arrow and the back button.
   */
  private View view2131296570;

  private View view2131296672;

  private View view2131296322;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    // Uses the whole window as the search root for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpage_horizontal, "field 'mViewPager'", ViewPager.class);
    target.idRecyclerview = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'idRecyclerview'", RecyclerView.class);
    target.textZl = Utils.findRequiredViewAsType(source, R.id.text_zl, "field 'textZl'", TextView.class);
    target.notGood = Utils.findRequiredViewAsType(source, R.id.layout_not_good, "field 'notGood'", LinearLayout.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.mViewPagerContainer, "field 'mViewPagerContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewleftClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    view2131296570 = view;
    // Taps go through Butter Knife's debouncing listener, so rapid repeated taps on the arrow are
    // not all delivered to onViewleftClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewleftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rigth, "field 'rigth' and method 'onViewrigthClicked'");
    target.rigth = Utils.castView(view, R.id.rigth, "field 'rigth'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewrigthClicked();
      }
    });
    // The back button has no field, only a click method, so it is looked up but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    view2131296322 = view;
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
    MyGoodsActivity target = this.target;
    // target is cleared first so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.mViewPager = null;
    target.idRecyclerview = null;
    target.textZl = null;
    target.notGood = null;
    target.mViewPagerContainer = null;
    target.left = null;
    target.rigth = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
