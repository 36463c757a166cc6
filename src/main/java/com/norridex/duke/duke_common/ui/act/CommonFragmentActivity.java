package com.norridex.duke.duke_common.ui.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;

/**
 * Screen that shows one fragment, made by the subclass from the "type" extra.
 */
public abstract class CommonFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_common_act_fragment);
        // After a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, createFragment(getIntent().getStringExtra("type")))
                    .commit();
        }
    }

    /**
     * type is the "type" extra of the intent; it is null when the intent lacks it.
     */
    public abstract Fragment createFragment(String type);

    @Override
    public int getTitleLayoutId() {
        // 0 means no title bar, so initTitle finds nothing here.
        return 0;
    }
}
