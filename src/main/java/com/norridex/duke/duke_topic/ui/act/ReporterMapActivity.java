/*
 * Shows a map screen with a fixed title and places a ReporterMapFragment in the framelayout
 * container. The back image finishes the activity. The filter label forwards its clicked view to
 * the fragment's showFilterWindow, so the fragment must be created before that label can be
 * tapped.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;

@Route(path = "/duke_topic/ReporteMap")
public class ReporterMapActivity extends BaseActivity {
    private LoadingLayout loadingLayout;
    private int pageNumber = 1;

    ImageView iv_back;
    TextView title_center;
    TextView tv_shaixuan;
    /**
     * Created in initView and used later by the filter click listener.
     */
    ReporterMapFragment fragment;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.duke_topic_reporter_map);
        initView();
    }

    private void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        title_center = (TextView) findViewById(R.id.title_center);
        tv_shaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        title_center.setText("记者地图");
        // On a fresh instance the field is always null, so this creates a new fragment each time
        // onCreate runs.
        if (fragment == null) {
            fragment = ReporterMapFragment.newInstance();
        }
        // replace swaps out any fragment already in the container, including one restored by the
        // FragmentManager after the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout, fragment)
                .commit();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked filter view is passed on to the fragment rather than handled here.
                fragment.showFilterWindow(v);
            }
        });
    }

    /**
     * Returns 0 instead of a title layout resource id.
     */
    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
