/*
 * Binds StuGradActivity to its layout. It looks up each required view by id into the activity's
 * fields, and attaches debouncing click listeners that forward back and update taps to
 * onViewClicked. The two clicked views are kept so that unbind() can later detach their listeners
 * and release the activity.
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

/**
 * Instantiated through ButterKnife.bind(this) in the activity's onCreate.
 */
public class StuGradActivity_ViewBinding implements Unbinder {
  private StuGradActivity target;

  private View btnMatterBackView;

  private View btnUpdateView;

  @UiThread
  public StuGradActivity_ViewBinding(StuGradActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuGradActivity_ViewBinding(final StuGradActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both stored in a field and given a click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each typed lookup throws if the id is missing or the view has another type, instead of
    // leaving a null field.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realName, "field 'editRealName'", EditText.class);
    target.editIdnumber = Utils.findRequiredViewAsType(source, R.id.edit_idnumber, "field 'editIdnumber'", EditText.class);
    // The update button gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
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
    StuGradActivity target = this.target;
    // Guards against a double unbind; the first call nulls target, so the second fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.editRealName = null;
    target.editIdnumber = null;

    // Detaching the listeners ends the last references from the views back to the activity.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
