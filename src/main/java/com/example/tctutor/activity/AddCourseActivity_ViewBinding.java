/*
 * Looks up eleven views of AddCourseActivity's layout and stores them in the activity's fields:
 * six TextViews, two EditTexts, a ListView, an ImageView back button and an add Button. It also
 * attaches debounced click listeners to seven views: back, add and five linear_course_* rows. Back
 * and the five rows all call onViewClicked(View) with the clicked view, while the add button calls
 * the no-argument onViewClicked() overload. unbind() reverses this once, nulling all eleven fields
 * and removing all seven listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

/**
 * Binds AddCourseActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class AddCourseActivity_ViewBinding implements Unbinder {
  private AddCourseActivity target;

  /**
   * Every view that gets a listener is kept here, including the five rows that have no field in
   * the activity. This lets unbind() detach each listener later.
   */
  private View btnMatterBackView;
  private View btnAddView;
  private View linearCourseDzView;
  private View linearCourseContentView;
  private View linearCourseTimeView;
  private View linearCourseNjView;
  private View linearCourseSubView;

  @UiThread
  public AddCourseActivity_ViewBinding(AddCourseActivity target) {
    // Uses the window's decor view as the search root, so it only works once setContentView has
    // put these ids on screen. A missing id makes findRequiredView throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCourseActivity_ViewBinding(final AddCourseActivity target, View source) {
    this.target = target;

    View view;
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView throws IllegalStateException if
    // the view under btn_matter_back is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'onViewClicked'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click. Its flag is shared by all such listeners, so quick
    // taps on two of these views fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDz = Utils.findRequiredViewAsType(source, R.id.text_dz, "field 'textDz'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.text_time_xz = Utils.findRequiredViewAsType(source, R.id.text_time_xz, "field 'text_time_xz'", TextView.class);
    target.editCourseMoney = Utils.findRequiredViewAsType(source, R.id.edit_course_money, "field 'editCourseMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textNj = Utils.findRequiredViewAsType(source, R.id.text_nj, "field 'textNj'", TextView.class);
    target.textSub = Utils.findRequiredViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
    // The ListView field is named mListView but bound to time_list, so renaming either side needs
    // this line changed.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.time_list, "field 'mListView'", ListView.class);
    target.editCoursePeriod = Utils.findRequiredViewAsType(source, R.id.edit_course_period, "field 'editCoursePeriod'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_course_dz, "method 'onViewClicked'");
    linearCourseDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_course_content, "method 'onViewClicked'");
    linearCourseContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_course_time, "method 'onViewClicked'");
    linearCourseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_course_nj, "method 'onViewClicked'");
    linearCourseNjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_course_sub, "method 'onViewClicked'");
    linearCourseSubView = view;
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
    // Copying the target to a local lets this.target be cleared first, so a second call finds null
    // and throws. The fields below are still reached through the local.
    AddCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatterTitle = null;
    target.btnMatterBack = null;
    target.textDz = null;
    target.textContent = null;
    target.text_time_xz = null;
    target.editCourseMoney = null;
    target.btnAdd = null;
    target.textNj = null;
    target.textSub = null;
    target.mListView = null;
    target.editCoursePeriod = null;

    // Removing the listeners matters because each anonymous listener captures the final target
    // parameter. A view outliving the binding would otherwise keep the activity reachable.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    linearCourseDzView.setOnClickListener(null);
    linearCourseDzView = null;
    linearCourseContentView.setOnClickListener(null);
    linearCourseContentView = null;
    linearCourseTimeView.setOnClickListener(null);
    linearCourseTimeView = null;
    linearCourseNjView.setOnClickListener(null);
    linearCourseNjView = null;
    linearCourseSubView.setOnClickListener(null);
    linearCourseSubView = null;
  }
}
