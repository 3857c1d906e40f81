/*
 * Binds SeachActivity's search box, result list, header and buttons, and wires three taps: back to
 * GoBack, img_close to clear and bt_seach to onSearch. Each handler calls a distinct no-argument
 * method, so none of them needs the clicked view. The constructor looks up and wires everything;
 * unbind clears the six activity fields and then the three listeners.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;
import com.example.tctutor.view.XListView;

/**
 * Binds SeachActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class SeachActivity_ViewBinding implements Unbinder {
  private SeachActivity target;

  /**
   * Three click views are held, matching the three listeners wired in the constructor.
   */
  private View btnMatterBackView;
  private View img_closeView;
  private View btSeachView;

  @UiThread
  public SeachActivity_ViewBinding(SeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachActivity_ViewBinding(final SeachActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'GoBack'");
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack();
      }
    });
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    // img_close is both a field and a click target, and the single lookup gives one view for both
    // uses.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'clear'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    img_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // xlistview is cast to the project's XListView, so the layout element must be that class.
    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.bt_seach, "field 'btSeach' and method 'onSearch'");
    target.btSeach = Utils.castView(view, R.id.bt_seach, "field 'btSeach'", Button.class);
    btSeachView = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted reset runs, so two taps
    // landing in that window call onSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachActivity target = this.target;
    // Throws if unbind already ran, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.img_close = null;
    target.edt_search = null;
    target.xlistview = null;
    target.btSeach = null;

    // Listeners are detached through the held views after the fields are cleared, which keeps them
    // working even though the activity's fields are now null.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    img_closeView.setOnClickListener(null);
    img_closeView = null;
    btSeachView.setOnClickListener(null);
    btSeachView = null;
  }
}
