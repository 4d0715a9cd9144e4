/*
 * Common base for the app's screens. It fetches the MyApplication instance, registers the activity
 * with it, and gives each screen a Handler whose messages go to the overridable handleMsg. It also
 * makes the status bar translucent on KitKat and later, and shows centered custom toasts.
 */
package com.bx.bx_patents.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.bx_patents.R;
import com.bx.bx_patents.util.MyApplication;
import com.bx.frame.BxBaseActivity;
import com.bx.frame.utils.FontUtils;

public class BaseActivity extends BxBaseActivity {
	protected BaseHandler mHandler;
	protected MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// app is assigned before super.onCreate so that it is already set for anything that call
		// runs.
		app = MyApplication.get(this);

		super.onCreate(savedInstanceState);
		// The no-argument Handler binds to the looper of the thread running onCreate, which is the
		// main thread for an activity.
		mHandler = new BaseHandler();
		MyApplication.add(this);
	}

	@Override
	public void setRootView() {

	}

	@Override
	public void initData() {
		super.initData();
		MyApplication.add(this);
	}

	@Override
	public void initWidget() {

		// 透明状态栏（API 19 及以上）
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		super.initWidget();
	}

	public class BaseHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			handleMsg(msg);
		}
	}

	/**
	 * Empty by default; subclasses override it to receive the messages sent to mHandler.
	 */
	public void handleMsg(Message msg) {
	}

	public void showMessage(String msg) {
        // The toast uses the custom ui_toast layout with the app font applied, and is shown
        // centered with no offset for the short duration.
        View view = LayoutInflater.from(this).inflate(R.layout.ui_toast, null);
        FontUtils.logingViewFont(view);
        TextView txtToastContent = view.findViewById(R.id.txtToastContent);
        txtToastContent.setText(msg);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
	}
}
