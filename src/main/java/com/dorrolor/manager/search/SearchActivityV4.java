/*
 * Search screen that shows categories as selectable chips in a grid. The chip list starts with two
 * fixed entries, latest orders and audited content, and the audit statuses fetched through
 * listCallback are appended after them. A chip at index 2 or later selects the pending-content
 * category, with the chip's text as the status. The IME search action builds the HostActivity
 * query from searchType and the keyword, and an OK result under request code 15 is passed back as
 * RESULT_OK.
 */
package com.dorrolor.manager.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.android.common.base.BaseAdapter2;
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

public class SearchActivityV4 extends BaseImmersiveActivity {
    @BindView(R.id.a_search_et_key)
    EditText mETSearchKey;
    @BindView(R.id.common_title)
    TextView mTVTitle;

    @BindView(2131493597)
    ImageView iv_clear;

    private static final String EXTRA_TYPE = "TYPE";

    private retrofit2.Call<Root<String[]>> requestCall;
    private String currentType;
    /**
     * Default category label. It is compared against string resources in the search handler, and a
     * non-empty TYPE extra replaces it in initViews.
     */
    private String searchType = "最新指令";

    @BindView(2131494012)
    RecyclerView recyclerview;
    /**
     * Shows items as chips. Clicks arrive through the listener set in initViews.
     */
    SearchAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivityV4.class);
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, String searchType) {
        Intent intent = new Intent(fragment.getContext(), SearchActivityV4.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        fragment.startActivityForResult(intent, 15);
    }

    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), SearchActivityV4.class);
        fragment.startActivityForResult(intent, 15);
    }

    public static void startForResult(Activity activity, String searchType) {
        Intent intent = new Intent(activity, SearchActivityV4.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        activity.startActivityForResult(intent, 15);
    }

    public static void startForResultWithData(Fragment fragment, String searchType, ArrayList<String> types) {
        Intent intent = new Intent(fragment.getContext(), SearchActivityV4.class);
        intent.putExtra(EXTRA_TYPE, searchType);
        intent.putStringArrayListExtra("data", types);
        fragment.startActivityForResult(intent, 15);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchv4);
        tag="SearchActivity";
        initViews();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }


    /**
     * The title is fixed as "内容查询" whatever the category.
     */
    private void initViews() {
        Intent intent = getIntent();
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type != null && !"".equals(type)) {
            searchType = type;
        }
        mTVTitle.setText("内容查询");
        // The clear icon empties the field. The text watcher below then hides the icon again.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mETSearchKey.setText("");
            }
        });
        iv_clear.setVisibility(View.GONE);
        mETSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(mETSearchKey.getWindowToken(), 0);
                    }
                    if (Validator.isNotBlank(mETSearchKey.getText().toString())) {
                        String condition;
                        String titleContent;
                        //待审核内容
                        if (searchType.equals(getString(R.string.text_f_check_child_content))) {
                            condition = "com.dorrolor.manager.check.ContentForCheckFragment";
                            titleContent = "待审核内容搜索";
                        }
                        //待审核素材
                        else if (searchType.equals(getString(R.string.search_type_wait_wchat))) {
                            condition = "com.dorrolor.manager.check.WChatForCheckFragment";
                            titleContent = "素材待审搜索";
                        }
                        //最新指令
                        else if (searchType.equals(getString(R.string.text_f_check_child_order))) {
                            condition = "com.norridex.duke.duke_order.ui.OrderListFragment";
                            titleContent = "最新指令搜索";
                        }
                        //已审核内容
                        else if (searchType.equals(getString(R.string.search_type_completed_check))) {
                            condition = "com.dorrolor.manager.content.NewsListFragment";
                            titleContent = "已审核内容搜索";
                        } else {
                            condition = "com.dorrolor.manager.content.NewsListFragment";
                            titleContent = "内容搜索";
                        }

                        condition += "?title=" + mETSearchKey.getText().toString();
                        // The content category is set only for chips at index 2 or later, so the
                        // chip at selectedIndex here is a fetched status label.
                        if (searchType.equals(getString(R.string.text_f_check_child_content))) {
                            condition += "&nStatus=" + items.get(selectedIndex).getText();
                        }

                        Intent intent = new Intent(SearchActivityV4.this, HostActivity.class);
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
        // The clear icon is shown only while the field has text.
        mETSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s != null && s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Chips are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new SearchAdapter(this);
        recyclerview.setAdapter(adapter);
        // The first chip starts selected, matching selectedIndex 0 and the hint set below.
        items.add(new SearchItem(getString(R.string.text_f_check_child_order), true));
        items.add(new SearchItem(getString(R.string.search_type_completed_check)));
        mETSearchKey.setHint("关键字搜索“" + getString(R.string.text_f_check_child_order) + "”");
        adapter.setDatasMy(items);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the chip that is already selected does nothing.
                if (position == selectedIndex) {
                    return;
                }
                // Deselects the old chip. The clicked chip differs from the selected one, so
                // toggling it turns it on.
                items.get(selectedIndex).setSelected(false);
                SearchItem item = items.get(position);
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
                selectedIndex = position;
                mETSearchKey.setHint("关键字搜索“" + item.getText() + "”");

                // Maps position to category. For example, with chips [order, audited, statusA,
                // statusB], tapping index 3 selects the content category and the search adds
                // "&nStatus=statusB".
                if (position >= 2)
                    searchType = getString(R.string.text_f_check_child_content);
                else if (position == 1)
                    searchType = getString(R.string.search_type_completed_check);
                else if (position == 0)
                    searchType = getString(R.string.text_f_check_child_order);
                else
                    searchType = "内容";
            }
        });

        // Requested once per creation. Status chips appear only after the reply.
        loadTypes();
    }

    /**
     * Index into items of the highlighted chip. The click listener keeps it in step with
     * searchType.
     */
    int selectedIndex = 0;

    private void loadTypes() {
        ManagerApi.getInstance().getAudit(SessionStore.getUserId(), listCallback);
    }


    /**
     * Chips in display order: the fixed entries at 0 and 1, then status labels from index 2.
     */
    private List<SearchItem> items = new ArrayList<>();
    private JsonCallback<ListDataResult<String>> listCallback = new JsonCallback<ListDataResult<String>>() {
        @Override
        public void onResponse(ListDataResult<String> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        // Returns early when the bound title view is null, leaving the list unchanged. The local
        // items shadows the field, so the field is reached through SearchActivityV4.this. Non-zero
        // codes are ignored.
        public void handleResult(ListDataResult<String> result, int id) {
            if (mTVTitle == null)
                return;
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0) {
                    stopLoading();
                    List<String> items = result.getData();
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            SearchActivityV4.this.items.add(new SearchItem(items.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * Hides the soft keyboard using the decor view's window token before the base finish handling
     * runs.
     */
    @Override
    public void onFinish() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.onFinish();
    }
}
