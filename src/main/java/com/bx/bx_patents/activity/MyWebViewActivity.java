/*
 * Loads a caller-supplied page in a WebView under the shared title bar. The title and the URL both
 * come from intent extras, the unused confirm button is hidden, and the back button, checked by id
 * in widgetClick, finishes the screen.
 */
package com.bx.bx_patents.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bx.bx_patents.R;
import com.bx.bx_patents.activity.base.BaseActivity;

/**
 * A web page (the agreement and statement pages): the "title" extra in the title bar and the
 * page at the "url" extra.
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initData() {
        super.initData();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_ok).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.webview);
        // A bare WebViewClient keeps the pages that the loaded page navigates to inside this
        // WebView instead of handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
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
