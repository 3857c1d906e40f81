/*
 * Connects PayActivity's fields to views found under a root view and routes clicks on five views
 * to the activity's handlers: back, the three payment-method rows and buy. Each of these five
 * views is kept in its own field, so unbind can remove its listener after the activity's fields
 * are cleared. Lookups are required, so an id missing from the layout, or a view of the wrong
 * type, fails at bind time.
 */
package com.example.tctutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tctutor.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is how a second unbind call is detected.
   */
  private PayActivity target;

  /**
   * One field for each view that has a click binding; views used only for display are not kept
   * here.
   */
  private View btnMatterBackView;
  private View layoutZhifubaoView;
  private View layoutWeixinView;
  private View layoutLingqianView;
  private View btnBuyView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it shows up in the error raised
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_matter_back, "field 'btnMatterBack' and method 'Back'");
    // castView checks that the found view is an ImageView before it is stored in the activity's
    // field.
    target.btnMatterBack = Utils.castView(view, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    btnMatterBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap calls Back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    // The title and status icons are only displayed, so they are found and cast in one step and
    // get no listener.
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.imgZhifubaoStatus = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_status, "field 'imgZhifubaoStatus'", ImageView.class);
    // Each payment row is both a field, used to hide the balance row, and a click target that sets
    // the payment type.
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao' and method 'onZhiFuBao'");
    target.layoutZhifubao = Utils.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'", RelativeLayout.class);
    layoutZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhiFuBao();
      }
    });
    target.imgWeixinStatus = Utils.findRequiredViewAsType(source, R.id.img_weixin_status, "field 'imgWeixinStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onWeiXin'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", RelativeLayout.class);
    layoutWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiXin();
      }
    });
    target.imgLingqianStatus = Utils.findRequiredViewAsType(source, R.id.img_lingqian_status, "field 'imgLingqianStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_lingqian, "field 'layoutLingqian' and method 'onLingQian'");
    target.layoutLingqian = Utils.castView(view, R.id.layout_lingqian, "field 'layoutLingqian'", RelativeLayout.class);
    layoutLingqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLingQian();
      }
    });
    // Debouncing here keeps a double tap on buy from starting two payment requests.
    view = Utils.findRequiredView(source, R.id.btn_Buy, "field 'btnBuy' and method 'onBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_Buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be freed independently of the activity object.
    target.btnMatterBack = null;
    target.tvMatterTitle = null;
    target.imgZhifubaoStatus = null;
    target.layoutZhifubao = null;
    target.imgWeixinStatus = null;
    target.layoutWeixin = null;
    target.imgLingqianStatus = null;
    target.layoutLingqian = null;
    target.btnBuy = null;

    // Listeners are removed so the kept views no longer point back to the unbound activity.
    btnMatterBackView.setOnClickListener(null);
    btnMatterBackView = null;
    layoutZhifubaoView.setOnClickListener(null);
    layoutZhifubaoView = null;
    layoutWeixinView.setOnClickListener(null);
    layoutWeixinView = null;
    layoutLingqianView.setOnClickListener(null);
    layoutLingqianView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
