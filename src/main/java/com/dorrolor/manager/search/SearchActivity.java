/*
 * Lets the user pick a search category, type a title keyword and open HostActivity with a query
 * string naming the fragment to show and the screen title. The static start methods may pass a
 * category in the TYPE extra, which initViews reads. Every category change goes through
 * updateViewState, which dims the previously chosen tab and highlights the new one. For the
 * content category, the audit statuses are fetched once through listCallback and turned into radio
 * buttons, and the checked one is added to the query. An OK result from HostActivity under request
 * code 15 becomes this activity's own OK result.
 */
package com.dorrolor.manager.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.home.HostActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：搜索
 */

public class SearchActivity extends BaseImmersiveActivity {
    @BindView(com.norridex.duke.R.layout.activity_md_using_texture_view)
    EditText mETSearchKey;
    @BindView(com.norridex.duke.R.layout.activity_mass_send_record)
    TextView mTVSearchType;
    @BindView(com.norridex.duke.R.layout.activity_message)
    TextView mTVSearchWait;
    @BindView(R.layout.activity_media_mix)
    TextView mTVSearchNewOrder;
    @BindView(R.layout.activity_media_filter_config)
    TextView mTVSearchCompleted;
    @BindView(com.norridex.duke.R.layout.activity_mine_live)
    TextView mTVSearchWaitWchat;
    @BindView(R.layout.duke_rd_ui_pop_videolib_setting)
    TextView mTVTitle;
    @BindView(com.norridex.duke.R.layout.activity_md_using_surface_view)
    RelativeLayout mRLGeneric;
    @BindView(R.layout.activity_media_filter)
    RelativeLayout mRLSpecific;
    @BindView(com.norridex.duke.R.layout.activity_main_fragment)
    RadioGroup mRGType;

    /**
     * Key of the category extra. Its presence alone sets hasType in initViews, even when the value
     * is empty.
     */
    private static final String EXTRA_TYPE = "TYPE";

    private retrofit2.Call<Root<String[]>> requestCall;
    /**
     * Active category label. "内容" is the general mode that the search handler and updateViewState
     * fall back to when no specific category matches.
     */
    private String searchType = "内容";
    /**
     * Category that was active before the latest toggle, so updateViewState can reset that tab to
     * the 15dp grey style. It is null until the first toggle.
     */
    private String currentType;
    /**
     * Audit status labels from the server. They stay empty until a successful load, and
     * updateViewState requests them whenever the list is empty and the content category is shown.
     */
    private ArrayList<String> types = new ArrayList<>();
    /**
     * True when a specific category is active. False shows the general title and hides the
     * specific panel.
     */
    private boolean hasType = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code 15 is the same code onActivityResult checks.
     */
    public static void startForResult(Fragment fragment, String searchType) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        fragment.startActivityForResult(intent, 15);
    }

    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        fragment.startActivityForResult(intent, 15);
    }

    public static void startForResult(Activity activity, String searchType) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        activity.startActivityForResult(intent, 15);
    }

    public static void startForResultWithData(Fragment fragment, String searchType, ArrayList<String> types) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        intent.putStringArrayListExtra("data", types);
        fragment.startActivityForResult(intent, 15);
    }

    /**
     * initViews runs after setContentView because it configures views from this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        tag="SearchActivity";
        initViews();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    /**
     * Passes on success only: when the HostActivity opened with code 15 returns OK, the caller
     * that started this screen also gets RESULT_OK. This screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    /**
     * The old category is saved first so updateViewState can restyle its tab. The completed tab
     * returns to the general "内容" mode with hasType false. An unmatched id leaves searchType
     * unchanged, though the views are still refreshed.
     */
    @SuppressWarnings("unused")
    @OnClick({2131492932, 2131492931, 2131492933, 2131492930})
    void onTypeToggle(TextView textView) {
        currentType = searchType;
        int id = textView.getId();
        if (id == R.id.a_search_type_wait) {
            hasType = true;
            searchType = getString(R.string.text_f_check_child_content);
        } else if (id == R.id.a_search_type_new_order) {
            hasType = true;
            searchType = getString(R.string.text_f_check_child_order);
        } else if (id == R.id.a_search_type_wait_wchat) {
            hasType = true;
            searchType = getString(R.string.text_f_check_child_material);
        } else if (id == R.id.a_search_type_completed) {
            hasType = false;
            searchType = "内容";
        }
        updateViewState();
    }

    @SuppressWarnings("unused")
    @OnClick(2131492924)
    void cancel() {
        finish();
    }

    /**
     * If the extra is present but null or empty, the default "内容" is kept while hasType is true.
     * Traced through updateViewState, that gives the title "内容搜索" and the hint "内容", with no tab
     * highlighted.
     */
    private void initViews() {
        Intent intent = getIntent();
        hasType = intent.hasExtra(EXTRA_TYPE);
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type != null && !"".equals(type)) {
            searchType = type;
        }
        updateViewState();
        mETSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // returning false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(mETSearchKey.getWindowToken(), 0);
                    }
                    // A blank keyword shows a toast and starts nothing.
                    if (Validator.isNotBlank(mETSearchKey.getText().toString())) {
                        String condition;
                        String titleContent;
                        //待审核内容
                        if (searchType.equals(getString(R.string.text_f_check_child_content))) {
                            condition = "com.dorrolor.manager.check.ContentForCheckFragment";
                            titleContent = "待审核内容搜索";
                        }
                        //待审核素材
                        else if (searchType.equals(getString(R.string.text_f_check_child_material))) {
                            condition = "com.dorrolor.manager.check.WChatForCheckFragment";
                            titleContent = "素材待审搜索";
                        }
                        //最新指令
                        else if (searchType.equals(getString(R.string.text_f_check_child_order))) {
                            condition = "com.dorrolor.manager.check.RecentOrderFragment";
                            titleContent = "最新指令搜索";
                        }
                        //已审核内容
                        else {
                            condition = "com.dorrolor.manager.content.NewsListFragment";
                            titleContent = "内容搜索";
                        }
                        // The keyword is appended as typed, without encoding. For example, "abc"
                        // in general mode gives
                        // "com.dorrolor.manager.content.NewsListFragment?title=abc".
                        condition += "?title=" + mETSearchKey.getText().toString();
                        // The content type also sends the checked audit status. This needs a
                        // checked radio button. handleResult checks the first one, but if types
                        // failed to load, the lookup finds no view and the status is left out.
                        if (searchType.equals(getString(R.string.text_f_check_child_content))) {
                            RadioButton radioButton = (RadioButton) findViewById(mRGType.getCheckedRadioButtonId());
                            if (radioButton != null) {
                                CharSequence status = radioButton.getText();
                                condition += "&nStatus=" + status.toString();
                            }
                        }

                        // The result comes back under code 15, so onActivityResult can pass an OK
                        // result on.
                        Intent intent = new Intent(SearchActivity.this, HostActivity.class);
                        intent.putExtra("class", condition);
                        intent.putExtra("title", titleContent);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 15);
                    } else
                        showToast("搜索标题不能为空");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Works in two phases. First it resets the previous category's tab to 15dp grey, then it
     * styles the current one. For example, switching from order to material turns
     * mTVSearchNewOrder grey at 15 and the material tab main-coloured at 17, and hides the radio
     * group.
     */
    private void updateViewState() {
        if (currentType != null && !"".equals(currentType)) {
            if (currentType.equals(getString(R.string.text_f_check_child_content))) {
                mTVSearchWait.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp15)));
                mTVSearchWait.setTextColor(getContext().getResources().getColor(R.color.c_999999));
            } else if (currentType.equals(getString(R.string.text_f_check_child_order))) {
                mTVSearchNewOrder.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp15)));
                mTVSearchNewOrder.setTextColor(getContext().getResources().getColor(R.color.c_999999));
            } else if (currentType.equals(getString(R.string.text_f_check_child_material))) {
                mTVSearchWaitWchat.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp15)));
                mTVSearchWaitWchat.setTextColor(getContext().getResources().getColor(R.color.c_999999));
            } else {
                mTVSearchCompleted.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp15)));
                mTVSearchCompleted.setTextColor(getContext().getResources().getColor(R.color.c_999999));
            }
        }
        if (hasType) {
            mTVTitle.setText(searchType + "搜索");
            mETSearchKey.setHint(searchType);
            mTVSearchType.setText(searchType);
            if (searchType.equals(getString(R.string.text_f_check_child_content))) {
                mTVSearchWait.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp17)));
                mTVSearchWait.setTextColor(getContext().getResources().getColor(R.color.color_main));
                mRLSpecific.setVisibility(View.VISIBLE);
                mTVSearchType.setVisibility(View.VISIBLE);
                mRGType.setVisibility(View.VISIBLE);
                // Fetches only while the list is empty, so toggling back to content does not load
                // again. startLoading is paired with stopLoading in handleResult when the code is
                // 0.
                if (types.size() == 0) {
                    startLoading();
                    loadTypes();
                }
            } else if (searchType.equals(getString(R.string.text_f_check_child_order))) {
                mTVSearchNewOrder.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp17)));
                mTVSearchNewOrder.setTextColor(getContext().getResources().getColor(R.color.color_main));
                mRGType.setVisibility(View.GONE);
                mTVSearchType.setVisibility(View.GONE);
            } else if (searchType.equals(getString(R.string.text_f_check_child_material))) {
                mTVSearchWaitWchat.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp17)));
                mTVSearchWaitWchat.setTextColor(getContext().getResources().getColor(R.color.color_main));
                mRGType.setVisibility(View.GONE);
                mTVSearchType.setVisibility(View.GONE);
            }
        } else {
            // General mode: empty hint, default title, specific panel hidden and the completed tab
            // highlighted.
            mETSearchKey.setHint("");
            mTVTitle.setText(getString(R.string.search_title));
            mRLSpecific.setVisibility(View.GONE);
            mTVSearchCompleted.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp17)));
            mTVSearchCompleted.setTextColor(getContext().getResources().getColor(R.color.color_main));
        }
    }

    /**
     * Divides the value by the display density and rounds half up. getDimension returns pixels, so
     * at density 3.0 a 45px dimension gives (int)(15 + 0.5) = 15, which setTextSize then uses.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp / scale + 0.5f);
    }

    /**
     * Builds one status option for mRGType.
     */
    private RadioButton createTypeButton(String text) {
        RadioButton rb = new RadioButton(this);
        rb.setButtonDrawable(R.drawable.selector_bt_rb_a_search);
        rb.setPadding(20, 0, 0, 0);
        rb.setText(text);
        rb.setTextSize(dpToPx(SearchActivity.this, getContext().getResources().getDimension(R.dimen.dp15)));
        // A generated id lets mRGType.check and getCheckedRadioButtonId refer to this button, and
        // lets findViewById find it again.
        rb.setId(View.generateViewId());
        rb.setTextColor(ContextCompat.getColor(this, R.color.color_main));
        rb.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return rb;
    }

    private void loadTypes() {
        // The reply arrives in listCallback, which fills types and the radio group.
        ManagerApi.getInstance().getAudit(SessionStore.getUserId(), listCallback);
    }

    /**
     * Handles the audit status request. A network error shows the load failure, and a non-zero
     * code shows the server's message.
     */
    private JsonCallback<ListDataResult<String>> listCallback = new JsonCallback<ListDataResult<String>>() {
        @Override
        public void onResponse(ListDataResult<String> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("获取数据失败");
        }

        // A null result is ignored. With code 0 the loading view stops, and each returned label
        // becomes a radio button.
        public void handleResult(ListDataResult<String> result, int id) {
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0) {
                    stopLoading();
                    List<String> items = result.getData();
                    if (items != null && items.size() > 0) {
                        // types was empty before the request, so the loop below creates exactly
                        // one button per returned label.
                        types.addAll(items);

                        mRGType.setVisibility(View.VISIBLE);
                        for (int i = 0; i < types.size(); i++) {
                            RadioButton buttonIssues = createTypeButton(types.get(i));
                            mRGType.addView(buttonIssues);
                            mRGType.requestLayout();
                            // Checking the first button means the content search always has a
                            // status to send once the load has succeeded.
                            if (i == 0) {
                                mRGType.check(buttonIssues.getId());
                            }
                        }
                    }
                } else {
                    loadFailed(result.getMessage());
                }
            }
        }
    };

}
