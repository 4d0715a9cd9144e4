/*
 * Binds FeedBackActivity's commit button, layout container, feedback input, count text and return
 * row to their views by id for ButterKnife, and clears them on unbind.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id makes ButterKnife throw an error naming the field.
   * castView converts each found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commmitBtn, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.commmitBtn, "field 'mCommitBtn'");
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.etFeedBack, "field 'mEtFeedBack'");
    target.mEtFeedBack = finder.castView(view, R.id.etFeedBack, "field 'mEtFeedBack'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'mTextNum'");
    target.mTextNum = finder.castView(view, R.id.text_num, "field 'mTextNum'");
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    target.ll_return = finder.castView(view, R.id.ll_return, "field 'll_return'");
  }

  /**
   * Nulls each bound reference so the activity stops holding the layout's views.
   */
  @Override
  public void unbind(T target) {
    target.mCommitBtn = null;
    target.mRl = null;
    target.mEtFeedBack = null;
    target.mTextNum = null;
    target.ll_return = null;
  }
}
