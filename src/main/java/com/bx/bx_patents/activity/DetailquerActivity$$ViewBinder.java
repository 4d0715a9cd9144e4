/*
 * Binds the detail screen's views into the activity's fields by resource id, and clears them
 * again. bind finds each required view and casts it to the field's declared type. unbind sets
 * those five fields back to null.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DetailquerActivity$$ViewBinder<T extends DetailquerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets the view with that id from source. The quoted field
   * description is the text ButterKnife puts in its error when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = (View) finder.findRequiredView(source, R.id.lvdetails, "field 'lvDetail'");
    target.lvDetail = (PullToRefreshListView) finder.castView(view, R.id.lvdetails, "field 'lvDetail'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");
  }

  /**
   * Clearing the fields stops the activity from holding the views after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.tvOk = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.lvDetail = null;
    target.imageView = null;
  }
}
