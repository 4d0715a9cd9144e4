/*
 * Lets a logged-in user send feedback. Pressing the commit button reads the text field, rejects
 * empty input with a prompt, and otherwise posts the text with the user's auth code to the user
 * service. The reply's status then decides whether the screen closes, the login state is handled,
 * or the sent text is stored.
 */
package com.bx.bx_patents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.entity.feedback.FeedbackClient;
import com.bx.bx_patents.entity.feedback.FeedbackService;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

public class FeedBackActivity extends BaseActivity {


    @Bind(R.id.commmitBtn)
    TextView mCommitBtn;
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.etFeedBack)
    EditText mEtFeedBack;
    @Bind(R.id.text_num)
    TextView mTextNum;

    @Bind(R.id.ll_return)
    LinearLayout ll_return;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        ll_return.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    /**
     * Only an exactly empty string is rejected; text made only of spaces is sent as it is.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.ll_return:
                this.finish();
                break;
            case R.id.commmitBtn:
                String s = mEtFeedBack.getText().toString();
                if("".equals(s)){
                    showMessage("请输入您要反馈的内容");
                } else {
                    feedback(s);
                }
                break;
        }
    }

    private void feedback(final String content) {
        FeedbackClient feedbackClient=new FeedbackClient();
        feedbackClient.setAuthCode(app.getLoginState().getAuthCode());
        feedbackClient.setContent(content);
        MyBxHttp.getBXhttp().post("https://api.example/patent_service/userAction/service.do", feedbackClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FeedbackService feedbackService=(FeedbackService)Parser.getSingleton().getParserServiceEntity(FeedbackService.class,t);
                if(feedbackService!=null){

                    // Status 2201015 closes the screen, and the message below is still shown.
                    if(feedbackService.getStatus().equals("2201015")){
                        FeedBackActivity.this.finish();
                    }
                    // Status 3100002 goes to MyApplication.loginState. Every other status,
                    // including 2201015, stores the sent text in the login state through
                    // setFeedback.
                    if(feedbackService.getStatus().equals("3100002")){
                        MyApplication.loginState(FeedBackActivity.this,feedbackService);
                    }else{
                        app.getLoginState().setFeedback(content);
                    }
                    // Any parsed reply shows its server message; a reply the parser cannot map
                    // shows nothing.
                    showMessage(feedbackService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure shows the error text and keeps the screen open.
                showMessage(strMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
