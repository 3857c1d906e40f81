/*
 * Binds MyWalletActivity's header, balance text and three action views, and routes their taps to
 * two onViewClicked overloads. The back button calls the no-argument overload. btn_finish,
 * btn_add_money and layout_zfb all call the overload that takes the clicked view, so that method
 * tells them apart by the view it receives. Each clickable view is held here as well as on the
 * activity, because unbind clears the activity's fields first and then uses these held views to
 * detach the listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds MyWalletActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Four views are held, one per listener set in the constructor, and unbind detaches each one.
   */
  private View btnMatterBackView;
  private View btnFinishView;
  private View btnAddMoneyView;
  private View layoutZfbView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, this one passes no view, so back taps go to a different
        // overload.
        target.onViewClicked();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view: for a tap on btn_finish, p0 is that view and its getId() equals
        // R.id.btn_finish.
        target.onViewClicked(p0);
      }
    });
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'myMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_money, "field 'btnAddMoney' and method 'onViewClicked'");
    // castView fails at bind time if btn_add_money is not a Button, the type the field requires.
    target.btnAddMoney = Utils.castView(view, R.id.btn_add_money, "field 'btnAddMoney'", Button.class);
    btnAddMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb' and method 'onViewClicked'");
    // layout_zfb must be a LinearLayout; it is both a stored field and a click target, found by
    // one lookup.
    target.layoutZfb = Utils.castView(view, R.id.layout_zfb, "field 'layoutZfb'", LinearLayout.class);
    layoutZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind single-use; a second call throws above.
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.btnFinish = null;
    target.myMoney = null;
    target.btnAddMoney = null;
    target.layoutZfb = null;

    // Listener removal comes after the activity's fields are nulled. It uses this binding's own
    // references, so the order of the two blocks does not matter.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnAddMoneyView.setOnClickListener(null);
    btnAddMoneyView = null;
    layoutZfbView.setOnClickListener(null);
    layoutZfbView = null;
  }
}
