/*
 * Connects OrderSettingActivity's fields to views found under a root view and routes clicks on
 * btn_finish and btn_matter_back to the activity's btn_finish and onViewClicked methods. unbind
 * reverses this. Every lookup is required, so an id missing from the layout fails at bind time
 * rather than later.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class OrderSettingActivity_ViewBinding implements Unbinder {
  private OrderSettingActivity target;

  private View btnFinishView;
  private View btnMatterBackView;

  @UiThread
  public OrderSettingActivity_ViewBinding(OrderSettingActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editJl = Utils.findRequiredViewAsType(source, R.id.edit_jl, "field 'editJl'", EditText.class);
    target.btnShi = Utils.findRequiredViewAsType(source, R.id.btn_shi, "field 'btnShi'", RadioButton.class);
    target.btnFou = Utils.findRequiredViewAsType(source, R.id.btn_fou, "field 'btnFou'", RadioButton.class);
    // btn_finish is both a field and a click target, so it is found once, then cast for the field
    // and also kept in btnFinishView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'btn_finish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap sends one settings request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_finish();
      }
    });
    // The back view is bound only to a method, so no field on the activity is set for it.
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
    OrderSettingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.editMoney = null;
    target.editJl = null;
    target.btnShi = null;
    target.btnFou = null;
    target.btnFinish = null;

    // Listeners are removed so the views stop pointing back to the activity once it is unbound.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
