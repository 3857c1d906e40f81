/*
 * Binds CropActivity's done Button and CropImageView into the activity's fields and wires two
 * debounced clicks. The done button calls btnDone(View) with the tapped view, and the back button
 * calls back(). unbind() nulls both fields and removes both listeners, and throws if the binding
 * was already cleared.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import com.isseiaoki.simplecropview.CropImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds CropActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View btn_doneView;
  private View btnMatterBackView;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // The done button is looked up once for both its field and its listener. castView throws
    // IllegalStateException if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'btnDone'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    btn_doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDone(p0);
      }
    });
    target.cropview = Utils.findRequiredViewAsType(source, R.id.cropview, "field 'cropview'", CropImageView.class);
    // The back button has no activity field, so this binding keeps its view only for unbind().
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'back'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.cropview = null;

    btn_doneView.setOnClickListener(null);
    btn_doneView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
