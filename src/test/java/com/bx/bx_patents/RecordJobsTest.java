/*
 * Covers RecordActivity, the query-record list: paging, pull to refresh, opening a record's
 * details, and edit mode with select-all, cancel, toggled rows and deletion. Each test starts from
 * openRecords, which gives a new account 12 queries, stores 12 records through action 1003001 and
 * opens the screen from the drawer, so the list starts with a first page of 10. Rows come newest
 * first, so position p holds the title 记录 followed by 12 minus p. The rows and text helpers come
 * from SearchJobsTest.
 */
package com.bx.bx_patents;

import static com.bx.bx_patents.SearchJobsTest.rows;
import static com.bx.bx_patents.SearchJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.bx.bx_patents.activity.DetailquerActivity;
import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.activity.RecordActivity;
import com.bx.bx_patents.entity.patent.PatentInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 10-12: query records, record details, edit and delete records. */
public class RecordJobsTest extends JobTestBase {
    private String authCode;
    private RecordActivity records;

    /** Twelve records on a new account, then 查询记录 from the drawer. */
    @Before
    public void openRecords() throws Exception {
        ActivityController<MainActivity> main = launchMain();
        loginWithQueries(main, 12);
        authCode = app().getLoginState().getAuthCode();
        // Records are written straight to the server in order 1 to 12, so record 12 is the newest.
        for (int i = 1; i <= 12; i++) {
            call(new JSONObject().put("action", "1003001").put("authCode", authCode).put("title", "记录" + i)
                    .put("applicant", "申请人" + i).put("applicationNumber", "CN" + i).put("patentid", "PX" + i));
        }
        main.get().findViewById(R.id.ll_query).performClick();
        records = follow(main.get(), RecordActivity.class).get();
        waitFor(() -> rows(records, R.id.lvrecord).getCount() == 10);
    }

    private PatentInfo record(int position) {
        // The item's click flag is its selection state in edit mode.
        return (PatentInfo) rows(records, R.id.lvrecord).getItem(position);
    }

    private View row(int position) {
        // Each call builds a fresh row view from the adapter, showing the item's state at that
        // moment.
        return rows(records, R.id.lvrecord).getView(position, null, null);
    }

    @Test
    public void recordsShowNewestFirstTenAPage() throws Exception {
        assertEquals("查询记录", text(records.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("记录12", text(row(0), R.id.tvName));
        assertEquals("申请人12", text(row(0), R.id.tv_record_ap));
        // Calling the scroll-end callback directly loads the second page, bringing the count to
        // 12.
        records.onLastItemVisible();
        waitFor(() -> rows(records, R.id.lvrecord).getCount() == 12);
        assertEquals("记录1", record(11).getTitle());
        // Position 10 holds 记录2 by the 12 minus p rule.
        row(10).performClick(); // a record of the second page
        ListAdapter fields = rows(follow(records, DetailquerActivity.class).get(), R.id.lvdetails);
        waitFor(() -> fields.getCount() > 0);
        assertEquals("记录2", text(fields.getView(0, null, null), R.id.tvdetail_value));
        // A pull reloads from the first page, cutting the list back to 10.
        pullToRefresh(records.findViewById(R.id.lvrecord));
        waitFor(() -> rows(records, R.id.lvrecord).getCount() == 10);
    }

    @Test
    public void aRowOpensItsRecordDetails() throws Exception {
        row(1).performClick();
        DetailquerActivity details = follow(records, DetailquerActivity.class).get();
        ListAdapter adapter = rows(details, R.id.lvdetails);
        waitFor(() -> adapter.getCount() > 0);
        // Detail rows are key-value pairs; field 0 is the title and field 5 the applicant.
        assertEquals("专利名称", text(adapter.getView(0, null, null), R.id.tvdetail_key));
        assertEquals("记录11", text(adapter.getView(0, null, null), R.id.tvdetail_value));
        assertEquals("申请人11", text(adapter.getView(5, null, null), R.id.tvdetail_value));
        assertEquals(Mode.PULL_FROM_START, ((PullToRefreshListView) details.findViewById(R.id.lvdetails)).getMode());
    }

    @Test
    public void editSelectsRowsAndDeletesThem() throws Exception {
        View bar = records.findViewById(R.id.ll_bianji_message);
        View edit = records.findViewById(R.id.tv_ok);
        // Selection icons stay hidden until edit mode is on.
        assertEquals(View.GONE, row(0).findViewById(R.id.img_bianji).getVisibility());
        edit.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("完成", text(records.getWindow().getDecorView(), R.id.tv_ok));
        ImageView icon = (ImageView) row(0).findViewById(R.id.img_bianji);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.mipmap.bianji1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ((CheckBox) records.findViewById(R.id.cb_checkAll_message)).setChecked(true);
        // Select-all sets the flag on every loaded row; cancel clears each one and hides the bar.
        for (int i = 0; i < 10; i++) {
            assertTrue(record(i).getClickFlag());
        }
        records.findViewById(R.id.tv_cancel_message).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        for (int i = 0; i < 10; i++) {
            assertFalse(record(i).getClickFlag());
        }

        edit.performClick();
        row(0).performClick();
        row(2).performClick();
        // A second click deselects, so row 2 ends unselected and rows 0 and 3, 记录12 and 记录9, stay
        // selected.
        row(2).performClick();
        row(3).performClick();
        assertTrue(record(0).getClickFlag());
        assertFalse(record(2).getClickFlag());
        assertEquals(R.mipmap.bianji2, shadowOf(((ImageView) row(0).findViewById(R.id.img_bianji)).getDrawable())
                .getCreatedFromResId());
        // The rows leave the list at once, before the toast that follows the server's answer.
        records.findViewById(R.id.tv_delete_message).performClick();
        assertEquals(8, rows(records, R.id.lvrecord).getCount());
        assertEquals("记录11", record(0).getTitle());
        assertEquals("记录10", record(1).getTitle());
        waitForToast("已删除2条记录");
        // The server's first page confirms that 记录12 and 记录9 are gone while 记录8 stays.
        JSONArray left = call(new JSONObject().put("action", "1003002").put("authCode", authCode).put("pages", 1))
                .getJSONArray("results");
        assertEquals("记录11", left.getJSONObject(0).getString("title"));
        assertEquals("记录10", left.getJSONObject(1).getString("title"));
        assertEquals("记录8", left.getJSONObject(2).getString("title"));

        // From here bx.server points at a server whose 200 answer is not JSON.
        AtomicInteger answered = otherServer(200, "<html>维护中</html>"); // an answer that is not JSON
        row(0).performClick();
        records.findViewById(R.id.tv_delete_message).performClick();
        // After the request arrives, the sleep gives the reply thread time and the idle drains the
        // looper, so handling of the bad answer has run.
        waitFor(() -> answered.get() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The row removed on screen stays removed even though the answer could not be read: 8
        // minus 1 leaves 7.
        assertEquals(7, rows(records, R.id.lvrecord).getCount());
    }
}
