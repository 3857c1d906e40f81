/*
 * Fills MyGifActivity's text and list fields from a view tree and wires two click handlers: the
 * text_dh view calls onViewClicked1 and the back button calls onViewClicked. Views that carry
 * listeners are also kept in this binding. This lets unbind detach the listeners after it clears
 * the activity's fields.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds MyGifActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class MyGifActivity_ViewBinding implements Unbinder {
  private MyGifActivity target;

  /**
   * Kept only so unbind can remove its listener. The activity's own textDh field is cleared
   * separately.
   */
  private View textDhView;
  private View btnMatterBackView;

  @UiThread
  public MyGifActivity_ViewBinding(MyGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGifActivity_ViewBinding(final MyGifActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.textShareNum = Utils.findRequiredViewAsType(source, R.id.text_share_num, "field 'textShareNum'", TextView.class);
    target.textYjl = Utils.findRequiredViewAsType(source, R.id.text_yjl, "field 'textYjl'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_dh, "field 'textDh' and method 'onViewClicked1'");
    target.textDh = Utils.castView(view, R.id.text_dh, "field 'textDh'", TextView.class);
    textDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    // list is cast to ListView at bind time, so the layout element with this id must be a ListView
    // or a subclass.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The back button has no field on the activity, so this lookup exists only to attach the
    // listener. A missing btn_matter_back id still makes the constructor throw.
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
    MyGifActivity target = this.target;
    // target is read and nulled before any clearing, so a second call throws here instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.textShareNum = null;
    target.textYjl = null;
    target.textMoney = null;
    target.textDh = null;
    target.list = null;

    // Detaching the listeners drops the anonymous classes, which hold a reference to the activity
    // through the captured target.
    textDhView.setOnClickListener(null);
    textDhView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
