/*
 * Lets the user pick a nearby place from a paged list and returns it to the caller. onStart starts
 * the location client shared through CustomApplication. The first fix, or the first new fix after
 * a pause, sets currentLatLng and starts a reverse geocode, and that callback runs a nearby search
 * with the default keyword. Typed text, the keyboard search action, load-more and closing the
 * search panel also start searches on background threads. All of them feed one PoiSearch listener,
 * which reorders each page, appends it to nearList and posts a copy to the adapter through the
 * handler; page, searchText and currentLatLng are shared by all these paths.
 */
package com.norridex.duke.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.view.recyclerview.DividerItemDecoration;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class MyAdressSelectAct extends BaseActivity
{
    private RecyclerView listview;
    /**
     * Shared buffer filled by the POI result callback, a copy of which is handed to the adapter
     * through the handler; page 1 clears it before new results are appended.
     */
    private ArrayList<PoiInfo> nearList;
    private LocNearAddressAdapter locNearAddressAdapter;
    /**
     * Place passed in by the caller under "poiinfo", or null; when set, the dismiss button is
     * shown and a matching search result is moved to the top of page 1.
     */
    private PoiInfo choosePoiInfo;
    /**
     * Extra row built only for page 1 of a search with no user keyword, named and addressed after
     * the first result's city and placed at the user's own position.
     */
    private PoiInfo currentCityPoiInfo;
    /**
     * Empty means no user query, so searches fall back to defaultSearchText and page 1 gets the
     * city row; the text watcher compares against it to skip a repeat search for unchanged text.
     */
    private String searchText = "";
    private String defaultSearchText = "写字楼";
    private PtrClassicFrameLayout pullToRefreshListView;
    /**
     * One-based page number, sent to the nearby search less one as its pages count from 0; reset
     * to 1 for every new query and incremented only by load-more.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * Index within a result page where choosePoiInfo matched, or -1 while nothing has matched; it
     * is shared across searches and only ever set to a match index.
     */
    private int selectindex = -1;
    
    private LocationClient locationService;
    
    /**
     * Centre of every nearby search; null until the first location fix, and the keyboard search
     * refuses to run while it is null.
     */
    private LatLng currentLatLng;
    
    private MyLocationListenner mListener;
    
    // 定位相关
   
    BDLocation lastLocation;
    
    /**
     * Copies of the latest fix's coordinates, read only by the log lines in the search methods.
     */
    double mCurrentLantitude;
    
    double mCurrentLongitude;
    
    // geocoder
    private GeoCoder mGeoCoder = null;
    // nearby search
    private PoiSearch mPoiSearch;
    
    private TextView titleCancel, titleDismiss;
    
    private RelativeLayout layoutTitle;
    
    private LinearLayout layoutSearthTips;
    
    private LinearLayout layoutSearthTipsContent;
    
    private LinearLayout layoutSearchFill;
    
    private EditText searchET;
    
    private TextView searchCancel;
    
    private View bottomEmpty;
    
    /**
     * mBottom2TopAction slides a view up by its own height, mTop2BottomAction slides one in from
     * one height above, and mTop2TopAction slides one down by its own height.
     */
    private Animation mBottom2TopAction, mTop2BottomAction, mTop2TopAction;
    
    /**
     * Length of each slide in milliseconds, also used as the delay before visibility changes so
     * they land after the slide ends.
     */
    private static final int DURRENT_TIME = 300;
    
    private static final int RADIUS = 3000;
    
    private LoadingLayout mLoadingLayout;
    
    /**
     * Set in onPause so the next differing fix re-centres the search and runs the reverse geocode
     * again, even though currentLatLng is already set.
     */
    private boolean isNeedResume = false;
    
    // 1: 追加搜索结果, 2: 清空列表
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The handler is built during field initialisation on the UI thread, so these adapter
            // calls run there even though results are posted from other threads.
            if (msg.what == 1)
            {
                // The list carries every result gathered so far for this query, not only the
                // newest page.
                locNearAddressAdapter.addData((ArrayList<PoiInfo>) msg.obj,searchText);
            }
            else if (msg.what == 2){
            	locNearAddressAdapter.clearDatas();
            }
        }
        
    };
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myaddress_select);
        // A missing extra leaves choosePoiInfo null, which hides the dismiss button and skips all
        // match handling.
        if (getIntent().hasExtra("poiinfo"))
        {
            choosePoiInfo = getIntent().getParcelableExtra("poiinfo");
        }
        pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        titleCancel = (TextView) findViewById(R.id.title_left);
        titleDismiss = (TextView) findViewById(R.id.title_right);
        layoutSearthTips = (LinearLayout) findViewById(R.id.layout_search_tips);
        layoutSearthTipsContent = (LinearLayout) findViewById(R.id.layout_search_tips_content);
        layoutSearchFill = (LinearLayout) findViewById(R.id.layout_search_fill);
        searchET = (EditText) findViewById(R.id.seach_edit_text);
        searchCancel = (TextView) findViewById(R.id.search_cancel);
        bottomEmpty = findViewById(R.id.search_bottom_empty);
        
        titleCancel.setOnClickListener(this);
        titleDismiss.setOnClickListener(this);
        layoutSearthTips.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        bottomEmpty.setOnClickListener(this);
        
        if (choosePoiInfo != null)
        {
            // Pressing this button returns RESULT_OK with an intent that has no "poiinfo" extra.
            titleDismiss.setVisibility(View.VISIBLE);
        }
        else{
        	titleDismiss.setVisibility(View.GONE);
        }
        
        // 创建上下移动的动画
        mBottom2TopAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        mBottom2TopAction.setDuration(DURRENT_TIME);
        mTop2BottomAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        mTop2BottomAction.setDuration(DURRENT_TIME);
        mTop2TopAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
        mTop2TopAction.setDuration(DURRENT_TIME);
        
        listview = (RecyclerView) findViewById(R.id.address_list);
        // nearList must exist before checkSearchParam registers the result listener, since that
        // listener writes into it.
        nearList = new ArrayList<>();
         
        
        
        // choosePoiInfo is read above first because the adapter is built with it.
        initRecyclerView();
        mListener = new MyLocationListenner();
        // Creates the geocoder and POI search here, before onStart, because the location listener
        // calls mGeoCoder.reverseGeoCode on the first fix.
        checkSearchParam();
        
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // 搜索功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        0);
                    searchET.clearFocus();
                    // searchText is updated before the location check, so the query is kept even
                    // when no fix exists yet and only the toast is shown.
                    searchText = searchET.getText().toString();
                    if (ObjTool.isNotNull(searchText))
                    {
                        if(currentLatLng !=null){
                        	// A new query always restarts at page 1 with load-more re-enabled, so
                        	// the result callback clears both the buffer and the adapter.
                        	page = 1;
                        	pullToRefreshListView.setLoadMoreEnable(true);
                        	bottomEmpty.setVisibility(View.GONE);
                        	mLoadingLayout.showLoading(true);
                        	// searchNeayBy only builds the request and returns; its results arrive
                        	// later in onGetPoiResult.
                        	new Thread(new Runnable()
                            {
                                
                                @Override
                                public void run()
                                {
                                    searchNeayBy(searchText);
                                }
                            }).start();
                        }
                        else{
                        	AppTool.tsMsg(MyAdressSelectAct.this,"正在定位当前位置,请稍后重试");
                        }
                        
                    }else{
                    	 AppTool.tsMsg(MyAdressSelectAct.this,"请输入搜索内容");
                    }
                    // Returning true consumes the search action, whatever toast or search it led
                    // to.
                    return true;
                }
                return false;
            }
        });
        searchET.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            	
            	// Runs on every edit, including the setText("") calls in openSearch and
            	// closeSearch; a search starts only when a location is known and the text differs
            	// from searchText.
            	String tempStr = searchET.getText().toString();
            	 if(currentLatLng !=null && !tempStr.equals(searchText)){
            	 // E.g. typing "c" after an empty field sets searchText to "c" and searches page
            	 // 1; setting the field back to "" then runs a default-keyword search.
            	 searchText = searchET.getText().toString();
	            	page = 1;
	            	pullToRefreshListView.setLoadMoreEnable(true);
	            	bottomEmpty.setVisibility(View.GONE);
                 	mLoadingLayout.showLoading(true);
	            	new Thread(new Runnable()
	                {
	                    
	                    @Override
	                    public void run()
	                    {
	                        searchNeayBy(searchText);
	                    }
	                }).start();
            	 }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
        });
    }
    
    /**
     * Sets up the list with one-pixel dividers, item picking and load-more paging; pull-to-refresh
     * is turned off.
     */
    private void initRecyclerView()
    {
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.addItemDecoration(new DividerItemDecoration(this, 1,
            getResources().getColor(R.color.font_color_47)));
        if (locNearAddressAdapter == null)
        {
            locNearAddressAdapter = new LocNearAddressAdapter(this, choosePoiInfo);
            listview.setAdapter(locNearAddressAdapter);
        }
        // The wrapper replaces the plain adapter set just above, and the click listener is
        // attached to the wrapper.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(locNearAddressAdapter);
        listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(final RecyclerAdapterWithHF adapter, final ViewHolder vh, final int position)
            {
                // The wrapper's position is used directly as the index into locNearAddressAdapter;
                // the chosen place is returned as "poiinfo" with RESULT_OK.
                PoiInfo info = locNearAddressAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("poiinfo", info);
                MyAdressSelectAct.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        
        pullToRefreshListView.setLoadMoreEnable(true);
        pullToRefreshListView.setPtrHandler(new PtrHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
            }
            
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // Always false, so pull-to-refresh never starts and onRefreshBegin stays empty.
                return false;
            }
        });
        
        pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            
            @Override
            public void loadMore()
            {
            	// page grows before the search and is never 1 here, so the buffer is kept and new
            	// results append; e.g. the second page sends pageNum(1) with 20 per page.
            	page++;
            	new Thread(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                    	searchNeayBy(searchText);
                    }
                }).start();
            }
        });
        
    }
    
    @Override
    protected void onPause()
    {
        
        super.onPause();
        // Marks a pause so the location listener treats the next new fix as a fresh start.
        isNeedResume = true;
    }
    
    @Override
    protected void onStop()
    {
        // 退出时停止定位
        if (locationService != null)
        {
            locationService.unRegisterLocationListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }
    
    @Override
    protected void onDestroy()
    {
        
        // Releases the two search objects created once in checkSearchParam.
        if (mPoiSearch != null)
        {
            mPoiSearch.destroy();
        }
        if (mGeoCoder != null)
        {
            mGeoCoder.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onStart()
    {
        // 我的位置
        super.onStart();
        // The client is owned by CustomApplication; this activity only adds its own listener and
        // starts it.
        locationService = ((CustomApplication)getApplication()).mLocationClient;
        locationService.registerLocationListener(mListener);
        // Both known "from" values put the client's current option back onto it; any other value
        // leaves the option alone.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0)
        {
            locationService.setLocOption(locationService.getLocOption());
        }
        else if (type == 1)
        {
            locationService.setLocOption(locationService.getLocOption());
        }
        // Each start resets paging and shows the spinner; clearing lastLocation keeps the first
        // fix after a restart from being dropped as a duplicate.
        page=1;
        mLoadingLayout.showLoading(true);
        lastLocation = null;
        locationService.start();
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_right:
                Intent intent = new Intent();
                MyAdressSelectAct.this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.title_left:
                finish();
                break;
            
            case R.id.search_cancel:
                closeSearch();
                break;
            
            case R.id.layout_search_tips:
                openSearch();
                break;
            
            case R.id.search_bottom_empty:
                closeSearch();
                break;
            default:
                break;
        }
    }
    
    /**
     * setText("") runs first; it searches only if a location is known and searchText was not
     * already empty. The title and tips then slide up, and after DURRENT_TIME the search field and
     * overlay replace them and the keyboard opens.
     */
    private void openSearch()
    {
    	searchET.setText("");
        layoutSearthTips.startAnimation(mBottom2TopAction);
        layoutTitle.startAnimation(mBottom2TopAction);
        layoutSearchFill.postDelayed(new Runnable()
        {
            public void run()
            {
                layoutTitle.setVisibility(View.GONE);
                layoutSearchFill.setVisibility(View.VISIBLE);
                layoutSearthTips.setVisibility(View.GONE);
                bottomEmpty.setVisibility(View.VISIBLE);
                
                searchET.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchET, 0);
            }
        }, DURRENT_TIME);
    }
    
    /**
     * Clears the field, hides the keyboard and overlay, slides the title back in and the search
     * field out, and restores the tips once the slide ends.
     */
    private void closeSearch()
    {
    	searchET.setText("");
        bottomEmpty.setVisibility(View.GONE);
        
        // Hides the keyboard only when a window decor exists.
        if (getWindow().peekDecorView() != null)
        {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchET.getWindowToken(),
                0);
        }
        searchET.clearFocus();
        layoutTitle.startAnimation(mTop2BottomAction);
        layoutSearchFill.startAnimation(mTop2TopAction);
        // The tips bar is shown at once but its content only after the delay, so it appears empty
        // while the slide runs.
        layoutSearthTips.setVisibility(View.VISIBLE);
        layoutSearthTipsContent.setVisibility(View.GONE);
        layoutSearchFill.postDelayed(new Runnable()
        {
            public void run()
            {
                layoutTitle.setVisibility(View.VISIBLE);
                layoutSearchFill.setVisibility(View.GONE);
                layoutSearthTipsContent.setVisibility(View.VISIBLE);
            }
        }, DURRENT_TIME);
        
        // setText("") above runs the text watcher at once; when a location is known it has already
        // emptied searchText and started the default search, so this branch runs only when no fix
        // exists yet.
        if (ObjTool.isNotNull(searchText))
        {
            searchText = "";
            page = 1;
			pullToRefreshListView.setLoadMoreEnable(true);
            new Thread(new Runnable()
            {
                
                @Override
                public void run()
                {
                	
                    searchNeayBy(searchText);
                        
                }
            }).start();
                
        }
    }
    
    /** 
    * 查询周边地点 
    */ 
    private void searchNeayBy()
    {
        if (page == 1)
        {
            nearList.clear();
        }
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(defaultSearchText);
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.location(currentLatLng);
        option.radius(RADIUS);
        LogUtils.e("location==" + mCurrentLantitude + ",lon=" + mCurrentLongitude);
        option.pageCapacity(pageSize);
        option.pageNum(page - 1);
        mPoiSearch.searchNearby(option);
    }  
    
    /** 
     * 根据关键字查询地点 
     * @param keyword
     */  
    private void searchNeayBy(String keyword)
    {
        if (page == 1)
        {
            // The lock matches the one in onGetPoiResult, which fills the same buffer from the
            // search callback.
            synchronized (nearList)
            {
                nearList.clear();
            }
        }
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(!ObjTool.isNotNull(keyword)?defaultSearchText:keyword);
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.location(currentLatLng);
        option.radius(RADIUS);
        LogUtils.e("location==" + mCurrentLantitude + ",lon=" + mCurrentLongitude);
        option.pageCapacity(pageSize);
        option.pageNum(page - 1);
        mPoiSearch.searchNearby(option);
    }
    
    private void getPoiDetail()
    {
        
    }
    
    /** 
     * 初始化反地理编码和周边搜索 
     */ 
    private void checkSearchParam()
    {
        if (mGeoCoder == null)
        { // 反Geo搜索
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener()
            {
                
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
                {
                    // The reverse-geocode result is only logged; the default search below runs
                    // whatever it holds, even when it is null.
                    if (reverseGeoCodeResult != null && ObjTool.isNotNull(reverseGeoCodeResult.getPoiList()))
                    {
                    	LogUtils.e("defaultSearchText=="+defaultSearchText);
                    }
                    new Thread(new Runnable()
                    {
                        
                        @Override
                        public void run()
                        {
                            // Uses defaultSearchText directly, so a user query in searchText is
                            // not used for this search.
                            searchNeayBy(defaultSearchText);
                                
                        }
                    }).start();
                    
                }
                
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
                {
                    
                }
            });
        }
        
        if (mPoiSearch == null)
        {
            mPoiSearch = PoiSearch.newInstance();
            
            mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener()
            {
                
                @Override
                public void onGetPoiDetailResult(PoiDetailResult result)
                {
                	// Detail and indoor results only end the load-more state and leave more
                	// loading allowed.
                	pullToRefreshListView.loadMoreComplete(true);
                }
                
                @Override
                public void onGetPoiResult(PoiResult poiResult)
                {
                	 // The spinner is hidden first, whatever the result.
                	 mLoadingLayout.showLoading(false);
                	 LogUtils.e("poiResult.error=="+poiResult.error);
                     // Message 2 empties the adapter before the page-1 results arrive in message
                     // 1.
                     if (page == 1)
                     {
                         nearList.clear();
                         Message msg = new Message();
                         msg.what = 2;
                         handler.sendMessage(msg);
                     }
                   
                    if (poiResult != null)
                    {
                    	LogUtils.e("poiResult=="+poiResult.getAllPoi());
                        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0)
                        {
                            List<PoiInfo> list = poiResult.getAllPoi();
                            
                            // A short page is taken as the last one: e.g. 13 results disables
                            // load-more, while exactly 20 keeps it on.
                            if(list.size()<pageSize){
                            	pullToRefreshListView.loadMoreComplete(false); 
                            }
                            else{
                            	pullToRefreshListView.loadMoreComplete(true); 
                            }
                            
                            String currentCity = "";
                            
                            // currentCity is set only on this path, so it stays "" on later pages
                            // and for user queries.
                            if(page == 1){
                            	if(!ObjTool.isNotNull(searchText)){
                            		 currentCityPoiInfo = new PoiInfo();
                            		 currentCityPoiInfo.name=list.get(0).city;
                            		 currentCityPoiInfo.location = currentLatLng;
                            		 currentCityPoiInfo.address=list.get(0).city;
                            		 currentCity = list.get(0).city;
                            		 // The city row goes ahead of the real results, so later
                            		 // matching sees it at index 0.
                            		 list.add(0,currentCityPoiInfo);                            		 
                            	}
                            	

                            }

                            
                            // Moves the caller's place to the top: the first result matching it is
                            // removed and, on page 1 only, put back at index 0; on later pages it
                            // is left out. Both checks need coordinates on both places.
                            if (choosePoiInfo!=null)
                            {
                                //search
                                for (int i=0;i<list.size();i++)
                                
                                {
                                	PoiInfo tmp = list.get(i);
                                	if(choosePoiInfo.location!=null && tmp.location!=null){
	                                	//根据坐标进行匹配
	                                	if(choosePoiInfo.location.latitude == tmp.location.latitude && choosePoiInfo.location.longitude == tmp.location.longitude 
	                                			&& (choosePoiInfo.address == null ? tmp.address == null : choosePoiInfo.address.equals(tmp.address)) && (choosePoiInfo.name == null ? tmp.name == null : choosePoiInfo.name.equals(tmp.name))){
	                                		 choosePoiInfo.city = tmp.city;
	                                		 list.remove(i);
	                                		 if (page == 1)
	                                         {
	                                            
	                                             list.add(0, tmp);
	                                         
	                                         }
	                                		 
	                                		 // E.g. a match at index 5 of page 1 goes ahead of the
	                                		 // city row and selectindex becomes 5.
	                                		 selectindex = i;
	                                		
	                                		 break;
	                                		
	                                	}else if (choosePoiInfo.name!=null && choosePoiInfo.address!=null && !ObjTool.isNotNull(choosePoiInfo.city)
	                                			&& choosePoiInfo.name.equals(tmp.name) && choosePoiInfo.address.equals(tmp.address)){
	                                		 list.remove(i);
	                                		 if (page == 1)
	                                         {
	                                             list.add(0, tmp);
	                                         }
	                                		 
	                                		 selectindex = i;
	                                		 break;
	                                	}
                                	}

                                }

                                // If no match has been recorded, page 1 of a keywordless search
                                // shows the caller's place itself at the top, tagged with the city
                                // of the first result.
                                if(page == 1 && selectindex < 0 && !ObjTool.isNotNull(searchText)){
                                     choosePoiInfo.city= currentCity;
                                    
                                    list.add(0, choosePoiInfo);
                                }
                            }
                            
                            // Results are appended to the buffer here, then message 1 hands a copy
                            // of it to the adapter on the UI thread.
                            Message msg = new Message();
                            msg.what = 1;
                            // Appending and copying under the lock keeps a page-1 clear on a
                            // search thread from landing in between.
                            synchronized (nearList)
                            {
                                nearList.addAll(list);
                                msg.obj = new ArrayList<PoiInfo>(nearList);
                            }
                            handler.sendMessage(msg);
                        }
                        else
                        {
                        	// An empty page shows a toast and ends load-more; on page 1 the clear
                        	// message has already emptied the list.
                        	AppTool.tsMsg(MyAdressSelectAct.this,"未搜索到位置信息");
                            pullToRefreshListView.loadMoreComplete(false); 
                        }
                        
                    }
                    else
                    {
                        AppTool.tsMsg(MyAdressSelectAct.this,"未搜索到位置信息");
                        pullToRefreshListView.loadMoreComplete(false); 
                    }
                }

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
					pullToRefreshListView.loadMoreComplete(true); 
				}
            });
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back first closes an open search panel and leaves the activity only when no panel is
        // shown.
        if (layoutSearchFill.getVisibility() == View.VISIBLE)
        {
            closeSearch();
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    /**
     * Turns location fixes into a search centre; a null fix only hides the spinner.
     */
    public class MyLocationListenner implements BDLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            
            if (location == null)
            {
                mLoadingLayout.showLoading(false);
                return;
            }
            else
            {
                // A fix at exactly the same coordinates as the previous one is ignored.
                if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude()
                    && lastLocation.getLongitude() == location.getLongitude())
                {
                    return;
                }
                
                lastLocation = location;
                mCurrentLantitude = lastLocation.getLatitude();
                mCurrentLongitude = lastLocation.getLongitude();
                LogUtils.e(mCurrentLantitude + "," + mCurrentLongitude);
                // After the first fix, later moves update only the logged coordinates; the centre
                // changes again only after a pause.
                if (currentLatLng == null || isNeedResume)
                {
                    isNeedResume = false;
                    currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.coord(currentLatLng);
                    converter.from(CoordType.COMMON);
                    // The reverse geocode's callback is what starts the default-keyword nearby
                    // search.
                    mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(currentLatLng));
                }
            }
        }
        
        /**
         * Receives nothing; this listener handles only location fixes.
         */
        public void onReceivePoi(BDLocation poiLocation)
        {
            return;
        }
    }
    
}
