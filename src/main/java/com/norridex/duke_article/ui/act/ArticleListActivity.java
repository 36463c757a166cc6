/*
 * Routed screen that hosts one article list fragment, built with a null argument whatever type the
 * base activity passes in.
 */
package com.norridex.duke_article.ui.act;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.ui.act.CommonFragmentActivity;
import com.norridex.duke_article.ui.fragment.ArticleListFragment;

@Route(path = "/duke_article/ArticleListActivity")
public class ArticleListActivity extends CommonFragmentActivity{

    @Override
    public Fragment createFragment(String type) {
        return ArticleListFragment.newInstance(null);
    }


}
