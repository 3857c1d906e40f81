/*
 * Connects a DetailsActivity to its views. The constructor looks up each required view in the
 * source hierarchy and stores it in the activity's field. For four clickable views it also
 * installs a debouncing click listener that calls the matching activity method: Back, onShouCang,
 * onReadPhone or onBaoMing. The four view fields keep those clickable views so unbind can detach
 * the listeners later. unbind clears both the activity's fields and the listeners, and it may run
 * only once.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * Holds the back button only so unbind can remove its listener. The next three fields do the
   * same for layout_shoucang, layout_phone and layout_baoming.
   */
  private View view2131296322;

  private View view2131296547;

  private View view2131296540;

  private View view2131296517;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'Back'");
    // The same view is stored as a field and also given a listener, so it is looked up once and
    // then cast, not fetched twice.
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    view2131296322 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a fast double tap calls Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shoucang, "field 'layout_shoucang' and method 'onShouCang'");
    target.layout_shoucang = Utils.castView(view, R.id.layout_shoucang, "field 'layout_shoucang'", LinearLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouCang();
      }
    });
    target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    target.img_shoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'img_shoucang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'onReadPhone'");
    target.layout_phone = Utils.castView(view, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_baoming, "field 'layout_baoming' and method 'onBaoMing'");
    target.layout_baoming = Utils.castView(view, R.id.layout_baoming, "field 'layout_baoming'", LinearLayout.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaoMing();
      }
    });
    target.layout_base = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layout_base'", LinearLayout.class);
    target.layout_full = Utils.findRequiredViewAsType(source, R.id.layout_full, "field 'layout_full'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind fails here instead of writing into a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.layout_shoucang = null;
    target.tv_shoucang = null;
    target.img_shoucang = null;
    target.layout_phone = null;
    target.layout_baoming = null;
    target.layout_base = null;
    target.layout_full = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the views.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
