/*
 * Routed activity whose createFragment ignores its argument and always hosts a new
 * RmtNewsFragmentV4.
 */
package com.dorrolor.manager.content;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.ui.act.CommonFragmentActivity;

@Route(path = "/rmt_module/RmtArticleListActivity")
public class RmtArticleListActivity extends CommonFragmentActivity {

    @Override
    public Fragment createFragment(String s) {
        return new RmtNewsFragmentV4();
    }
}
