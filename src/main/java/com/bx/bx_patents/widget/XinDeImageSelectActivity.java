/*
 * Builds the image list once in onCreate and reuses it for the reply. The same paths list backs
 * the adapter, so onItemClick's position indexes straight into it.
 */
package com.bx.bx_patents.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the device's images (MediaStore), newest first; the one tapped is returned as RESULT_OK
 * with its path in the "select_result" list.
 */
public class XinDeImageSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    private final ArrayList<String> paths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the file path column is read, newest first; when the query returns null the list
        // stays empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reply is a list holding one path; tapping the third row, for example, returns
        // [paths.get(2)] under "select_result".
        ArrayList<String> result = new ArrayList<String>();
        result.add(paths.get(position));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }
}
