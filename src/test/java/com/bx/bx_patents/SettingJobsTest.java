/*
 * Checks the settings screen reached from the main screen's drawer. Its two agreement entries open
 * web pages served by the test server. Feedback needs text, stays open when the server fails, and
 * closes once the server accepts it. Logging out asks first, then clears the session in the app
 * and on the server. openSettings runs before each test, keeps the phone number that login
 * returns, and leaves the open SettingActivity in settings for the tests to use.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.bx_patents.activity.FeedBackActivity;
import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.activity.MyWebViewActivity;
import com.bx.bx_patents.activity.SettingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13-15: agreement pages, feedback, log out. */
public class SettingJobsTest extends JobTestBase {
    /**
     * The number the user logged in with; the server stores feedback under it.
     */
    private String phone;
    private SettingActivity settings;

    /** A logged-in user opens 我的设置 from the drawer. */
    @Before
    public void openSettings() throws Exception {
        MainActivity main = launchMain().get();
        phone = login(main);
        main.findViewById(R.id.ll_setting).performClick();
        settings = follow(main, SettingActivity.class).get();
    }

    /**
     * Clicks a settings entry, then checks the web screen it starts: the title text, and the last
     * URL that its WebView shadow recorded as loaded.
     */
    private void assertPage(int entry, String title, String url) {
        settings.findViewById(entry).performClick();
        MyWebViewActivity page = follow(settings, MyWebViewActivity.class).get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void agreementPagesOpenTheServersPages() {
        // Both URLs are built from the test server's base, so the pages must come from that
        // server.
        assertPage(R.id.tv_yonghuxieyi, "用户协议", server.getBase() + "/pages/agreement.html");
        assertPage(R.id.tv_yinsishengming, "用户须知", server.getBase() + "/pages/statement.html");
    }

    @Test
    public void feedbackNeedsTextThenReachesTheServer() throws Exception {
        settings.findViewById(R.id.tv_yijianfankui).performClick();
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class).get();
        feedback.findViewById(R.id.commmitBtn).performClick();
        // Empty text gives only a toast, and the screen stays open.
        assertEquals("请输入您要反馈的内容", lastToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etFeedBack)).setText("希望增加外观专利");
        // Switches requests to a server that answers 503 with the text 服务暂不可用; the toast shows
        // that text.
        otherServer(503, "服务暂不可用");
        feedback.findViewById(R.id.commmitBtn).performClick();
        waitForToast("服务暂不可用"); // the screen stays, with the text, for another try
        assertFalse(feedback.isFinishing());
        // Points requests back at the test server, so the same text is sent again and accepted.
        useStandInServer();
        feedback.findViewById(R.id.commmitBtn).performClick();
        waitFor(() -> feedback.isFinishing());
        // The server keeps each feedback as the phone number, a colon and the text.
        assertTrue(server.getFeedback().contains(phone + ": 希望增加外观专利"));
    }

    @Test
    public void logOutAsksFirstThenEndsTheSession() throws Exception {
        String authCode = app().getLoginState().getAuthCode();
        settings.findViewById(R.id.tv_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and leaves the authCode as it was.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(authCode, app().getLoginState().getAuthCode());

        settings.findViewById(R.id.tv_exit).performClick();
        // Confirming closes the settings screen asynchronously, once the logout has gone through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> settings.isFinishing());
        assertEquals("", app().getLoginState().getAuthCode());
        // The old authCode, sent again with action 1001002, now gets status 3100002, so the
        // session has ended on the server too.
        assertEquals("3100002", call(new JSONObject().put("action", "1001002").put("authCode", authCode))
                .getString("status"));
    }
}
