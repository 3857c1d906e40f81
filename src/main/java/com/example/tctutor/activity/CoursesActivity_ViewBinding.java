/*
 * Binds the views and click handlers of a CoursesActivity. The constructor finds each required id
 * under the source view, casts it to the field's type and stores it in the activity. Four
 * clickable views get debouncing listeners that forward to Back, onCourese, btnTime and btnBuy,
 * and are kept so unbind can detach those listeners. unbind nulls every bound field and listener,
 * and it may run only once.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class CoursesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings as cleared.
   */
  private CoursesActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View btnMatterBackView;
  private View btCouresView;
  private View btTimeView;
  private View btnBuyView;

  @UiThread
  public CoursesActivity_ViewBinding(CoursesActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // CoursesActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesActivity_ViewBinding(final CoursesActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the message names the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'Back'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap fires Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Back();
      }
    });
    // Finds and casts in one call; it throws if the view is missing or of another type.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_courese, "field 'btCourese' and method 'onCourese'");
    target.btCourese = Utils.castView(view, R.id.bt_courese, "field 'btCourese'", Button.class);
    btCouresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCourese();
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.layoutCourse = Utils.findRequiredViewAsType(source, R.id.layout_course, "field 'layoutCourse'", LinearLayout.class);
    target.btGrade = Utils.findRequiredViewAsType(source, R.id.bt_grade, "field 'btGrade'", Button.class);
    target.layoutGrade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layoutGrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_time, "field 'btTime' and method 'btnTime'");
    target.btTime = Utils.castView(view, R.id.bt_time, "field 'btTime'", Button.class);
    btTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnTime();
      }
    });
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvShangkeTime = Utils.findRequiredViewAsType(source, R.id.tv_shangke_time, "field 'tvShangkeTime'", TextView.class);
    target.tvKeci = Utils.findRequiredViewAsType(source, R.id.tv_keci, "field 'tvKeci'", TextView.class);
    target.tvPice = Utils.findRequiredViewAsType(source, R.id.tv_pice, "field 'tvPice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_Buy, "field 'btnBuy' and method 'btnBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_Buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnBuy();
      }
    });
    target.text_sknr = Utils.findRequiredViewAsType(source, R.id.text_sknr, "field 'text_sknr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity after
    // this point.
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.tvTeacherName = null;
    target.btCourese = null;
    target.ivArrow = null;
    target.layoutCourse = null;
    target.btGrade = null;
    target.layoutGrade = null;
    target.btTime = null;
    target.ivArrow3 = null;
    target.layoutTime = null;
    target.tvShangkeTime = null;
    target.tvKeci = null;
    target.tvPice = null;
    target.tvDate = null;
    target.tvZongjia = null;
    target.btnBuy = null;
    target.text_sknr = null;

    // Removing the listeners drops the closures that refer to the activity through the captured
    // target.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btCouresView.setOnClickListener(null);
    btCouresView = null;
    btTimeView.setOnClickListener(null);
    btTimeView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
