/*
 * Binds StuUserInfoActivity's header buttons, an avatar image, editable nickname, position and
 * phone fields, and text views such as textSex, textNJ and textLeft. Eight views get a listener,
 * and each calls onViewClicked with the tapped view, so that one method must tell them apart by
 * the view it receives. Back and finish are also stored on the activity; the other six clickable
 * views are held only by this binding. The constructor fails on the first missing or mistyped id.
 * unbind clears all fourteen activity fields, then detaches the eight listeners.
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
 * Binds StuUserInfoActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class StuUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it is null after unbind.
   */
  private StuUserInfoActivity target;

  /**
   * Eight held views, one per listener; unbind detaches each one and nulls it.
   */
  private View btnMatterBackView;
  private View btnFinishView;
  private View mydataUserAvatarView;
  private View linearUserSexView;
  private View linearUserGradeView;
  private View linearUserSubView;
  private View linearUserPerformanceView;
  private View linearUserCharacterView;

  @UiThread
  public StuUserInfoActivity_ViewBinding(StuUserInfoActivity target) {
    // Binding against the decor view searches the whole window, so the binding must be created
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuUserInfoActivity_ViewBinding(final StuUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    // btn_finish is cast to TextView, not Button, so the layout element only needs to be a
    // TextView or a subclass.
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSearch is stored but gets no listener here, so taps on it reach no handler wired by this
    // binding.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.editUserNick = Utils.findRequiredViewAsType(source, R.id.edit_user_nick, "field 'editUserNick'", EditText.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    // Field names such as textNJ and edtiUserPostion are used as declared on the activity. The
    // description strings only feed the exception messages raised when a lookup fails.
    target.textNJ = Utils.findRequiredViewAsType(source, R.id.text_nj, "field 'textNJ'", TextView.class);
    target.edtiUserPostion = Utils.findRequiredViewAsType(source, R.id.edti_user_postion, "field 'edtiUserPostion'", EditText.class);
    target.editUserTel = Utils.findRequiredViewAsType(source, R.id.edit_user_tel, "field 'editUserTel'", EditText.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.textMyTrait = Utils.findRequiredViewAsType(source, R.id.text_my_trait, "field 'textMyTrait'", TextView.class);
    target.textMyPerformance = Utils.findRequiredViewAsType(source, R.id.text_my_performance, "field 'textMyPerformance'", TextView.class);
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", TextView.class);
    // Taps are taken on mydata_user_avatar, not on the imageUserAvatar view stored above.
    view = Utils.findRequiredView(source, R.id.mydata_user_avatar, "method 'onViewClicked'");
    mydataUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex, grade, subject, performance and character views all share onViewClicked. Tapping
    // linear_user_grade passes that view, and its id R.id.linear_user_grade lets the handler tell
    // it apart.
    view = Utils.findRequiredView(source, R.id.linear_user_sex, "method 'onViewClicked'");
    linearUserSexView = view;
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
    view = Utils.findRequiredView(source, R.id.linear_user_sub, "method 'onViewClicked'");
    linearUserSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_performance, "method 'onViewClicked'");
    linearUserPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_character, "method 'onViewClicked'");
    linearUserCharacterView = view;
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
    StuUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the clearing, so a repeated unbind throws instead of running again.
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.btnFinish = null;
    target.btnSearch = null;
    target.imageUserAvatar = null;
    target.editUserNick = null;
    target.textSex = null;
    target.textNJ = null;
    target.edtiUserPostion = null;
    target.editUserTel = null;
    target.textSub = null;
    target.textMyTrait = null;
    target.textMyPerformance = null;
    target.textLeft = null;

    // Listeners are removed after the fields are cleared, using the views held in this binding
    // rather than the activity's now-null fields.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    mydataUserAvatarView.setOnClickListener(null);
    mydataUserAvatarView = null;
    linearUserSexView.setOnClickListener(null);
    linearUserSexView = null;
    linearUserGradeView.setOnClickListener(null);
    linearUserGradeView = null;
    linearUserSubView.setOnClickListener(null);
    linearUserSubView = null;
    linearUserPerformanceView.setOnClickListener(null);
    linearUserPerformanceView = null;
    linearUserCharacterView.setOnClickListener(null);
    linearUserCharacterView = null;
  }
}
