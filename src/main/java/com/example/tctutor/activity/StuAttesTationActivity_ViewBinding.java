/*
 * Binds StuAttesTationActivity to its layout. It looks up each required view by id, casts it into
 * the activity's fields, and attaches click listeners that forward the back and submit taps to
 * onViewClicked. The two clickable views are kept so that unbind() can detach their listeners
 * later. unbind() clears everything and may run only once.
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
 * Created by ButterKnife.bind(this) in the activity's onCreate, after setContentView.
 */
public class StuAttesTationActivity_ViewBinding implements Unbinder {
  private StuAttesTationActivity target;

  private View btnMatterBackView;

  private View btnSubmitView;

  @UiThread
  public StuAttesTationActivity_ViewBinding(StuAttesTationActivity target) {
    // The window's decor view is used as the root, so all ids are searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAttesTationActivity_ViewBinding(final StuAttesTationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so a layout change surfaces at
    // bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // A debouncing listener drops a repeat click that comes before the first is fully handled, so
    // a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realName, "field 'editRealName'", EditText.class);
    target.editSfz = Utils.findRequiredViewAsType(source, R.id.edit_sfz, "field 'editSfz'", EditText.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    // The submit button is bound only for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    StuAttesTationActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so the binding no longer holds the activity.
    this.target = null;

    target.btnMatterBack = null;
    target.editRealName = null;
    target.editSfz = null;
    target.tvMatterTitle = null;

    // Listeners are removed so the views stop calling back into the activity after unbinding.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
