/*
 * Connects WalketMsgActivity to its layout. The constructor looks up each required view in source,
 * stores it into the matching activity field, and wires the back button to onViewClicked through a
 * debouncing click listener. unbind undoes all of this, clearing the fields and the listener, and
 * may run only once per binding.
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

public class WalketMsgActivity_ViewBinding implements Unbinder {
  private WalketMsgActivity target;

  private View view2131296322;

  @UiThread
  public WalketMsgActivity_ViewBinding(WalketMsgActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalketMsgActivity_ViewBinding(final WalketMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not a TextView.
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textMoneyType = Utils.findRequiredViewAsType(source, R.id.text_money_type, "field 'textMoneyType'", TextView.class);
    target.textMoneyDate = Utils.findRequiredViewAsType(source, R.id.text_money_date, "field 'textMoneyDate'", TextView.class);
    target.textMoneyOrder = Utils.findRequiredViewAsType(source, R.id.text_money_order, "field 'textMoneyOrder'", TextView.class);
    target.textMoneySy = Utils.findRequiredViewAsType(source, R.id.text_money_sy, "field 'textMoneySy'", TextView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    // The back button is kept so unbind can detach its listener later.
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
    WalketMsgActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMoney = null;
    target.textMoneyType = null;
    target.textMoneyDate = null;
    target.textMoneyOrder = null;
    target.textMoneySy = null;
    target.tvMatterTitle = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
