/*
 * Feeds patent search rows to a list: setData replaces all rows, addData appends a further batch,
 * and getView binds each Patents to a recycled or newly inflated record row.
 */
package com.bx.bx_patents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_patents.R;
import com.bx.bx_patents.entity.juhe.Patents;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result rows: title, application date, application number and applicant. A row's click
 * is QueryActivity's item click.
 */
public class QueryAdapter extends BaseAdapter {

    private List<Patents> mData = new ArrayList<Patents>();
    LayoutInflater layoutInflater;

    public QueryAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Patents> list) {
        // Copies the given list, so the caller's later changes to it do not reach the adapter
        // until setData or addData is called again.
        mData = new ArrayList<Patents>(list);
        notifyDataSetChanged();
    }

    public void addData(List<Patents> list) {
        // Appends after the rows already held; with 20 rows shown and 10 added, getCount becomes
        // 30 and positions 20 to 29 are the new rows.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list offers no recycled view, and the edit icon of the
        // record layout is hidden then; recycled rows come from this method, so they already have
        // it hidden.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_record, null);
            convertView.findViewById(R.id.img_bianji).setVisibility(View.GONE);
        }
        Patents patent = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(patent.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_record_title)).setText(patent.getApplicationDate());
        ((TextView) convertView.findViewById(R.id.tv_record_anum)).setText(patent.getApplicationNumber());
        ((TextView) convertView.findViewById(R.id.tv_record_ap)).setText(patent.getApplicant());
        return convertView;
    }
}
