/*
 * Displays a single image from a URI the caller passes, under the shared title bar. setRootView
 * installs the layout, initData sets the title, hides the unused confirm button and gives the
 * parsed URI to the Fresco view, initWidget makes this activity the back button's listener, and
 * widgetClick finishes the activity for that button.
 */
package com.bx.bx_patents.activity;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 专利附图: the image at the "uri" extra, full screen.
 */
public class ImagesActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_images);
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.tv_title)).setText("专利附图");
        findViewById(R.id.tv_ok).setVisibility(View.GONE);
        ((SimpleDraweeView) findViewById(R.id.sdv_image)).setImageURI(Uri.parse(getIntent().getStringExtra("uri")));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
