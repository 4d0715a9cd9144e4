/*
 * Drives the main screen: a keyword search box, a left drawer showing the user's head image,
 * phone, usage numbers and version label, and a login dialog for SMS-code sign-in. Login state
 * lives in app.getLoginState(); a non-empty auth code there marks the user as logged in, and each
 * server reply writes its fields back into it. getUserInfo runs from initData, from onRestart and
 * after a successful login, and it sets payTag, which click uses to choose between the pay screen
 * and the query screen. Picking a head image runs through onActivityResult, then compression into
 * the shared bos buffer, then the upload in setHead. All four requests post to the same endpoint
 * through MyBxHttp, and Parser turns each reply into a service object whose status string picks
 * the branch.
 */
package com.bx.bx_patents.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.dialog.LoginDialog;
import com.bx.bx_patents.entity.authCode.GetAuthCodeClient;
import com.bx.bx_patents.entity.authCode.GetAuthCodeService;
import com.bx.bx_patents.entity.changeInfo.MifPersonalInfoClient;
import com.bx.bx_patents.entity.changeInfo.MifPersonalInfoService;
import com.bx.bx_patents.entity.login.UserInfo;
import com.bx.bx_patents.entity.login.UserLoginClient;
import com.bx.bx_patents.entity.login.UserLoginService;
import com.bx.bx_patents.entity.userInfo.GetPersonalInfoClient;
import com.bx.bx_patents.entity.userInfo.GetPersonalInfoService;
import com.bx.bx_patents.entity.userInfo.PersonalInfo;
import com.bx.bx_patents.receiver.SMSReceiver;
import com.bx.bx_patents.util.BxUtil;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.bx_patents.util.PermissionUtils;
import com.bx.bx_patents.widget.XinDeImageSelectActivity;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_draw)
    SimpleDraweeView sdvDraw;//抽屉拉出
    @Bind(R.id.id_drawerlayout)
    DrawerLayout mIdDrawerlayout;
    @Bind(R.id.etname)
    EditText mEtName;
    @Bind(R.id.bt_query)
    Button mbtQuery;
    @Bind(R.id.ll_query)
    LinearLayout mLlQuery;
    @Bind(R.id.ll_setting)
    LinearLayout mLlSetting;
    @Bind(R.id.sdv_head)
    SimpleDraweeView mSdvHead;
    @Bind(R.id.tv_phoneNumber)
    TextView mTvPhoneNumber;
    @Bind(R.id.tv_alltime)
    TextView mTvAllTime;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rlnum)
    RelativeLayout mRlNum;
    @Bind(R.id.tvVersions)
    TextView mTvVersion;
    WindowManager wm;
    private int state;
    private String phone;
    private EditText mEtPhone;
    private TextView mTvLogin;
    private TextView mTvYanZhengMa;
    private EditText mEtYanZhengMa;
    /**
     * The login code the user typed, read in widgetClick and sent by login. It is separate from
     * the session auth code kept in the login state.
     */
    private String authCode;
    /**
     * Countdown for the resend button; a new one is created each time a code request succeeds.
     */
    private TimeCount time;
    private LoginDialog loginDialog;
    /**
     * Registered by registerReceiver each time the login dialog opens and unregistered in
     * onDestroy. The field is kept so that a second opening can unregister the earlier receiver
     * first.
     */
    private SMSReceiver smsReceiver;
    private IntentFilter filter;

    private PersonalInfo mPersonalInfo;
    private UserInfo results;
    private String person = "";
    /**
     * Holds -1 until getUserInfo succeeds, then the server's viewnum value; getPayInfo maps it to
     * the three cases that click handles.
     */
    private int payTag = -1;
    private final int IMGNUMS = 1;//可以选图片的数量
    /**
     * PNG bytes of the chosen head image. onActivityResult or the compress callback fills it and
     * setHead reads it, so it must be set before setHead runs.
     */
    ByteArrayOutputStream bos;
    private ArrayList<String> mSelectPath;
    private String oneselect;
    String headUrl;
    private static final int REQUEST_IMAGE = 2;
    private static final int PERMISSION_REQUEST_CODE = 0; //系统权限管理页面的参数
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MainActivity$$ViewBinder, which fails if any bound id is
        // missing from the content view.
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsReceiver stays null unless the login dialog was opened, and unregistering a receiver
        // that was never registered would throw.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the profile when the user comes back from another screen, such as PayActivity or
        // SettingActivity, so the counts and the version label stay current.
        getUserInfo();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        wm = (WindowManager) getApplicationContext().getSystemService(
                WINDOW_SERVICE);
        // Swiping cannot open the drawer; only openDrawer in click(0) opens it, so guests and
        // users whose profile is still loading cannot reach it.
        mIdDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        sdvDraw.setOnClickListener(this);
        mbtQuery.setOnClickListener(this);
        mLlQuery.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mSdvHead.setOnClickListener(this);

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // The last two ids belong to the login dialog, whose views get this activity as their
        // listener in showLoginDialog.
        switch (v.getId()) {
            case R.id.bt_query: //搜索
                click(1);
                break;

            case R.id.tv_draw: //左抽屉
                click(0);
                break;

            case R.id.sdv_head: //头像监听
                selectHead();
                break;

            case R.id.ll_query: // 查询记录
                mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                // Passes the text 查询记录 under RecordActivity.INTENT_NOTE.
                Intent intent = new Intent(this, RecordActivity.class);
                intent.putExtra(RecordActivity.INTENT_NOTE, "查询记录");
                startActivity(intent);
                break;

            case R.id.ll_setting: // 我的设置
                // The drawer is closed before the new screen starts, so it is shut when the user
                // returns.
                mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(this, SettingActivity.class));
                break;

            case R.id.tv_yanzhengma: //点击获取验证码
                phone = mEtPhone.getText().toString();
                // Only the length is checked, so any 11-character input passes.
                if (phone.length() != 11) {
                    showMessage("请输入正确格式的手机号");
                } else {
                    // Stays disabled until the request fails, the server returns a non-success
                    // status or the countdown ends, so repeated taps cannot send repeated
                    // requests.
                    mTvYanZhengMa.setEnabled(false);
                    mEtYanZhengMa.requestFocus();
                    getAuthCode();
                }
                break;

            case R.id.tv_login: //登录
                phone = mEtPhone.getText().toString();
                authCode = mEtYanZhengMa.getText().toString();
                // Login needs an 11-character phone and a non-empty code. The button stays
                // disabled until a failed attempt re-enables it in login's callbacks.
                if (phone.length() != 11) {
                    showMessage("请输入11位手机号");
                } else if ("".equals(authCode)) {
                    showMessage("请填写登录信息");
                } else {
                    mTvLogin.setEnabled(false);
                    login();
                }
                break;
        }
    }

    /**
     * Opens the image picker with extra key=1; the chosen path comes back in onActivityResult
     * under REQUEST_IMAGE.
     */
    private void selectHead() {
        Intent intent = new Intent(this, XinDeImageSelectActivity.class);
        intent.putExtra("key", 1);
        //是否带有可以选择照片
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    //判断游客 体验
    private void click(int tag) {
        // Guests get the login dialog from both the drawer button and the search button.
        if (!ifLogin()) { //游客
            showLoginDialog();
        } else {
            // Example: payTag 0 gives 0, so the search button opens PayActivity; payTag 5 gives 1,
            // so it opens QueryActivity with the keyword. Both cases open the drawer for tag 0.
            int info = getPayInfo();
            switch (info) {
                case -1:
                    showMessage("请耐心等待数据加载");
                    break;
                case 0: // 体验版
                    switch (tag) {
                        case 0: //抽屉出现
                            mIdDrawerlayout.openDrawer(Gravity.LEFT);
                            break;
                        case 1:
                            mIdDrawerlayout.closeDrawer(Gravity.LEFT);
                            startActivity(new Intent(this, PayActivity.class));
                            break;

                    }
                    break;
                case 1://企业
                    switch (tag) {
                        case 0: //抽屉出现
                            mIdDrawerlayout.openDrawer(Gravity.LEFT);
                            break;

                        case 1:
                            // An empty keyword only shows a hint; a non-empty one is passed under
                            // the QUERYKEY extra.
                            if ("".equals(mEtName.getText().toString())) {
                                showMessage("请输入专利关键词");
                            } else {
                                String s = mEtName.getText().toString();
                                Intent intent = new Intent(this, QueryActivity.class);
                                intent.putExtra(QueryActivity.QUERYKEY, s);
                                startActivity(intent);
                            }
                            break;

                    }
                    break;
            }
        }
    }


    //登录
    private void login() {
        final UserLoginClient userLoginClient = new UserLoginClient();
        userLoginClient.setPhone(phone);
        userLoginClient.setMsgcode(authCode);
        userLoginClient.setType(1);
        // Sends the device model string from Build.MODEL in the phonenum field.
        userLoginClient.setPhonenum(Build.MODEL);
        MyBxHttp.getBXhttp().post("https://api.example/patent_service/userAction/service.do", userLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserLoginService userLoginService = (UserLoginService) Parser.getSingleton().getParserServiceEntity(UserLoginService.class, t);
                if (userLoginService != null) {
                    Log.v("userLoginService", userLoginService.getStatus());
                    // Only this status counts as success; any other status re-enables the login
                    // button and shows the server's message. If parsing returns null, neither
                    // happens and the button stays disabled.
                    if (userLoginService.getStatus().equals("2001001")) {
                        results = userLoginService.getResults();
                        // The auth code stored here is what ifLogin and getUserInfo check, so this
                        // write turns the guest into a logged-in user.
                        app.getLoginState().setAuthCode(results.getAuthCode());
                        app.getLoginState().setMoney(results.getOriginalfree());
                        app.getLoginState().setAgreement(results.getAgreement());
                        app.getLoginState().setStatement(results.getStatement());
                        app.getLoginState().setOriginalcount(results.getOriginalcount());
                        app.getLoginState().setOriginalfree(results.getOriginalfree());
                        app.getLoginState().setCompancount(results.getCompancount());
                        app.getLoginState().setCompanyfree(results.getCompanyfree());
                        app.getLoginState().setMajorcount(results.getMajorcount());
                        app.getLoginState().setMajorfree(results.getMajorfree());

                        if (loginDialog != null)
                            loginDialog.dismiss();
                        // Loads the profile so that payTag gets set; until that reply arrives,
                        // click reports that data is still loading.
                        getUserInfo();
                    } else {
                        mTvLogin.setEnabled(true);
                        showMessage(userLoginService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure re-enables the button so the user can try again.
                mTvLogin.setEnabled(true);
            }
        });
    }

    //验证码获取
    private void getAuthCode() {
        GetAuthCodeClient mGetAuthCodeClient = new GetAuthCodeClient();
        mGetAuthCodeClient.setPhone(phone);
        mGetAuthCodeClient.setFlag(1);

        MyBxHttp.getBXhttp().post("https://api.example/patent_service/userAction/service.do", mGetAuthCodeClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAuthCodeService mGetAuthCodeService = (GetAuthCodeService) Parser.getSingleton().getParserServiceEntity(GetAuthCodeService.class, t);
                if (mGetAuthCodeService != null) {
                    Log.v("tAuthCode", mGetAuthCodeService.getStatus());
                    // On success the countdown starts at 60 000 ms with one tick every 1000 ms, so
                    // the label counts down in whole seconds and then reads 重新验证.
                    if (mGetAuthCodeService.getStatus().equals("2001003")) {
                        mTvYanZhengMa.setEnabled(false);
                        long endTime = 1000 * 60;
                        time = new TimeCount(endTime, 1000);
                        time.start();
                    } else {
                        mTvYanZhengMa.setEnabled(true);
                        showMessage(mGetAuthCodeService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failure re-enables the button at once, without a countdown.
                mTvYanZhengMa.setEnabled(true);
            }
        });

    }


    //用户信息
    private void getUserInfo() {
        final String code = app.getLoginState().getAuthCode();
        // With no stored auth code, no request is sent, so payTag stays -1 and the drawer views
        // keep their layout defaults.
        if (!"".equals(code)) {
            GetPersonalInfoClient mGetPersonalInfoClient = new GetPersonalInfoClient();
            mGetPersonalInfoClient.setAuthCode(code);
            MyBxHttp.getBXhttp().post("https://api.example/patent_service/userAction/service.do", mGetPersonalInfoClient.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    GetPersonalInfoService mGetPersonalInfoService = (GetPersonalInfoService) Parser.getSingleton().getParserServiceEntity(GetPersonalInfoService.class, t);
                    if (mGetPersonalInfoService != null) {
                        Log.v("getPersonalInfoService", mGetPersonalInfoService.getStatus());
                        // On success the profile is copied into the login state and the drawer
                        // views. Status 3100002 is handed, with the reply, to
                        // MyApplication.loginState.
                        if (mGetPersonalInfoService.getStatus().equals("2001002")) {
                            mPersonalInfo = mGetPersonalInfoService.getResults();
                            app.getLoginState().setUsertype(mPersonalInfo.getUsertype());
                            app.getLoginState().setViewnum(mPersonalInfo.getViewnum());
                            app.getLoginState().setTotalmoney(mPersonalInfo.getTotalmoney());
                            app.getLoginState().setState(mPersonalInfo.getState());
                            state = mPersonalInfo.getState();

                            // Example: totalmoney 10 and viewnum 3 show "3" in mTvAllTime and
                            // "/10" in mTvTime.
                            mTvTime.setText("/" + mPersonalInfo.getTotalmoney());
                            mTvAllTime.setText(String.valueOf(mPersonalInfo.getViewnum()));

                            getPersonVersion(mPersonalInfo.getUsertype());
                            // payTag takes viewnum, the same value shown in mTvAllTime; getPayInfo
                            // reads 0 as one case and any other value as the other.
                            payTag = mPersonalInfo.getViewnum(); //0：体验版 1 个人版

                            // Both the drawer head and the drawer-opening button show the same
                            // image URI.
                            mSdvHead.setImageURI(Uri.parse(mPersonalInfo.getHeadimg()));
                            mTvPhoneNumber.setText(mPersonalInfo.getPhone());

                            sdvDraw.setImageURI(Uri.parse(mPersonalInfo.getHeadimg()));
                        } else if (mGetPersonalInfoService.getStatus().equals("3100002")) {
                            MyApplication.loginState(MainActivity.this, mGetPersonalInfoService);
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Network failures show the framework's error text and leave the views
                    // unchanged.
                    showMessage(strMsg);
                }
            });
        }
    }


    /**
     * 登录弹出框
     */
    private void showLoginDialog() {
        // A new dialog is built on every call and its four views are looked up again, so the
        // fields always point at the latest dialog.
        loginDialog = new LoginDialog(this);
        loginDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditTexts bring up the soft keyboard.
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtPhone = loginDialog.findViewById(R.id.et_phone);
        mEtYanZhengMa = loginDialog.findViewById(R.id.et_yanzhengma);
        mTvYanZhengMa = loginDialog.findViewById(R.id.tv_yanzhengma);
        mTvLogin = loginDialog.findViewById(R.id.tv_login);
        mTvYanZhengMa.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        registerReceiver();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        // The new receiver is given the code EditText and listens for the SMS_RECEIVED broadcast.
        // Because the earlier receiver is unregistered first, only one stays registered.
        smsReceiver = new SMSReceiver(mEtYanZhengMa);
        filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    //登录之后 显示版本
    private void getPersonVersion(int usertype) {
        // Maps usertype 0, 1 and 2 to their labels; any other value, negative ones included, gets
        // the 企业版 label.
        if (usertype == 0) {//游客
            person = "游客";
            mTvVersion.setText(person);
        } else if (usertype == 1) {//体验
            person = "体验版";
            mTvVersion.setText(person);
        } else if (usertype == 2) {//个人
            person = "个人版";
            mTvVersion.setText(person);
        } else {//企业版
            person = "企业版";
            mTvVersion.setText(person);
        }
    }

    //得到付费信息
    private int getPayInfo() {
        // Returns -1 while no profile has loaded, 0 when payTag is 0, and 1 for any other value.
        if (payTag != -1) {
            if (payTag == 0) return 0; //体验
            return 1; //企业
        } else {
            return -1;
        }
    }

    //判断游客
    private boolean ifLogin() {
        // Any non-empty stored auth code counts as logged in; the code itself is not checked here.
        return !"".equals(app.getLoginState().getAuthCode());
    }


    /**
     * Drives the resend button of the login dialog. It keeps the button disabled on every tick and
     * re-enables it with a retry label when the time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
        }

        @Override
        public void onFinish() {// 计时完毕
            mTvYanZhengMa.setEnabled(true);
            mTvYanZhengMa.setText("重新验证");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            mTvYanZhengMa.setEnabled(false);
            // Shows whole seconds left; for example, 42 500 ms shows "42s".
            mTvYanZhengMa.setText(millisUntilFinished / 1000 + "s");
        }
    }
    // 以上是验证码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return a result other than RESULT_OK and are ignored; of the selected
        // paths, only the first is used.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            oneselect = mSelectPath.get(0);
            headUrl = oneselect;
            try {
                // The catch covers only exceptions thrown while compression is being started. In
                // that case Luban is skipped, and the original file is decoded, rotated with
                // reviewPicRotate and encoded directly.
                compressWithLuban(new File(oneselect));
            } catch (Exception e) {
                e.printStackTrace();
                Bitmap bmp = BitmapFactory.decodeFile(oneselect);
                bmp = BxUtil.reviewPicRotate(bmp, oneselect);
                //设置输出流并对位图进行压缩，将位图存储到ByteArrayOutputStream中
                bos = new ByteArrayOutputStream();
                // Encodes into bos, which setHead sends next.
                bmp.compress(Bitmap.CompressFormat.PNG, 30, bos);
                setHead();
            }
        }
    }

    //压缩图片
    private void compressWithLuban(File file) {
        // Luban later calls onSuccess with the compressed file, which then goes through the same
        // decode, rotate, PNG encode and upload steps as the fallback path.
        Luban.get(this)
                .load(file) //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {

                        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                        bmp = BxUtil.reviewPicRotate(bmp, file.getPath());
                        //设置输出流并对位图进行压缩，将位图存储到ByteArrayOutputStream中
                        bos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 30, bos);
                        setHead();
                    }
                }).launch();    //启动压缩
    }

    //设置头像
    private void setHead() {
        MifPersonalInfoClient mMifPersonalInfoClient = new MifPersonalInfoClient();
        mMifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mMifPersonalInfoClient.setDataflag(1);
        HttpParams httpParams = mMifPersonalInfoClient.getHttpParams();
        // The image bytes are added under the key image, next to the client's own params.
        httpParams.put("image", bos.toByteArray());
        MyBxHttp.getBXhttp().post("https://api.example/patent_service/userAction/service.do", httpParams, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MifPersonalInfoService mMifPersonalInfoService = (MifPersonalInfoService) Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                if (mMifPersonalInfoService != null) {
                    // On success the reply's results hold the new image URI, which is shown in
                    // both head views. Other statuses and failures leave the old image in place.
                    if (mMifPersonalInfoService.getStatus().equals("2001004")) {
                        mSdvHead.setImageURI(Uri.parse(mMifPersonalInfoService.getResults()));
                        sdvDraw.setImageURI(Uri.parse(mMifPersonalInfoService.getResults()));
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });


    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default back handling is skipped and exit decides what
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Example: a press at 10 000 ms shows the hint and stores that time. A second press at 11
        // 500 ms is 1500 ms later, not over 2000, so the activity finishes and System.exit ends
        // the process. A press at 12 500 ms instead would show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showMessage("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
            }
        }
    };
}
