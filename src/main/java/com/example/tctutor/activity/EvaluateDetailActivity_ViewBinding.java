/*
 * Binds ten views of EvaluateDetailActivity's layout into the activity's fields: two ImageViews,
 * seven TextViews and the layoutStudent LinearLayout. The back button calls the no-argument
 * onViewClicked() through a debounced listener. It is the only view with a listener, and it has no
 * activity field. unbind() may run once; it nulls the ten fields and detaches that listener.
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

/**
 * Binds EvaluateDetailActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  private View btnMatterBackView;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // The single-argument form searches the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. Each of these ids must exist in the layout with the type given.
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.avatar_icon, "field 'avatarIcon'", ImageView.class);
    target.textTecName = Utils.findRequiredViewAsType(source, R.id.text_tec_name, "field 'textTecName'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.imgTouxiang = Utils.findRequiredViewAsType(source, R.id.img_touxiang, "field 'imgTouxiang'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvKmnj = Utils.findRequiredViewAsType(source, R.id.tv_kmnj, "field 'tvKmnj'", TextView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layout_student, "field 'layoutStudent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIcon = null;
    target.textTecName = null;
    target.textSub = null;
    target.imgTouxiang = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvKmnj = null;
    target.textLeft = null;
    target.tvContent = null;
    target.layoutStudent = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
