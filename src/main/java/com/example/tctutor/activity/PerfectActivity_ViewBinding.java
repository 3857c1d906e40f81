/*
 * Connects PerfectActivity's fields to the views of its layout and routes clicks to its handler
 * methods, then undoes all of this in unbind. Each field is found by id through
 * Utils.findRequiredView or findRequiredViewAsType, which fail with the quoted field description
 * if the view is absent or of the wrong type. The five clickable views are also kept in private
 * fields so unbind can remove their listeners. Once unbind has cleared target, a second call
 * throws.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class PerfectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards. Its null state is how a repeated unbind is detected.
   */
  private PerfectActivity target;

  /**
   * Each of these five view fields is kept only so unbind can detach the listener from the same
   * view it was attached to.
   */
  private View btnMatterBackView;
  private View btCodeView;
  private View btnLoginView;
  private View studentView;
  private View teacherView;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, one lookup both fills the field and receives the listener. The
    // description names both the field and the method, so a missing id reports everything it
    // breaks.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onLogin'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick, so a fast double tap on back runs onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tvStudent'", TextView.class);
    target.viewStudent = Utils.findRequiredView(source, R.id.view_student, "field 'viewStudent'");
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.viewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'viewTeacher'");
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'sendCode'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
    btCodeView = view;
    // The same pattern applies here: clicks on the code button go to sendCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onRegist'");
    target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.student, "field 'student' and method 'onStudent'");
    target.student = Utils.castView(view, R.id.student, "field 'student'", RelativeLayout.class);
    studentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudent();
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher, "field 'teacher' and method 'onTeacher'");
    target.teacher = Utils.castView(view, R.id.teacher, "field 'teacher'", RelativeLayout.class);
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeacher();
      }
    });
    // edYqm has no click handler; it is bound here only so httpInsert can read it.
    target.edYqm = Utils.findRequiredViewAsType(source, R.id.ed_yqm, "field 'edYqm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectActivity target = this.target;
    // target also serves as the "still bound" flag, so unbinding twice throws instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.tvStudent = null;
    target.viewStudent = null;
    target.tvTeacher = null;
    target.viewTeacher = null;
    target.edPhone = null;
    target.edCode = null;
    target.btCode = null;
    target.btnLogin = null;
    target.student = null;
    target.teacher = null;
    target.edYqm = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable through them.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    studentView.setOnClickListener(null);
    studentView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
  }
}
