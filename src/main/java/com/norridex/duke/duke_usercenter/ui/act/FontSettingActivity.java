/*
 * Shows four radio options for text size and checks the one matching the flag from SessionStore.
 * On every change it saves the option's position plus one as the new flag and applies the font
 * size to a sample text again.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_usercenter.R;

/**
 * 字号设置：所选字号的标志"1"至"4"存入SessionStore，列表和正文经CommonApplication.applyFontSize使用
 */
@Route(path = "/duke_usercenter/FontSettingActivity")
public class FontSettingActivity extends BaseActivity {

    /**
     * The options in the order of the font size flags "1" to "4".
     */
    private static final int[] OPTION_IDS = {R.id.rb_font_small, R.id.rb_font_normal,
            R.id.rb_font_large, R.id.rb_font_huge};

    private TextView sampleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_font_setting);
        initTitle();
        registerBack();
        baseTitleView.setTitle("字体设置");
        baseTitleView.setRightVisibility(View.GONE);
        pageName = "字体设置";

        sampleView = (TextView) findViewById(R.id.tv_font_sample);
        RadioGroup fontGroup = (RadioGroup) findViewById(R.id.rg_font_size);
        // A stored flag outside "1" to "4", or none at all, matches no option, so nothing is
        // checked. Example: "3" gives i = 2 and checks rb_font_large.
        String flag = SessionStore.loadFontSize();
        for (int i = 0; i < OPTION_IDS.length; i++) {
            if (String.valueOf(i + 1).equals(flag)) {
                fontGroup.check(OPTION_IDS[i]);
            }
        }
        // Applied once on open so the sample matches the stored size before any change.
        CommonApplication.applyFontSize(sampleView);
        // Attached after the initial check, so that check does not trigger a save.
        fontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < OPTION_IDS.length; i++) {
                    if (OPTION_IDS[i] == checkedId) {
                        // Example: checking rb_font_normal matches i = 1 and saves "2"; an id not
                        // in OPTION_IDS saves nothing.
                        SessionStore.saveFontSize(String.valueOf(i + 1));
                    }
                }
                CommonApplication.applyFontSize(sampleView);
            }
        });
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.duke_usercenter_title_top;
    }
}
