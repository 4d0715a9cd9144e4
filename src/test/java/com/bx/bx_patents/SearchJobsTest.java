/*
 * Drives the search flow under Robolectric, from the main screen through the result list to a
 * patent's details and its image, and checks both what the screens show and what the server then
 * reports through call(...). The search helper types a keyword and clicks query, then takes the
 * QueryActivity that the click started. searchBatteries adds a login with a given number of
 * queries and waits until the first page of 50 rows and the login state's viewnum are loaded. The
 * tests invoke the activity's list callbacks, onLastItemVisible and onItemClick, directly.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bx.bx_patents.activity.DetailsActivity;
import com.bx.bx_patents.activity.ImagesActivity;
import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.activity.PayActivity;
import com.bx.bx_patents.activity.QueryActivity;
import com.bx.bx_patents.entity.add.AddPatentInfoService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7-9: search, patent details, patent image. */
public class SearchJobsTest extends JobTestBase {

    /**
     * When a ListView has header or footer views, Android wraps its adapter in a
     * HeaderViewListAdapter. Unwrapping it means getCount and getView count data rows only, so the
     * checks below can compare against 50 and 55.
     */
    static ListAdapter rows(android.app.Activity activity, int listId) {
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Throws a ClassCastException if the view at id is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static QueryActivity search(MainActivity main, String keyword) {
        ((EditText) main.findViewById(R.id.etname)).setText(keyword);
        main.findViewById(R.id.bt_query).performClick();
        // follow(...) gives the controller of the activity the click started, and get() returns
        // the QueryActivity itself.
        return follow(main, QueryActivity.class).get();
    }

    /** A logged-in user with queries searches 电池; returns the result page once its first page and queries left are in. */
    private static QueryActivity searchBatteries(int queries) throws Exception {
        ActivityController<MainActivity> main = launchMain();
        loginWithQueries(main, queries);
        QueryActivity query = search(main.get(), "电池");
        // Both conditions are polled together, so the caller gets a page that is fully loaded and
        // a viewnum read back as the given count, even though the answers arrive off the main
        // thread.
        waitFor(() -> rows(query, R.id.lvQuery).getCount() == 50 && app().getLoginState().getViewnum() == queries);
        return query;
    }

    @Test
    public void searchShowsTheTotalAndRowsThenTheNextPage() throws Exception {
        QueryActivity query = searchBatteries(3);
        assertEquals("查询结果", text(query.getWindow().getDecorView(), R.id.tv_title));
        // The total covers all matches: 55 in all, of which the first page shows 50 and the second
        // page the remaining 5.
        assertEquals("(55)", text(query.getWindow().getDecorView(), R.id.total));
        View first = rows(query, R.id.lvQuery).getView(0, null, null);
        assertEquals("一种高效电池极片", text(first, R.id.tvName));
        assertEquals("2016.09.04", text(first, R.id.tv_record_title));
        assertEquals("CN201616135241.9", text(first, R.id.tv_record_anum));
        assertEquals("青松智能装备有限公司", text(first, R.id.tv_record_ap));

        // Reaching the last visible item loads the next page and appends it, taking the count from
        // 50 to 55.
        query.onLastItemVisible();
        waitFor(() -> rows(query, R.id.lvQuery).getCount() == 55);
        // onItemClick takes ListView positions, which run one ahead of the data index: position 1
        // opens PX00001, the first row. Position 10 is therefore the tenth row, still on the first
        // page after the second page has been appended.
        query.onItemClick(null, null, 10, 10); // a row of the first page, with the second loaded
        assertEquals("PX00010", shadowOf(query).getNextStartedActivity().getStringExtra("idata"));
        // A pull-down reload replaces the rows instead of appending to them, so the count drops
        // back to one page of 50.
        pullToRefresh(query.findViewById(R.id.lvQuery));
        waitFor(() -> rows(query, R.id.lvQuery).getCount() == 50);
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNothingMatches() throws Exception {
        ActivityController<MainActivity> main = launchMain();
        loginWithQueries(main, 1);
        main.get().findViewById(R.id.bt_query).performClick();
        // With an empty keyword, only a toast is asserted.
        assertEquals("请输入专利关键词", lastToast());

        QueryActivity query = search(main.get(), "量子引力");
        // The dialog appears only after the server has answered with no results, so the test polls
        // for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("牛，这个专利地球人还没想到", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the button click posted, so the started
        // activity can be read afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(query).getNextStartedActivity().getComponent().getClassName());
        assertTrue(query.isFinishing());
    }

    @Test
    public void withoutQueriesSearchLeadsToPayment() throws Exception {
        MainActivity main = launchMain().get();
        // Uses login rather than loginWithQueries, so the user has no queries left. The only check
        // is that follow finds a PayActivity started from the main screen.
        login(main);
        ((EditText) main.findViewById(R.id.etname)).setText("电池");
        main.findViewById(R.id.bt_query).performClick();
        follow(main, PayActivity.class);
    }

    @Test
    public void onceTheQueriesAreUsedARowLeadsToPayment() throws Exception {
        QueryActivity query = searchBatteries(1);
        // Spends the single query directly on the server with action 1003001. The next page load
        // then brings viewnum to 0, which the following waitFor checks together with the 55 rows.
        call(new JSONObject().put("action", "1003001").put("authCode", app().getLoginState().getAuthCode())
                .put("title", "elsewhere")); // the last query is used on another screen
        query.onLastItemVisible();
        waitFor(() -> rows(query, R.id.lvQuery).getCount() == 55 && app().getLoginState().getViewnum() == 0);
        query.onItemClick(null, null, 1, 1);
        follow(query, PayActivity.class);
    }

    @Test
    public void detailsShowTheFieldsRecordThePatentAndOpenItsImage() throws Exception {
        QueryActivity query = searchBatteries(3);
        // Position 1 is the first row, PX00001.
        query.onItemClick(null, null, 1, 1);
        DetailsActivity details = follow(query, DetailsActivity.class).get();
        ListAdapter adapter = rows(details, R.id.lvdetails);
        // The details arrive asynchronously; until they do, the adapter is empty.
        waitFor(() -> adapter.getCount() > 0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((com.bx.bx_patents.entity.Details) adapter.getItem(i)).getName());
        }
        // All 24 field labels, compared in the order the adapter holds them.
        assertEquals(Arrays.asList("专利名称", "摘要", "国际分类号", "优先权号", "优先权日", "申请人", "申请日", "申请号",
                "专利权人", "发明人", "公开号", "公开日", "专利类型", "专利代理机构", "代理人", "法律状态", "专利附图地址",
                "权利要求", "授权号", "授权日", "主分类号", "第一发明人", "第一申请人", "LOC分类号"), names);
        // Row 0 is the patent name and matches the first search result.
        assertEquals("一种高效电池极片", text(adapter.getView(0, null, null), R.id.tvdetail_value));
        // one patent: a pull down reloads it, there is no pull up to append it again
        assertEquals(Mode.PULL_FROM_START, ((PullToRefreshListView) details.findViewById(R.id.lvdetails)).getMode());

        String authCode = app().getLoginState().getAuthCode();
        // Opening the details uses one of the 3 queries. The server's record is written
        // asynchronously, so action 1003003 is polled until viewnum reads 2.
        waitFor(() -> call(new JSONObject().put("action", "1003003").put("authCode", authCode)).getInt("viewnum") == 2);
        // Action 1003002, page 1, lists the patents that were viewed; exactly one is expected, the
        // one just opened.
        JSONArray records = call(new JSONObject().put("action", "1003002").put("authCode", authCode).put("pages", 1))
                .getJSONArray("results");
        assertEquals(1, records.length());
        assertEquals("PX00001", records.getJSONObject(0).getString("patentid"));
        // The entity for adding a record must reject an answer with status 2003001 and an empty
        // viewnum.
        assertFalse(new AddPatentInfoService().parserJson("{\"status\":\"2003001\",\"viewnum\":\"\"}"));

        // The row is found by its label rather than by a fixed position, so the check holds if the
        // field order moves.
        View imageRow = adapter.getView(names.indexOf("专利附图地址"), null, null);
        SimpleDraweeView image = (SimpleDraweeView) imageRow.findViewById(R.id.imgdetail_value);
        assertEquals(View.VISIBLE, image.getVisibility());
        // An image field shows the drawee and hides the text value.
        assertEquals(View.GONE, imageRow.findViewById(R.id.tvdetail_value).getVisibility());
        image.performClick();
        // peekNextStartedActivity leaves the intent in place, so follow below can still take it.
        Intent next = shadowOf(details).peekNextStartedActivity();
        // The intent's uri extra carries the full image URL, built from the image name fig1.jpg.
        String url = "http://v.juhe.cn/patent/img.php?img=fig1.jpg&key=YOUR_JUHE_API_KEY";
        assertEquals(url, next.getStringExtra("uri"));
        ImagesActivity images = follow(details, ImagesActivity.class).get();
        SimpleDraweeView shown = (SimpleDraweeView) images.findViewById(R.id.sdv_image);
        // The controller's string form includes the image URI, and passing it as the message shows
        // it if the assertion fails.
        assertTrue(shown.getController().toString(), shown.getController().toString().contains(url));
    }

    @Test
    public void aLongValueExpandsAndCollapses() throws Exception {
        QueryActivity query = searchBatteries(1);
        // Position 2 is the second result; row 1 of its details is the 摘要 field.
        query.onItemClick(null, null, 2, 2);
        DetailsActivity details = follow(query, DetailsActivity.class).get();
        waitFor(() -> rows(details, R.id.lvdetails).getCount() > 0);
        TextView summary = (TextView) rows(details, R.id.lvdetails).getView(1, null, null).findViewById(R.id.tvdetail_value);
        // A long value starts at one line; the first click expands it beyond three lines. The
        // second click collapses it to three lines, not back to one, and ends them with an
        // ellipsis.
        assertEquals(1, summary.getMaxLines());
        summary.performClick();
        assertTrue(summary.getMaxLines() > 3);
        summary.performClick();
        assertEquals(3, summary.getMaxLines());
        assertEquals(android.text.TextUtils.TruncateAt.END, summary.getEllipsize());
    }
}
