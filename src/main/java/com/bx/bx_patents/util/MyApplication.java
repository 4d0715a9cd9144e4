package com.bx.bx_patents.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.entity.LoginStateEntity;
import com.bx.frame.parser.ServiceBaseEntity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts Fresco, holds the login state and the open activities.
 */
public class MyApplication extends Application {
    private static final List<Activity> activities = new ArrayList<Activity>();
    private LoginStateEntity loginState;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        loginState = new LoginStateEntity(this);
    }

    public static MyApplication get(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    public LoginStateEntity getLoginState() {
        return loginState;
    }

    /** Keeps an open activity, once; those that have finished are dropped. */
    public static void add(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing() || activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * The server no longer knows the auth code (3100002): the stored code is cleared, the answer's
     * message shown, the open screens closed and the main screen started again for a guest.
     */
    public static void loginState(Activity activity, ServiceBaseEntity service) {
        MyApplication app = get(activity);
        app.getLoginState().setAuthCode("");
        Toast.makeText(app, service.getMessage(), Toast.LENGTH_SHORT).show();
        for (Activity open : activities) {
            open.finish();
        }
        activities.clear();
        activity.finish();
        Intent intent = new Intent(app, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
