package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.util.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.PatentStubServer;

/** Starts the stand-in server once and drives the app the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static PatentStubServer server;
    private static int phones;

    @Before
    public void useStandInServer() throws Exception {
        if (server == null) {
            server = PatentStubServer.start(0, new File("stubs/data"));
        }
        System.setProperty("bx.server", server.getBase());
    }

    /** Points the app at a server that answers every request with this status and text; returns its count of answers. */
    protected static AtomicInteger otherServer(int status, String text) throws Exception {
        AtomicInteger answered = new AtomicInteger();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.incrementAndGet();
        });
        other.start();
        System.setProperty("bx.server", "http://127.0.0.1:" + other.getAddress().getPort());
        return answered;
    }

    protected static MyApplication app() {
        return MyApplication.get(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, false);
    }

    /** With oneTaskAtATime, stops right after the task that makes the condition hold, before later ones run. */
    protected static void waitFor(Callable<Boolean> condition, boolean oneTaskAtATime) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (!oneTaskAtATime) {
                looper.idle();
            } else if (!looper.isIdle()) {
                looper.runOneTask();
            }
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** The text of the latest toast, whether plain or BaseActivity's own view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.txtToastContent)).getText().toString();
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(lastToast()));
    }

    protected static ActivityController<MainActivity> launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that the given one last asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    protected static String newPhone() {
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 1000);
    }

    /** Logs in through the main screen's login dialog; returns the phone used. */
    protected static String login(MainActivity main) throws Exception {
        String phone = newPhone();
        main.findViewById(R.id.bt_query).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        waitFor(() -> server.codeFor(phone) != null);
        ((EditText) dialog.findViewById(R.id.et_yanzhengma)).setText(server.codeFor(phone));
        dialog.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "体验版".equals(((TextView) main.findViewById(R.id.tvVersions)).getText().toString()));
        return phone;
    }

    /** Logs in, has the server give queries, and reloads the account on the main screen. */
    protected static String loginWithQueries(ActivityController<MainActivity> main, int queries) throws Exception {
        String phone = login(main.get());
        server.giveQueries(phone, queries);
        main.pause().stop().restart().start().resume();
        waitFor(() -> String.valueOf(queries).equals(
                ((TextView) main.get().findViewById(R.id.tv_alltime)).getText().toString()));
        return phone;
    }

    /** A patent_service call of the test's own, as the app would send it. */
    protected static JSONObject call(JSONObject request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.getBase() + "/patent_service/service.do").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("bxjson=" + URLEncoder.encode(request.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** What a pull on the list hands to the listener the screen registered. */
    @SuppressWarnings("unchecked")
    protected static void pullToRefresh(View list) throws Exception {
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        field.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<View>) field.get(list)).onRefresh((PullToRefreshBase<View>) list);
    }
}
