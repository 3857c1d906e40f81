/*
 * Binds the verification-status screen: the title, two status texts, a status image and a submit
 * Button are stored in the activity's fields. The submit button and the back view both call
 * onViewClicked with the clicked view. unbind nulls all five fields and removes both listeners.
 * The content view must be set before the one-argument constructor runs.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds VerifyStateActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class VerifyStateActivity_ViewBinding implements Unbinder {
  private VerifyStateActivity target;

  private View btn_submitView;
  private View btnMatterBackView;

  @UiThread
  public VerifyStateActivity_ViewBinding(VerifyStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyStateActivity_ViewBinding(final VerifyStateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_matter_title = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tv_matter_title'", TextView.class);
    target.text_verfy = Utils.findRequiredViewAsType(source, R.id.text_verfy, "field 'text_verfy'", TextView.class);
    target.text_verfy_msg = Utils.findRequiredViewAsType(source, R.id.text_verfy_msg, "field 'text_verfy_msg'", TextView.class);
    // btn_submit is both a field and a click source, so the view is found first and then cast. The
    // cast throws if the layout widget is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btn_submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verfy_image = Utils.findRequiredViewAsType(source, R.id.verfy_image, "field 'verfy_image'", ImageView.class);
    // The back view has a listener but no activity field; btnMatterBackView exists only so unbind
    // can clear that listener.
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
    VerifyStateActivity target = this.target;
    // The guard makes a repeated unbind fail fast. Without it, a second call would throw a
    // NullPointerException on the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_matter_title = null;
    target.text_verfy = null;
    target.text_verfy_msg = null;
    target.btn_submit = null;
    target.verfy_image = null;

    btn_submitView.setOnClickListener(null);
    btn_submitView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
