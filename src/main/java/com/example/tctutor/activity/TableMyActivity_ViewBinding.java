/*
 * Binds TableMyActivity's header, avatar and user-info views and a long set of clickable layouts.
 * Fifteen views get a listener, and all of them call onViewClicked with the tapped view, so that
 * one method separates them by the view passed in. Eight of those are also stored on the activity,
 * along with nine non-clickable fields. The other seven clickable views, such as my_order and
 * layout_setting, live only in this binding. unbind nulls the seventeen activity fields, then
 * detaches all fifteen listeners.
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
 * Binds TableMyActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class TableMyActivity_ViewBinding implements Unbinder {
  private TableMyActivity target;

  /**
   * Fifteen click views, one per listener wired in the constructor; unbind walks the same list to
   * detach them.
   */
  private View userAttestationView;
  private View layoutTecMystudentView;
  private View layoutTecCourseView;
  private View layoutStuEvaluateView;
  private View layoutStuMyteacherView;
  private View layoutMyGifView;
  private View layoutTecOrderSetingView;
  private View btnSearchView;
  private View userHeadView;
  private View myOrderView;
  private View layouMyWalletView;
  private View layouMyVipView;
  private View layoutMyGoodsView;
  private View layoutShareView;
  private View layoutSettingView;

  @UiThread
  public TableMyActivity_ViewBinding(TableMyActivity target) {
    // Binding against the decor view means the activity's content must be inflated first;
    // otherwise the first required lookup, btn_matter_back, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableMyActivity_ViewBinding(final TableMyActivity target, View source) {
    this.target = target;

    View view;
    // btn_matter_back is stored as back with no listener here, so this binding wires no back-tap
    // handling for this screen.
    target.back = Utils.findRequiredViewAsType(source, R.id.btn_matter_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'title'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.avatar_icon, "field 'avatarIcon'", ImageView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.image_user_type = Utils.findRequiredViewAsType(source, R.id.image_user_type, "field 'image_user_type'", ImageView.class);
    target.image_is_vip = Utils.findRequiredViewAsType(source, R.id.image_is_vip, "field 'image_is_vip'", ImageView.class);
    // One lookup serves both the userAttestation field and its listener. castView then checks that
    // the view is a TextView and throws at bind time if it is not.
    view = Utils.findRequiredView(source, R.id.user_attestation, "field 'userAttestation' and method 'onViewClicked'");
    target.userAttestation = Utils.castView(view, R.id.user_attestation, "field 'userAttestation'", TextView.class);
    userAttestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen handlers pass p0. A tap on user_attestation hands onViewClicked the view
        // with id R.id.user_attestation, so the shared method can tell the entries apart.
        target.onViewClicked(p0);
      }
    });
    target.myGrade = Utils.findRequiredViewAsType(source, R.id.my_grade, "field 'myGrade'", TextView.class);
    // The layout_tec_* and layout_stu_* views are all bound and made clickable together. This
    // binding sets no visibility, so both sets are looked up and must exist in the layout.
    view = Utils.findRequiredView(source, R.id.layout_tec_mystudent, "field 'layoutTecMystudent' and method 'onViewClicked'");
    target.layoutTecMystudent = Utils.castView(view, R.id.layout_tec_mystudent, "field 'layoutTecMystudent'", LinearLayout.class);
    layoutTecMystudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tec_course, "field 'layoutTecCourse' and method 'onViewClicked'");
    target.layoutTecCourse = Utils.castView(view, R.id.layout_tec_course, "field 'layoutTecCourse'", LinearLayout.class);
    layoutTecCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stu_evaluate, "field 'layoutStuEvaluate' and method 'onViewClicked'");
    target.layoutStuEvaluate = Utils.castView(view, R.id.layout_stu_evaluate, "field 'layoutStuEvaluate'", LinearLayout.class);
    layoutStuEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stu_myteacher, "field 'layoutStuMyteacher' and method 'onViewClicked'");
    target.layoutStuMyteacher = Utils.castView(view, R.id.layout_stu_myteacher, "field 'layoutStuMyteacher'", LinearLayout.class);
    layoutStuMyteacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_gif, "field 'layoutMyGif' and method 'onViewClicked'");
    target.layoutMyGif = Utils.castView(view, R.id.layout_my_gif, "field 'layoutMyGif'", LinearLayout.class);
    layoutMyGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAttestation is stored with no listener, unlike the user_attestation text bound above.
    target.layoutAttestation = Utils.findRequiredViewAsType(source, R.id.layout_attestation, "field 'layoutAttestation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_tec_order_seting, "field 'layoutTecOrderSeting' and method 'onViewClicked'");
    target.layoutTecOrderSeting = Utils.castView(view, R.id.layout_tec_order_seting, "field 'layoutTecOrderSeting'", LinearLayout.class);
    layoutTecOrderSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_search is both a field and a click target here, unlike StuUserInfoActivity's binding,
    // where the same id gets no listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the clickable views are held only by this binding. The activity gets no field
    // for user_head, my_order and the rest, so it can reach them only through the view passed to
    // onViewClicked or through its own lookups.
    view = Utils.findRequiredView(source, R.id.user_head, "method 'onViewClicked'");
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids layou_my_wallet and layou_my_vip are used as they stand. A missing id throws during
    // construction, with method 'onViewClicked' named in the message.
    view = Utils.findRequiredView(source, R.id.layou_my_wallet, "method 'onViewClicked'");
    layouMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layou_my_vip, "method 'onViewClicked'");
    layouMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_goods, "method 'onViewClicked'");
    layoutMyGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    layoutSettingView = view;
    // DebouncingOnClickListener drops a second tap that arrives before its posted reset runs, so a
    // quick double tap on any of these entries reaches onViewClicked once.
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
    TableMyActivity target = this.target;
    // unbind may run only once: target is nulled up front, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views. Any activity code that
    // touches them afterwards would hit null.
    target.back = null;
    target.title = null;
    target.avatarIcon = null;
    target.userSex = null;
    target.userName = null;
    target.image_user_type = null;
    target.image_is_vip = null;
    target.userAttestation = null;
    target.myGrade = null;
    target.layoutTecMystudent = null;
    target.layoutTecCourse = null;
    target.layoutStuEvaluate = null;
    target.layoutStuMyteacher = null;
    target.layoutMyGif = null;
    target.layoutAttestation = null;
    target.layoutTecOrderSeting = null;
    target.btnSearch = null;

    // Listeners are detached through the held views because seven of them have no field on the
    // activity to reach them by.
    userAttestationView.setOnClickListener(null);
    userAttestationView = null;
    layoutTecMystudentView.setOnClickListener(null);
    layoutTecMystudentView = null;
    layoutTecCourseView.setOnClickListener(null);
    layoutTecCourseView = null;
    layoutStuEvaluateView.setOnClickListener(null);
    layoutStuEvaluateView = null;
    layoutStuMyteacherView.setOnClickListener(null);
    layoutStuMyteacherView = null;
    layoutMyGifView.setOnClickListener(null);
    layoutMyGifView = null;
    layoutTecOrderSetingView.setOnClickListener(null);
    layoutTecOrderSetingView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    layouMyWalletView.setOnClickListener(null);
    layouMyWalletView = null;
    layouMyVipView.setOnClickListener(null);
    layouMyVipView = null;
    layoutMyGoodsView.setOnClickListener(null);
    layoutMyGoodsView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    // This is the last held view. After this, every reference the binding owned is null, and only
    // a new binding can rewire the screen.
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
  }
}
