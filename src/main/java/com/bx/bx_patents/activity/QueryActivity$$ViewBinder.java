/*
 * Copies the views of an inflated QueryActivity layout into the activity's five view fields, and
 * clears those fields again when the activity is unbound.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QueryActivity$$ViewBinder<T extends QueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each required view in source by id and casts it to the field's declared type; a missing
   * view or a wrong type fails with an error that names the field given in the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.lvQuery, "field 'mLvQuery'");
    target.mLvQuery = finder.castView(view, R.id.lvQuery, "field 'mLvQuery'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.tvOk = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTotal = null;
    target.mLvQuery = null;
  }
}
