package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dsw.calendar.views.GridCalendarView;
import com.example.tctutor.R;

public class TableWrodActivity_ViewBinding implements Unbinder {
  private TableWrodActivity target;

  @UiThread
  public TableWrodActivity_ViewBinding(TableWrodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableWrodActivity_ViewBinding(TableWrodActivity target, View source) {
    this.target = target;

    target.gridMonthView = Utils.findRequiredViewAsType(source, R.id.gridMonthView, "field 'gridMonthView'", GridCalendarView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.btnMatterBack = Utils.findRequiredViewAsType(source, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableWrodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridMonthView = null;
    target.tvMatterTitle = null;
    target.btnMatterBack = null;
  }
}
