/*
 * A full-screen filter panel that slides in from the right, fetches its filter rows for the
 * current filterType from ArticleApi.getSearchAttributes, and turns the user's choices into a
 * parameter map. Each row is a FilterBean whose type string decides how a click is handled, how
 * the clear button resets it and how confirm reads it. A row with no options yet fetches them
 * (channels or areas) and then opens a shared OptionPopupWindow at the right edge, whose pick is
 * written back as the row's select index. Confirm collects every row into a HashMap, turns nulls
 * into empty strings, dismisses the panel and hands the map to OnFilterConfirmListener. Each
 * network call shows a loading dialog, and every response and error path hides it again.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.FilterAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.LoadingProgressDialog;
import com.norridex.duke.duke_common.model.FilterBean;
import com.norridex.duke.duke_common.model.FilterBean.DataBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.article.AticleStatusEntity;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.HotAreaBean;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FilterPopupWindow extends PopupWindow {
    /**
     * These values are used as filterType and sent as they are to getSearchAttributes to choose
     * which filter rows come back. Only the sxrm_search value also changes local behaviour, in
     * loadFilterData.
     */
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_ALL_ARTICLE = "all_article";
    public static final String TYPE_MY_TOPIC = "my_topic";
    public static final String TYPE_ALL_TOPIC = "all_topic";

    public static final String TYPE_ARTICLE_AUDIT = "article_audit";
    public static final String TYPE_ARTICLE_REPORT = "article_report";

    public static final String TYPE_TOPIC_AUDIT = "topic_audit";
    public static final String TYPE_TOPIC_TASK = "topic_task";

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NEWS_AUDIT = "news_audit";

    public static final String TYPE_INSTRUCT = "instruct";
    public static final String TYPE_INSTRUCT_PUB = "instruct_pub";

    public static final String TYPE_TOPIC_MAP = "topic_map";

    public static final String TYPE_SXRM_SEARCH = "sxrm_search";
    public static final String TYPE_SXRM_TODAY = "sxrm_today";

    public static final String TYPE_HOT_NEWS_NETIZEN_LIST = "hot_news_netizen_list";
    public static final String TYPE_HOT_NEWS_NETIZEN_RELATE_LIST = "hot_news_netizen_relate_list";
    public static final String TYPE_BREAKING_NEWS_LIST = "breaking_news_list";
    public static final String TYPE_HOT_NEWS_MEDIA_LIST = "hot_news_media_list";

    public static final String TYPE_KEYWORD_ANALYSIS_NEWS_LIST = "keyword_analysis_news_list";

    /**
     * The adapter's FilterBean rows are the one store of filter state; item clicks, clear and
     * confirm all read and write them.
     */
    FilterAdapter filterAdapter;
    private Activity hostActivity;
    private View contentView;

    String filterType;
    String extra;

    TextView clearButton, confirmButton;
    ImageView closeButton;
    NoScrollRecyclerView filterList;
    private OnFilterConfirmListener confirmListener;
    /**
     * Created on first use and reused for every row. Its options and listener are replaced each
     * time it opens.
     */
    private OptionPopupWindow optionPopup;
    /**
     * Null whenever no load is showing, because hideLoading drops it and showLoading builds a new
     * one.
     */
    private LoadingProgressDialog loadingDialog;
    List<AticleStatuBean> articleStatuses;
    /**
     * Set only by the four-argument constructor. While it is null, showOptionPopup returns without
     * showing options.
     */
    public View anchorView;
    EditText searchInput;
    private OnItemActionListener itemActionListener;

    public FilterPopupWindow(View anchorView,String filterType, Activity context, OnFilterConfirmListener confirmListener){
        this(filterType, context, confirmListener);
        this.anchorView = anchorView;
    }

    public FilterPopupWindow(String filterType, Activity context,OnFilterConfirmListener confirmListener) {
        super(context);
        // Lets the panel take keyboard input for input rows, and pans the window so a focused
        // field stays above the keyboard.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hostActivity = context;
        this.filterType = filterType;
        this.confirmListener = confirmListener;

        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.duke_article_pop_more_filter, null);

        clearButton = contentView.findViewById(R.id.tv_clear);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        filterList = contentView.findViewById(R.id.recyclerview);
        closeButton = contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Together with the nested-scrolling switch below, the list itself never scrolls
        // vertically.
        filterList.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        filterList.setNestedScrollingEnabled(false);

        filterAdapter = new FilterAdapter(context);
        filterList.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatch on row type. Slide-up rows go to the outside listener, the two area
                // types fetch areas first, date and input rows do nothing here, and any other type
                // opens the option list.
                FilterBean filterBean = filterAdapter.getItem(position);
                if("select_slide_up".equals(filterBean.getType())){
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(view, position, filterBean);
                    }
                } else if("select_area_hot_news".equals(filterBean.getType())) {
                    // The clicked view carries a parent id in its hot_new_click tag, sent as the
                    // pid query value. After a pick, the clicked view's id is stored on the row as
                    // hot_news_item_id.
                    String id = (String) view.getTag(R.id.hot_new_click);
                    loadHotAreas(filterAdapter.getItem(position).getData_api()+"?pid="+id, position, new OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(int index) {
                            filterAdapter.getItem(position).setHot_news_item_id(view.getId());
                        }
                    });
                }else if("select_area_sxrm".equals(filterBean.getType())){
                    String id = (String) view.getTag(R.id.hot_new_click);
                    // With an id, the request adds parent_id; otherwise that parameter is left
                    // out. Both forms append callback=jsonp and the session auth value.
                    if(ObjTool.isNotNull(id)){
                        loadHotAreas(filterAdapter.getItem(position).getData_api()+"?parent_id="+id + "&callback=jsonp&auth=" + SessionStore.getAuth(), position, new OnOptionPickedListener() {
                            @Override
                            public void onOptionPicked(int index) {
                                filterAdapter.getItem(position).setHot_news_item_id(view.getId());
                            }
                        });
                    }else{
                        loadHotAreas(filterAdapter.getItem(position).getData_api()+ "?callback=jsonp&auth=" + SessionStore.getAuth(), position, new OnOptionPickedListener() {
                            @Override
                            public void onOptionPicked(int index) {
                                filterAdapter.getItem(position).setHot_news_item_id(view.getId());
                            }
                        });
                    }
                }
                else if("date".equals(filterBean.getType()) || "input".equals(filterBean.getType())){

                }else{
                    showOptionPopup(position, null);
                }
            }
        });

        // filterClickListener is a field initializer, so it exists before this constructor body
        // runs.
        confirmButton.setOnClickListener(filterClickListener);
        clearButton.setOnClickListener(filterClickListener);

        this.setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimRight);
        // This ColorDrawable replaces the BitmapDrawable set above, giving the full-screen window
        // a translucent black backdrop.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 点击面板上方空白处时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Anything above the top of the ll_parent panel counts as blank space. For
                // example, with the panel's top at 300 px, lifting a finger at y 120 dismisses the
                // popup, while lifting it at y 450 does not. Returning true consumes every touch
                // on the content view.
                int height = contentView.findViewById(R.id.ll_parent).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 加载稿件状态列表
     * */
    public void loadArticleStatus(){
        // On result 1 the status list is stored in articleStatuses. Any other result toasts the
        // server message, and a null response toasts the generic data error.
        showLoading();
        ArticleApi.getInstance().getUserCount(new JsonCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onResponse(SingleResult<AticleStatusEntity> response, int code) {
                // The raw cast passes the typed response to handleResult. Each path there, like
                // onError, hides the loader first.
                handleResult((SingleResult) response, code);
            }

            public void handleResult(SingleResult<AticleStatusEntity> result, int code) {
                hideLoading();
                if(result == null){
                    CommonApplication.showToast(hostActivity.getString(R.string.tip_error_data));
                    return;
                }else {
                    if(result.getResult() == 1){
                        articleStatuses = result.getData().getList();
                    }else{
                        CommonApplication.showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                hideLoading();
            }
        }, "");
    }

    /**
     * Redraws every row. It is needed after FilterBean rows are changed outside this class's own
     * click handling.
     */
    public void refreshList(){
        filterAdapter.notifyDataSetChanged();
    }

    public OnItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Clear resets each row by its type and leaves the panel open.
            if (viewId == R.id.tv_clear) {
                for (int i = 0; i < filterAdapter.getDatas().size(); i++) {
                    FilterBean filterBean = filterAdapter.getItem(i);
                    if ("date".equals(filterBean.getType())) {
                        // A date row holds two DataBeans, the start at index 0 and the end at
                        // index 1, matching how confirm reads them.
                        filterBean.getData().get(0).setValue(null);
                        filterBean.getData().get(1).setValue(null);
                    } else if ("input".equals(filterBean.getType())) {
                        filterBean.setValue("");
                    }else if ("select_area_hot_news".equals(filterBean.getType())) {
                        filterBean.setValue("");
                        filterBean.setHot_news_item_id(-1);
                    }else if ("select_area_sxrm".equals(filterBean.getType())) {
                        filterBean.setSxrm_area_result(null);
                        filterBean.setHot_news_item_id(-1);
                    } else if("select".equals(filterBean.getType())){
                        if(ObjTool.isNotNull(filterBean.getData())){
                            // -1 means nothing is chosen. The previously chosen option's own
                            // select flag is cleared first, so it does not stay true.
                            if(filterBean.getSelect() != -1){
                                filterBean.getData().get(filterBean.getSelect()).setSelect(false);
                            }
                        }

                        filterBean.setSelect(-1);
                    }else if("select_slide_up".equals(filterBean.getType())){
                        filterBean.setValue("");
                        filterBean.setShowText(null);
                    } else {
                        // Other types are reset like select rows, but their option flags are left
                        // untouched.
                        filterBean.setSelect(-1);
                    }
                }
                filterAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.tv_confirm) {
                // Confirm builds the parameter map from every row. A half-filled date range stops
                // it with a toast before dismissing, so the panel stays open.
                HashMap param = new HashMap();
                for (int i = 0; i < filterAdapter.getDatas().size(); i++) {
                    FilterBean filterBean = filterAdapter.getItem(i);
                    if ("date".equals(filterBean.getType())) {
                        // One date row adds two keys: the first option's field maps to the start
                        // time and the second option's field to the end time.
                        param.put(filterBean.getData().get(0).getField(), filterBean.getData().get(0).getStartTime());
                        param.put(filterBean.getData().get(1).getField(), filterBean.getData().get(1).getEndTime());

                        // Only a range with exactly one side set is rejected; both empty or both
                        // set pass. For example, a start of length 10 with an end of length 0
                        // shows the end-time toast and returns, and the partly built map is
                        // discarded.
                        if(filterBean.getData().get(0).getStartTime().length() > 0 && filterBean.getData().get(1).getStartTime().length() == 0){
                            CommonApplication.showToast("请选择结束时间");
                            return;
                        }

                        if(filterBean.getData().get(1).getStartTime().length() > 0 && filterBean.getData().get(0).getStartTime().length() == 0){
                            CommonApplication.showToast("请选择开始时间");
                            return;
                        }

                    } else if ("input".equals(filterBean.getType())) {
                        param.put(filterBean.getField(), filterBean.getValue());
                    } else if ("select_slide_up".equals(filterBean.getType())){
                        param.put(filterBean.getField(), filterBean.getValue());
                    }else if ("select".equals(filterBean.getType())){
                        int select = filterBean.getSelect();
                        // A negative index means no choice, so the key is left out rather than
                        // sent empty.
                        if (select >= 0) {
                            param.put(filterBean.getField(), filterBean.getData().get(select).getValue());
                        }
                    }else if("select_area_hot_news".equals(filterBean.getType())){
                        param.put(filterBean.getField(), filterBean.getValue());
                    }else if("select_area_sxrm".equals(filterBean.getType())){
                        // The sxrm area row keeps a ready-made map of its own, which is merged in
                        // whole.
                        if(ObjTool.isNotNull(filterBean.getSxrm_area_result())){
                            param.putAll(filterBean.getSxrm_area_result());
                        }
                    }else {
                        int select = filterBean.getSelect();
                        if (select >= 0) {
                            param.put(filterBean.getField(), filterBean.getData().get(select).getValue());
                        }
                    }
                }
                // The panel is dismissed before the listener runs, and also when no listener is
                // set.
                dismiss();
                if (confirmListener != null) {

                    //处理为null的情况
                    Iterator iterator = param.entrySet().iterator();
                    // Replacing the value of a key already in a HashMap is not a structural
                    // change, so this put does not break the iterator. As a result, the listener
                    // never receives a null value.
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if(entry.getValue() == null){
                            param.put(entry.getKey(), "");
                        }
                    }

                    confirmListener.confirm(param);
                }
            }
        }
    };

    /**
     * 显示选项选择弹框
     **/
    private void showOptionPopup(int position, OnOptionPickedListener listener) {
        // A row with no options yet is fetched first. loadChannels calls back into this method
        // once the list is filled, and stops with a toast on an empty list, so this does not loop.
        if(position >= 0){
            if(!ObjTool.isNotNull(filterAdapter.getItem(position).getData())){
                loadChannels(filterAdapter.getItem(position).getData_api(), position);
                return;
            }
        }
        if(anchorView == null){
            return;
        }

        if(!ObjTool.isNotNull(filterAdapter.getItem(position).getData())){
            CommonApplication.showToast("数据为空");
            return;
        }

        if (optionPopup == null) {
            optionPopup = new OptionPopupWindow(hostActivity, filterAdapter.getItem(position).getData(), null);
            // The popup takes 90% of the screen width, for example 972 px on a 1080 px wide
            // screen.
            int w = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
            optionPopup.setWidth(w);
            optionPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            optionPopup.setBackgroundDrawable(new BitmapDrawable());
            optionPopup.setOutsideTouchable(true);
            optionPopup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // Options and listener are replaced on every call, so the shared popup always writes back
        // to the row that opened it.
        optionPopup.setFilters(filterAdapter.getItem(position).getData());
        optionPopup.setListener(new OptionPopupWindow.OptionSelectedListener() {
            @Override
            public void onOptionSelected(int index) {
                if (listener != null) {
                    listener.onOptionPicked(index);
                }
                // The outer listener runs before the row's select index is stored and the list
                // refreshed.
                filterAdapter.getItem(position).setSelect(index);
                filterAdapter.notifyDataSetChanged();
            }
        });

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // The anchor only supplies the window token here. The options are placed at the right edge
        // with no offset.
        optionPopup.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);

    }

    /**
     * Delegates to setWindowAlpha, where alpha runs from 0.0 (transparent) to 1.0 (opaque) for the
     * whole activity window.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }

    public static void setWindowAlpha(Activity mActivity, float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public interface OnOptionPickedListener {
        void onOptionPicked(int index);
    }

    /**
     * 加载栏目
     **/
    void loadChannels(String data_api, int position) {
        // Each ChannelBean becomes a DataBean built from the channel's name and id. The list is
        // stored on the row, even when empty, before the empty-result toast. A non-empty list
        // reopens showOptionPopup for that row.
        showLoading();
        ArticleApi.getInstance().getChannelList(data_api, new JsonCallback<SingleResult<List<ChannelBean>>>() {
            @Override
            public void onResponse(SingleResult<List<ChannelBean>> response, int code) {
                handleResult((SingleResult) response, code);
            }

            public void handleResult(SingleResult<List<ChannelBean>> result, int code) {
                hideLoading();
                if (result == null) {
                    CommonApplication.showToast(hostActivity.getString(R.string.tip_error_data));
                    return;
                }

                if (result.getResult() == 1) {
                    List<DataBean> dataBeans = new ArrayList<DataBean>();
                    for (ChannelBean channelBean : result.getData()) {
                        DataBean dataBean = new DataBean(channelBean.getChannel_name(), channelBean.getChannel_id(), null, false);
                        dataBeans.add(dataBean);
                    }
                    FilterBean filterBean = filterAdapter.getItem(position);
                    filterBean.setData(dataBeans);
                    if(dataBeans.size() == 0){
                            CommonApplication.showToast("请求数据为空");
                            return;
                    }
                    showOptionPopup(position, null);
                } else {
                    CommonApplication.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                hideLoading();
            }
        });
    }
    /**
     * 加载地区
     **/
    void loadHotAreas(String data_api, final int position, final OnOptionPickedListener listener) {
        // Unlike loadChannels, an empty or missing result stops before the row is touched, so its
        // earlier options stay. The pick listener is passed on to showOptionPopup.
        showLoading();
        ArticleApi.getInstance().getHotAreas(data_api, new JsonCallback<SingleResult<List<HotAreaBean>>>() {
            @Override
            public void onResponse(SingleResult<List<HotAreaBean>> response, int code) {
                handleResult((SingleResult) response, code);
            }

            public void handleResult(SingleResult<List<HotAreaBean>> result, int code) {
                hideLoading();
                if (result == null) {
                    CommonApplication.showToast(hostActivity.getString(R.string.tip_error_data));
                    return;
                }

                if (result.getResult() == 1) {

                    if(!ObjTool.isNotNull(result.getData()) || result.getData().size() == 0){
                        AppTool.tsMsg(CommonApplication.appContext, "暂无数据");
                        return;
                    }

                    List<DataBean> dataBeans = new ArrayList<DataBean>();
                    for (HotAreaBean channelBean : result.getData()) {
                        DataBean dataBean = new DataBean(channelBean.getZh_name(), channelBean.getId(), null, false);
                        dataBeans.add(dataBean);
                    }
                    FilterBean filterBean = filterAdapter.getItem(position);
                    filterBean.setData(dataBeans);
                    showOptionPopup(position, listener);
                } else {
                    CommonApplication.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                hideLoading();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The anchor offsets are ignored, and the full panel shows at the right edge. Filter rows
        // are fetched only while the adapter is still empty, so normally only on the first show.
        showAtLocation(anchor, Gravity.RIGHT, 0, 0);

        if(filterAdapter.getItemCount() == 0){
            loadFilterData();
        }
    }

    /**
     * Changing the type always refetches the rows.
     */
    public void setFilterType(String filterType){
        this.filterType= filterType;
        loadFilterData();
    }

    public void loadFilterData() {
        showLoading();
        ArticleApi.getInstance().getSearchAttributes(filterType, new JsonCallback<ListResult1<FilterBean>>() {
            @Override
            public void onResponse(ListResult1<FilterBean> response, int code) {
                handleResult((ListResult1) response, code);
            }

            public void handleResult(ListResult1<FilterBean> result, int code) {

                hideLoading();
                if (result == null) {
                    CommonApplication.showToast(hostActivity.getString(R.string.tip_error_data));
                    return;
                }

                if (result.getResult() == 1) {

                    // The first date row defaults to the last 24 hours, stored as millisecond
                    // strings; 86400000 ms is one day. For example, with the clock at 90000000 the
                    // range is 3600000 to 90000000.
                    if("sxrm_search".equals(filterType)){ //设置默认时间

                        String beginTime = ""+(System.currentTimeMillis()-86400000L);
                        String endTime = ""+System.currentTimeMillis();
                        for(FilterBean filterBean : result.getData()){
                            if("date".equals(filterBean.getType())){
                                filterBean.getData().get(0).setValue(beginTime);
                                filterBean.getData().get(1).setValue(endTime);
                                break;
                            }
                        }
                    }
                    filterAdapter.setDatas(result.getData());
                } else {
                    CommonApplication.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                hideLoading();
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before closing, so a focused input row does not leave it on screen.
        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(filterList.getWindowToken(), 0);
        super.dismiss();
    }

    public interface OnItemActionListener{
        void onItemAction(View v, int position, FilterBean bean);
    }

    public interface OnFilterConfirmListener {
        void confirm(HashMap data);
    }

    public void showLoading() {
        // Overlapping loads share one dialog, and the first hideLoading closes it for all of them.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(hostActivity);
        }
        loadingDialog.setMessage("数据加载中..");
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
