/*
 * Generated ButterKnife binder that fills the twelve view fields of MainActivity from its content
 * view and clears them again. bind looks up each id through the Finder, which fails with the
 * quoted field description when the id is absent, and casts the view to the field's declared type.
 * unbind sets the same twelve fields to null, so the activity no longer holds references to its
 * views.
 */
package com.bx.bx_patents.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;

public class MainActivity$$ViewBinder<T extends com.bx.bx_patents.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; when an activity is bound, that is the
   * activity itself. The quoted text only labels error messages. The view local is reused for each
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_draw, "field 'sdvDraw'");
    target.sdvDraw = finder.castView(view, R.id.tv_draw, "field 'sdvDraw'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    target.mIdDrawerlayout = finder.castView(view, R.id.id_drawerlayout, "field 'mIdDrawerlayout'");
    view = finder.findRequiredView(source, R.id.etname, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etname, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.bt_query, "field 'mbtQuery'");
    target.mbtQuery = finder.castView(view, R.id.bt_query, "field 'mbtQuery'");
    view = finder.findRequiredView(source, R.id.sdv_head, "field 'mSdvHead'");
    target.mSdvHead = finder.castView(view, R.id.sdv_head, "field 'mSdvHead'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_query, "field 'mLlQuery'");
    target.mLlQuery = finder.castView(view, R.id.ll_query, "field 'mLlQuery'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
    target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view = finder.findRequiredView(source, R.id.tv_alltime, "field 'mTvAllTime'");
    target.mTvAllTime = finder.castView(view, R.id.tv_alltime, "field 'mTvAllTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rlnum, "field 'mRlNum'");
    target.mRlNum = finder.castView(view, R.id.rlnum, "field 'mRlNum'");
    view = finder.findRequiredView(source, R.id.tvVersions, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tvVersions, "field 'mTvVersion'");
  }

  /**
   * Clears the fields in the same order bind filled them; after this, each of them reads as null
   * in MainActivity.
   */
  @Override public void unbind(T target) {
    target.sdvDraw = null;
    target.mIdDrawerlayout = null;
    target.mEtName = null;
    target.mbtQuery = null;
    target.mSdvHead = null;
    target.mTvPhoneNumber = null;
    target.mLlQuery = null;
    target.mLlSetting = null;
    target.mTvAllTime = null;
    target.mTvTime = null;
    target.mRlNum = null;
    target.mTvVersion = null;
  }
}
