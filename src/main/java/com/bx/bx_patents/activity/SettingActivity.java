/*
 * Shows the settings screen: a back button, two links opened in MyWebViewActivity with a URL from
 * the login state, a feedback link and a logout entry. ButterKnife fills the views in onCreate,
 * and initWidget sets their listeners. Every click, including the two buttons of the logout
 * dialog, lands in widgetClick, which switches on the view ID. Confirming logout dismisses the
 * dialog and posts the user's auth code to the server. The reply status then decides whether the
 * auth code is cleared and the screen closed, or whether MyApplication.loginState takes over.
 */
package com.bx.bx_patents.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.dialog.ExitDialog;
import com.bx.bx_patents.entity.exit.ExitLoginClient;
import com.bx.bx_patents.entity.exit.ExitLoginService;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 设置页面 Activity
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.iv_logo)
    SimpleDraweeView mIvLogo;
    @Bind(R.id.ll_right)
    LinearLayout mLlRight;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_right_activity)
    TextView mTvRightActivity;
    @Bind(R.id.tv_title_activity)
    TextView mTvTitleActivity;
    @Bind(R.id.tv_exit)
    TextView mTvExit;
    @Bind(R.id.ll_return)
    LinearLayout mLlReturn;
    @Bind(R.id.tv_yonghuxieyi)
    TextView mTvYongHuXieYi;
    @Bind(R.id.tv_yinsishengming)
    TextView mTvYinSiShengMing;
    @Bind(R.id.tv_yijianfankui)
    TextView mTvYiJianFanKui;
    /**
     * Reused for both web links; it holds only the last intent started.
     */
    Intent intent;
    /**
     * Set by showExitDialog each time logout is tapped and null until then, which dismiss checks.
     */
    ExitDialog exitDialog;

    /**
     * Dialog buttons looked up after the dialog is shown; their clicks share this activity's
     * widgetClick switch.
     */
    TextView cancel;
    TextView ok;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registers this activity as listener for the five tappable views; the dialog buttons are
        // registered later, in showExitDialog.
        mTvExit.setOnClickListener(this);
        mLlReturn.setOnClickListener(this);
        mTvYongHuXieYi.setOnClickListener(this);
        mTvYinSiShengMing.setOnClickListener(this);
        mTvYiJianFanKui.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ll_return:
                finish();
                break;
            // Both web links pass the target URL and a fixed title to MyWebViewActivity under the
            // extras "url" and "title".
            case R.id.tv_yonghuxieyi:
                intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("url", app.getLoginState().getAgreement());
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_yijianfankui:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_yinsishengming:
                intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra("url", app.getLoginState().getStatement());
                intent.putExtra("title", "用户须知");
                startActivity(intent);
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            // tv_cancel and tv_ok belong to the exit dialog's layout, not the activity's. They
            // reach this switch only because showExitDialog sets this activity as their listener.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is closed before the logout request starts, so it does not stay open
                // while the request runs or after it fails.
                dismiss();
                exit();
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void dismiss() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    private void showExitDialog() {
        // A new dialog is built on every tap; any previous one is simply replaced in the field.
        exitDialog = new ExitDialog(this);
        exitDialog.show();

        // The window is sized after show(): the width becomes the full display width and the y
        // offset half the display height, e.g. 960 on a display 1920 pixels high.
        Window window = exitDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim2);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();
        params.y = wm.getDefaultDisplay().getHeight() / 2;
        window.setAttributes(params);

        cancel = exitDialog.findViewById(R.id.tv_cancel);
        ok = exitDialog.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    private void exit() {
        final ExitLoginClient exitLoginClient = new ExitLoginClient();
        // The auth code from the login state identifies the session to end.
        exitLoginClient.setAuthCode(app.getLoginState().getAuthCode());

        MyBxHttp.getBXhttp().post("https://patent.example/patent_service/userAction/service.do", exitLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ExitLoginService exitLoginService = (ExitLoginService) Parser.getSingleton().getParserServiceEntity(ExitLoginService.class, t);
                // A reply the parser returns as null is ignored, and so is any status other than
                // the two checked below.
                if (exitLoginService != null) {
                    // On this status the stored auth code is set to an empty string and the
                    // settings screen closes.
                    if (exitLoginService.getStatus().equals("2001005")) {
                        app.getLoginState().setAuthCode("");
                        finish();
                    }

                    // On this status the reply and this activity are handed to
                    // MyApplication.loginState.
                    if (exitLoginService.getStatus().equals("3100002")) {
                        MyApplication.loginState(SettingActivity.this, exitLoginService);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed request only reaches the superclass callback; the screen stays as it
                // is.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through SettingActivity$$ViewBinder.bind; before this call those
        // fields are null.
        ButterKnife.bind(this);
    }
}
