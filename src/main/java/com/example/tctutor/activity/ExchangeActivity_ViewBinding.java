/*
 * Binds ExchangeActivity's title, textHasZl, textDhsm and textDhye TextViews and its editDhje
 * EditText into the activity's fields. The back button and btn_do_exchage get debounced listeners
 * that both call onViewClicked(View) with the tapped view. Neither button has an activity field,
 * so the binding holds their views for unbind() to detach. unbind() runs once and throws on
 * repeat.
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
 * Binds ExchangeActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View btnMatterBackView;
  private View btnDoExchageView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Must run after setContentView, since it searches the decor view and a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.textHasZl = Utils.findRequiredViewAsType(source, R.id.text_has_zl, "field 'textHasZl'", TextView.class);
    target.textDhsm = Utils.findRequiredViewAsType(source, R.id.text_dhsm, "field 'textDhsm'", TextView.class);
    target.editDhje = Utils.findRequiredViewAsType(source, R.id.edit_dhje, "field 'editDhje'", EditText.class);
    target.textDhye = Utils.findRequiredViewAsType(source, R.id.text_dhye, "field 'textDhye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread runs the re-enable
    // posted by the previous one. The flag is shared, so tapping back and btn_do_exchage in quick
    // succession calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_do_exchage, "method 'onViewClicked'");
    btnDoExchageView = view;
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
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.textHasZl = null;
    target.textDhsm = null;
    target.editDhje = null;
    target.textDhye = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnDoExchageView.setOnClickListener(null);
    btnDoExchageView = null;
  }
}
