/*
 * Binds MessgeListActivity's views through ButterKnife. The constructor finds the four required
 * views, casts them into the activity's fields, and routes clicks on the back and title-bar
 * buttons to Back and onDelete. unbind reverses all of this and may run only once.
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
import com.example.tctutor.view.XSlideListView;

public class MessgeListActivity_ViewBinding implements Unbinder {
  private MessgeListActivity target;

  private View btnMatterBackView;
  private View btnSearchView;

  @UiThread
  public MessgeListActivity_ViewBinding(MessgeListActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessgeListActivity_ViewBinding(final MessgeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'Back'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XSlideListView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onDelete'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessgeListActivity target = this.target;
    // The first call nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.mListView = null;
    target.btnSearch = null;

    // The listeners capture the activity, so they are removed along with the stored view
    // references.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
