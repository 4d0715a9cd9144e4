package com.bx.bx_patents.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bx.bx_patents.R;

/**
 * 登录弹出框: phone, SMS code, 获取验证码 and 登录; MainActivity handles its clicks.
 */
public class LoginDialog extends Dialog {
    public LoginDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_login);
    }
}
