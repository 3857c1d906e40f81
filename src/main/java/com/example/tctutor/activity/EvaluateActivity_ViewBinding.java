/*
 * Connects an EvaluateActivity to its views. Six display views are looked up and stored in the
 * activity's fields. The back and submit buttons each get a debouncing listener that passes the
 * clicked view to onViewClicked, which tells them apart by id. unbind reverses all of this once,
 * and a second call throws.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

import io.techery.properratingbar.ProperRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View view2131296322;

  private View view2131296329;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view exists and casts it to the given class. If the layout swaps
    // a widget for a different type, the failure happens here at bind time.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.avatar_icon, "field 'avatarIcon'", ImageView.class);
    target.textTecName = Utils.findRequiredViewAsType(source, R.id.text_tec_name, "field 'textTecName'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.prb = Utils.findRequiredViewAsType(source, R.id.prb, "field 'prb'", ProperRatingBar.class);
    target.edEvaContent = Utils.findRequiredViewAsType(source, R.id.ed_eva_content, "field 'edEvaContent'", EditText.class);
    // The button is not stored in an activity field because only its listener is needed. It is
    // kept in view2131296322 solely so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    view2131296329 = view;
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
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.avatarIcon = null;
    target.textTecName = null;
    target.textSub = null;
    target.prb = null;
    target.edEvaContent = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
