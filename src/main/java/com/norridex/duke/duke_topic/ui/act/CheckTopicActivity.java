/*
 * Runs a screen that searches and filters topics to check, with the list itself shown by a
 * TopicCheckListFragment placed in the framelayout container. onCreate reads an optional "menu"
 * parcelable list from the intent extras and then calls initView. initView creates the fragment,
 * gives it the filter TextView as its anchor and wires the search box. Search text reaches the
 * fragment only through refreshFragment: on the keyboard's search action, or with an empty key
 * when the clear icon is tapped. Clicks on the back area, the select area and the filter label all
 * go to onClick, which either finishes, swaps the title row for the search row, or opens the
 * fragment's filter window.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.R2;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.ui.fragment.TopicCheckListFragment;
import com.evnoto.util.ObjTool;

import java.util.List;

@Route(path = "/duke_topic/CheckTopic")
public class CheckTopicActivity extends BaseActivity {

    @BindView(R2.id.title_left)
    TextView titleLeft;
    @BindView(R2.id.right_img)
    ImageView rightImg;
    @BindView(R2.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R2.id.title_center)
    TextView titleCenter;
    @BindView(R2.id.select_title)
    TextView selectTitle;
    @BindView(R2.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R2.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R2.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R2.id.framelayout)
    FrameLayout framelayout;

    /**
     * Filled from the "menu" extra only when the intent carries extras; stays null otherwise.
     */
    private List<MenuData> menuDataList;
    /**
     * Last keyword sent to the fragment: null until the first search, trimmed text after a search,
     * and "" after the clear icon resets it.
     */
    private String serachKey;


    TopicCheckListFragment topicCheckListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding of the @BindView fields is not done here, so these views must be bound
        // before initView uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act__check_topics);
        // getExtras returns null when the intent has no extras, hence the ObjTool check before
        // reading "menu".
        Bundle bundle = getIntent().getExtras();
        if (ObjTool.isNotNull(bundle)) {
            menuDataList = bundle.getParcelableArrayList("menu");
        }
        initView();
    }

    private void initView() {
        // Clearing always empties the box, but the list reloads only if ObjTool.isNotNull accepts
        // the stored key, so clearing text that was never searched does not refresh the fragment.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                if (ObjTool.isNotNull(serachKey)) {
                    serachKey = "";
                    refreshFragment("");
                    hideKeyBoard();
                }
            }
        });
        // Starts hidden because the box starts empty; the TextWatcher below shows it once text is
        // typed.
        ivClear.setVisibility(View.GONE);
        if (topicCheckListFragment == null) {
            // Built with two null arguments; the anchor must be set here, before the fragment is
            // shown, since onClick later asks it to open its filter window.
            topicCheckListFragment = TopicCheckListFragment.newInstance(null, null);
            topicCheckListFragment.anchor = tv_shaixuan;
        }
        // replace removes any fragment already in framelayout, so only this instance fills the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, topicCheckListFragment).commit();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The local copy is trimmed, so input like "  abc " is sent as "abc" and blank
                    // input as "".
                    String serachKey = etSearch.getText().toString().trim();
                    CheckTopicActivity.this.serachKey = serachKey;
                    refreshFragment(serachKey);
                    hideKeyBoard();
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") from the clear icon, which hides
                // the icon again.
                if (s != null && s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * These three ids are the ones the binding class routes here; each branch below compares the
     * clicked view's id.
     */
    @OnClick({R2.id.left_layout, R2.id.select_layout, R2.id.tv_shaixuan})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.left_layout == id) {
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            finish();
        } else if (R.id.select_layout == id) {
            // Switches the header from the title row to the search row.
            rl_title.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
        } else if (R.id.tv_shaixuan == id) {
            // Hides the keyboard first so the filter window opens with the full screen visible.
            ApiConfig.hideKeyboardForView(etSearch);
            // Relies on the fragment created in initView, which runs in onCreate before any click.
            topicCheckListFragment.showFilterWindow();
        } else if (R.id.tv_repot_topic == id) {
            Intent reportTopicIntent = new Intent(this, ReportTopicActivity.class);
            startActivity(reportTopicIntent);
        }
    }

    /**
     * Forwards the keyword as is; "" is passed when the search is cleared.
     */
    void refreshFragment(String serachKey) {
        topicCheckListFragment.refresh(serachKey);
    }

    /**
     * Single-method callback shape for handing a search keyword to a list.
     */
    public interface ListFragmentRefresh {
        void refresh(String keyWord);
    }
}
