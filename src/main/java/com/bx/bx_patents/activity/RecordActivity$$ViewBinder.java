/*
 * Copies ten views of an inflated RecordActivity layout into the activity's matching fields, from
 * the title-bar controls through the record list and the message controls, and clears them again
 * when the activity is unbound.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each view by id in source and casts it to the field's declared type. When a required
   * view is absent, ButterKnife fails with an error naming the field from the description string.
   * Each field is set on its own, so the order of the lookups does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    target.cbCheckAllMessage = finder.castView(view, R.id.cb_checkAll_message, "field 'cbCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    target.llCheckAllMessage = finder.castView(view, R.id.ll_checkAll_message, "field 'llCheckAllMessage'");
    view = finder.findRequiredView(source, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    target.tvDeleteMessage = finder.castView(view, R.id.tv_delete_message, "field 'tvDeleteMessage'");
    view = finder.findRequiredView(source, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    target.tvCancelMessage = finder.castView(view, R.id.tv_cancel_message, "field 'tvCancelMessage'");
    view = finder.findRequiredView(source, R.id.ll_bianji_message, "field 'llBianjiMessage'");
    target.llBianjiMessage = finder.castView(view, R.id.ll_bianji_message, "field 'llBianjiMessage'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.lvrecord, "field 'mLvRecord'");
    target.mLvRecord = finder.castView(view, R.id.lvrecord, "field 'mLvRecord'");
  }

  /**
   * Sets every bound field back to null, so the activity keeps no references into a released view
   * hierarchy; these fields are null from here until the activity is bound again.
   */
  @Override public void unbind(T target) {
    target.cbCheckAllMessage = null;
    target.llCheckAllMessage = null;
    target.tvDeleteMessage = null;
    target.tvCancelMessage = null;
    target.llBianjiMessage = null;
    target.tvOk = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvTotal = null;
    target.mLvRecord = null;
  }
}
