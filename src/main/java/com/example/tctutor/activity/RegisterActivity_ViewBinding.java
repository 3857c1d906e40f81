/*
 * Wires a RegisterActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it in the activity. For six clickable views it also keeps the
 * view here and attaches a click listener that calls a method on the activity. unbind undoes all
 * of this and throws if it is called a second time.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released, which is how a
   * repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * These six views are kept here so that unbind can detach their listeners after it has nulled
   * the activity's own fields.
   */
  private View btnMatterBackView;
  private View btCodeView;
  private View btnLoginView;
  private View btnForgetPasswordView;
  private View studentView;
  private View teacherView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs. Otherwise the lookups fail to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding it was for.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onLogin'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // The debouncing listener keeps rapid repeated taps from running the handler several times in
    // a row.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'onRegist'");
    target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegist();
      }
    });
    // The forget-password text is wired to onLogin, the same handler as the back arrow above.
    view = Utils.findRequiredView(source, R.id.btn_ForgetPassword, "field 'btnForgetPassword' and method 'onLogin'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_ForgetPassword, "field 'btnForgetPassword'", TextView.class);
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    // The student and teacher rows are separate click targets routed to onStudent and onTeacher.
    // Their label and indicator views are bound as plain fields above.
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
    target.edYqm = Utils.findRequiredViewAsType(source, R.id.ed_yqm, "field 'edYqm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target has
    // been nulled.
    RegisterActivity target = this.target;
    // A second unbind fails loudly instead of dereferencing views that were already released.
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
    target.edPwd = null;
    target.edNewPwd = null;
    target.btnLogin = null;
    target.btnForgetPassword = null;
    target.student = null;
    target.teacher = null;
    target.edYqm = null;

    // Listeners are removed through the views kept here, because the activity's fields were set to
    // null just above.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    studentView.setOnClickListener(null);
    studentView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
  }
}
