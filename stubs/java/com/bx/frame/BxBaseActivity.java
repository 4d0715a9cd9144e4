/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: the base activity.
 * onCreate sets the layout (setRootView), binds the views, then runs initData and initWidget;
 * clicks on the views it listens to are handed to widgetClick.
 */
package com.bx.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

public class BxBaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        ButterKnife.bind(this);
        initData();
        initWidget();
    }

    public void setRootView() {
    }

    public void initData() {
    }

    public void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
