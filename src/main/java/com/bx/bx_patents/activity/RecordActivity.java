/*
 * Lists the user's patent records from the app server ten at a time in a pull-to-refresh list, and
 * lets the user select and delete them. queryData posts the auth code and current page, and a
 * successful reply is kept in searchResult and handed to setDataHandler, which fills or extends
 * RecordAdapter and advances page after a full page. The tvOk button toggles an edit mode that
 * shows row checkboxes and the llBianjiMessage bar, from which deleteData drops checked rows
 * locally and sends their ids to the server. Loading more pages uses the same page/oldPage guard
 * as QueryActivity and sends users whose stored view count is 0 to PayActivity.
 */
package com.bx.bx_patents.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.adapter.RecordAdapter;
import com.bx.bx_patents.entity.del.DelPatentClient;
import com.bx.bx_patents.entity.del.DelPatentService;
import com.bx.bx_patents.entity.juhe.Patents;
import com.bx.bx_patents.entity.patent.GetPatentListClient;
import com.bx.bx_patents.entity.patent.GetPatentListService;
import com.bx.bx_patents.entity.patent.PatentInfo;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener,PullToRefreshBase.OnLastItemVisibleListener {

    public static final String QUERYKEY = "list";
    public static final String INTENT_NOTE = "note";

    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.total)
    TextView tvTotal;

    @Bind(R.id.lvrecord)
    PullToRefreshListView mLvRecord;

    @Bind(R.id.cb_checkAll_message)
    CheckBox cbCheckAllMessage;

    @Bind(R.id.ll_checkAll_message)
    LinearLayout llCheckAllMessage;

    @Bind(R.id.tv_delete_message)
    TextView tvDeleteMessage;

    @Bind(R.id.tv_cancel_message)
    TextView tvCancelMessage;

    @Bind(R.id.ll_bianji_message)
    LinearLayout llBianjiMessage;

    private RecordAdapter mAdapter;

    private String patentData;
    private String jsid;
    /**
     * These are the two labels of tvOk, and widgetClick compares the current label with bianjiStr
     * to tell whether edit mode is off.
     */
    private String bianjiStr,okStr;

    private List<Patents> jsPatents;
    /**
     * Rows of the most recent page reply only; onItemClick and setDataHandler both read it.
     */
    private List<PatentInfo> searchResult;

    /**
     * Ten rows per server page; a reply with at least this many rows advances page and so permits
     * one more load.
     */
    public final int pageDataNums = 10;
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
        setContentView(R.layout.activity_record);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("查询记录");

        bianjiStr = "编辑";
        okStr ="完成";
        tvOk.setText(bianjiStr);

        queryData(patentData);

        mAdapter = new RecordAdapter(this);
        mLvRecord.setAdapter(mAdapter);

        // The bar and tvOk start hidden; setDataHandler shows tvOk only once a reply holds at
        // least one row, so edit mode cannot start on an empty list.
        llBianjiMessage.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        cbCheckAllMessage.setOnCheckedChangeListener(this);
        tvDeleteMessage.setOnClickListener(this);
        tvCancelMessage.setOnClickListener(this);

        mLvRecord.setOnLastItemVisibleListener(this);
        mLvRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Restarts from page 1 and clears the rows at once, so the reply replaces the list
                // rather than appending to it.
                page = 1;
                oldPage = 1;
                queryData(patentData);
                mAdapter.setData(new ArrayList<PatentInfo>());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_delete_message:

                deleteData();
                break;

            // Cancel leaves edit mode the same way a second tvOk press does: it hides the bar and
            // checkboxes, resets the label and colour, and unchecks all rows. Unchecking
            // cbCheckAllMessage also fires onCheckedChanged, which repeats setDataAll(false) only
            // if the box was checked.
            case R.id.tv_cancel_message:
                llBianjiMessage.setVisibility(View.GONE);
                tvOk.setText(bianjiStr);
                tvOk.setTextColor(Color.WHITE);
                mAdapter.setDataAll(false);
                mAdapter.setViewVisibility(false);
                cbCheckAllMessage.setChecked(false);
                break;

            case R.id.tv_ok:
                // The label doubles as the mode flag. While it shows bianjiStr edit mode is off,
                // so this press turns it on, shows the bar and row checkboxes, and relabels the
                // button with okStr in red.
                if(bianjiStr.equals(tvOk.getText().toString())){
                    llBianjiMessage.setVisibility(View.VISIBLE);
                    tvOk.setText(okStr);
                    tvOk.setTextColor(Color.RED);
                    mAdapter.setViewVisibility(true);
                } else{
                    llBianjiMessage.setVisibility(View.GONE);
                    tvOk.setText(bianjiStr);
                    tvOk.setTextColor(Color.WHITE);
                    mAdapter.setDataAll(false);
                    mAdapter.setViewVisibility(false);
                    cbCheckAllMessage.setChecked(false);
                }
                break;

            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Indexes searchResult at position minus one, because the list's header takes position 0,
        // and opens DetailquerActivity only for a row that has a system id; the raw list position
        // is passed along as DETAIL_POS.
        if(searchResult.get(position-1).getSystemid() != null) {
            jsid = searchResult.get(position -1).getSystemid();
            Log.v("jsid","" + jsid);
            Intent intent = new Intent(this, DetailquerActivity.class);
            intent.putExtra(DetailquerActivity.DETAILKEY, jsid);
            intent.putExtra(DetailquerActivity.DETAIL_POS, position);
            startActivity(intent);
        }
    }

    private void queryData(String s) {
        // An empty auth code skips the request and only ends any running refresh.
        String code = app.getLoginState().getAuthCode();
        if(!"".equals(code)) {
            GetPatentListClient getPatentClient = new GetPatentListClient();
            getPatentClient.setAuthCode(code);
            getPatentClient.setPages(page);
            Log.v("Pages", "" + getPatentClient.getPages());
            MyBxHttp.getBXhttp().post("https://patents.example/patent_service/patentAction/service.do", getPatentClient.getHttpParams(), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    GetPatentListService patentListService = (GetPatentListService) Parser.getSingleton().getParserServiceEntity(GetPatentListService.class, t);
                    if (patentListService != null) {
                        Log.v("getStatus", "" + patentListService.getStatus());
                        // Only status "2003002" carries rows. Status "3100002" goes to
                        // MyApplication.loginState, and any other status leaves the list as it
                        // was. The refresh indicator is stopped in every case, including when
                        // parsing yields null.
                        if (patentListService.getStatus().equals("2003002")) {
                            searchResult = patentListService.getResults();
                            setDataHandler.sendEmptyMessage(1);
                        } else if(patentListService.getStatus().equals("3100002")){
                            MyApplication.loginState(RecordActivity.this,patentListService);
                        }
                    }
                    mLvRecord.onRefreshComplete(); // 当数据刷新完成后，告诉组件停止刷新，在降下刷新的头部
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    showMessage(strMsg);
                    mLvRecord.onRefreshComplete(); // 当数据刷新完成后，告诉组件停止刷新，在降下刷新的头部

                }
            });
        } else {
            mLvRecord.onRefreshComplete();
        }
    }

    private void deleteData() {
        String code = app.getLoginState().getAuthCode();
        if(!"".equals(code)) {
            DelPatentClient delPatentClient = new DelPatentClient();
            // Checked rows are recognised by each row's click flag.
            List<PatentInfo> data = mAdapter.getData();
            delPatentClient.setAuthCode(code);

            // collect the checked items and drop them from the shown list, walking backwards so removal is safe
            List<String> list =new ArrayList<String>();
            for(int i = (data.size()-1); i>=0; i--){
                if(data.get(i).getClickFlag()){
                    list.add(data.get(i).getSystemid());
                    data.remove(i);
                }
            }
            // Nothing is sent when no row is checked. Otherwise the shown list is updated before
            // the request goes out, and the success and failure callbacks only show a message, so
            // the list is not reloaded afterwards.
            if(list.size()>=1) {
                mAdapter.setData(data);
                delPatentClient.setPatentid(list);
                Log.v("data", "" + data);
                Log.v("list", "" + list);

                MyBxHttp.getBXhttp().post("https://patents.example/patent_service/patentAction/service.do", delPatentClient.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        DelPatentService delPatentService = (DelPatentService) Parser.getSingleton().getParserServiceEntity(DelPatentService.class, t);
                        if (delPatentService != null) {
                            Log.v("delPatentService", "" + delPatentService.getStatus());
                            showMessage(delPatentService.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        showMessage(strMsg);
                    }
                });
            }
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all checkbox marks or unmarks every row in the adapter.
        mAdapter.setDataAll(isChecked);
    }

    /**
     * Shows tvOk once any rows arrive, then replaces the rows for page 1 and appends them for
     * later pages. It advances page after a full page of ten, with no upper page limit, unlike
     * QueryActivity, and then ends the refresh animation.
     */
    Handler setDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(searchResult.size()>0) {
                tvOk.setVisibility(View.VISIBLE);
            }
            if (page == 1) {
                mAdapter.setData(searchResult);
            } else {
                mAdapter.addData(searchResult);
            }
            if(searchResult.size() >= pageDataNums) {
                page++;
            }
            mLvRecord.onRefreshComplete();
            return false;
        }
    });

    @Override
    public void onLastItemVisible() {
        if(page != oldPage) {
            oldPage = page;
            if (app.getLoginState().getViewnum() == 0) {
                startActivity(new Intent(this, PayActivity.class));
            } else {
                queryData(patentData);
            }
        }
    }
}
