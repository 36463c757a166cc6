package com.norridex.duke.duke_topic.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.ui.act.base.BaseSupportActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.ui.fragment.ReporterTopicListFragment;

/**
 * Description：某人可选选题
 */
@Route(path = "/duke_topic/SomeOneReporterTopic")
public class SomeOneReporterTopicActivity extends BaseSupportActivity {

    /**
     * Not read anywhere in this class; paging is left to the fragment.
     */
    private int pageNumber = 1;

    private LoadingLayout loadingLayout;
    TextView title_center;
    TextView tv_shaixuan;
    ImageView iv_back;

    ReporterTopicListFragment fragment;

    String user_id;

    int type;
    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_reporter_map);
        user_id = getIntent().getStringExtra("user_id");
        initView();
    }

    private void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        title_center = findViewById(R.id.title_center);
        tv_shaixuan = findViewById(R.id.tv_shaixuan);
        iv_back =findViewById(R.id.iv_back);
        title_center.setText("选题任务");
        // Reuses an existing fragment instance, so initView can run again without building a new
        // list.
        if (fragment == null) {
            fragment = ReporterTopicListFragment.newInstance(user_id);
        }
        // replace() puts this fragment in place of anything already in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Filtering does not apply to a single user's topics, so the button is hidden instead of
        // wired up.
        tv_shaixuan.setVisibility(View.GONE);
    }


}
