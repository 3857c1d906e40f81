/*
 * Binds the web-page screen: the back ImageView, the title text and the WebView are stored in the
 * activity's fields. The back view's debounced click calls onBack. unbind nulls the three fields
 * and removes the listener. It must be created after the activity's content view exists.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds WebActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View btnMatterBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onBack'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBack takes no argument because this view is the only click source bound here.
        target.onBack();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    // The cast to WebView throws if the layout puts a different widget type at wb_content.
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wbContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Nulling target before clearing the fields means only the first unbind does any work; later
    // calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.wbContent = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
