/*
 * Runs EditActivity's setup first and then sets the shared static AppConstants.currentStatus to 1,
 * so any code that reads it afterwards sees 1 until something else changes it.
 */
package com.norridex.duke_article.ui.act;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.base.config.AppConstants;

/**
 * 图文混排方式编辑稿件：同 EditActivity，提交时带上编辑模式（文件的 edit_mode_id）。
 */
@Route(path = "/duke_article/NewEdit")
public class NewEditActivity extends EditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.currentStatus = 1;
    }
}
