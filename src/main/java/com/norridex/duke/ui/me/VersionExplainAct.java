/*
 * Shows the version explanation screen: it sets up the shared title bar with its right view
 * hidden, looks up the two text views and fills the version label from
 * CustomApplication.getVerName.
 */
package com.norridex.duke.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;

/**
 * Desc:说明
 */

public class VersionExplainAct extends BaseActivity{

    private TextView tvVersionCode;
    private TextView tvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_explain);
        initTitle();
        titleTv.setText("版本说明");
        titleRightTv.setVisibility(View.GONE);
        initView();
        pageName="版本说明页";
    }
    private void  initView(){
        tvVersionCode= (TextView) findViewById(R.id.tv_version_code);
        tvContent= (TextView) findViewById(R.id.tv_content);

        // The version name follows a fixed label and a "v", so a version name of 2.1 shows as
        // v2.1.
        tvVersionCode.setText("版本号  v"+ CustomApplication.getVerName());

    }
}
