/*
 * Binds FeedBackActivity's back ImageView, title TextView, submit Button, etJhfk EditText and
 * tvHasnum TextView into the activity's fields. It wires two debounced clicks: back calls onBack()
 * and btn_tijiao calls onTj(), and neither receives the clicked view. unbind() runs once, nulling
 * the five fields and detaching both listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds FeedBackActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnMatterBackView;
  private View btnTijiaoView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so it must follow setContentView. The first failing lookup
    // throws IllegalStateException naming the field and method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView result fills both the field, after castView checks it is an ImageView,
    // and the stored listener view.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onBack'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao' and method 'onTj'");
    target.btnTijiao = Utils.castView(view, R.id.btn_tijiao, "field 'btnTijiao'", Button.class);
    btnTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTj();
      }
    });
    target.etJhfk = Utils.findRequiredViewAsType(source, R.id.et_jhfk, "field 'etJhfk'", EditText.class);
    target.tvHasnum = Utils.findRequiredViewAsType(source, R.id.tv_hasnum, "field 'tvHasnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind() already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.btnTijiao = null;
    target.etJhfk = null;
    target.tvHasnum = null;

    // Removing listeners drops the anonymous classes that captured the activity, so views that
    // outlive it do not keep it reachable.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnTijiaoView.setOnClickListener(null);
    btnTijiaoView = null;
  }
}
