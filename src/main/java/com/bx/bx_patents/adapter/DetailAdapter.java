/*
 * Lists a patent's detail entries as name/value rows. A value containing "jpg" or ".pdf" is
 * treated as an image name. Such a row hides the text, loads the image from a remote image address
 * into a SimpleDraweeView, and opens ImagesActivity with the same address on tap. Any other value
 * is shown as text, and tapping it toggles between unlimited lines and three lines ending in an
 * ellipsis.
 */
package com.bx.bx_patents.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.ImagesActivity;
import com.bx.bx_patents.entity.Details;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseAdapter {

    /**
     * Replaced, not copied, by setData and addData, so the adapter reads the caller's own list.
     */
    private List<Details> list;
    private File cache;
    /**
     * Holds the image address of the last image row rendered; read through getImg.
     */
    private Uri uri;
    LayoutInflater layoutInflater;
    Context mContext;
    /**
     * Each rendered position is appended here, repeats included, and nothing in the class removes
     * entries.
     */
    private  List<Integer> mSelect = new ArrayList<Integer>();
    public DetailAdapter(Context context){
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<Details>();
    }

    public void setData(List<Details> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the current list the same way setData does, rather than appending to it.
     */
    public void addData(List<Details> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because the position is appended here, the indexOf check below finds it for each
        // in-range row.
        mSelect.add(position);
        // Positions at or beyond the list size return convertView untouched, which may be null.
        if (position<list.size()) {
            final ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null; otherwise
            // the holder stored in its tag is reused.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.adapter_detail, null);
                holder = new ViewHolder();

                holder.tvKey = convertView.findViewById(R.id.tvdetail_key);
                holder.tvValue = convertView.findViewById(R.id.tvdetail_value);
                holder.img = convertView.findViewById(R.id.imgdetail_value);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvKey.setText(list.get(position).getName());
            // The value is set as text first, because the image branch below reads it back from
            // the TextView to build the image address.
            holder.tvValue.setText(list.get(position).getValue());
            if (mSelect.indexOf(position)>-1){
                // Any exception inside, e.g. a null value, is dropped, leaving the row's views as
                // they were before the failure.
                try{
                    // 图片或 PDF 值显示为图片，其余显示为文本
                    if (list.get(position).getValue().contains("jpg")||
                            list.get(position).getValue().contains(".pdf")){
                        // The value text becomes the img query parameter. The same address is
                        // built again for the image view and for the tap handler.
                        uri = Uri.parse("http://v.juhe.cn/patent/img.php?img="+holder.tvValue.getText().toString()+"&key=YOUR_JUHE_API_KEY");
                        Log.v("uri",""+uri);
                        // Visibility is set in both branches because a recycled row may previously
                        // have shown the other kind of value.
                        holder.tvValue.setVisibility(View.GONE);
                        holder.img.setVisibility(View.VISIBLE);
                        holder.img.setImageURI(Uri.parse("http://v.juhe.cn/patent/img.php?img="+holder.tvValue.getText().toString()+"&key=YOUR_JUHE_API_KEY"));
                        holder.img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ImagesActivity.class);
                                intent.putExtra("uri",
                                        "http://v.juhe.cn/patent/img.php?img="+holder.tvValue.getText().toString()+"&key=YOUR_JUHE_API_KEY");
                                mContext.startActivity(intent);
                            }
                        });

                    }else {
                        holder.tvValue.setVisibility(View.VISIBLE);
                        holder.img.setVisibility(View.GONE);
                        holder.tvValue.setText(list.get(position).getValue());
                    }
                }catch (Exception e){
                }

            }



            // A new listener replaces the old one on each bind, so its flag starts at true for
            // every render. The first tap expands the text to any number of lines without an
            // ellipsis, and the next tap sets three lines ending in an ellipsis.
            holder.tvValue.setOnClickListener(new View.OnClickListener() {
                boolean flag = true;

                @Override
                public void onClick(View v) {
                    Log.i("tv.getLineCount()", "" + holder.tvValue.getHeight());
                    if (flag) {
                        flag = false;
                        holder.tvValue.setEllipsize(null);
                        holder.tvValue.setSingleLine(flag);
                    } else {
                        flag = true;
                        holder.tvValue.setLines(3);
                        holder.tvValue.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }

            });
        }
        return convertView;
    }

    public Uri getImg(){
        return uri;
    }

    /**
     * Downloads the address with URL.openStream and decodes the stream into a Drawable; on any
     * exception it logs and returns null.
     */
    private Drawable loadImageFromNetWork(String imageUri) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new
                            URL(imageUri).openStream(),
                    "img.jpg");
            Log.v("drawable",""+drawable.toString());
        } catch (Exception e) {
            Log.v("test", e.getMessage());
        }
        if (drawable == null) {
            Log.v("test", "null drawabe");
        } else {
            Log.v("test", "not null drawabe");
        }
        return drawable ;
    }

    /**
     * Caches the three row views in the convertView tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvKey;
        TextView tvValue;
        SimpleDraweeView img;
    }



}
