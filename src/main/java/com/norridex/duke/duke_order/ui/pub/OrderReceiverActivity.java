/*
 * Lets the user pick recipients of one of three kinds (organisations, persons or the members of a
 * group) and returns the choice to the caller as an activity result. onCreate reads the starting
 * type and any earlier selection from the intent, then requestData loads the list for the current
 * type through InstructionService. List replies for organisations, persons and group members pass
 * through forType, which drops a reply whose type the user has since left, into listCallback.
 * listCallback caches the list per type, marks preselected entries and fills the adapter, while
 * groupCallback only fills groupList for the group picker. The selection is kept both in the
 * adapter's beans and in the SelectHeaderView header row, which the click listeners keep in step.
 * The header's list is what the right title button returns.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.ReceiverAdapter;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class OrderReceiverActivity extends BaseActivity {
    /******
     * view
     *******/
    @BindView(R2.id.layout_type_select)
    LinearLayout layout_type_select;
    @BindView(R2.id.order_requir_one)
    RichText order_requir_one;
    @BindView(R2.id.order_requir_two)
    RichText order_requir_two;
    @BindView(R2.id.order_requir_three)
    RichText order_requir_three;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.receiver_list)
    RecyclerView receiver_list;

    //选择群组
    @BindView(R2.id.layout_order_couple)
    RelativeLayout coupleSelectLayout;
    @BindView(R2.id.et_order_couple_value)
    TextView et_order_couple_value;
    @BindView(R2.id.line_couple)
    View line_couple;
    @BindView(R2.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Built on the first showGroupPicker call that finds groupList loaded, then reused for every
     * later call.
     */
    private CoupleSelectPopup groupPicker;
    /******
     * data
     *******/
    private RecyclerAdapterWithHF headerAdapter;
    /**
     * Header row placed above the list items; its getSelectedList is the selection that rightClick
     * returns.
     */
    private SelectHeaderView selectHeader;
    private ReceiverAdapter receiverAdapter;

    private List<ReceiverBean> orgList;        //机构列表
    private List<ReceiverBean> searchResults;   //搜索结果
    private List<ReceiverBean> personList;      //个人列表
    private List<ReceiverBean> groupMembers;

    /**
     * Earlier selection handed in by the caller; the first successful list reply consumes it and
     * then sets it to null.
     */
    private List<ReceiverBean> acceptedList;
    private List<ReceiverBean> groupList;
    /**
     * Must be set before a group-mode confirm succeeds; set from the intent or from the group
     * picker.
     */
    private ReceiverBean selectedGroup;

    /**
     * These values double as tab indices in updateTypeTabs: 0 is order_requir_one, 1 is
     * order_requir_two and 2 is order_requir_three.
     */
    private final int TYPE_ORG = 0;
    private final int TYPE_PERSON = 1;
    private final int TYPE_GROUP = 2;

    private int receiverType = 0;   //receiverType  0:机构  1:个人   2：群组
    /**
     * Uses a different numbering from receiverType: initViews maps 1→1, 2→0 and 3→2, and
     * rightClick maps back through resultType.
     */
    private int acceptType;   //acceptType  1:个人  2:机构   3：群组
    /**
     * An empty value means no search is active; it is set by the IME search action and cleared by
     * the clear icon.
     */
    private String searchKeyword = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_act_order_receiver);
        initTitle();
        baseTitleView.setTitle("选择接收人");
        registerBack();
        baseTitleView.setRightText("确定");
        baseTitleView.setRightTextColor(R.color.color_333333);
        baseTitleView.setRightVisibility(View.VISIBLE);

        // initViews must run before requestData, because it sets receiverType from the intent and
        // requestData picks the request by that type.
        initViews();
        requestData();
    }

    @Override
    public void rightClick() {
        Intent intent = new Intent();
        List<ReceiverBean> selectList = null;
        StringBuffer stringBuffer = new StringBuffer();
        // Organisation, person and group modes map to result types 2, 1 and 3, matching the
        // acceptType numbering the caller sends in.
        int resultType = 2;
        if (receiverType == 0) {        //机构
            selectList = selectHeader.getSelectedList();
            // Label example: with A, B and C selected the text is "A,B等3个机构"; with only A and B it
            // is "A,B"; with one it is just that name; with none it is empty.
            if (selectList.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    if (i == 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(selectList.get(i).getExistName());
                }
                if (selectList.size() > 2) {
                    stringBuffer.append("等" + selectList.size() + "个机构");
                }
            } else if (selectList.size() == 1) {
                stringBuffer.append(selectList.get(0).getExistName());
            }
            resultType = 2;
        } else if (receiverType == 1) {    //个人
            selectList = selectHeader.getSelectedList();
            if (selectList.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    if (i == 1) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(selectList.get(i).getExistName());
                }
                if (selectList.size() > 2) {
                    stringBuffer.append("等" + selectList.size() + "个人");
                }
            } else if (selectList.size() == 1) {
                stringBuffer.append(selectList.get(0).getExistName());
            }
            resultType = 1;
        } else if (receiverType == 2) {
            // Group mode needs a chosen group; without one a toast is shown and the screen stays
            // open.
            if (selectedGroup == null) {
                showToast("请选择群组");
                return;
            }
            selectList = selectHeader.getSelectedList();
            resultType = 3;
            intent.putExtra("groupId", selectedGroup.getId());
            // In group mode the label is only the group name, while the returned list is still the
            // header's selection.
            stringBuffer.append(selectedGroup.getName());
        }
        // The cast requires the header's list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) selectList);
        intent.putExtra("acceptType", resultType);
        intent.putExtra("text", stringBuffer.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The starting type defaults to 0 (organisations); a positive acceptType further down can
        // override it.
        receiverType = getIntent().getIntExtra("type", 0);
        updateTypeTabs();

        // Clearing ends the search: it restores the tab bar and header that filterBySearch hid and
        // shows the full cached list for the current type again.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                if (ObjTool.isNotNull(searchKeyword)) {
                    searchKeyword = "";
                }
                layout_type_select.setVisibility(View.VISIBLE);
                selectHeader.setVisibility(View.VISIBLE);
                showTypeList();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning true for both empty and non-empty
                // text stops the keyboard's default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        showToast("请输入您想要搜索的内容");
                        return true;
                    }
                    searchKeyword = text;
                    filterBySearch();
                    hideKeyBoard();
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
                // The clear icon is visible only while the box holds text.
                if (ObjTool.isNotNull(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        receiverAdapter = new ReceiverAdapter(mContext, new ArrayList<ReceiverBean>());
        // Wrapping the adapter lets selectHeader sit as a header row above the receiver items in
        // the same RecyclerView.
        headerAdapter = new RecyclerAdapterWithHF(receiverAdapter);
        selectHeader = new SelectHeaderView(mContext);
        headerAdapter.addHeader(selectHeader);
        // Removing an entry in the header clears its selected state in the list adapter too.
        selectHeader.setCallBackListener(new SelectHeaderView.ReceiverSelectListener() {
            @Override
            public void onReceiverSelected(ReceiverBean item) {
                receiverAdapter.deselectReceiver(item);
            }
        });

        receiverAdapter.setOnReceiverClickListener(new ReceiverAdapter.OnReceiverClickListener() {
            @Override
            public void onClick(int position, ReceiverBean item) {
                // A hidden header means search results are showing, so the clicked state is also
                // copied to every entry with the same id in the full cached list.
                if (selectHeader.getVisibility() == View.GONE) {
                    syncSelection(item);
                }
                // The header is updated on every click, so it is already correct when the clear
                // icon makes it visible again.
                selectHeader.updateSelection(item);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        receiver_list.setLayoutManager(layoutManager);
        receiver_list.setAdapter(headerAdapter);

        //判断收件人类型
        acceptType = getIntent().getIntExtra("acceptType", 0);
        // A positive acceptType means the caller is reopening an earlier selection; the 0 default
        // means a fresh pick.
        if (acceptType > 0) {
            acceptedList = getIntent().getParcelableArrayListExtra("accepts");
            String groupId = getIntent().getStringExtra("groupId");
            if (acceptType == 1) {
                receiverType = 1;
            } else if (acceptType == 2) {
                receiverType = 0;
            } else if (acceptType == 3) {//群组
                // The group is rebuilt from the id and name extras and its members are loaded at
                // once. Because receiverType is now 2, the requestData call in onCreate also loads
                // the group list for the picker.
                receiverType = 2;
                selectedGroup = new ReceiverBean();
                selectedGroup.setId(groupId);
                String groupName = getIntent().getStringExtra("groupName");
                selectedGroup.setName(groupName);
                et_order_couple_value.setText(groupName);
                coupleSelectLayout.setVisibility(View.VISIBLE);
                line_couple.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                loadGroupMembers();
            }
            // Tabs are redrawn because the mapping above may have changed receiverType since the
            // first call.
            updateTypeTabs();
        }

    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    private void updateTypeTabs() {
        // The array order must match the TYPE_ constants, because receiverType is used as the
        // index of the highlighted tab.
        RichText[] richTexts = new RichText[]{order_requir_one, order_requir_two, order_requir_three};
        for (int i = 0; i < richTexts.length; i++) {
            if (i == receiverType) {
                richTexts[i].setBackground(ContextCompat.getDrawable(mContext, R.drawable.duke_order_filter_bg2));
                richTexts[i].setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                richTexts[i].setmDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_gouxuan));
                richTexts[i].setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                richTexts[i].setBackground(null);
                richTexts[i].setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                richTexts[i].setmDrawable(null);
                richTexts[i].setTypeface(Typeface.DEFAULT);
            }
        }
    }
    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }
    /**
     * 请求数据
     */
    @Override
    protected void requestData() {
        startLoading();
        if (receiverType == TYPE_ORG) {
            // Organisation and person replies are tagged with their type through forType; the
            // group list goes straight to groupCallback.
            InstructionService.getInstance().getRecipientOffices(forType(TYPE_ORG));
        } else if (receiverType == TYPE_PERSON) {
            InstructionService.getInstance().getRecipientUsers(forType(TYPE_PERSON));
        } else if (receiverType == TYPE_GROUP) {
            InstructionService.getInstance().getRecipientGroups(groupCallback);
        }
    }

    private void loadGroupMembers() {
        startLoading();
        // Member replies are tagged TYPE_GROUP, so they are dropped if the user has switched tabs
        // before they arrive.
        InstructionService.getInstance().getGroupUsers(selectedGroup.getId(), forType(TYPE_GROUP));
    }

    /**
     * Example: the user opens the person tab while the organisation request is still pending. When
     * that reply arrives with type 0, receiverType is 1 and the reply is ignored. Otherwise
     * handleResult, which branches on the current receiverType, would store the organisations as
     * personList.
     */
    private JsonCallback<ListDataResult<ReceiverBean>> forType(final int type) {
        return new JsonCallback<ListDataResult<ReceiverBean>>() {
            @Override
            public void onResponse(ListDataResult<ReceiverBean> response, int id) {
                if (receiverType == type) listCallback.onResponse(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                if (receiverType == type) listCallback.onError(call, e, id);
            }
        };
    }

    /**
     * 根据搜索条件过滤数据
     */
    private void filterBySearch() {
        // Does nothing without a keyword. The tab bar and header are hidden so that only matches
        // are shown.
        if (ObjTool.isNotNull(searchKeyword) && ObjTool.isNotNull(receiverAdapter)) {
            searchResults = null;
            layout_type_select.setVisibility(View.GONE);
            selectHeader.setVisibility(View.GONE);
            searchResults = new ArrayList<>();
            List<ReceiverBean> typedList = null;
            // Only the organisation and person lists are searched; any other type searches an
            // empty list.
            if (receiverType == TYPE_ORG) {
                typedList = orgList;
            } else if (receiverType == TYPE_PERSON) {
                typedList = personList;
            }
            if (typedList == null) typedList = new ArrayList<>();
            for (ReceiverBean temp : typedList) {
                // A plain, case-sensitive substring test on the display name.
                if (temp.getExistName().contains(searchKeyword)) {
                    searchResults.add(temp);
                }
            }
            // The results are the same bean objects as the cached list, so toggling a result also
            // changes the cached bean.
            receiverAdapter.setReceivers(searchResults);
        }
    }

    /**
     * 获取列表数据回调
     */
    JsonCallback<ListDataResult<ReceiverBean>> listCallback = new JsonCallback<ListDataResult<ReceiverBean>>() {
        @Override
        public void onResponse(ListDataResult<ReceiverBean> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            loadFailed("获取失败");
        }

        // A null reply only stops the loading indicator. A nonzero code shows the server's message
        // as a failure, and a successful reply without data shows the empty view.
        public void handleResult(final ListDataResult<ReceiverBean> result, int id) {
            stopLoading();
            if (!ObjTool.isNotNull(result)) return;
            if (result.getCode() == 0) {
                if (ObjTool.isNotNull(result.getData())) {
                    if (receiverType == TYPE_ORG) {
                        orgList = result.getData();
                    } else if (receiverType == TYPE_PERSON) {
                        personList = result.getData();
                    } else if (receiverType == TYPE_GROUP) {
                        // A new group's members start out all selected and fill the header.
                        groupMembers = result.getData();
                        for (ReceiverBean temp : result.getData()) {
                            temp.setSelected(true);
                        }
                        selectHeader.setData(result.getData());
                    }
                    // Restoring the earlier selection clears every flag and then marks each entry
                    // whose existId matches an accepted one. Example: accepted ids {7} and loaded
                    // ids {5, 7} leave only 7 selected. The header takes acceptedList as given,
                    // and nulling it afterwards makes the restore run only once.
                    if (ObjTool.isNotNull(acceptedList)) {
                        for (ReceiverBean temp : result.getData()) {
                            temp.setSelected(false);
                        }

                        for (ReceiverBean temp : acceptedList) {
                            for (int i = 0; i < result.getData().size(); i++) {          //标记已选中的接收人
                                if (temp.getExistId().equals(result.getData().get(i).getExistId())) {
                                    result.getData().get(i).setSelected(true);
                                    break;
                                }
                            }
                        }
                        selectHeader.setData(acceptedList);
                        acceptedList = null;
                    }
                    receiverAdapter.setReceivers(result.getData());
                } else {
                    showEmptyView();
                }
            } else {
                loadFailed(result.getMessage());
            }
        }
    };

    /**
     * 群组回调
     */
    JsonCallback<ListDataResult<ReceiverBean>> groupCallback = new JsonCallback<ListDataResult<ReceiverBean>>() {
        @Override
        public void onResponse(ListDataResult<ReceiverBean> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            loadFailed("获取失败");
        }

        // Only stores the groups for the picker; nothing is shown in the list until a group is
        // chosen.
        public void handleResult(final ListDataResult<ReceiverBean> result, int id) {
            stopLoading();
            if (!ObjTool.isNotNull(result)) return;
            if (result.getCode() == 0) {
                groupList = result.getData();
            } else {
                loadFailed(result.getMessage());
            }
        }
    };

    /**
     * 展示不同收件人类型的列表内容
     */
    private void showTypeList() {
        // Only the organisation and person types have a cached list here; the group type passes
        // null to the adapter.
        List<ReceiverBean> typedList = null;
        if (receiverType == TYPE_ORG) {
            typedList = orgList;
        } else if (receiverType == TYPE_PERSON) {
            typedList = personList;
        }
        receiverAdapter.setReceivers(typedList);
    }

    private void syncSelection(ReceiverBean item) {
        List<ReceiverBean> typedList = null;
        if (receiverType == TYPE_ORG) {
            typedList = orgList;
        } else if (receiverType == TYPE_PERSON) {
            typedList = personList;
        }
        // Entries are matched by existId, so every copy carrying the same id takes the new state.
        for (ReceiverBean temp : typedList) {
            if (temp.getExistId().equals(item.getExistId())) {
                temp.setSelected(item.isSelected());
            }
        }
    }

    @Override
    @OnClick({R2.id.order_requir_one, R2.id.order_requir_two, R2.id.order_requir_three, R2.id.layout_order_couple})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.order_requir_one) {
            // Each tab acts only when its type changes. receiverType is updated before
            // requestData, so the new request goes out for the new type, and the header is emptied
            // because a selection does not carry over between types.
            if (receiverType != TYPE_ORG) {
                receiverType = TYPE_ORG;
                updateTypeTabs();
                requestData();
                selectHeader.setData(new ArrayList<ReceiverBean>());
                coupleSelectLayout.setVisibility(View.GONE);
                line_couple.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                et_order_couple_value.setText(null);
            }
        } else if (id == R.id.order_requir_two) {
            if (receiverType != TYPE_PERSON) {
                receiverType = TYPE_PERSON;
                updateTypeTabs();
                requestData();
                selectHeader.setData(new ArrayList<ReceiverBean>());
                coupleSelectLayout.setVisibility(View.GONE);
                line_couple.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                et_order_couple_value.setText(null);
            }
        } else if (id == R.id.order_requir_three) {
            if (receiverType != TYPE_GROUP) {
                receiverType = TYPE_GROUP;
                updateTypeTabs();
                requestData();
                selectHeader.setData(new ArrayList<ReceiverBean>());
                coupleSelectLayout.setVisibility(View.VISIBLE);
                line_couple.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                // The group list stays empty until a group is picked and its members load.
                receiverAdapter.setReceivers(new ArrayList<ReceiverBean>());
            }
        } else if (id == R.id.layout_order_couple) {
            showGroupPicker();
        }
    }

    public void showGroupPicker() {
        if (ObjTool.isNotNull(groupPicker)) {
            groupPicker.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
        } else {
            // Before groupCallback has stored a list, tapping the group row does nothing.
            if (!ObjTool.isNotNull(groupList)) {
                return;
            }
            groupPicker = new CoupleSelectPopup("选择群组", (Activity) mContext, groupList, new CoupleSelectPopup.OnReceiverClickListener() {
                @Override
                public void onReceiverClick(ReceiverBean item) {
                    // Picking a group loads its members and empties the header; the members reply
                    // then refills the header with every member selected.
                    groupPicker.dismiss();
                    selectedGroup = item;
                    et_order_couple_value.setText(selectedGroup.getName());
                    loadGroupMembers();
                    selectHeader.setData(new ArrayList<ReceiverBean>());
                }
            });
            groupPicker.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
        }
    }
}
