/*
 * Binds SettingActivity's title text and sends taps on five views (back, reset password, feedback,
 * about and exit) to one onViewClicked method that receives the tapped view. None of the clickable
 * views is stored on the activity, so the handler must tell them apart by the view it is passed,
 * for example by its id. unbind clears the title field and detaches all five listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds SettingActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only for listener removal, because the activity has no fields for these five views.
   */
  private View btnMatterBackView;
  private View settingResetPasswordView;
  private View settingFeedbackView;
  private View settngAboutView;
  private View btnExitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The constructor must run on the UI thread, as marked, since it sets click listeners on live
    // views.
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes p0: a tap on btn_exit hands onViewClicked the view whose
        // getId() is R.id.btn_exit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_reset_password, "method 'onViewClicked'");
    settingResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "method 'onViewClicked'");
    settingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settng_about must match the id defined in the resources. Renaming one side without the other
    // breaks the build or the lookup.
    view = Utils.findRequiredView(source, R.id.settng_about, "method 'onViewClicked'");
    settngAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws during construction if its id is missing, so all five views must
    // exist in the bound tree.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExitView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing makes any later unbind call throw at the check above.
    this.target = null;

    // Only tvMatterTitle is set on the activity, so it is the only field cleared.
    target.tvMatterTitle = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    settingResetPasswordView.setOnClickListener(null);
    settingResetPasswordView = null;
    settingFeedbackView.setOnClickListener(null);
    settingFeedbackView = null;
    settngAboutView.setOnClickListener(null);
    settngAboutView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
