/*
 * Lets the user pick a place near their current position and returns it to the caller as a PoiInfo
 * extra named "poiinfo". On start, a LocationHelper delivers fixes to MyLocationListener. The
 * first fix, or the first after a pause, sets currentLatLng and starts a reverse geocode, and that
 * callback starts a nearby search with the default term. Every search runs on a new background
 * thread through searchPoi, which builds a nearby query from keyword, pageNum and currentLatLng.
 * The PoiSearch listener merges each page into poiList and posts a copy to handler, which updates
 * the adapter. Typing, submitting or closing the search panel, and loading more, reset or advance
 * pageNum before calling searchPoi, so pageNum, keyword and poiList are shared between the UI
 * thread, the worker threads and the search callbacks.
 */
package com.norridex.duke.duke_location.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.duke_location.R;
import com.norridex.duke.duke_location.adapter.AddressAdapter;
import com.norridex.duke.duke_location.manager.LocationHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索选择活动
 */
@Route(path = "/location/MyAdressSelectAct")
public class MyAdressSelectAct extends BaseActivity {


    private RecyclerView addressList;
    private AddressAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Results gathered across pages; cleared on page 1 and appended to afterwards, with the clear
     * in searchPoi and the merge in the result listener both locked on this list.
     */
    private ArrayList<PoiInfo> poiList;
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private TextView titleLeft;
    private TextView titleRight;
    /**
     * User search text. Empty means a default-term search, and the result listener reads it that
     * way when deciding whether to add the city row. onTextChanged compares against it so the same
     * text does not start a second search.
     */
    private String keyword = "";
    /**
     * 周边搜索涵盖一定半径
     */
    private final static int SEARCH_RADIUS = 3000;
    private TextView searchCancel;
    private LinearLayout searchTips;
    private LinearLayout searchTipsContent;
    /**
     * Tap-to-close area shown while the search panel is open. It is hidden as soon as a typed
     * search starts.
     */
    private View searchBottomEmpty;
    private LoadingLayout loadingLayout;
    private LocationHelper locationHelper;
    // 周边搜索时的经纬度
    private LatLng currentLatLng;
    // 传入的已选地址
    private PoiInfo selectedPoi;
    /**
     * Synthetic first row holding only the city name of the first result, placed at currentLatLng;
     * built only for page 1 of a default search.
     */
    private PoiInfo cityPoi;
    /**
     * Page counter starting at 1. searchPoi sends pageNum - 1 to the search option, so after two
     * load-mores pageNum is 3 and page index 2 is requested. A value of 1 also makes each search
     * step clear earlier results.
     */
    private int pageNum = 1;
    /**
     * A returned page shorter than this ends load-more. For example, 20 results leave it enabled
     * and 12 results turn it off.
     */
    private int pageCapacity = 20;
    /**
     * Stays -1 until the passed-in POI is matched in some result page. It is then the match's
     * index in that page's list, counting any city row already inserted at position 0.
     */
    private int selectedIndex = -1;
    private final static int ANIM_DURATION = 300;
    /**
     * Relative to each view's own size: animOutUp slides a view up by its full height, animInDown
     * slides one in from a full height above, and animOutDown slides one down by its full height,
     * each over ANIM_DURATION ms.
     */
    private Animation animOutUp, animInDown, animOutDown;
    // 默认填充的搜索词
    private String defaultSearchText = "写字楼";
    // 定位监听
    private MyLocationListener locationListener;
    private RelativeLayout titleLayout;
    // 最近一次定位的经纬度
    double latitude;
    /**
     * Latest fix, used only in log output. Later fixes update these values but do not move
     * currentLatLng.
     */
    double longitude;
    /**
     * Both search objects are created once in initGeoAndPoiSearch and released in onDestroy.
     */
    private PoiSearch poiSearch;
    private GeoCoder geoCoder = null;
    // 上次收到的定位
    BDLocation lastLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myaddress_select);
        // initView must run before onStart, which uses loadingLayout and locationListener.
        initView();
    }

    private void initView() {
        // A passed-in selection shows title_right, is handed to the adapter, and is matched
        // against result pages so it can be moved to the top.
        if (getIntent().hasExtra("poiinfo")) {
            selectedPoi = getIntent().getParcelableExtra("poiinfo");
        }
        refreshLayout = findViewById(R.id.pullview);
        loadingLayout = findViewById(R.id.loading_layout);
        titleLayout = findViewById(R.id.layout_title);
        titleLeft = findViewById(R.id.title_left);
        titleRight = findViewById(R.id.title_right);
        searchTips = findViewById(R.id.layout_search_tips);
        searchTipsContent = findViewById(R.id.layout_search_tips_content);
        searchLayout = findViewById(R.id.layout_search_fill);
        searchEdit = findViewById(R.id.seach_edit_text);
        searchCancel = findViewById(R.id.search_cancel);
        searchBottomEmpty = findViewById(R.id.search_bottom_empty);
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        searchTips.setOnClickListener(this);
        searchCancel.setOnClickListener(this);
        searchBottomEmpty.setOnClickListener(this);
        if (null != selectedPoi) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.GONE);
        }

        // Arguments are fromX, toX, fromY and toY, each relative to the view itself, so a Y change
        // from 0 to -1 moves the view up by its own height.
        animOutUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animOutUp.setDuration(ANIM_DURATION);
        animInDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animInDown.setDuration(ANIM_DURATION);
        animOutDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animOutDown.setDuration(ANIM_DURATION);
        addressList = findViewById(R.id.address_list);
        poiList = new ArrayList<>();
        // setupList runs after selectedPoi is read so the adapter receives it. initGeoAndPoiSearch
        // runs here, before onStart begins location updates, so geoCoder exists when the first fix
        // arrives.
        setupList();
        locationListener = new MyLocationListener();
        initGeoAndPoiSearch();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and true consumes it. A search
                // starts only if the text is non-empty and a fix has set currentLatLng; otherwise
                // the user sees a toast and nothing is queued.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    0);
                    searchEdit.clearFocus();
                    keyword = searchEdit.getText().toString();
                    if (ObjTool.isNotNull(keyword)) {
                        if (currentLatLng != null) {
                            pageNum = 1;
                            refreshLayout.setLoadMoreEnable(true);
                            searchBottomEmpty.setVisibility(View.GONE);
                            loadingLayout.setLoading(true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    searchPoi(keyword);
                                }
                            }).start();

                        } else {
                            AppTool.tsMsg(MyAdressSelectAct.this, "正在定位当前位置,请稍后重试");
                        }
                    } else {
                        AppTool.tsMsg(MyAdressSelectAct.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = searchEdit.getText().toString();
                // Any edit that makes the text differ from keyword restarts at page 1, once a
                // location is known. Clearing the field also searches, because searchPoi replaces
                // an empty keyword with the default term. setText("") in the panel methods goes
                // through this path as well.
                if (currentLatLng != null && !content.equals(keyword)) {
                    keyword = searchEdit.getText().toString();
                    pageNum = 1;
                    refreshLayout.setLoadMoreEnable(true);
                    searchBottomEmpty.setVisibility(View.GONE);
                    loadingLayout.setLoading(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            searchPoi(keyword);
                        }
                    }).start();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupList() {
        addressList.setLayoutManager(new LinearLayoutManager(this));
        ColorDividerItemDecoration line = new ColorDividerItemDecoration(this,
                LinearLayoutManager.VERTICAL,
                getResources().getColor(R.color.color_ededed));
        addressList.addItemDecoration(line);
        if (adapter == null) {
            adapter = new AddressAdapter(this, selectedPoi);
            addressList.setAdapter(adapter);
        }
        // 包装适配器并设置列表项点击
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        addressList.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                PoiInfo info = adapter.getItem(position);
                Intent i = new Intent();
                // The chosen PoiInfo goes back to the caller under the same "poiinfo" key this
                // activity reads on entry.
                i.putExtra("poiinfo", info);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means pull-to-refresh never starts; only load-more is used.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageNum is above 1 here, so searchPoi keeps earlier results and the listener
                // appends the next page under the current keyword.
                pageNum++;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        searchPoi(keyword);
                    }
                }).start();

            }
        });
    }

    /**
     * 回到前台后收到定位时重新反查地址
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The flag is consumed in onReceiveLocation. onStart also clears lastLocation, so a fix at
        // an unchanged position still gets past the duplicate check.
        needRelocate = true;
    }

    @Override
    protected void onStop() {
        if (locationHelper != null) {
            // Location updates stop while the activity is not visible, and onStart starts them
            // again.
            locationHelper.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (poiSearch != null) {
            poiSearch.destroy();

        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start begins at page 1 with the loading view shown. Clearing lastLocation keeps the
        // first fix from being dropped as a repeat of the last one.
        pageNum = 1;
        loadingLayout.setLoading(true);
        lastLocation = null;
        if (!ObjTool.isNotNull(locationHelper)) {
            locationHelper = new LocationHelper();
        }
        locationHelper.start(locationListener);
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Null fixes only hide the loading view. A fix with the same latitude and longitude as
         * lastLocation is ignored. A new fix moves the search centre only when currentLatLng is
         * unset or needRelocate is true. The reverse geocode then queued leads to the default
         * search in initGeoAndPoiSearch.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                loadingLayout.setLoading(false);
                return;
            }
            if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
                return;
            }
            lastLocation = location;

            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            LogUtils.e(latitude + "," + longitude);

            if (currentLatLng == null || needRelocate) {
                needRelocate = false;
                currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                CoordinateConverter converter = new CoordinateConverter();
                converter.coord(currentLatLng);
                converter.from(CoordinateConverter.CoordType.COMMON);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
            }
        }

        public void handleLocation(BDLocation location) {
            if (location == null) {
                return;
            }
        }
    }

    /**
     * Set in onPause and cleared when a fix resets currentLatLng.
     */
    private boolean needRelocate = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.title_right) {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        } else if (id == R.id.layout_search_tips) {
            showSearchPanel();
        } else if (id == R.id.search_cancel) {
            hideSearchPanel();
        } else if (id == R.id.search_bottom_empty) {
            hideSearchPanel();
        }
    }

    private void showSearchPanel() {
        // The view animations do not change visibility. The delayed runnable swaps visibility once
        // the slide finishes, then focuses the field and opens the keyboard.
        searchEdit.setText("");
        searchTips.startAnimation(animOutUp);
        titleLayout.startAnimation(animOutUp);
        searchLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchTips.setVisibility(View.GONE);
                searchBottomEmpty.setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(searchEdit, 0);
            }
        }, ANIM_DURATION);
    }

    /**
     * Reverses showSearchPanel. setText("") goes through the text watcher, which clears keyword
     * and starts a default search when a location is known and keyword was set.
     */
    private void hideSearchPanel() {
        searchEdit.setText("");
        searchBottomEmpty.setVisibility(View.GONE);
        // Hides the keyboard only while the window's decor view exists.
        if (getWindow().peekDecorView() != null) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        searchEdit.clearFocus();

        titleLayout.startAnimation(animInDown);
        searchLayout.startAnimation(animOutDown);

        searchTips.setVisibility(View.VISIBLE);
        // The tips bar is visible at once, but its content stays hidden until the sliding views
        // have settled ANIM_DURATION ms later.
        searchTipsContent.setVisibility(View.GONE);
        searchLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchTipsContent.setVisibility(View.VISIBLE);
            }
        }, ANIM_DURATION);
        // If keyword is still non-empty here, it is cleared and page 1 of the default search is
        // requested.
        if (ObjTool.isNotNull(keyword)) {
            keyword = "";
            pageNum = 1;
            refreshLayout.setLoadMoreEnable(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchPoi(keyword);
                }
            }).start();
        }
    }

    /**
     * 默认搜索
     */
    private void searchDefault() {
        // Same nearby query as searchPoi, but always with defaultSearchText and without locking
        // poiList while clearing.
        if (pageNum == 1) {
            poiList.clear();
        }
        PoiNearbySearchOption searchOption = new PoiNearbySearchOption();
        searchOption.keyword(defaultSearchText);
        searchOption.sortType(PoiSortType.distance_from_near_to_far);
        searchOption.location(currentLatLng);
        searchOption.radius(SEARCH_RADIUS);
        LogUtils.e("location==" + latitude + ",lon=" + longitude);
        searchOption.pageCapacity(pageCapacity);
        searchOption.pageNum(pageNum - 1);
        poiSearch.searchNearby(searchOption);
    }

    /**
     * 搜索指定关键字
     *
     * @param keyword 为空时使用默认搜索词
     */
    private void searchPoi(String keyword) {
        // Runs on a worker thread, so the page-1 clear takes the same lock as the merge in the
        // result listener.
        if (pageNum == 1) {
            synchronized (poiList) {
                poiList.clear();
            }
        }
        PoiNearbySearchOption searchOption = new PoiNearbySearchOption();
        // Only the parameter is replaced. The keyword field stays empty, so the listener still
        // treats the results as a default search and adds the city row.
        if (!ObjTool.isNotNull(keyword)) {
            keyword = defaultSearchText;
        }
        searchOption.keyword(keyword);
        searchOption.sortType(PoiSortType.distance_from_near_to_far);
        // Results are centred on currentLatLng, the position fixed at the first fix or relocation,
        // and sorted nearest first within SEARCH_RADIUS.
        searchOption.location(currentLatLng);
        // 周边搜索
        searchOption.radius(SEARCH_RADIUS);
        LogUtils.e("location==" + latitude + ",lon=" + longitude);
        searchOption.pageCapacity(pageCapacity);
        searchOption.pageNum(pageNum - 1);
        // Asynchronous; results arrive in onGetPoiResult.
        poiSearch.searchNearby(searchOption);
    }

    /**
     * 初始化poisearch和geocoder关联查询
     */
    private void initGeoAndPoiSearch() {
        // The null checks keep one GeoCoder and one PoiSearch per activity instance.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The reverse-geocode result is only logged. A default-term search starts
                    // whether or not the geocode succeeded.
                    if (reverseGeoCodeResult != null && ObjTool.isNotNull(reverseGeoCodeResult.getPoiList())) {
                        LogUtils.e("defaultSearchText==" + defaultSearchText);
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            searchPoi(defaultSearchText);
                        }
                    }).start();
                }
            });

        }
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // On page 1, poiList is emptied and what=2 clears the adapter before the new
                    // page is merged.
                    loadingLayout.setLoading(false);
                    LogUtils.e("poiResult.error==" + (poiResult != null ? poiResult.error : null));
                    if (pageNum == 1) {
                        poiList.clear();
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                    if (poiResult != null) {
                        LogUtils.e("poiResult==" + poiResult.getAllPoi());
                        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                            List<PoiInfo> list = poiResult.getAllPoi();
                            // Load-more stays on only after a full page, as defined by
                            // pageCapacity.
                            if (list.size() < pageCapacity) {
                                refreshLayout.loadMoreComplete(false);
                            } else {
                                refreshLayout.loadMoreComplete(true);
                            }
                            String city = "";
                            // On page 1 of a default search, the city of the first result becomes
                            // a row at index 0, centred on currentLatLng.
                            if (pageNum == 1 && !ObjTool.isNotNull(keyword)) {
                                cityPoi = new PoiInfo();
                                cityPoi.name = list.get(0).city;
                                cityPoi.location = currentLatLng;
                                cityPoi.address = list.get(0).city;
                                city = list.get(0).city;
                                list.add(0, cityPoi);
                            }
                            // 查找传入的已选地址在搜索结果中的位置
                            if (selectedPoi != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    PoiInfo info = list.get(i);
                                    if (selectedPoi.location != null && info.location != null) {

                                        if (selectedPoi.location.latitude == info.location.latitude && selectedPoi.location.longitude == info.location.longitude && (selectedPoi.address == null ? info.address == null : selectedPoi.address.equals(info.address)) && (selectedPoi.name == null ? info.name == null : selectedPoi.name.equals(info.name))) {
                                            selectedPoi.city = info.city;
                                            list.remove(i);
                                            if (pageNum == 1) {
                                                list.add(0, info);
                                            }
                                            selectedIndex = i;
                                            break;
                                        } else if (selectedPoi.name != null && selectedPoi.address != null && !ObjTool.isNotNull(selectedPoi.city)) {
                                            if (selectedPoi.name.equals(info.name) && selectedPoi.address.equals(info.address)) {
                                                list.remove(i);
                                                if (pageNum == 1) {
                                                    list.add(0, info);
                                                }
                                                selectedIndex = i;
                                                break;
                                            }
                                        }
                                    }

                                }
                                // If page 1 of a default search has no match, selectedPoi itself
                                // is put first, with the first result's city. The list then starts
                                // with the selection, followed by the city row.
                                if (pageNum == 1 && selectedIndex < 0 && !ObjTool.isNotNull(keyword)) {
                                    selectedPoi.city = city;
                                    list.add(0, selectedPoi);
                                }
                            }

                            // The list is copied into poiList before posting, and the handler then
                            // hands a copy of poiList to the adapter on the main thread.
                            Message msg = new Message();
                            msg.what = 1;
                            synchronized (poiList) {
                                poiList.addAll(list);
                                msg.obj = new ArrayList<PoiInfo>(poiList);
                            }
                            handler.sendMessage(msg);
                        } else {
                            // An empty page shows a toast and turns load-more off; earlier pages
                            // stay in poiList.
                            AppTool.tsMsg(MyAdressSelectAct.this, "未搜索到位置信息");
                            refreshLayout.loadMoreComplete(false);
                        }
                    } else {
                        AppTool.tsMsg(MyAdressSelectAct.this, "未搜索到位置信息");
                        refreshLayout.loadMoreComplete(false);
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                    // Detail and indoor results only mark load-more as finished with more
                    // available.
                    refreshLayout.loadMoreComplete(true);
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                    refreshLayout.loadMoreComplete(true);
                }
            });
        }
    }

    /**
     * What 1 pushes a copy of the accumulated poiList and the current keyword to the adapter. What
     * 2 empties the adapter before a new first page arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // keyword is read when the message is handled, not when the search ran, so the
                // adapter gets the text current at that time.
                adapter.setItems((ArrayList<PoiInfo>) msg.obj, keyword);

            } else if (msg.what == 2) {
                adapter.clear();
            }

        }
    };

    @Override
    public void onBackPressed() {
        // While the search panel is open, back closes the panel instead of leaving the activity.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            hideSearchPanel();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    private void initEmpty() {
    }
}
