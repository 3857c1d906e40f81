/*
 * Looks up AddWalkeActivity's title TextView, editMony EditText and textMsg TextView into the
 * activity's fields. It gives the back button and btn_add_money debounced listeners that both call
 * onViewClicked(View) with the clicked view. unbind() clears the three fields and both listeners
 * once; a second call throws IllegalStateException.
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
 * Binds AddWalkeActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class AddWalkeActivity_ViewBinding implements Unbinder {
  private AddWalkeActivity target;

  private View btnMatterBackView;
  private View btnAddMoneyView;

  @UiThread
  public AddWalkeActivity_ViewBinding(AddWalkeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWalkeActivity_ViewBinding(final AddWalkeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.editMony = Utils.findRequiredViewAsType(source, R.id.edit_mony, "field 'editMony'", EditText.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    // The two buttons have no activity field, so the binding keeps their views itself for unbind()
    // to detach. Because both share one handler, the activity can only tell them apart through the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_money, "method 'onViewClicked'");
    btnAddMoneyView = view;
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
    AddWalkeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.editMony = null;
    target.textMsg = null;

    // Detaching matters because each listener captures the activity through the final target
    // parameter.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnAddMoneyView.setOnClickListener(null);
    btnAddMoneyView = null;
  }
}
