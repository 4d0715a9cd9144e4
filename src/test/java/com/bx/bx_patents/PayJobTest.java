/*
 * Exercises PayActivity for a freshly logged-in trial user: plan texts and selection marks, the
 * notice page, an Alipay order left unpaid, one PayTask reports as paid, a failing confirmation
 * call, and a WeChat order. Each test reaches the screen through openPay, which taps search on the
 * main screen and follows the PayActivity that starts. Results are checked on screen, through
 * private fields read by reflection, and through the test's own account call to the stub server.
 * PayTask's paid flag outlives a test, so each test that raises it lowers it in finally.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.activity.MyWebViewActivity;
import com.bx.bx_patents.activity.PayActivity;
import com.bx.bx_patents.entity.pay.wx.WxpayEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Job 16: buy a plan. */
public class PayJobTest extends JobTestBase {
    private PayActivity pay;

    /** A logged-in trial user taps search and is sent to PayActivity. */
    @Before
    public void openPay() throws Exception {
        MainActivity main = launchMain().get();
        login(main);
        // For this logged-in user the search button starts PayActivity, which follow then builds.
        main.findViewById(R.id.bt_query).performClick();
        pay = follow(main, PayActivity.class).get();
    }

    private String shown(int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    private int mark(int id) {
        // The resource id the background was inflated from shows which of the two marks a row
        // carries.
        return shadowOf(pay.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private Object field(String name) throws Exception {
        // A renamed field makes this fail with NoSuchFieldException.
        Field field = PayActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(pay);
    }

    private JSONObject account() throws Exception {
        // Action 1001002 returns the account as the server holds it, apart from what the screen
        // shows.
        return call(new JSONObject().put("action", "1001002").put("authCode", app().getLoginState().getAuthCode()))
                .getJSONObject("results");
    }

    @Test
    public void plansShowTheirCountsAndPricesAndChoicesAreMarked() {
        assertEquals("可查询10次", shown(R.id.oc));
        assertEquals("9.90元", shown(R.id.of));
        assertEquals("可查询100次", shown(R.id.cc));
        assertEquals("68.00元", shown(R.id.cf));
        assertEquals("可查询300次", shown(R.id.mc));
        assertEquals("168.00元", shown(R.id.mf));
        pay.findViewById(R.id.tvRequire).performClick(); // the notice
        MyWebViewActivity notice = follow(pay, MyWebViewActivity.class).get();
        assertEquals("用户须知", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.getBase() + "/pages/statement.html",
                shadowOf((android.webkit.WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());

        // Choices are one of three for the plan and one of two for the payment method: the chosen
        // row gets xuanze04 and the others xuanze03.
        pay.findViewById(R.id.rl_qiye).performClick();
        assertEquals(R.mipmap.xuanze04, mark(R.id.tv_qiye_anniu));
        assertEquals(R.mipmap.xuanze03, mark(R.id.tv_putong_anniu));
        assertEquals(R.mipmap.xuanze03, mark(R.id.tv_zhuanye_anniu));
        pay.findViewById(R.id.rl_weixin).performClick();
        assertEquals(R.mipmap.xuanze04, mark(R.id.tv_weixin_anniu));
        assertEquals(R.mipmap.xuanze03, mark(R.id.tv_zhifubao_anniu));
        pay.findViewById(R.id.rl_zhifubao).performClick();
        assertEquals(R.mipmap.xuanze04, mark(R.id.tv_zhifubao_anniu));
        assertEquals(R.mipmap.xuanze03, mark(R.id.tv_weixin_anniu));
    }

    @Test
    public void anUnpaidAlipayOrderChangesNothing() throws Exception {
        pay.findViewById(R.id.rl_qiye).performClick();
        pay.findViewById(R.id.btn_chongzhi).performClick();
        waitForToast("支付失败");
        // PayTask reports no payment here, so only the order exists: 68.00 on the server and in
        // orderInfo, while the account keeps 0 queries and user type 1.
        assertEquals("68.00", server.orderMoney((String) field("orderid")));
        assertTrue(((String) field("orderInfo")).contains("total_amount=68.00"));
        assertEquals(0, account().getInt("viewnum"));
        assertEquals(1, account().getInt("usertype"));
    }

    @Test
    public void aPaidAlipayOrderAddsThePlansQueries() throws Exception {
        // Makes PayTask report a paid result until it is reset.
        PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.rl_zhuanye).performClick();
            pay.findViewById(R.id.btn_chongzhi).performClick();
            waitForToast("支付成功");
            waitFor(() -> pay.isFinishing());
        } finally {
            PayTask.setPaidForTest(false);
        }
        // After success the screen finishes and starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The 300-query plan adds 300 queries and raises the user type from 1 to 3.
        assertEquals(300, account().getInt("viewnum"));
        assertEquals(300, account().getInt("totalmoney"));
        assertEquals(3, account().getInt("usertype"));
    }

    @Test
    public void aConfirmationThatFailsIsShown() throws Exception {
        PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.btn_chongzhi).performClick();
            // Runs main-looper tasks one at a time and stops as soon as orderid is set, before
            // Alipay's answer is handled, so the confirmation goes to the server set next.
            waitFor(() -> !"".equals(field("orderid")), true); // Alipay's answer is not handled yet
            // bx.server now points at a server that answers 503 with this text; JobTestBase's
            // @Before method points it back before the next test.
            otherServer(503, "服务暂不可用");
            waitForToast("服务暂不可用");
        } finally {
            PayTask.setPaidForTest(false);
        }
        // The failed confirmation shows the server's text and leaves the screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatGetsTheServersOrderForThePrice() throws Exception {
        pay.findViewById(R.id.rl_weixin).performClick();
        pay.findViewById(R.id.btn_chongzhi).performClick();
        // The test treats a log under the tag end as the sign that the order request has finished
        // and the results field is filled.
        waitFor(() -> !ShadowLog.getLogsForTag("end").isEmpty());
        WxpayEntity order = (WxpayEntity) field("results");
        // No plan was chosen, so the first plan's 9.90 is used.
        assertEquals("9.90", server.orderMoney(order.getOrderid()));
        assertTrue(order.getPrepayid().startsWith("wx"));
        assertEquals(order.getAppid(), ShadowLog.getLogsForTag("appid").get(0).msg);
        // Placing a WeChat order adds no queries by itself.
        assertEquals(0, account().getInt("viewnum"));
    }
}
