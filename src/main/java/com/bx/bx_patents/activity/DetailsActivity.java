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

	private int page = 1;
	private DetailAdapter mAdapter;
	private List patentData;
	private String position;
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
			Intent mintent = new Intent(this, DetailsActivity.class);
			startActivity(mintent);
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
		String url = "http://v.juhe.cn/patent/base.php?id="+id+"&key=YOUR_JUHE_API_KEY";
		MyBxHttp.getBXhttp().get(url, new HttpCallBack() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				JuheSearchBase baseService = (JuheSearchBase) Parser.getSingleton().getParserServiceEntity(JuheSearchBase.class, response);
				if(baseService!=null){

					if(baseService.getCode().equals("0")){
						Patent jhPatent = baseService.getResult().getPatent();
						loadingLoactin(jhPatent);
						Log.v("jhPatent",""+jhPatent);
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
						if (page==1){
							mAdapter.setData(detailsList);
						}else {
							mAdapter.addData(detailsList);
						}
					}
				}
				if(lvDetail!=null){
					lvDetail.onRefreshComplete();
				}
			}
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				if(lvDetail!=null){
					lvDetail.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 将专利信息提交到服务器
	 */
	private void loadingLoactin(Patent searchResult){
		AddPatentInfoClient addPatnetClient=new AddPatentInfoClient();
		addPatnetClient.setAuthCode(app.getLoginState().getAuthCode());
		if (searchResult.getTitle()!=null){
			addPatnetClient.setTitle(searchResult.getTitle());
		}
		if (searchResult.getSummary()!=null){
			addPatnetClient.setSummary(searchResult.getSummary());
		}
		if (searchResult.getIpc()!=null){
			addPatnetClient.setIpc(searchResult.getIpc());
		}
		if (searchResult.getPriorityNumber()!=null){
			addPatnetClient.setPriorityNumber(searchResult.getPriorityNumber());
		}
		if (searchResult.getPriorityDate()!=null){
			addPatnetClient.setPriorityDate(searchResult.getPriorityDate());
		}
		if (searchResult.getApplicant()!=null){
			addPatnetClient.setApplicant(searchResult.getApplicant());
		}
		if (searchResult.getApplicationNumber()!=null){
			addPatnetClient.setApplicationNumber(searchResult.getApplicationNumber());
		}
		if (searchResult.getApplicationDate()!=null){
			addPatnetClient.setApplicationDate(searchResult.getApplicationDate());
		}
		if (searchResult.getAssignee()!=null){
			addPatnetClient.setAssignee(searchResult.getAssignee());
		}
		if (searchResult.getInventor()!=null){
			addPatnetClient.setInventor(searchResult.getInventor());
		}
		if(searchResult.getPublicationDate()!=null){
			addPatnetClient.setPublicationDate(searchResult.getPublicationDate());
		}
		if(searchResult.getPublicationNumber()!=null){
			addPatnetClient.setPublicationNumber(searchResult.getPublicationNumber());
		}
		if (searchResult.getType()!=null){
			addPatnetClient.setType(searchResult.getType());
		}
		if (searchResult.getAgency()!=null){
			addPatnetClient.setAgency(searchResult.getAgency());
		}
		if (searchResult.getAgent()!=null){
			addPatnetClient.setAgent(searchResult.getAgent());
		}
		if (searchResult.getLegalStatus()!=null){
			addPatnetClient.setLegalStatus(searchResult.getLegalStatus());
		}
		if (searchResult.getImagePath()!=null){
			addPatnetClient.setImagePath(searchResult.getImagePath());
		}
		if (searchResult.getClaims()!=null){
			addPatnetClient.setClaims(searchResult.getClaims());
		}
		if (searchResult.getGrantNumber()!=null){
			addPatnetClient.setGrantNumber(searchResult.getGrantNumber());
		}
		if (searchResult.getGrantDate()!=null){
			addPatnetClient.setGrantDate(searchResult.getGrantDate());
		}
		if (searchResult.getMainIpc()!=null){
			addPatnetClient.setMainIpc(searchResult.getMainIpc());
		}
		if (searchResult.getFirstInventor()!=null){
			addPatnetClient.setFirstInventor(searchResult.getFirstInventor());
		}
		if (searchResult.getFirstApplicant()!=null){
			addPatnetClient.setFirstApplicant(searchResult.getFirstApplicant());
		}
		if (searchResult.getLoc()!=null){
			addPatnetClient.setLoc(searchResult.getLoc());
		}
		if (searchResult.getPdfList()!=null){
			addPatnetClient.setPdfList(searchResult.getPdfList().toString());
		}
		if (searchResult.getId()!=null){
			addPatnetClient.setPatentid(searchResult.getId());
		}
		MyBxHttp.getBXhttp().post("https://api.example/patent_service/patentAction/service.do", addPatnetClient.getHttpParams(), new HttpCallBack() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				AddPatentInfoService updataLocationService=(AddPatentInfoService)Parser.getSingleton().getParserServiceEntity(AddPatentInfoService.class,t);
				if (updataLocationService!=null){
					Log.v("updataL",updataLocationService.getStatus());
					if (updataLocationService.getStatus().equals("2003001")){

					}else{
						if (updataLocationService.getStatus().equals("3100002")){
							MyApplication.loginState(DetailsActivity.this,updataLocationService);
						}
					}
				}
			}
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
			JSONObject mJsonObject1 =  mJsonObject.getJSONObject("result");
			JSONObject mJsonObject2 = mJsonObject1.getJSONObject("patent");
			Log.v("valueMap",""+mJsonObject2);
			Iterator<String> keyIter = mJsonObject2.keys();
			String key;
			Object value;
			map = new HashMap();
			while(keyIter.hasNext()) {
				key = keyIter.next();
				value = mJsonObject2.get(key);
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
