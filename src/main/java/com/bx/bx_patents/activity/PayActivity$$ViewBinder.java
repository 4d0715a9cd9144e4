/*
 * Connects PayActivity's view fields to the views in its layout. bind looks up each required view
 * by its resource id in the source and casts it to the declared type of the matching field. unbind
 * sets every one of those fields back to null. The quoted field name in each call labels the error
 * ButterKnife raises when a required view is missing, so a layout change that drops an id points
 * straight at the affected field.
 */
package com.bx.bx_patents.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_patents.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused for each lookup, and every lookup is paired with a cast on the
     * same id. bind therefore stops at the first id that the inflated layout lacks, and no later
     * field is assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView is generic, so the assignment picks the cast type: TextView for tvPutonganniu
        // here, RelativeLayout for the rl_ ids, Button for mBtnChongzhi and LinearLayout for
        // mLlReturn.
        view = finder.findRequiredView(source, R.id.tv_putong_anniu, "field 'tvPutonganniu'");
        target.tvPutonganniu = finder.castView(view, R.id.tv_putong_anniu, "field 'tvPutonganniu'");
        view = finder.findRequiredView(source, R.id.tv_qiye_anniu, "field 'tvqiyeanniu'");
        target.tvqiyeanniu = finder.castView(view, R.id.tv_qiye_anniu, "field 'tvqiyeanniu'");
        view = finder.findRequiredView(source, R.id.tv_zhuanye_anniu, "field 'tvzhuanyeanniu'");
        target.tvzhuanyeanniu = finder.castView(view, R.id.tv_zhuanye_anniu, "field 'tvzhuanyeanniu'");
        view = finder.findRequiredView(source, R.id.tvRequire, "field 'mTvRequire'");
        target.mTvRequire = finder.castView(view, R.id.tvRequire, "field 'mTvRequire'");
        view = finder.findRequiredView(source, R.id.zhifubao_tubiao, "field 'mZhifubaoTubiao'");
        target.mZhifubaoTubiao = finder.castView(view, R.id.zhifubao_tubiao, "field 'mZhifubaoTubiao'");
        view = finder.findRequiredView(source, R.id.tv_zhifubao_anniu, "field 'mTvZhifubaoAnniu'");
        target.mTvZhifubaoAnniu = finder.castView(view, R.id.tv_zhifubao_anniu, "field 'mTvZhifubaoAnniu'");
        view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'mRlZhifubao'");
        target.mRlZhifubao = finder.castView(view, R.id.rl_zhifubao, "field 'mRlZhifubao'");
        // mViewXian is declared as a plain View in PayActivity, so the found view is assigned
        // directly with no cast step.
        view = finder.findRequiredView(source, R.id.view_xian, "field 'mViewXian'");
        target.mViewXian = view;
        view = finder.findRequiredView(source, R.id.weixin_tubiao, "field 'mWeixinTubiao'");
        target.mWeixinTubiao = finder.castView(view, R.id.weixin_tubiao, "field 'mWeixinTubiao'");
        view = finder.findRequiredView(source, R.id.tv_weixin_anniu, "field 'mTvWeixinAnniu'");
        target.mTvWeixinAnniu = finder.castView(view, R.id.tv_weixin_anniu, "field 'mTvWeixinAnniu'");
        view = finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin'");
        target.mRlWeixin = finder.castView(view, R.id.rl_weixin, "field 'mRlWeixin'");
        view = finder.findRequiredView(source, R.id.rl_putong, "field 'mRlputong'");
        target.mRlputong = finder.castView(view, R.id.rl_putong, "field 'mRlputong'");
        view = finder.findRequiredView(source, R.id.rl_qiye, "field 'mRlqiye'");
        target.mRlqiye = finder.castView(view, R.id.rl_qiye, "field 'mRlqiye'");
        view = finder.findRequiredView(source, R.id.rl_zhuanye, "field 'mRlZhuanye'");
        target.mRlZhuanye = finder.castView(view, R.id.rl_zhuanye, "field 'mRlZhuanye'");
        view = finder.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
        target.mBtnChongzhi = finder.castView(view, R.id.btn_chongzhi, "field 'mBtnChongzhi'");
        view = finder.findRequiredView(source, R.id.ll_return, "field 'mLlReturn'");
        target.mLlReturn = finder.castView(view, R.id.ll_return, "field 'mLlReturn'");
        // These six ids map to the TextViews that PayActivity.initData fills with the query count
        // and the price of each of the three plans.
        view = finder.findRequiredView(source, R.id.oc, "field 'mTvoc'");
        target.mTvoc = finder.castView(view, R.id.oc, "field 'mTvoc'");
        view = finder.findRequiredView(source, R.id.of, "field 'mTvof'");
        target.mTvof = finder.castView(view, R.id.of, "field 'mTvof'");
        view = finder.findRequiredView(source, R.id.cc, "field 'mTvcc'");
        target.mTvcc = finder.castView(view, R.id.cc, "field 'mTvcc'");
        view = finder.findRequiredView(source, R.id.cf, "field 'mTvcf'");
        target.mTvcf = finder.castView(view, R.id.cf, "field 'mTvcf'");
        view = finder.findRequiredView(source, R.id.mf, "field 'mTvmf'");
        target.mTvmf = finder.castView(view, R.id.mf, "field 'mTvmf'");
        view = finder.findRequiredView(source, R.id.mc, "field 'mTvmc'");
        target.mTvmc = finder.castView(view, R.id.mc, "field 'mTvmc'");
    }

    /**
     * Clears the same 22 fields that bind assigns, so the target stops holding references into the
     * view hierarchy. Any later use of these fields by the activity sees null.
     */
    @Override public void unbind(T target) {
        target.tvPutonganniu = null;
        target.tvqiyeanniu = null;
        target.tvzhuanyeanniu = null;
        target.mTvRequire = null;
        target.mZhifubaoTubiao = null;
        target.mTvZhifubaoAnniu = null;
        target.mRlZhifubao = null;
        target.mViewXian = null;
        target.mWeixinTubiao = null;
        target.mTvWeixinAnniu = null;
        target.mRlWeixin = null;
        target.mRlputong = null;
        target.mRlqiye = null;
        target.mRlZhuanye = null;
        target.mBtnChongzhi = null;
        target.mLlReturn = null;
        target.mTvoc = null;
        target.mTvof = null;
        target.mTvcc = null;
        target.mTvcf = null;
        target.mTvmf = null;
        target.mTvmc = null;
    }
}
