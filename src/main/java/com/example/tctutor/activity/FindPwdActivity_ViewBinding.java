/*
 * Binds FindPwdActivity's edPhone, edCode, edPwd and edNewPwd EditTexts, its btCode and btnLogin
 * Buttons, its back ImageView and its title TextView into the activity's fields. It wires three
 * debounced clicks: bt_code calls sendCode(), btn_Login calls onRegist() and the back button calls
 * onLogin(). None of the handlers receives the clicked view. unbind() reverses all of it once,
 * nulling the eight fields and removing the three listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds FindPwdActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View btCodeView;
  private View btnLoginView;
  private View btnMatterBackView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Must run after setContentView; the first lookup, ed_phone, throws IllegalStateException if
    // the layout is not yet in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // Each clickable button is looked up once, and that one view serves its field, the listener
    // and the copy kept for unbind().
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'sendCode'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
    // Handler names don't follow the buttons: btn_Login calls onRegist() and the back button below
    // calls onLogin().
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onRegist'");
    target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onLogin'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // Debounced like the others: a tap arriving before the main thread runs the previous tap's
    // re-enable post is ignored, across all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.btCode = null;
    target.edPwd = null;
    target.edNewPwd = null;
    target.btnLogin = null;
    target.btnMatterBack = null;
    target.tvMatterTitle = null;

    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
  }
}
