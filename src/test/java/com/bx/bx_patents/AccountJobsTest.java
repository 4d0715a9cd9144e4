/*
 * Drives MainActivity's login dialog, SMS code handling, account loading, drawer and back-key exit
 * under Robolectric, against the shared stub server that JobTestBase starts. Each test launches a
 * fresh MainActivity. Where a test needs an account, it logs in with a new phone number, so
 * accounts made by other tests are not reused. Server replies arrive on other threads, so the
 * tests wait on the main looper through waitFor instead of idling once. Timed UI such as the code
 * countdown and the drawer animation is driven by advancing the paused looper's clock.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.bx_patents.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.security.Permission;
import java.time.Duration;

/** Jobs 2-6 and 18: SMS code, code from SMS, log in, account, drawer, leave. */
public class AccountJobsTest extends JobTestBase {

    /**
     * While logged out, tapping tv_draw opens the login dialog; JobTestBase.login reaches the same
     * dialog through bt_query instead.
     */
    private static Dialog openLoginDialog(MainActivity main) {
        main.findViewById(R.id.tv_draw).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void smsCodeNeedsElevenDigitsThenCountsDown() throws Exception {
        MainActivity main = launchMain().get();
        Dialog dialog = openLoginDialog(main);
        assertTrue(dialog.isShowing());
        TextView getCode = (TextView) dialog.findViewById(R.id.tv_yanzhengma);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("1390000");
        // Seven digits fail the length check before any request is sent, so the server holds no
        // code for that number.
        getCode.performClick();
        assertEquals("请输入正确格式的手机号", lastToast());
        assertEquals(null, server.codeFor("1390000"));

        String phone = newPhone();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        getCode.performClick();
        // The label switches to a countdown ending in s only after the server has answered, so
        // waiting for it keeps the next asserts from running before the reply thread is done.
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        assertTrue(server.codeFor(phone).matches("\\d{6}"));
        assertFalse(getCode.isEnabled());
        // The paused main looper's clock moves only when told to; 61 seconds carries it past the
        // countdown, so the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void incomingSmsFillsTheCode() throws Exception {
        MainActivity main = launchMain().get();
        Dialog dialog = openLoginDialog(main);
        // Builds the broadcast an incoming message produces: a pdus array plus the 3gpp format
        // extra, which the platform parser uses to choose GSM decoding.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("10690000", "您的验证码是 482913，5分钟内有效")});
        sms.putExtra("format", "3gpp");
        main.sendBroadcast(sms);
        // Runs the receiver the screen registered, so the six-digit code in the message body lands
        // in the code field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", ((EditText) dialog.findViewById(R.id.et_yanzhengma)).getText().toString());
    }

    /** A GSM SMS-DELIVER PDU, as the radio hands it over. */
    private static byte[] deliverPdu(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes, so it is taken from the number before any F
        // padding is added.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are stored as swapped semi-octets: 10690000 gives bytes 0x01, 0x96, 0x00, 0x00,
        // while an odd count gets an F filler, so 12345 gives 0x21, 0x43, 0xF5.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        // These seven fixed bytes fill the field the layout places between the coding scheme and
        // the user-data length; without them the parser would read the wrong length byte.
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x02, 0x00, 0x00});
        byte[] body = text.getBytes("UTF-16BE");
        // For UCS-2 the length is counted in bytes, so the 20-character test message gives 40.
        // Because write(int) keeps only the low eight bits, a body must stay within 255 bytes.
        pdu.write(body.length);
        pdu.write(body);
        return pdu.toByteArray();
    }

    @Test
    public void loginStoresTheStateAndLoadsTheAccount() throws Exception {
        MainActivity main = launchMain().get();
        // login returns only after the version text appears, so the account values below have
        // already loaded.
        String phone = login(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("", app().getLoginState().getAuthCode());
        assertEquals("9.90", app().getLoginState().getOriginalfree());
        assertEquals("300", app().getLoginState().getMajorcount());
        assertTrue(app().getLoginState().getAgreement().endsWith("/pages/agreement.html"));
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_phoneNumber)).getText().toString());
        // A new account has no queries, hence 0 and /0.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_alltime)).getText().toString());
        assertEquals("/0", ((TextView) main.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(1, app().getLoginState().getUsertype());
    }

    @Test
    public void loginRefusesAShortPhoneAndAWrongCode() throws Exception {
        MainActivity main = launchMain().get();
        Dialog dialog = openLoginDialog(main);
        TextView login = (TextView) dialog.findViewById(R.id.tv_login);
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("139");
        login.performClick();
        assertEquals("请输入11位手机号", lastToast());

        String phone = newPhone();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        waitFor(() -> server.codeFor(phone) != null);
        // Picks a code certain to differ from the one the server issued.
        String wrong = server.codeFor(phone).equals("000000") ? "111111" : "000000";
        ((EditText) dialog.findViewById(R.id.et_yanzhengma)).setText(wrong);
        login.performClick();
        // The login button is disabled while the request is pending and is enabled again once the
        // error toast has shown.
        assertFalse(login.isEnabled());
        waitForToast("验证码错误");
        assertTrue(login.isEnabled());
        assertTrue(dialog.isShowing());
        assertEquals("", app().getLoginState().getAuthCode());
    }

    @Test
    public void anAuthCodeTheServerNoLongerKnowsLogsOut() throws Exception {
        ActivityController<MainActivity> main = launchMain();
        login(main.get());
        String authCode = app().getLoginState().getAuthCode();
        // Sends action 1001005 for this auth code outside the app; from here the test expects the
        // server to reject that code.
        call(new JSONObject().put("action", "1001005").put("authCode", authCode));
        // Restarting the screen makes it fetch the account again with the now-rejected code.
        main.pause().stop().restart();
        waitForToast("登录已失效，请重新登录");
        assertEquals("", app().getLoginState().getAuthCode());
        // On that rejection the screen clears the stored code, finishes and starts a new
        // MainActivity.
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerOpensOnceTheAccountHasLoaded() throws Exception {
        login(launchMain().get());
        MainActivity main;
        // Holding the server object's monitor keeps its answer to the new screen's account request
        // waiting, so the drawer tap below lands while data is still loading.
        synchronized (server) { // the server answers once the account's request may go on
            main = launchMain().get();
            main.findViewById(R.id.tv_draw).performClick();
            assertEquals("请耐心等待数据加载", lastToast());
        }
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.id_drawerlayout);
        MainActivity loaded = main;
        // Once the monitor is released the account loads; the version text is the signal that it
        // has.
        waitFor(() -> "体验版".equals(((TextView) loaded.findViewById(R.id.tvVersions)).getText().toString()));
        main.findViewById(R.id.tv_draw).performClick();
        // The drawer settles through a scroll animation that Robolectric does not run by itself.
        // Each pass advances one 16 ms frame and calls computeScroll, for at most 100 frames, or
        // 1.6 s.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = launchMain().get();
        // The first press only arms the exit and shows the toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The app leaves through System.exit. This manager allows every permission check but turns
        // exit into a SecurityException that carries the status, so the JVM running the tests
        // survives and status 0 can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
