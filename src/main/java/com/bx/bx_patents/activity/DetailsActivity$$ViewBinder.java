/*
 * Binds five views from the detail screen's layout into a DetailsActivity's fields by id, and
 * clears them again, following ButterKnife's ViewBinder contract. ButterKnife.bind fills tvOk,
 * tvTitle, imgBack, lvDetail and imageView before the activity uses them.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DetailsActivity$$ViewBinder<T extends DetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes ButterKnife throw an error
   * naming the quoted field rather than leave the field null. castView then converts the found
   * view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.lvdetails, "field 'lvDetail'");
    target.lvDetail = finder.castView(view, R.id.lvdetails, "field 'lvDetail'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  /**
   * Nulls each bound reference so the target no longer holds views from the layout.
   */
  @Override
  public void unbind(T target) {
    target.tvOk = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.lvDetail = null;
    target.imageView = null;
  }
}
