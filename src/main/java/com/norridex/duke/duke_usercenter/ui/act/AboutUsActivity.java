/*
 * Runs the "about us" page: it shows the app's version name and turns taps on its text rows into
 * an update check or a page opened through ARouter. onCreate sets the layout before initTitle and
 * initViews, because both look up views inside it. onClick tells the rows apart by view id. The
 * update row runs a check in place; the other rows pass a Bundle with a url, plus a title or an
 * origin flag, to the routed page.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.update.AppUpdateHelper;
import com.norridex.duke.duke_usercenter.R;

/**
 * 关于我们
 */
@Route(path = "/duke_usercenter/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    private TextView versionCodeView, updateView, feedbackView, versionExplainView, agreementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTitle and initViews, since both find their views in this layout.
        setContentView(R.layout.duke_usercenter_act_about_us);
        initTitle();
        registerBack();
        baseTitleView.setTitle("关于我们");
        // The about page has no action on the right of the title bar, so that slot is hidden.
        baseTitleView.setRightVisibility(View.GONE);
        initViews();
        pageName="关于我们";
    }

    @Override
    public int getTitleLayoutId() {

        // Names the title bar view inside this activity's layout that the base class binds.
        return R.id.duke_usercenter_title_top;
    }

    private void initViews() {
        versionCodeView = (TextView) findViewById(R.id.tv_version_code);
        updateView = (TextView) findViewById(R.id.tv_update);
        versionExplainView=(TextView)findViewById(R.id.tv_version_explian);
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        agreementView = (TextView) findViewById(R.id.tv_xy);
        // Shown as "版本号  v" followed by the name from CommonApplication, e.g. name 2.3 gives "版本号
        // v2.3".
        versionCodeView.setText("版本号  v" + CommonApplication.getVersionName());

        // All five rows share this activity as their listener, so onClick must tell them apart by
        // id.
        updateView.setOnClickListener(this);
        versionExplainView.setOnClickListener(this);
        versionCodeView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_update) {  //更新
                // A new helper bound to this activity is built on every tap; none is kept between
                // taps.
                AppUpdateHelper appUpdateHelper = new AppUpdateHelper(this);
                appUpdateHelper.checkUpdate(true);

        } else if (id == R.id.tv_version_explian) {//版本说明
                // The routed page reads its heading and address from the "title" and "url" keys of
                // this Bundle.
                Bundle bundle=new Bundle();
                bundle.putString("title","版本说明");
                bundle.putString("url","http://www.newsportal.example/list-1136-1.html");
                ARouter.getInstance().build("/duek_usercenter/VersionInfo").with(bundle).navigation();
        } else if (id == R.id.tv_feedback) {//用户反馈
                Bundle bundle2=new Bundle();
                bundle2.putString("title","用户反馈");
                bundle2.putString("url","http://www.newsportal.example/index.php?m=formguide&c=index&a=show&formid=59&siteid=1&pc_hash=aYWGcm");
                ARouter.getInstance().build("/rmt_main/WebView").with(bundle2).navigation();
        } else if (id == R.id.tv_xy) {//用户协议
                // Unlike the other two pages, the agreement page gets no "title" key, only the
                // origin flag and the url.
                Bundle bundle3=new Bundle();
                bundle3.putString("comfrom","about"); //标识是由关于我们页面打开协议
                bundle3.putString("url","http://www.newsportal.example/index.php?m=formguide&c=index&a=show&formid=59&siteid=1&pc_hash=aYWGcm");
                ARouter.getInstance().build("/rmt_main/UserAgreement").with(bundle3).navigation();
        }
    }
}
