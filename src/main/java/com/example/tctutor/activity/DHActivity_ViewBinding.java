/*
 * Binds DHActivity's title TextView and its editName, editTel and editShdz EditTexts into the
 * activity's fields. It gives btn_qd and the back button debounced listeners that both call
 * onViewClicked(View). unbind() reverses this once, nulling the four fields and detaching both
 * listeners.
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
 * Binds DHActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class DHActivity_ViewBinding implements Unbinder {
  private DHActivity target;

  private View btnQdView;
  private View btnMatterBackView;

  @UiThread
  public DHActivity_ViewBinding(DHActivity target) {
    // Requires the activity to have set its content first; otherwise the lookup of tv_matter_title
    // throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHActivity_ViewBinding(final DHActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
    target.editShdz = Utils.findRequiredViewAsType(source, R.id.edit_shdz, "field 'editShdz'", EditText.class);
    // btn_qd and the back button share one handler, which gets the tapped view as its only way to
    // tell them apart. Neither button is stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_qd, "method 'onViewClicked'");
    btnQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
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
    DHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.editName = null;
    target.editTel = null;
    target.editShdz = null;

    // Detaching matters because each listener holds the activity through the captured target.
    btnQdView.setOnClickListener(null);
    btnQdView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
