/*
 * Holds one page of search results parsed from a JSON object: timing, totals and paging values as
 * strings, the current page as an int, and a list of Patents entries. parserJson fills the fields
 * straight from the JSON. The setters are for later changes and report each change through
 * triggerAttributeChangeListener from the base class. Each element of the "patents" array is
 * parsed by its own Patents object and appended to the shared list.
 */
package com.bx.bx_patents.entity.juhe;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult extends ServiceBaseEntity {
	private String took; //本次查询耗时
	private String total; //相应的专利总数
	private String nextPage; //下一页
	private String totalPages; //总页数
	private int page; //当前页码
	/**
	 * Starts empty rather than null, so getPatents returns null only after setPatents(null).
	 */
	private List<Patents> patents = new ArrayList<Patents>();

	public String getTook() {
		return took;
	}

	public void setTook(String took) {
		// The check compares references, not contents, so a distinct String with the same text
		// still counts as a change and fires the listener.
		if (this.took != took) {
			String oldValue = this.took;
			this.took = took;
			triggerAttributeChangeListener("took", oldValue, this.took);
		}
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		if (this.total != total) {
			String oldValue = this.total;
			this.total = total;
			triggerAttributeChangeListener("total", oldValue, this.total);
		}
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		if (this.nextPage != nextPage) {
			String oldValue = this.nextPage;
			this.nextPage = nextPage;
			triggerAttributeChangeListener("nextPage", oldValue, this.nextPage);
		}
	}

	public String getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(String totalPages) {
		if (this.totalPages != totalPages) {
			String oldValue = this.totalPages;
			this.totalPages = totalPages;
			triggerAttributeChangeListener("totalPages", oldValue, this.totalPages);
		}
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		if (this.page != page) {
			int oldValue = this.page;
			this.page = page;
			triggerAttributeChangeListener("page", oldValue, this.page);
		}
	}

	public List<Patents> getPatents() {
		return patents;
	}

	public void setPatents(List<Patents> patents) {
		if (this.patents != patents) {
			List<Patents> oldValue = this.patents;
			this.patents = patents;
			triggerAttributeChangeListener("patents", oldValue, this.patents);
		}
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (null != json) {
			try {
				Iterator<?> it = json.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					if (!json.isNull(key)) {
						Object val = json.get(key);
						if (null != val) {
							// Keys are trimmed and lowercased before matching, so "nextPage",
							// "NextPage" and " nextpage" all land in nextPage.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "took")) {
								this.took = val.toString();
							}
							if (TextUtils.equals(key, "total")) {
								this.total = val.toString();
							}
							if (TextUtils.equals(key, "nextpage")) {
								this.nextPage = val.toString();
							}
							if (TextUtils.equals(key, "totalpages")) {
								this.totalPages = val.toString();
							}
							if (TextUtils.equals(key, "page")) {
								// A whole number such as 3 or "3" parses, but 3.0 becomes "3.0"
								// and throws NumberFormatException, which ends parsing with false.
								this.page = Integer.parseInt(val.toString());
							}
							if (TextUtils.equals(key, "patents")) {
								if (val instanceof JSONArray){ 
								JSONArray jas = (JSONArray) val;
								int len = jas.length();
								for (int i = 0; i < len; i++) {
									JSONObject joi = jas.getJSONObject(i);
									Patents citem = new Patents();
									citem.parserJson(joi);
									// Entries are appended to whatever the list already holds, so
									// parsing twice into the same object repeats them.
									this.patents.add(citem);
									}
								}
							}
						}
					}
				}
				// Reached only when every key was handled; fields set before an exception keep
				// their new values even though false is returned.
				result = true;
			} catch (JSONException | NumberFormatException e) {
			}
		}
		return result;
	}
}
