/*
 * Shows one patent record as a list of name/value rows. initData reads the record's list position
 * from the intent and splits it into a page number and an index within that page. It then calls
 * getDetailData, which posts a patent-list request for that page. On a successful parse,
 * getDetailData turns the record at that index into Details rows for DetailAdapter. The page,
 * recordPage and position fields are set on the UI side and read inside the asynchronous callback,
 * so a new request always uses the values from the latest initData. A pull-down resets page and
 * runs initData again, which replaces the rows rather than appending them.
 */
package com.bx.bx_patents.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.bx.bx_patents.adapter.DetailAdapter;
import com.bx.bx_patents.entity.Details;
import com.bx.bx_patents.entity.patent.GetPatentListClient;
import com.bx.bx_patents.entity.patent.GetPatentListService;
import com.bx.bx_patents.entity.patent.PatentInfo;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利详情
 */
public class DetailquerActivity extends BaseActivity{
    /**
     * Filled by DetailquerActivity$$ViewBinder when ButterKnife.bind runs.
     */
    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Holds the detail rows and provides the pull gesture that triggers a reload.
     */
    @Bind(R.id.lvdetails)
    PullToRefreshListView lvDetail;
    
    @Bind(R.id.image)
    ImageView imageView;
    
    /**
     * Intent extra key for the id string that initData passes to getDetailData.
     */
    public static final String DETAILKEY = "idata";
    /**
     * Intent extra key for the record's zero-based index in the calling list, counted across all
     * pages.
     */
    public static final String DETAIL_POS = "position";
	 /**
	  * Created in initWidget, and filled or extended in the success callback.
	  */
	 private DetailAdapter mAdapter;
	 /**
	  * Chooses setData when it is 1 and addData otherwise. It does not affect which page is
	  * requested.
	  */
	 private int page=1;
	 private List patentData;
	 /**
	  * Index of the record within the fetched page. It is set in initData and read in onSuccess.
	  */
	 private int position;
	 /**
	  * Page number sent in the request. initData derives it from the list position.
	  */
	 private int recordPage = 1;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // bind looks the views up in the content view, so the layout set in setRootView must
	        // already be in place. Fields used before this call are still null.
	        ButterKnife.bind(this);
	    }

	 @Override
	    public void setRootView() {
	        super.setRootView();
	        // activity_detail must contain every id bound by the ViewBinder, or bind fails for the
	        // missing one.
	        setContentView(R.layout.activity_detail);
	    }
	 
	 /**
	     * 初始化数据
	     */
	    @Override
	    public void initData() {
	        super.initData();
	        // initData runs again on each pull-down, so the title and the hidden tvOk are
	        // reapplied every time.
	        tvTitle.setText("专利详情");
	        // tvOk has no role on this screen, so GONE also frees the space it would take.
	        tvOk.setVisibility(View.GONE);
	    	String detailid = getIntent().getStringExtra(DETAILKEY);//获取父页面传来的值
	    	// The value is -1 when the extra is absent. The list shows 10 records a page, so the
	    	// row's page is requested and position becomes the index within that page.
	    	int listPosition = getIntent().getIntExtra(DETAIL_POS, -1);
	    	// For example, a listPosition of 23 gives recordPage 3 and position 3, and a
	    	// listPosition of 9 gives recordPage 1 and position 9.
	    	recordPage = listPosition / 10 + 1;
	    	position = listPosition % 10;
	    	Log.v("position", position+"");
	    	getDetailData(detailid);
	    }
	    
	    private void getAdapterData() {
	    }

	 @Override
	    public void initWidget() {
	        super.initWidget();
	        // The activity itself is passed as the listener. Clicks on the back image are
	        // dispatched by id in widgetClick below.
	        imgBack.setOnClickListener(this);
	        // The adapter starts empty and gets rows only after the first successful response.
	        mAdapter = new DetailAdapter(this);
	        lvDetail.setAdapter(mAdapter);
	        // PULL_FROM_START turns on the pull-down gesture only: the screen shows one record, so
	        // there is no further page for a pull-up to append.
	        lvDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	        
	        // OnRefreshListener2 separates the pull-down and pull-up callbacks, so each can set
	        // page differently before reloading.
	        lvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Resetting page to 1 makes the next success call setData, which replaces the
					// rows, so a reload does not duplicate them.
					page=1;
					// Reruns the whole load: the intent is read again and a new request goes out
					// for the same page.
					initData();
					
				}
				
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// The request asks for the record's own page (see getDetailData). This counter
					// only chooses between setData and addData.
					page++;
					initData();
					
				}
			});
	        
	    }
	 
	    @Override
	    public void widgetClick(View v) {
	        super.widgetClick(v);
	        // Only img_back is handled. Any other id falls through, after the base class has seen
	        // the click.
	        switch (v.getId()) {
	            case R.id.img_back:
	                // Closes the screen and returns to the activity that started it.
	                finish();
	                break;
	        }
	    }
	    
	    /**
	     * Fetches the record's page of the patent list and turns the item at position into
	     * name/value rows for the adapter. detailId is not sent with the request, so the record is
	     * chosen by its list position alone.
	     */
	    private void getDetailData(String detailId) {
			// The auth code comes from the login state held by the application object, and it is
			// sent with every request.
			String authCode = app.getLoginState().getAuthCode();
			// With an empty auth code no request is sent, the list keeps whatever it already
			// shows, and a pull in progress is ended.
			if (!"".equals(authCode)) {

				// The client carries the auth code and page number and converts them to the HTTP
				// params for the post.
				GetPatentListClient client = new GetPatentListClient();
				client.setAuthCode(authCode);
		        client.setPages(recordPage);//页数
				// The post is asynchronous, so this method returns at once. onSuccess receives the
				// response body as a string, and onFailure receives the error number and message.
				MyBxHttp.getBXhttp().post("https://patent.service.example/patent_service/patentAction/service.do", client.getHttpParams(),
						new HttpCallBack() {
							
							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								// A null parse result skips the row building but still ends the
								// refresh below.
								GetPatentListService patentListService = (GetPatentListService) Parser.getSingleton()
										.getParserServiceEntity(GetPatentListService.class, t);
								if (patentListService != null) {
									// Rows are built only when the status string equals this fixed
									// value. Any other status leaves the list as it was but still
									// ends the refresh.
									if (patentListService.getStatus().equals("2003002")) {
										// position must be smaller than the number of records
										// returned for the page, or records.get throws.
										List<PatentInfo> records = patentListService.getResults();
										// Rows come out in the fixed order of the checks below. A
										// field is skipped only when it is null, so an empty
										// string still produces a row. For example, a record with
										// only a title and an applicant yields two rows: 专利名称 and
										// 申请人.
										ArrayList<Details> data = new ArrayList<Details>();
										// The title row comes first when present, so it heads the
										// list.
										if (records.get(position).getTitle() != null) {
											Details det = new Details();
		                                    det.setName("专利名称");
		                                    det.setValue(records.get(position).getTitle());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getSummary() != null) {
		                                	Details det = new Details();
		                                    det.setName("摘要");
		                                    det.setValue(records.get(position).getSummary());
		                                    data.add(det);
		                                }
		                                // Logs the raw IPC value before the null check, including
		                                // the text "null" when it is absent.
		                                Log.v("getIpc", records.get(position).getIpc()+"");
		                                if (records.get(position).getIpc() != null) {
		                                	Details det = new Details();
		                                	det.setName("国际分类号");
		                                	det.setValue(records.get(position).getIpc());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getPriorityNumber() != null) {
		                                	Details det = new Details();
		                                	det.setName("优先权号");
		                                	det.setValue(records.get(position).getPriorityNumber());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getPriorityDate() != null) {
		                                	Details det = new Details();
		                                	det.setName("优先权日");
		                                	det.setValue(records.get(position).getPriorityDate());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getApplicant() != null) {
		                                	Details det = new Details();
		                                	det.setName("申请人");
		                                	det.setValue(records.get(position).getApplicant());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getApplicationDate() != null) {
		                                	Details det = new Details();
		                                	det.setName("申请日");
		                                	det.setValue(records.get(position).getApplicationDate());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getApplicationNumber() != null) {
		                                	Details det = new Details();
		                                	det.setName("申请号");
		                                	det.setValue(records.get(position).getApplicationNumber());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getAssignee() != null) {
		                                	Details det = new Details();
		                                	det.setName("专利权人");
		                                	det.setValue(records.get(position).getAssignee());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getInventor() != null) {
		                                	Details det = new Details();
		                                	det.setName("发明人");
		                                	det.setValue(records.get(position).getInventor());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getPublicationNumber() != null) {
		                                	Details det = new Details();
		                                	det.setName("公开号");
		                                	det.setValue(records.get(position).getPublicationNumber());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getPublicationDate() != null) {
		                                	Details det = new Details();
		                                	det.setName("公开日");
		                                	det.setValue(records.get(position).getPublicationDate());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getType() != null) {
		                                	Details det = new Details();
		                                	det.setName("专利类型");
		                                	det.setValue(records.get(position).getType());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getAgency() != null) {
		                                	Details det = new Details();
		                                	det.setName("专利代理机构");
		                                	det.setValue(records.get(position).getAgency());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getAgent() != null) {
		                                	Details det = new Details();
		                                	det.setName("代理人");
		                                	det.setValue(records.get(position).getAgent());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getLegalStatus() != null) {
		                                	Details det = new Details();
		                                	det.setName("法律状态");
		                                	det.setValue(records.get(position).getLegalStatus());
		                                    data.add(det);
		                                }
		                                // The image path is listed as a plain text row. It is not
		                                // loaded into an image here.
		                                if (records.get(position).getImagePath() != null) {
		                                	Details det = new Details();
		                                	det.setName("专利附图地址");
		                                	det.setValue(records.get(position).getImagePath());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getClaims() != null) {
		                                	Details det = new Details();
		                                	det.setName("权利要求");
		                                	det.setValue(records.get(position).getClaims());
		                                    data.add(det);
		                                }

		                                // The grant number and grant date rows are added only for
		                                // records that carry them.
		                                if (records.get(position).getGrantNumber() != null) {
		                                	Details det = new Details();
		                                	det.setName("授权号");
		                                	det.setValue(records.get(position).getGrantNumber());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getGrantDate() != null) {
		                                	Details det = new Details();
		                                	det.setName("授权日");
		                                	det.setValue(records.get(position).getGrantDate());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getMainIpc() != null) {
		                                	Details det = new Details();
		                                	det.setName("主分类号");
		                                	det.setValue(records.get(position).getMainIpc());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getFirstInventor() != null) {
		                                	Details det = new Details();
		                                	det.setName("第一发明人");
		                                	det.setValue(records.get(position).getFirstInventor());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getFirstApplicant() != null) {
		                                	Details det = new Details();
		                                	det.setName("第一申请人");
		                                	det.setValue(records.get(position).getFirstApplicant());
		                                    data.add(det);
		                                }
		                                if (records.get(position).getLoc() != null) {
		                                	Details det = new Details();
		                                	det.setName("LOC分类号");
		                                	det.setValue(records.get(position).getLoc());
		                                    data.add(det);
		                                }
		                                // After a pull-down page is 1, so the rows for the same
		                                // record are replaced. A higher page would append a second
		                                // copy of the rows.
		                                if (page == 1) {
		                                	mAdapter.setData(data);
		                                } else {
		                                	mAdapter.addData(data);
		                                }
									}
				                  

								}
								// lvDetail is null once the ViewBinder's unbind has run. The check
								// keeps a late response from calling onRefreshComplete on it.
								if (lvDetail != null) {
									// Stops the pull-to-refresh indicator after a success or an
									// unparseable response.
									lvDetail.onRefreshComplete();
								}
							}

							@Override
							public void onFailure(int errorNo, String strMsg) {
								// On failure the rows already shown stay, and only the refresh
								// indicator is stopped.
								super.onFailure(errorNo, strMsg);
								if (lvDetail != null) {
									lvDetail.onRefreshComplete();
								}
							}

						});
			} else {
				// Without a request there is no callback, so the refresh has to be ended here.
				lvDetail.onRefreshComplete();
			}
		}
	    

}
