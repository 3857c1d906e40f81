/*
 * Connects WalketDetailActivity's back button, XListView and title to their layout views and
 * routes back clicks to onViewClicked. The constructor finds and casts each required view under
 * the given root, which is the decor view by default. unbind clears those fields and the listener,
 * and throws if it is called twice.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;
import com.example.tctutor.view.XListView;

public class WalketDetailActivity_ViewBinding implements Unbinder {
  private WalketDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View backView;

  @UiThread
  public WalketDetailActivity_ViewBinding(WalketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalketDetailActivity_ViewBinding(final WalketDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listWalketDetail = Utils.findRequiredViewAsType(source, R.id.list_walket_detail, "field 'listWalketDetail'", XListView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalketDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call is reported instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.listWalketDetail = null;
    target.tvMatterTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
