/*
 * Shows patent search records with title, application date, number and applicant, in either a
 * browse mode or a selection mode. In browse mode, tapping a row opens DetailquerActivity with the
 * record's system ID and position. In selection mode, turned on by setViewVisibility(true), a tap
 * toggles the record's click flag, and the row icon shows bianji2 when the flag is set and bianji1
 * otherwise. The selection lives in the PatentInfo objects themselves, so callers read it back
 * through getData.
 */
package com.bx.bx_patents.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.DetailquerActivity;
import com.bx.bx_patents.entity.patent.PatentInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private List<PatentInfo> mData;
    LayoutInflater layoutInflater;
    Context mContext;
    /**
     * True means selection mode: the icon is shown, and taps toggle selection instead of opening
     * details.
     */
    private boolean visibility;

    public RecordAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<PatentInfo>();
    }

    /**
     * Keeps the passed list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<PatentInfo> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list; e.g. 20 records followed by a page of 10 give a getCount of 30.
     */
    public void addData(List<PatentInfo> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setViewVisibility(boolean visible) {
        visibility = visible;
        notifyDataSetChanged();
    }

    /**
     * Sets every record's flag to isCheck, selecting or clearing all rows, then redraws.
     */
    public void setDataAll(boolean isCheck) { //选择全部
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setClickFlag(isCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show on the next redraw.
     */
    public List<PatentInfo> getData() {
        return mData;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_record, null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvTitle = convertView.findViewById(R.id.tv_record_title);
            holder.tvAppNum = convertView.findViewById(R.id.tv_record_anum);
            holder.tvApp = convertView.findViewById(R.id.tv_record_ap);
            holder.imgBianji = convertView.findViewById(R.id.img_bianji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The record is captured once so the listener toggles this row's object. A new listener
        // replaces the old one on each bind, so a recycled view acts on its current record.
        final PatentInfo patentInfo = mData.get(position);
        holder.tvName.setText(mData.get(position).getTitle());
        holder.tvTitle.setText(mData.get(position).getApplicationDate());
        holder.tvAppNum.setText(mData.get(position).getApplicationNumber());
        holder.tvApp.setText(mData.get(position).getApplicant());

        // Both visibility and icon are set on every bind because a recycled row still carries the
        // previous row's state.
        if (visibility) {
            holder.imgBianji.setVisibility(View.VISIBLE);
        } else {
            holder.imgBianji.setVisibility(View.GONE);
        }

        if (patentInfo.getClickFlag()) {
            holder.imgBianji.setImageResource(R.mipmap.bianji2);
        } else {
            holder.imgBianji.setImageResource(R.mipmap.bianji1);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (visibility) {
                    patentInfo.setClickFlag(!patentInfo.getClickFlag());
                } else {
                    Intent intent = new Intent(mContext, DetailquerActivity.class);
                    intent.putExtra(DetailquerActivity.DETAILKEY, mData.get(position).getSystemid());
                    intent.putExtra(DetailquerActivity.DETAIL_POS, position);
                    mContext.startActivity(intent);
                }
                // Redraws in both modes so that a toggled icon appears at once.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    class ViewHolder {
        TextView tvName;
        TextView tvTitle;
        TextView tvAppNum;
        TextView tvApp;
        ImageView imgBianji;
    }
}
