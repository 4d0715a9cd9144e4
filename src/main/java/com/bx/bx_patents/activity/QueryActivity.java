/*
 * Shows patent search results for a keyword passed in the launching intent, fetched page by page
 * from the Juhe search API and listed through QueryAdapter in a pull-to-refresh list. queryData
 * requests one page, and its success callback stores that page in jsPatents and posts to
 * setDataHandler, which replaces or appends adapter rows and advances page. The fields page and
 * oldPage together gate endless scrolling, so onLastItemVisible loads only after a reply has moved
 * page past oldPage. A separate server call, queryViewNum, keeps viewNum current, and while it is
 * zero, opening a result or loading more leads to PayActivity instead.
 */
package com.bx.bx_patents.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.adapter.QueryAdapter;
import com.bx.bx_patents.entity.juhe.JuheSearchService;
import com.bx.bx_patents.entity.juhe.Patents;
import com.bx.bx_patents.entity.searchPatent.SearchPatentListClient;
import com.bx.bx_patents.entity.searchPatent.SearchPatentListService;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class QueryActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.total)
    TextView tvTotal;

    @Bind(R.id.lvQuery)
    PullToRefreshListView mLvQuery;

    /**
     * Remaining view count from the last queryViewNum reply; it stays 0 until a reply with status
     * "2003003" arrives, and 0 routes item clicks and paging to PayActivity.
     */
    private int viewNum;

    private QueryAdapter mAdapter;

    /**
     * Intent extra key under which the caller passes the search keyword that initData reads.
     */
    public static final String QUERYKEY = "list";
    public static final String INTENT_NOTE = "note";

    /**
     * Patents from the most recent page reply only; setDataHandler decides whether they replace or
     * extend the adapter's rows.
     */
    private List<Patents> jsPatents;


    private String keyword;

    /**
     * Page size sent as ps; a reply with fewer than 50 rows ends paging, because setDataHandler
     * then leaves page unchanged.
     */
    public final int pageDataNums = 50;
    /**
     * page is the next page to request and oldPage the last one requested by onLastItemVisible;
     * they differ only after a full page has arrived, and that difference is what allows the next
     * load.
     */
    private int  page=1;
    private int oldPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_query);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("查询结果");
        tvOk.setVisibility(View.GONE);
        tvTotal.setVisibility(View.VISIBLE);
        // Reads the keyword, then starts both the page-1 search and the view-count request; their
        // results are applied in the callbacks, not here.
        keyword = getIntent().getStringExtra(QUERYKEY);

        queryData(keyword);
        queryViewNum();

        mAdapter = new QueryAdapter(this);
        mLvQuery.setAdapter(mAdapter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLvQuery.setOnItemClickListener(this);
        imgBack.setOnClickListener(this);
        mLvQuery.setOnLastItemVisibleListener(this);
        mLvQuery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging to the first page and clears the rows at once, so the page-1 reply
                // replaces the list rather than appending to it.
                page = 1;
                oldPage=1;
                Log.v("View", ""+app.getLoginState().getViewnum());
                queryData(keyword);
                mAdapter.setData(new ArrayList<Patents>());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no views left the click opens PayActivity; otherwise it opens DetailsActivity for
        // the row's id and then refreshes viewNum from the server. The adapter index is position
        // minus one because the pull-to-refresh list puts its header at position 0.
        if (viewNum == 0) {
            startActivity(new Intent(this, PayActivity.class));
        } else {
            String jsid = ((Patents) mAdapter.getItem(position - 1)).getId();
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra(DetailsActivity.DETAILKEY, jsid);
            startActivity(intent);
            queryViewNum();
        }
    }

    /**
     * Posts the login auth code; on status "2003003" it stores the returned count both in viewNum
     * and in the shared login state, where RecordActivity reads it, and on status "3100002" it
     * passes the reply to MyApplication.loginState.
     */
    private void queryViewNum() {
        SearchPatentListClient searchPatentClient = new SearchPatentListClient();
        searchPatentClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://patents.example/patent_service/patentAction/service.do", searchPatentClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                SearchPatentListService searchService = (SearchPatentListService)
                        Parser.getSingleton().getParserServiceEntity(SearchPatentListService.class, t);
                if (searchService != null) {
                    Log.v("status", searchService.getStatus());
                    if (searchService.getStatus().equals("2003003")) {
                        Log.v("Viewnum", "" + searchService.getViewnum());
                        viewNum = searchService.getViewnum();
                        app.getLoginState().setViewnum(viewNum);
                    } else if(searchService.getStatus().equals("3100002")){
                        MyApplication.loginState(QueryActivity.this,searchService);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvQuery != null) {
                    mLvQuery.onRefreshComplete(); // 当数据刷新完成后，告诉组件停止刷新，在降下刷新的头部
                }
            }
        });
    }

    private void queryData(String keyword) {
        // Builds the search URL from the encoded keyword, the page size and the current page; the
        // first load, for example, asks for ps=50&p=1.
        String url = "http://v.juhe.cn/patent/search.php?q=" + encodeQueryValue(keyword) + "&key=YOUR_JUHE_KEY" + "&ps=" + pageDataNums + "&p=" + page + "&s=relation&hl=0";
        MyBxHttp.getBXhttp().get(url, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                JuheSearchService juhesearchService = (JuheSearchService) Parser.getSingleton().getParserServiceEntity(JuheSearchService.class, t);
                if (juhesearchService != null) {
                    if (juhesearchService.getCode().equals("0")) {
                        jsPatents = juhesearchService.getResults().getPatents();
                        Log.v("Total", "" + juhesearchService.getResults().getTotal());
                        Log.v("Total", "" + juhesearchService.getResults().getNextPage());
                        Log.v("Total", "" + juhesearchService.getResults().getTotalPages());
                        Log.v("Total", "" + juhesearchService.getResults().getPage());
                        tvTotal.setText("(" + juhesearchService.getResults().getTotal() + ")");
                        // A total of "0" shows a dialog whose button returns to MainActivity and
                        // closes this screen; the empty page is still posted to setDataHandler
                        // below.
                        if (juhesearchService.getResults().getTotal().equals("0")) {
                            new AlertDialog.Builder(QueryActivity.this).setMessage("牛，这个专利地球人还没想到").setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(QueryActivity.this,MainActivity.class));
                                            finish();
                                        }
                                    }).create().show();
                        }
                        // Hands the stored page to setDataHandler; the what value 1 is not
                        // inspected there.
                        setDataHandler.sendEmptyMessage(1);
                    }
                    if(mLvQuery != null) {
                        mLvQuery.onRefreshComplete(); // 当数据刷新完成后，告诉组件停止刷新，在降下刷新的头部
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(mLvQuery != null){
                    mLvQuery.onRefreshComplete(); // 当数据刷新完成后，告诉组件停止刷新，在降下刷新的头部
                }
            }
        });
    }
    /**
     * Percent-encodes the keyword as UTF-8 for the query string and returns null for null input.
     * Every Java platform must support UTF-8, so the checked exception is only rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs on the looper of the thread that created the activity, so adapter changes happen on the
     * UI thread. Page 1 replaces the rows, later pages append, and an empty page changes nothing.
     */
    Handler setDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            if (jsPatents.size() > 0) {
                if (page == 1) {
                    mAdapter.setData(jsPatents);
                } else {
                    mAdapter.addData(jsPatents);
                }
            }
            // Advances page only after a full page of 50 and only while page is at most 4, so page
            // 5 is the last page ever requested and results stop at 250. A full page-4 reply makes
            // page 5, while a full page-5 reply leaves it at 5 and stops further loads.
            if(jsPatents.size() >= pageDataNums && page <=4) {
                page++;
                mLvQuery.onRefreshComplete();
            }
            return false;
        }
    });

    @Override
    public void onLastItemVisible() {
        Log.v("viewNum", "" + viewNum);
        if(page != oldPage) {
            oldPage = page;
            if (viewNum == 0) {
                startActivity(new Intent(this, PayActivity.class));
            } else {
                queryData(keyword);
                queryViewNum();
            }
        }
    }
}
