/*
 * Shows the about screen: the title bar, the app version read from CustomApplication, and four
 * tappable text rows whose clicks all go to this activity's onClick, which either starts an update
 * check or opens WebViewAct with a title and a page address.
 */
package com.norridex.duke.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.update.UpdateApp;

public class AboutUsAct extends BaseActivity {

    private TextView tvVersionCode, tvVersionCheck, tvVersionExplain, tvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // The title bar is set up first, and its right-hand text is hidden because this screen has
        // no action there.
        initTitle();
        titleTv.setText("关于我们");
        titleRightTv.setVisibility(View.GONE);
        initView();

        pageName = "关于我们";
    }

    private void initView() {
        tvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        tvVersionCheck = (TextView) findViewById(R.id.tv_update);
        tvVersionExplain = (TextView) findViewById(R.id.tv_version_explian);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);

        // A literal v is put before the version name, so a name of 2.1 reads as v2.1 after the
        // label.
        tvVersionCode.setText("版本号  v" + CustomApplication.getVerName());

        tvVersionCheck.setOnClickListener(this);
        tvVersionExplain.setOnClickListener(this);
        tvVersionCode.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; the version-number row has no case here and falls
        // through to default.
        switch (v.getId()) {

            case R.id.tv_update:
                // A new UpdateApp bound to this activity is made on each tap, and checkUpdate is
                // called with true.
                UpdateApp updateApp = new UpdateApp(this);
                updateApp.checkUpdate(true);
                break;

            case R.id.tv_version_explian:
                // Both web rows pass the same two extras, title and url, to WebViewAct; only their
                // values differ.
                Intent intent = new Intent(AboutUsAct.this, WebViewAct.class);
                intent.putExtra("title", "版本说明");
                intent.putExtra("url", "http://www.newsroom.example/list-1136-1.html");
                startActivity(intent);
                break;

            case R.id.tv_feedback:
                Intent intent_fb = new Intent(AboutUsAct.this, WebViewAct.class);
                intent_fb.putExtra("title", "用户反馈");
                intent_fb.putExtra("url", "http://www.newsroom.example/index.php?m=formguide&c=index&a=show&formid=59&siteid=1&pc_hash=aYWGcm");
                startActivity(intent_fb);
                break;

            default:
                break;
        }
    }
}
