/*
 * Binds TableListActivity's back button by id and type, so a missing or mistyped view fails at
 * bind time; unbind clears it.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class TableListActivity_ViewBinding implements Unbinder {
  private TableListActivity target;

  @UiThread
  public TableListActivity_ViewBinding(TableListActivity target) {
    // With no view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableListActivity_ViewBinding(TableListActivity target, View source) {
    this.target = target;

    target.btnMatterBack = Utils.findRequiredViewAsType(source, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
  }
}
