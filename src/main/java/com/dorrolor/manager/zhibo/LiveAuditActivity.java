/*
 * Screen that inflates a live-audit layout holding a header bar, a content frame and a parent
 * container. LiveAuditActivity_ViewBinding fills its view fields by looking them up by id.
 */
package com.dorrolor.manager.zhibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrolor.manager.R;

public class LiveAuditActivity extends AppCompatActivity {
    /**
     * Package-private, so the binding class in this package can assign and clear these fields.
     */
    @BindView(R.id.top_fill)
    View topFill;
    @BindView(R.id.common_back)
    ImageButton commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right)
    ImageButton commonRight;
    @BindView(R.id.common_tv_right)
    TextView commonTvRight;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the binding is created, since the binding searches the decor view for
        // these ids.
        setContentView(R.layout.rmt_module_act_live_audit);
    }
}
