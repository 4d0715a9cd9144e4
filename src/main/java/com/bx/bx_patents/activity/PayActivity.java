/*
 * Runs a top-up screen. The user picks one of three query plans and one of two payment channels,
 * and the charge button asks the server for an order. The order goes either to Alipay's PayTask on
 * a worker thread or to WeChat through IWXAPI. Clicks write the shared state: planTag and payWay,
 * plus paymoney and flag from choosePlan. Server replies fill orderInfo, orderid and results. The
 * Alipay result returns through mHandler on the main thread, and a success status there triggers
 * pay_success. That method sends orderid and flag back to the server and, when accepted, opens
 * MainActivity and closes this screen.
 */
package com.bx.bx_patents.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.entity.pay.alipay.AlipayClientEntity;
import com.bx.bx_patents.entity.pay.alipay.AlipayServiceEntity;
import com.bx.bx_patents.entity.pay.paySuccess.PaySuccessClientEntity;
import com.bx.bx_patents.entity.pay.paySuccess.PaySuccessServiceEntity;
import com.bx.bx_patents.entity.pay.wx.WxpayClientEntity;
import com.bx.bx_patents.entity.pay.wx.WxpayEntity;
import com.bx.bx_patents.entity.pay.wx.WxpayServiceEntity;
import com.bx.bx_patents.util.BxUtil;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.bx_patents.wxapi.PayResult;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 充值支付（支付宝、微信）
 */
public class PayActivity extends BaseActivity {

    /**
     * ButterKnife's generated PayActivity$$ViewBinder assigns these fields directly, so they must
     * stay non-private and keep the types the binder casts to.
     */
    @Bind(R.id.zhifubao_tubiao)
    TextView mZhifubaoTubiao;
    @Bind(R.id.tv_qiye_anniu)
    TextView tvqiyeanniu;
    @Bind(R.id.tv_zhuanye_anniu)
    TextView tvzhuanyeanniu;
    @Bind(R.id.tv_zhifubao_anniu)
    TextView mTvZhifubaoAnniu;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout mRlZhifubao;
    @Bind(R.id.view_xian)
    View mViewXian;
    @Bind(R.id.weixin_tubiao)
    TextView mWeixinTubiao;
    @Bind(R.id.tv_weixin_anniu)
    TextView mTvWeixinAnniu;
    @Bind(R.id.rl_weixin)
    RelativeLayout mRlWeixin;
    @Bind(R.id.rl_zhuanye)
    RelativeLayout mRlZhuanye;
    @Bind(R.id.btn_chongzhi)
    Button mBtnChongzhi;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
    @Bind(R.id.tv_putong_anniu)
    TextView tvPutonganniu;
    @Bind(R.id.rl_putong)
    RelativeLayout mRlputong;
    @Bind(R.id.rl_qiye)
    RelativeLayout mRlqiye;
    @Bind(R.id.oc)
    TextView mTvoc;
    @Bind(R.id.of)
    TextView mTvof;
    @Bind(R.id.cc)
    TextView mTvcc;
    @Bind(R.id.cf)
    TextView mTvcf;
    @Bind(R.id.mf)
    TextView mTvmf;
    @Bind(R.id.mc)
    TextView mTvmc;
    @Bind(R.id.tvRequire)
    TextView mTvRequire;


    private int userType;
    /**
     * Defaults to 0, so pressing the charge button without tapping a channel takes the Alipay
     * path.
     */
    private int payWay = 0;
    /**
     * Takes 2, 3 or 4 for the three plans. choosePlan is not run at start, so paymoney stays empty
     * until a plan is tapped. The empty check in both pay methods then reproduces this default
     * plan.
     */
    private int planTag = 2;
    private String orderInfo = "";   //从服务器获取的orderInfo
    private String orderid = "";    //用于支付成功的再次访问服务器的业务参数
    private String paymoney = "";   //用于上传给服务器的金额的业务参数
    /**
     * Holds 1, 2 or 3 to mirror planTag 2, 3 or 4, and is sent to the server by pay_success to
     * identify which plan was bought.
     */
    private int flag = 0;  //用于业务处理

    /**
     * Message code that marks a Message carrying an Alipay result, so mHandler can tell it apart
     * from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * payV2 is called here, off the main thread. Its result map is not used directly; it is posted
     * to mHandler, because the follow-up steps show messages and start network calls from the UI
     * side.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {

            PayTask alipay = new PayTask(PayActivity.this);
            // Reads orderInfo when the thread runs; pay_zhifubao sets it from the server reply
            // just before starting the thread.
            Map<String, String> result = alipay.payV2(orderInfo, true);   //true表示支付时显示加载框

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /////////////////////微信支付
    private IWXAPI api;
    /**
     * Filled by pay_wx from a successful order reply and read field by field in launch_wx_pay,
     * which must therefore run only after it is set.
     */
    private WxpayEntity results;


    /**
     * Created as a field on the main thread, so handleMessage runs there and may safely call
     * showMessage and start the confirmation request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // TextUtils.equals also accepts null, so a missing status simply counts as a
                    // failure: the message is shown and no confirmation is sent.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMessage("支付成功");
                        pay_success();
                    } else {
                        showMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initData() {
        super.initData();

        // Plan labels come from the login state, e.g. an original count of 10 and a price of 9.9
        // show "可查询10次" and "9.9元".
        userType = app.getLoginState().getUsertype();
        mTvoc.setText("可查询" + app.getLoginState().getOriginalcount() + "次");
        mTvof.setText(app.getLoginState().getOriginalfree() + "元");
        mTvcc.setText("可查询" + app.getLoginState().getCompancount() + "次");
        mTvcf.setText(app.getLoginState().getCompanyfree() + "元");
        mTvmc.setText("可查询" + app.getLoginState().getMajorcount() + "次");
        mTvmf.setText(app.getLoginState().getMajorfree() + "元");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registers this activity for all eight clickable views; widgetClick below tells them
        // apart by view id.
        mRlZhifubao.setOnClickListener(this);
        mRlWeixin.setOnClickListener(this);
        mRlputong.setOnClickListener(this);
        mRlqiye.setOnClickListener(this);
        mRlZhuanye.setOnClickListener(this);
        mBtnChongzhi.setOnClickListener(this);
        mLlReturn.setOnClickListener(this);
        mTvRequire.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Plan and channel taps only record a choice and refresh the highlight. Only btn_chongzhi
        // starts a payment, using whatever plan and channel were chosen last.
        switch (v.getId()) {
            case R.id.ll_return:
                finish();
                break;
            case R.id.rl_putong:
                planTag = 2;
                choosePlan(planTag);
                break;
            case R.id.rl_qiye:
                planTag = 3;
                choosePlan(planTag);
                break;
            case R.id.rl_zhuanye:
                planTag = 4;
                choosePlan(planTag);
                break;

            case R.id.rl_zhifubao:
                payWay = 0;
                choosePayWay(payWay);
                break;
            case R.id.rl_weixin:
                payWay = 1;
                choosePayWay(payWay);
                break;
            case R.id.tvRequire:
                // Opens the user-notice page whose URL comes from the login state's statement
                // field.
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("url", app.getLoginState().getStatement());
                intent.putExtra("title", "用户须知");
                startActivity(intent);
                break;
            case R.id.btn_chongzhi:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * 选择查询套餐
     */
    private void choosePlan(int planTag) {
        // Resets all three markers to the unselected image before highlighting one. The else
        // branch catches every tag other than 2 and 3, so 4 selects the third plan, and so does
        // any unexpected value.
        tvPutonganniu.setBackgroundResource(R.mipmap.xuanze03);
        tvqiyeanniu.setBackgroundResource(R.mipmap.xuanze03);
        tvzhuanyeanniu.setBackgroundResource(R.mipmap.xuanze03);

        if (planTag == 2) {
            tvPutonganniu.setBackgroundResource(R.mipmap.xuanze04);
            paymoney = app.getLoginState().getOriginalfree();

            flag = 1;

        } else if (planTag == 3) {
            tvqiyeanniu.setBackgroundResource(R.mipmap.xuanze04);
            paymoney = app.getLoginState().getCompanyfree();

            flag = 2;

        } else {
            tvzhuanyeanniu.setBackgroundResource(R.mipmap.xuanze04);
            paymoney = app.getLoginState().getMajorfree();

            flag = 3;
        }


    }

    /**
     * Same reset-then-highlight pattern as choosePlan; any tag other than 0 highlights WeChat.
     */
    private void choosePayWay(int payTag) {
        mTvZhifubaoAnniu.setBackgroundResource(R.mipmap.xuanze03);
        mTvWeixinAnniu.setBackgroundResource(R.mipmap.xuanze03);

        if (payTag == 0) {
            mTvZhifubaoAnniu.setBackgroundResource(R.mipmap.xuanze04);
        } else {
            mTvWeixinAnniu.setBackgroundResource(R.mipmap.xuanze04);
        }
    }

    /**
     * 充值按钮
     */
    private void pay() {

        if (payWay == 0) {
            pay_zhifubao();     //payWay为0时为支付宝支付方式，为1时为微信方式
        } else if (payWay == 1) {
            pay_wx();
        }
        Log.v("payWay", "" + payWay);
    }

    /**
     * 微信支付
     */
    private void pay_wx() {
        // An empty paymoney means no plan was tapped, so it falls back to the first plan's price
        // with flag 1, matching planTag's default of 2.
        if ("".equals(paymoney)) {
            paymoney = app.getLoginState().getOriginalfree();

            flag = 1;
        }
        WxpayClientEntity wxpayClientEntity = new WxpayClientEntity();
        wxpayClientEntity.setAuthCode(app.getLoginState().getAuthCode());
        wxpayClientEntity.setPaymoney(paymoney);
        Log.v("paymoney", paymoney);
        // Unlike the Alipay request, the WeChat order request also carries the device's IP
        // address.
        wxpayClientEntity.setIpaddress(BxUtil.getHostIP());

        MyBxHttp.getBXhttp().post("https://patent.example/patent_service/payAction/service.do", wxpayClientEntity.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        // If the reply cannot be parsed or its status is not "2002001", nothing
                        // happens and no message is shown to the user.
                        WxpayServiceEntity wxpayServiceEntity = (WxpayServiceEntity) Parser.getSingleton().getParserServiceEntity(WxpayServiceEntity.class, t);
                        if (wxpayServiceEntity != null) {
                            Log.v("wxpayServiceEntity", "" + wxpayServiceEntity.getStatus());
                            if (wxpayServiceEntity.getStatus().equals("2002001")) {

                                results = wxpayServiceEntity.getResults();
                                // Kept for pay_success, which echoes this order id back to the
                                // server.
                                orderid = results.getOrderid();


                                launch_wx_pay();

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showMessage(strMsg);
                    }
                }
        );
    }

    /**
     * 调起微信支付
     */
    private void launch_wx_pay() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // 将该app注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // Every request field except packageValue comes from the server's results. packageValue is
        // the fixed string "Sign=WXPay".
        PayReq payReq = new PayReq();
        payReq.appId = results.getAppid();
        payReq.partnerId = results.getPartnerid();
        payReq.prepayId = results.getPrepayid();
        payReq.nonceStr = results.getNoncestr();
        payReq.timeStamp = results.getTimestamp();
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = results.getSign();
        api.sendReq(payReq);

        Log.v("appid", "" + results.getAppid());
        Log.v("end", "" + payReq);
    }

    /**
     * 支付宝支付
     */
    private void pay_zhifubao() {
        // Same fallback as in pay_wx: with no plan chosen, the first plan's price and flag 1 are
        // used.
        if ("".equals(paymoney)) {
            paymoney = app.getLoginState().getOriginalfree();

            flag = 1;
        }
        AlipayClientEntity alipayClientEntity = new AlipayClientEntity();
        alipayClientEntity.setPaymoney(paymoney);
        alipayClientEntity.setAuthCode(app.getLoginState().getAuthCode());


        MyBxHttp.getBXhttp().post("https://patent.example/patent_service/payAction/service.do", alipayClientEntity.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        final AlipayServiceEntity alipayServiceEntity = (AlipayServiceEntity) Parser.getSingleton().getParserServiceEntity(AlipayServiceEntity.class, t);
                        if (alipayServiceEntity != null) {
                            Log.v("alipayServiceEntity", "" + alipayServiceEntity.getStatus());
                            // On any other status the reply is ignored without a message, and no
                            // payment thread starts.
                            if (alipayServiceEntity.getStatus().equals("2002002")) {
                                orderInfo = alipayServiceEntity.getResults(); //服务器返回的orderInfo
                                orderid = alipayServiceEntity.getOrderid();

                                Thread payThread = new Thread(payRunnable);       //在子线程中调起支付，结果在mHandler中处理
                                payThread.start();

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showMessage(strMsg);
                    }
                }
        );
    }

    /**
     * 支付完成
     */
    private void pay_success() {
        // Sends the confirmation for the most recent Alipay order: orderid from that order's
        // reply, flag from the chosen plan, payway fixed at 1, and an amount taken from the login
        // state's money rather than from paymoney.
        PaySuccessClientEntity paySuccessClientEntity = new PaySuccessClientEntity();
        paySuccessClientEntity.setAuthCode(app.getLoginState().getAuthCode());
        paySuccessClientEntity.setPayway(1);
        paySuccessClientEntity.setPaymoney(app.getLoginState().getMoney());
        paySuccessClientEntity.setOrderid(orderid);
        paySuccessClientEntity.setFlag(flag);

        MyBxHttp.getBXhttp().post("https://patent.example/patent_service/payAction/service.do", paySuccessClientEntity.getHttpParams(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        PaySuccessServiceEntity paySuccessServiceEntity = (PaySuccessServiceEntity) Parser.getSingleton().getParserServiceEntity(PaySuccessServiceEntity.class, t);
                        if (paySuccessServiceEntity != null) {
                            Log.v("Success", "" + paySuccessServiceEntity.getStatus());
                            // Only this status moves on. Going to MainActivity and calling finish
                            // removes the pay screen from the back stack, so Back cannot return to
                            // it.
                            if (paySuccessServiceEntity.getStatus().equals("2002003")) {

                                startActivity(new Intent(PayActivity.this, MainActivity.class));  //支付完成
                                finish();
                            }
                        }
                    }

                    // Network or HTTP failures show the framework's message text; the order id
                    // stays set, but no retry is made.
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showMessage(strMsg);
                    }
                }
        );
    }


}
