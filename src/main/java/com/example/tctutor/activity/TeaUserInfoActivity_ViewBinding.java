/*
 * Binds the teacher-profile screen to its layout: the constructor looks up every view by id,
 * stores seventeen of them in the activity's fields, and attaches a debounced click listener to
 * ten views. All ten listeners call the activity's single onViewClicked with the clicked view.
 * unbind undoes this work: it clears the activity's fields and detaches every listener. Construct
 * it after the activity's content view is set, and call unbind exactly once.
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
 * Binds TeaUserInfoActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class TeaUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value means the bindings
   * are already released.
   */
  private TeaUserInfoActivity target;

  /**
   * These references to the ten click sources exist only so unbind can remove their listeners.
   * Only btnMatterBack and btnFinish are also visible to the activity as fields.
   */
  private View btnMatterBackView;
  private View btnFinishView;
  private View linearUserSubView;
  private View linearUserGradeView;
  private View mydataUserAvatarView;
  private View linearUserJxjlView;
  private View linearUserCgalView;
  private View linearUserJxtdView;
  private View linearUserJxxdView;
  private View linearUserSexView;

  /**
   * Lookups start at the window's decor view, so the layout must already be inflated with
   * setContentView; otherwise the first required lookup fails.
   */
  @UiThread
  public TeaUserInfoActivity_ViewBinding(TeaUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in a fixed order, and the first missing id throws IllegalStateException
   * with the quoted description. Fields assigned before that point stay set. target is final so
   * each anonymous listener can capture it.
   */
  @UiThread
  public TeaUserInfoActivity_ViewBinding(final TeaUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast separately. castView throws if the layout widget is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted
    // after the previous click has run. Its flag is shared by all instances, so fast taps on two
    // different views count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view itself, so onViewClicked must tell the ten sources
        // apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type-checked cast in one step. It is used for
    // views that are only fields and get no listener.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    target.edtiUserPostion = Utils.findRequiredViewAsType(source, R.id.edti_user_postion, "field 'edtiUserPostion'", EditText.class);
    target.editUserTel = Utils.findRequiredViewAsType(source, R.id.edit_user_tel, "field 'editUserTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    target.textJxxd = Utils.findRequiredViewAsType(source, R.id.text_jxxd, "field 'textJxxd'", TextView.class);
    target.textJxtd = Utils.findRequiredViewAsType(source, R.id.text_jxtd, "field 'textJxtd'", TextView.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    target.textNJ = Utils.findRequiredViewAsType(source, R.id.text_nj, "field 'textNJ'", TextView.class);
    target.editUserNick = Utils.findRequiredViewAsType(source, R.id.edit_user_nick, "field 'editUserNick'", EditText.class);
    target.editUserJl = Utils.findRequiredViewAsType(source, R.id.edit_user_jl, "field 'editUserJl'", EditText.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.textXyj = Utils.findRequiredViewAsType(source, R.id.text_xyj, "field 'textXyj'", TextView.class);
    target.textCgal = Utils.findRequiredViewAsType(source, R.id.text_cgal, "field 'textCgal'", TextView.class);
    // From here on the rows only receive a listener and get no activity field. The activity can
    // reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_user_sub, "method 'onViewClicked'");
    linearUserSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_grade, "method 'onViewClicked'");
    linearUserGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mydata_user_avatar, "method 'onViewClicked'");
    mydataUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_jxjl, "method 'onViewClicked'");
    linearUserJxjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_cgal, "method 'onViewClicked'");
    linearUserCgalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_jxtd, "method 'onViewClicked'");
    linearUserJxtdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_jxxd, "method 'onViewClicked'");
    linearUserJxxdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_sex, "method 'onViewClicked'");
    linearUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local variable and the field is nulled before any other work, so a
   * second call hits the guard and throws. Views do not outlive the activity through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeaUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.btnSearch = null;
    target.edtiUserPostion = null;
    target.editUserTel = null;
    target.btnFinish = null;
    target.imageUserAvatar = null;
    target.textLeft = null;
    target.textJxxd = null;
    target.textJxtd = null;
    target.textSex = null;
    target.textNJ = null;
    target.editUserNick = null;
    target.editUserJl = null;
    target.textSub = null;
    target.textXyj = null;
    target.textCgal = null;

    // The constructor either assigns all ten click-view references or throws, so they are non-null
    // here. Removing each listener drops the view's hidden reference to the activity, which the
    // anonymous class holds through its captured target.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    linearUserSubView.setOnClickListener(null);
    linearUserSubView = null;
    linearUserGradeView.setOnClickListener(null);
    linearUserGradeView = null;
    mydataUserAvatarView.setOnClickListener(null);
    mydataUserAvatarView = null;
    linearUserJxjlView.setOnClickListener(null);
    linearUserJxjlView = null;
    linearUserCgalView.setOnClickListener(null);
    linearUserCgalView = null;
    linearUserJxtdView.setOnClickListener(null);
    linearUserJxtdView = null;
    linearUserJxxdView.setOnClickListener(null);
    linearUserJxxdView = null;
    linearUserSexView.setOnClickListener(null);
    linearUserSexView = null;
  }
}
