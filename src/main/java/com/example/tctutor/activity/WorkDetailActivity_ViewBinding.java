/*
 * Binds the course-detail screen. The constructor fills many activity fields with text views, row
 * containers, a student RecyclerView, a ProperRatingBar and the tutor card views. Only layoutMyTec
 * gets a click handler, which calls the activity's no-argument onViewClicked. unbind nulls every
 * field the constructor set and then detaches that one listener. Every listed id must exist in the
 * layout with the stated type, or construction stops at the first missing or mistyped one.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.techery.properratingbar.ProperRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds WorkDetailActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  private View layoutMyTecView;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // Lookups run against the decor view, so this constructor only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Unlike on other screens, the back view is bound only as a field here. This binding attaches
    // no click handler to it.
    target.btnMatterBack = Utils.findRequiredViewAsType(source, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    target.textCourseMoney = Utils.findRequiredViewAsType(source, R.id.text_course_money, "field 'textCourseMoney'", TextView.class);
    target.textCoursePeriod = Utils.findRequiredViewAsType(source, R.id.text_course_period, "field 'textCoursePeriod'", TextView.class);
    target.textDz = Utils.findRequiredViewAsType(source, R.id.text_dz, "field 'textDz'", TextView.class);
    target.textNj = Utils.findRequiredViewAsType(source, R.id.text_nj, "field 'textNj'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    target.linearCourseDz = Utils.findRequiredViewAsType(source, R.id.linear_course_dz, "field 'linearCourseDz'", LinearLayout.class);
    target.linearCourseNj = Utils.findRequiredViewAsType(source, R.id.linear_course_nj, "field 'linearCourseNj'", LinearLayout.class);
    target.linearCourseTime = Utils.findRequiredViewAsType(source, R.id.linear_course_time, "field 'linearCourseTime'", LinearLayout.class);
    target.linearCourseSub = Utils.findRequiredViewAsType(source, R.id.linear_course_sub, "field 'linearCourseSub'", LinearLayout.class);
    target.textFenshu = Utils.findRequiredViewAsType(source, R.id.text_fenshu, "field 'textFenshu'", TextView.class);
    target.linearCourseContent = Utils.findRequiredViewAsType(source, R.id.linear_course_content, "field 'linearCourseContent'", LinearLayout.class);
    target.listRecyclerStud = Utils.findRequiredViewAsType(source, R.id.list_recycler_stud, "field 'listRecyclerStud'", RecyclerView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.itemHeadImg = Utils.findRequiredViewAsType(source, R.id.item_head_img, "field 'itemHeadImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    // The rating bar is type-checked against the third-party ProperRatingBar class, so the layout
    // must use that widget at this id.
    target.prb = Utils.findRequiredViewAsType(source, R.id.prb, "field 'prb'", ProperRatingBar.class);
    target.itemStuNum = Utils.findRequiredViewAsType(source, R.id.item_stu_num, "field 'itemStuNum'", TextView.class);
    target.itemTeaTimeNum = Utils.findRequiredViewAsType(source, R.id.item_tea_time_num, "field 'itemTeaTimeNum'", TextView.class);
    // layoutMyTec is both a field and the only click source, so it is found as a View first and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_my_tec, "field 'layoutMyTec' and method 'onViewClicked'");
    target.layoutMyTec = Utils.castView(view, R.id.layout_my_tec, "field 'layoutMyTec'", LinearLayout.class);
    layoutMyTecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because the handler serves a single source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Copying target to a local variable before nulling the field lets the remaining lines clear
    // the activity's fields while repeat calls still fail at the guard.
    this.target = null;

    target.btnMatterBack = null;
    target.textCourseMoney = null;
    target.textCoursePeriod = null;
    target.textDz = null;
    target.textNj = null;
    target.textTime = null;
    target.textSub = null;
    target.linearCourseDz = null;
    target.linearCourseNj = null;
    target.linearCourseTime = null;
    target.linearCourseSub = null;
    target.textFenshu = null;
    target.linearCourseContent = null;
    target.listRecyclerStud = null;
    target.textContent = null;
    target.text_type = null;
    target.tvMatterTitle = null;
    target.itemHeadImg = null;
    target.itemName = null;
    target.prb = null;
    target.itemStuNum = null;
    target.itemTeaTimeNum = null;
    target.layoutMyTec = null;

    // The listener is removed so the view no longer keeps the activity reachable through the
    // captured target.
    layoutMyTecView.setOnClickListener(null);
    layoutMyTecView = null;
  }
}
