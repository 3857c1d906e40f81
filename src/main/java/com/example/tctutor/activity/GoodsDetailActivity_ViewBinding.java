/*
 * Connects GoodsDetailActivity to its layout for ButterKnife. The constructor looks up each
 * required view from a root and assigns it to the activity's fields. It also wires the back button
 * to onViewClicked. unbind reverses this: it nulls the fields, detaches the listener and refuses a
 * second call.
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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View btnMatterBackView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, and the quoted text names the field
    // in the message.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.imageGood = Utils.findRequiredViewAsType(source, R.id.image_good, "field 'imageGood'", ImageView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.textGoodName = Utils.findRequiredViewAsType(source, R.id.text_good_name, "field 'textGoodName'", TextView.class);
    target.textGoodType = Utils.findRequiredViewAsType(source, R.id.text_good_type, "field 'textGoodType'", TextView.class);
    target.textGoodNo = Utils.findRequiredViewAsType(source, R.id.text_good_no, "field 'textGoodNo'", TextView.class);
    // The back button is not stored on the activity; this class keeps it so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls finish only once.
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
    GoodsDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.imageGood = null;
    target.textType = null;
    target.textGoodName = null;
    target.textGoodType = null;
    target.textGoodNo = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
