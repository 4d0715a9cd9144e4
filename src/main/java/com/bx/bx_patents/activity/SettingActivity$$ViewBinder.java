/*
 * Connects the ten view fields of SettingActivity to views in its layout and clears them again.
 * bind looks up each ID in source through the Finder and casts the view to the field's type.
 * unbind sets the same ten fields to null, so the fields must not be used after unbind until bind
 * runs again.
 */
package com.bx.bx_patents.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. The quoted field text is the description the Finder reports when an
   * ID is absent or its view has the wrong type. Each pair finds and assigns its own ID, so the
   * pairs do not depend on one another's order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_activity, "field 'mTvTitleActivity'");
    target.mTvTitleActivity = finder.castView(view, R.id.tv_title_activity, "field 'mTvTitleActivity'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
    target.mLlReturn = finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
    view = finder.findRequiredView(source, R.id.tv_right_activity, "field 'mTvRightActivity'");
    target.mTvRightActivity = finder.castView(view, R.id.tv_right_activity, "field 'mTvRightActivity'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'mTvExit'");
    target.mTvExit = finder.castView(view, R.id.tv_exit, "field 'mTvExit'");
    view = finder.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'mTvYongHuXieYi'");
    target.mTvYongHuXieYi = finder.castView(view, R.id.tv_yonghuxieyi, "field 'mTvYongHuXieYi'");
    view = finder.findRequiredView(source, R.id.tv_yinsishengming, "field 'mTvYinSiShengMing'");
    target.mTvYinSiShengMing = finder.castView(view, R.id.tv_yinsishengming, "field 'mTvYinSiShengMing'");
    view = finder.findRequiredView(source, R.id.tv_yijianfankui, "field 'mTvYiJianFanKui'");
    target.mTvYiJianFanKui = finder.castView(view, R.id.tv_yijianfankui, "field 'mTvYiJianFanKui'");
  }

  /**
   * Releases the view references so the target no longer holds them. It touches only the fields,
   * not any listeners already set on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitleActivity = null;
    target.mLlReturn = null;
    target.mTvRightActivity = null;
    target.mLlRight = null;
    target.mRlTitle = null;
    target.mIvLogo = null;
    target.mTvExit = null;
    target.mTvYongHuXieYi = null;
    target.mTvYinSiShengMing = null;
    target.mTvYiJianFanKui = null;
  }
}
