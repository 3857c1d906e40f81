/*
 * Connects OrderDetailActivity's eighteen annotated view fields and its back-button handler to the
 * views in its layout. The constructor looks up each id under the source view, checks its type and
 * stores it in the matching field, then gives the back button a debounced listener that calls
 * onViewClicked. unbind clears every field and the listener and drops the target, which makes a
 * second call throw.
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

import io.techery.properratingbar.ProperRatingBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Kept here only so unbind can remove its click listener, because the activity has no field for
   * the back button.
   */
  private View btnMatterBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The lookup starts at the window's decor view, so this constructor works only after
    // setContentView, which onCreate runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is of another type, and the
    // quoted text names the field in the error message.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.textSubNj = Utils.findRequiredViewAsType(source, R.id.text_sub_nj, "field 'textSubNj'", TextView.class);
    target.textDz = Utils.findRequiredViewAsType(source, R.id.text_dz, "field 'textDz'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.linearCourseSub = Utils.findRequiredViewAsType(source, R.id.linear_course_sub, "field 'linearCourseSub'", LinearLayout.class);
    target.itemHeadImg = Utils.findRequiredViewAsType(source, R.id.item_head_img, "field 'itemHeadImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSub = Utils.findRequiredViewAsType(source, R.id.item_sub, "field 'itemSub'", TextView.class);
    target.itemPf = Utils.findRequiredViewAsType(source, R.id.item_pf, "field 'itemPf'", TextView.class);
    target.prb = Utils.findRequiredViewAsType(source, R.id.prb, "field 'prb'", ProperRatingBar.class);
    target.itemStuNum = Utils.findRequiredViewAsType(source, R.id.item_stu_num, "field 'itemStuNum'", TextView.class);
    target.itemTeaTimeNum = Utils.findRequiredViewAsType(source, R.id.item_tea_time_num, "field 'itemTeaTimeNum'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.textCourseDj = Utils.findRequiredViewAsType(source, R.id.text_course_dj, "field 'textCourseDj'", TextView.class);
    target.textCourseKs = Utils.findRequiredViewAsType(source, R.id.text_course_ks, "field 'textCourseKs'", TextView.class);
    target.textCourseZj = Utils.findRequiredViewAsType(source, R.id.text_course_zj, "field 'textCourseZj'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    // Here the quoted text names the handler method rather than a field, for the error raised if
    // the back button is missing.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "method 'onViewClicked'");
    btnMatterBack = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, so none of its code may
    // touch these fields after unbind.
    target.tvMatterTitle = null;
    target.textSubNj = null;
    target.textDz = null;
    target.textTime = null;
    target.linearCourseSub = null;
    target.itemHeadImg = null;
    target.itemName = null;
    target.itemSub = null;
    target.itemPf = null;
    target.prb = null;
    target.itemStuNum = null;
    target.itemTeaTimeNum = null;
    target.tvKeshi = null;
    target.imgPhone = null;
    target.textCourseDj = null;
    target.textCourseKs = null;
    target.textCourseZj = null;
    target.textType = null;

    // The listener is removed before the reference is dropped, so the button can no longer call
    // into the activity.
    btnMatterBack.setOnClickListener(null);
    btnMatterBack = null;
  }
}
