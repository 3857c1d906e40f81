/*
 * Binds CourseManageActivity's back and search ImageViews, its title TextView and its listCourse
 * XListView into the activity's fields. Clicks on the back and search buttons go to
 * onViewClicked(View) through debounced listeners. Each button is found once, and that single
 * lookup fills both its field and its listener view. unbind() must be called at most once; it
 * nulls the four fields and detaches both listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;
import com.example.tctutor.view.XListView;

/**
 * Binds CourseManageActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class CourseManageActivity_ViewBinding implements Unbinder {
  private CourseManageActivity target;

  private View btnMatterBackView;
  private View btnSearchView;

  @UiThread
  public CourseManageActivity_ViewBinding(CourseManageActivity target) {
    // The decor view is only searchable after setContentView. Before that, the first lookup,
    // btn_matter_back, throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseManageActivity_ViewBinding(final CourseManageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears only in the exception
    // text if the id is missing.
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
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under btn_search is not an ImageView.
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listCourse = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'listCourse'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.btnSearch = null;
    target.listCourse = null;

    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
