/*
 * Binds AttesTationActivity's form by writing eleven views into the activity's fields: a back
 * ImageView, a title TextView, four EditTexts and five ImageViews. Six clickable views, the five
 * upload_* containers and btn_submit, get debounced listeners, and every one calls the single
 * onViewClicked(View) with the view that was tapped. The back button is bound as a field only and
 * gets no listener here. unbind() undoes all of it once, nulling the eleven fields and detaching
 * the six listeners.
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
 * Binds AttesTationActivity's views and click handlers; hand-kept in the form ButterKnife generates.
 */
public class AttesTationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the binding as already released.
   */
  private AttesTationActivity target;

  /**
   * Views kept only to detach their listeners later; the activity has no fields for these six.
   */
  private View uploadIdentityZView;
  private View uploadIdentityFView;
  private View uploadByzView;
  private View uploadXwzView;
  private View uploadJszgzView;
  private View btnSubmitView;

  @UiThread
  public AttesTationActivity_ViewBinding(AttesTationActivity target) {
    // Searches the activity's decor view, so construction must follow setContentView. Otherwise
    // the first lookup throws IllegalStateException naming field 'btnMatterBack'.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttesTationActivity_ViewBinding(final AttesTationActivity target, View source) {
    this.target = target;

    View view;
    target.btnMatterBack = Utils.findRequiredViewAsType(source, R.id.btn_matter_back, "field 'btnMatterBack'", ImageView.class);
    // The field named title is bound to tv_matter_title, the same id other screens bind as
    // tvMatterTitle.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'title'", TextView.class);
    target.editCollege = Utils.findRequiredViewAsType(source, R.id.edit_college, "field 'editCollege'", EditText.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.editEducation = Utils.findRequiredViewAsType(source, R.id.edit_education, "field 'editEducation'", EditText.class);
    target.editIdentity = Utils.findRequiredViewAsType(source, R.id.edit_identity, "field 'editIdentity'", EditText.class);
    // Field names and ids differ in places: imageSfzF uses iamge_sfz_f, imamgeXwz uses iamge_xwz
    // and imageYszgz uses image_jszgz. Match by id when editing the layout.
    target.imageSfzF = Utils.findRequiredViewAsType(source, R.id.iamge_sfz_f, "field 'imageSfzF'", ImageView.class);
    target.imageSfzZ = Utils.findRequiredViewAsType(source, R.id.image_sfz_z, "field 'imageSfzZ'", ImageView.class);
    target.imageByz = Utils.findRequiredViewAsType(source, R.id.image_byz, "field 'imageByz'", ImageView.class);
    target.imamgeXwz = Utils.findRequiredViewAsType(source, R.id.iamge_xwz, "field 'imamgeXwz'", ImageView.class);
    target.imageYszgz = Utils.findRequiredViewAsType(source, R.id.image_jszgz, "field 'imageYszgz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_identity_z, "method 'onViewClicked'");
    uploadIdentityZView = view;
    // DebouncingOnClickListener ignores a tap that comes before the main thread runs the re-enable
    // it posted for the previous tap. One flag covers all such listeners, so two quick taps on
    // different upload areas fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_identity_f, "method 'onViewClicked'");
    uploadIdentityFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_byz, "method 'onViewClicked'");
    uploadByzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_xwz, "method 'onViewClicked'");
    uploadXwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_jszgz, "method 'onViewClicked'");
    uploadJszgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    AttesTationActivity target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMatterBack = null;
    target.title = null;
    target.editCollege = null;
    target.editUsername = null;
    target.editEducation = null;
    target.editIdentity = null;
    target.imageSfzF = null;
    target.imageSfzZ = null;
    target.imageByz = null;
    target.imamgeXwz = null;
    target.imageYszgz = null;

    // Listeners are removed because each one captured the activity as the final target parameter.
    uploadIdentityZView.setOnClickListener(null);
    uploadIdentityZView = null;
    uploadIdentityFView.setOnClickListener(null);
    uploadIdentityFView = null;
    uploadByzView.setOnClickListener(null);
    uploadByzView = null;
    uploadXwzView.setOnClickListener(null);
    uploadXwzView = null;
    uploadJszgzView.setOnClickListener(null);
    uploadJszgzView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
