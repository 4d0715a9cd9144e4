package com.bx.bx_patents.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bx.bx_patents.R;

/**
 * 退出登录确认框: tv_cancel and tv_ok; SettingActivity handles their clicks.
 */
public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit);
    }
}
