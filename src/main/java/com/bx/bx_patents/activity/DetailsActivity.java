/*
 * Shows one patent's details. initData reads the patent id from the DETAILKEY intent extra and
 * requests that patent from the juhe patent base endpoint. The success callback turns each
 * non-null Patent field into a labelled Details row for a DetailAdapter in a pull-to-refresh list,
 * and also hands the Patent to addPatentInfo, which posts it with the logged-in user's auth code
 * to the app's patent service. The page field is shared between the refresh listener and the
 * callback: a value of 1 makes the result replace the rows, and any other value appends them.
 * initWidget must create mAdapter before a response arrives, since the callback writes into it.
 */
package com.bx.bx_patents.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bx.bx_patents.adapter.DetailAdapter;
import com.bx.bx_patents.entity.Details;
import com.bx.bx_patents.entity.add.AddPatentInfoClient;
import com.bx.bx_patents.entity.add.AddPatentInfoService;
import com.bx.bx_patents.entity.juhe.JuheSearchBase;
import com.bx.bx_patents.entity.juhe.Patent;
import com.bx.bx_patents.util.MyApplication;
import com.bx.bx_patents.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专利详情
 */
public class DetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.tv_ok)
	TextView tvOk;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.img_back)
	ImageView imgBack;

	@Bind(R.id.image)
	ImageView imageView;

	/**
	 * Starts at 1 and is reset to 1 by a pull-down, so the first load and every pull-down replace
	 * the list rather than extend it.
	 */
	private int page = 1;
	private DetailAdapter mAdapter;
	private List patentData;
	private String position;
	/**
	 * Intent extra key whose string value is the patent id placed into the request URL.
	 */
	public static final String DETAILKEY = "idata";
	@Bind(R.id.lvdetails)
	PullToRefreshListView lvDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_detail);
	}


	/**
	 * Each call issues a new request. If the extra is absent, detailid is null and string
	 * concatenation puts the text null into the URL as the id.
	 */
	@Override
	public void initData() {
		super.initData();
		tvTitle.setText("专利详情");
		tvOk.setVisibility(View.GONE);
		String detailid = getIntent().getStringExtra(DETAILKEY);
		getDetailData(detailid);
	}

	private void getAdapterData() {
	}

	/**
	 * Routes back-button clicks to widgetClick through the activity's own click listener, attaches
	 * an empty DetailAdapter, and allows the list to be pulled only from the top.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		imgBack.setOnClickListener(this);
		mAdapter = new DetailAdapter(this);
		lvDetail.setAdapter(mAdapter);
		lvDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down restarts at page 1 and reruns initData, so the fresh response
				// replaces the rows and the patent is posted to the service again.
				page = 1;
				initData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				initData();
			}
		});
	}

	/**
	 * Only img_back is handled, and it closes this screen.
	 */
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()){
			case R.id.img_back:
				this.finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(this, DetailsActivity.class);
			startActivity(intent);
		    imageView.setVisibility(View.VISIBLE);
			lvDetail.setVisibility(View.GONE);
		Log.v("getImg", "" + mAdapter.getImg());
		imageView.setImageURI(mAdapter.getImg());
	}
	/**
	 * 获取专利详情分析的数据源
	 * @param id
	 */
	private void getDetailData(String id) {
		// The id is concatenated without URL encoding, so it must already be URL-safe text.
		String url = "http://v.juhe.cn/patent/base.php?id="+id+"&key=YOUR_JUHE_API_KEY";
		MyBxHttp.getBXhttp().get(url, new HttpCallBack() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// Parser maps the response to JuheSearchBase. A null result skips straight to
				// ending the refresh.
				JuheSearchBase baseService = (JuheSearchBase) Parser.getSingleton().getParserServiceEntity(JuheSearchBase.class, response);
				if(baseService!=null){

					// Only code "0" counts as success. Any other code leaves the current rows
					// untouched, while the refresh indicator is still stopped below.
					if(baseService.getCode().equals("0")){
						Patent jhPatent = baseService.getResult().getPatent();
						// The patent is posted to the app's server before the rows are built, on
						// every successful load including refreshes.
						addPatentInfo(jhPatent);
						Log.v("jhPatent",""+jhPatent);
						// Rows are added in a fixed order and only for non-null fields, so the row
						// count varies. For example, a patent with only a title and an applicant
						// yields two rows, 专利名称 then 申请人.
						List<Details> detailsList = new ArrayList<>();
						if(jhPatent.getTitle()!=null){
							Details det = new Details();
							det.setName("专利名称");
							det.setValue(jhPatent.getTitle());
							detailsList.add(det);
						}
						if(jhPatent.getSummary()!=null){
							Details det = new Details();
							det.setName("摘要");
							det.setValue(jhPatent.getSummary());
							detailsList.add(det);
						}
						Log.v("getIpc",""+jhPatent.getIpc());
						if(jhPatent.getIpc()!=null){
							Details det = new Details();
							det.setName("国际分类号");
							det.setValue(jhPatent.getIpc());
							detailsList.add(det);
						}
						Log.v("PriorityNumber",""+jhPatent.getPriorityNumber());
						if(jhPatent.getPriorityNumber()!=null){
							Details det = new Details();
							det.setName("优先权号");
							det.setValue(jhPatent.getPriorityNumber());
							detailsList.add(det);
						}
						if (jhPatent.getPriorityDate()!=null){
							Log.v("PriorityDate()",""+jhPatent.getPriorityDate());
							Details det = new Details();
							det.setName("优先权日");
							det.setValue(jhPatent.getPriorityDate());
							detailsList.add(det);
						}
						if(jhPatent.getApplicant()!=null){
							Details det = new Details();
							det.setName("申请人");
							det.setValue(jhPatent.getApplicant());
							detailsList.add(det);
						}
						if(jhPatent.getApplicationDate()!=null){
							Details det = new Details();
							det.setName("申请日");
							det.setValue(jhPatent.getApplicationDate());
							detailsList.add(det);
						}
						if(jhPatent.getApplicationNumber()!=null){
							Details det = new Details();
							det.setName("申请号");
							det.setValue(jhPatent.getApplicationNumber());
							detailsList.add(det);
						}
						if (jhPatent.getAssignee()!=null){
							Details det = new Details();
							det.setName("专利权人");
							det.setValue(jhPatent.getAssignee());
							detailsList.add(det);
						}
						if(jhPatent.getInventor()!=null){
							Details det = new Details();
							det.setName("发明人");
							det.setValue(jhPatent.getInventor());
							detailsList.add(det);
						}
						if (jhPatent.getPublicationNumber()!=null){
							Details det = new Details();
							det.setName("公开号");
							det.setValue(jhPatent.getPublicationNumber());
							detailsList.add(det);
						}
						if (jhPatent.getPublicationDate()!=null){
							Details det = new Details();
							det.setName("公开日");
							det.setValue(jhPatent.getPublicationDate());
							detailsList.add(det);
						}
						if(jhPatent.getType()!=null){
							Details det = new Details();
							det.setName("专利类型");
							det.setValue(jhPatent.getType());
							detailsList.add(det);
						}
						if(jhPatent.getAgency()!=null){
							Details det = new Details();
							det.setName("专利代理机构");
							det.setValue(jhPatent.getAgency());
							detailsList.add(det);
						}
						if(jhPatent.getAgent()!=null){
							Details det = new Details();
							det.setName("代理人");
							det.setValue(jhPatent.getAgent());
							detailsList.add(det);
						}
						if(jhPatent.getLegalStatus()!=null){
							Details det = new Details();
							det.setName("法律状态");
							det.setValue(jhPatent.getLegalStatus());
							detailsList.add(det);
						}
						if (jhPatent.getImagePath()!=null){
							Details det = new Details();
							det.setName("专利附图地址");
							det.setValue(jhPatent.getImagePath());
							detailsList.add(det);
						}
						if(jhPatent.getClaims()!=null){
							Details det = new Details();
							det.setName("权利要求");
							det.setValue(jhPatent.getClaims());
							detailsList.add(det);
						}
						if (jhPatent.getGrantNumber()!=null){
							Details det = new Details();
							det.setName("授权号");
							det.setValue(jhPatent.getGrantNumber());
							detailsList.add(det);
						}
						if(jhPatent.getGrantDate()!=null){
							Details det = new Details();
							det.setName("授权日");
							det.setValue(jhPatent.getGrantDate());
							detailsList.add(det);
						}
						if(jhPatent.getMainIpc()!=null){
							Details det = new Details();
							det.setName("主分类号");
							det.setValue(jhPatent.getMainIpc());
							detailsList.add(det);
						}
						if(jhPatent.getFirstInventor()!=null){
							Details det = new Details();
							det.setName("第一发明人");
							det.setValue(jhPatent.getFirstInventor());
							detailsList.add(det);
						}
						if(jhPatent.getFirstApplicant()!=null){
							Details det = new Details();
							det.setName("第一申请人");
							det.setValue(jhPatent.getFirstApplicant());
							detailsList.add(det);
						}
						if(jhPatent.getLoc()!=null){
							Details det = new Details();
							det.setName("LOC分类号");
							det.setValue(jhPatent.getLoc());
							detailsList.add(det);
						}
						// With page 1 the adapter's rows are replaced by this list; otherwise this
						// list is appended after the existing rows.
						if (page==1){
							mAdapter.setData(detailsList);
						}else {
							mAdapter.addData(detailsList);
						}
					}
				}
				// Runs whether or not parsing succeeded, so the pull-to-refresh spinner stops
				// after every response. The null check covers a list field that has been cleared.
				if(lvDetail!=null){
					lvDetail.onRefreshComplete();
				}
			}
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				// A failed request also stops the spinner but leaves the current rows in place.
				if(lvDetail!=null){
					lvDetail.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 将专利信息提交到服务器
	 */
	private void addPatentInfo(Patent patent){
		// Copies each non-null Patent field onto the request, so absent fields are simply left
		// unset. The pdf list is sent as its toString text and the patent's id as patentid. The
		// auth code comes from the app's login state and is set unconditionally.
		AddPatentInfoClient addPatentClient=new AddPatentInfoClient();
		addPatentClient.setAuthCode(app.getLoginState().getAuthCode());
		if (patent.getTitle()!=null){
			addPatentClient.setTitle(patent.getTitle());
		}
		if (patent.getSummary()!=null){
			addPatentClient.setSummary(patent.getSummary());
		}
		if (patent.getIpc()!=null){
			addPatentClient.setIpc(patent.getIpc());
		}
		if (patent.getPriorityNumber()!=null){
			addPatentClient.setPriorityNumber(patent.getPriorityNumber());
		}
		if (patent.getPriorityDate()!=null){
			addPatentClient.setPriorityDate(patent.getPriorityDate());
		}
		if (patent.getApplicant()!=null){
			addPatentClient.setApplicant(patent.getApplicant());
		}
		if (patent.getApplicationNumber()!=null){
			addPatentClient.setApplicationNumber(patent.getApplicationNumber());
		}
		if (patent.getApplicationDate()!=null){
			addPatentClient.setApplicationDate(patent.getApplicationDate());
		}
		if (patent.getAssignee()!=null){
			addPatentClient.setAssignee(patent.getAssignee());
		}
		if (patent.getInventor()!=null){
			addPatentClient.setInventor(patent.getInventor());
		}
		if(patent.getPublicationDate()!=null){
			addPatentClient.setPublicationDate(patent.getPublicationDate());
		}
		if(patent.getPublicationNumber()!=null){
			addPatentClient.setPublicationNumber(patent.getPublicationNumber());
		}
		if (patent.getType()!=null){
			addPatentClient.setType(patent.getType());
		}
		if (patent.getAgency()!=null){
			addPatentClient.setAgency(patent.getAgency());
		}
		if (patent.getAgent()!=null){
			addPatentClient.setAgent(patent.getAgent());
		}
		if (patent.getLegalStatus()!=null){
			addPatentClient.setLegalStatus(patent.getLegalStatus());
		}
		if (patent.getImagePath()!=null){
			addPatentClient.setImagePath(patent.getImagePath());
		}
		if (patent.getClaims()!=null){
			addPatentClient.setClaims(patent.getClaims());
		}
		if (patent.getGrantNumber()!=null){
			addPatentClient.setGrantNumber(patent.getGrantNumber());
		}
		if (patent.getGrantDate()!=null){
			addPatentClient.setGrantDate(patent.getGrantDate());
		}
		if (patent.getMainIpc()!=null){
			addPatentClient.setMainIpc(patent.getMainIpc());
		}
		if (patent.getFirstInventor()!=null){
			addPatentClient.setFirstInventor(patent.getFirstInventor());
		}
		if (patent.getFirstApplicant()!=null){
			addPatentClient.setFirstApplicant(patent.getFirstApplicant());
		}
		if (patent.getLoc()!=null){
			addPatentClient.setLoc(patent.getLoc());
		}
		if (patent.getPdfList()!=null){
			addPatentClient.setPdfList(patent.getPdfList().toString());
		}
		if (patent.getId()!=null){
			addPatentClient.setPatentid(patent.getId());
		}
		// The request parameters come from getHttpParams on the filled client. Nothing from this
		// response reaches the detail list.
		MyBxHttp.getBXhttp().post("https://api.example/patent_service/patentAction/service.do", addPatentClient.getHttpParams(), new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				AddPatentInfoService addPatentInfoService=(AddPatentInfoService)Parser.getSingleton().getParserServiceEntity(AddPatentInfoService.class,t);
				if (addPatentInfoService!=null){
					Log.v("updataL",addPatentInfoService.getStatus());
					if (addPatentInfoService.getStatus().equals("2003001")){

					}else{
						// Status 3100002 is passed, together with the parsed response, to
						// MyApplication.loginState.
						if (addPatentInfoService.getStatus().equals("3100002")){
							MyApplication.loginState(DetailsActivity.this,addPatentInfoService);
						}
					}
				}
			}
			// A failed post only runs the base callback, so the detail screen is unaffected.
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}
		});
	}

	private Map getMap(String json){
		Map map;
		try {
			if(json!=null){
				if (json.startsWith("\uFEFF")) {
					json = json.substring(1);
				}
			}
			JSONObject mJsonObject = new JSONObject(json);
			JSONObject resultObject =  mJsonObject.getJSONObject("result");
			JSONObject patentObject = resultObject.getJSONObject("patent");
			Log.v("valueMap",""+patentObject);
			Iterator<String> keyIter = patentObject.keys();
			String key;
			Object value;
			map = new HashMap();
			while(keyIter.hasNext()) {
				key = keyIter.next();
				value = patentObject.get(key);
				map.put(key, value);
			}
			Log.v("valueMap",""+map);
		} catch (JSONException e) {
			map=null;
			e.printStackTrace();
		}
		return map;
	}
}
