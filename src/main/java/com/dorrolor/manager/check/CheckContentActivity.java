/*
 * Hosts one audit page under a title bar. onCreate picks the fragment from the "type" extra, gives
 * it all the intent extras as its arguments and adds it to a_host_container. getView hands that
 * same container to AuditSelectPopup.
 */
package com.dorrolor.manager.check;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrolor.manager.R;
import com.dorrolor.manager.audit.AuditSelectPopup;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.zhibo.LiveAuditFragment;

/**
 * 审核：内容审核（contentAudit）、素材审核（materialAudit）和直播审核（liveReview）共用的界面，按 "type"
 * 选出审核页，"name" 是标题；其余的 extras（菜单 id、子菜单 "menu"）作为审核页的参数。
 */
@Route(path = "/rmt_module/CheckContentActivity")
public class CheckContentActivity extends BaseImmersiveActivity implements AuditSelectPopup.ViewProvider {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        ((TextView) findViewById(R.id.common_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            // Any other type, null included, falls back to the content audit page.
            String type = getIntent().getStringExtra("type");
            Fragment fragment;
            if ("liveReview".equals(type)) {
                fragment = new LiveAuditFragment();
            } else if ("materialAudit".equals(type)) {
                fragment = WChatForCheckFragment.newInstance();
            } else {
                fragment = CheckContentFragment.newInstance();
            }
            // Passing every extra lets the page read "id", "menu" and "name" under the caller's
            // own keys. CheckContentFragment reads "menu" and "id" from them.
            fragment.setArguments(getIntent().getExtras());
            // commit only schedules the transaction, so the page's views exist some time after
            // onCreate returns, not within it.
            getSupportFragmentManager().beginTransaction().add(R.id.a_host_container, fragment).commit();
        }
    }

    /**
     * The pass popup of the content lists is shown over this view.
     */
    @Override
    public View getView() {
        return findViewById(R.id.a_host_container);
    }
}
