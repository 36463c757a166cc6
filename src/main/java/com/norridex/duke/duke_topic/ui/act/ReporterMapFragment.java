/*
 * Shows reporters as markers on a Baidu map and opens a detail popup for the reporter whose marker
 * is tapped. `init` finds the container and starts `getData`, and the `MapView` is only created by
 * `initmap` once the first successful response arrives. Every successful fetch then calls
 * `updateMapMarker`, which replaces all markers. Each marker carries its `ReporterMapBean` in an
 * extra bundle; a tap copies that bean into `reporterMapBean`, which the reused popup and its two
 * buttons read. Confirming the filter popup stores the chosen filter in `mapFilter` and fetches
 * again, so each filter change redraws the markers.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.topic.ReporterMapBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_topic.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class ReporterMapFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback {
    private MapView mMapView;
    BitmapDescriptor markerIcon;
    private BaiduMap mBaiduMap;
    /**
     * Gates marker taps. It defaults to true, and while false a tap neither recentres the map nor
     * opens the popup.
     */
    private boolean clickMarkerAble = true;
    LinearLayout ll_parent;
    /**
     * Holds the list from the last successful fetch and is replaced wholesale each time. If the
     * server sends no data it stays null, and `updateMapMarker` then leaves the map empty.
     */
    List<ReporterMapBean> reporters;
    int showX, showY;
    /**
     * Set by the marker click handler before `getDetailPopWindow` runs. The popup texts and both
     * button intents read it, so they always refer to the most recently tapped marker.
     */
    ReporterMapBean reporterMapBean;
    /**
     * Passed to the `FilterPopupWindow` constructor in `showFilterWindow`.
     */
    String filterType = "topic_map";
    /**
     * Null on the first fetch. It is replaced by the map from the filter popup's confirm callback
     * and passed unchanged to `getReporterMaps`.
     */
    HashMap<String, String> mapFilter;
    FilterPopupWindow moreFilterPopupWindow;
    public static ReporterMapFragment newInstance() {
        ReporterMapFragment fragment = new ReporterMapFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.duke_topic_reporter_map_fragment;
    }

    @Override
    public void init() {
        ll_parent = mRootView.findViewById(R.id.ll_parent);
        getData();
        // `getData` only issues an asynchronous request, so building the icon after it still runs
        // before any response. The decoded drawable is stretched to dp37 by dp43 pixels through
        // `zoomImg`.
        markerIcon = BitmapDescriptorFactory.fromBitmap(zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.topic_icon_jizhe),
                getResources().getDimensionPixelOffset(R.dimen.dp37), getResources().getDimensionPixelOffset(R.dimen.dp43)));
    }

    void initmap() {
        // The map view is built in code and added to `ll_parent`. `getData` only calls this while
        // `mMapView` is null, so one map is created per fragment.
        mMapView = new MapView(getContext());
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll_parent.addView(mMapView);
        // Hides the view at child index 1 only when it exists and is an `ImageView` or
        // `ZoomControls`, so a map with fewer children is left alone.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //设置普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);


        // 定义地图状态
        mBaiduMap.setMaxAndMinZoomLevel(21, 7);
        // The configured centre replaces the default `mCDLatLng` only when the config exists and
        // its latitude is above 0.0; a zero or negative latitude keeps the default.
        if (CommonApplication.commonConfig != null
                && CommonApplication.commonConfig.getMap_center_latitude() > 0.0) {
            mCDLatLng = new LatLng(CommonApplication.commonConfig.getMap_center_latitude(),
                    CommonApplication.commonConfig.getMap_center_longitude());
        }
        // The first camera position is the chosen centre at zoom 13, inside the 7–21 range set
        // just above.
        MapStatus mMapStatus = new MapStatus.Builder().target(mCDLatLng).zoom(13).build();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (clickMarkerAble) {
                    // Recentres on the tapped marker while keeping the current zoom level.
                    MapStatus mMapStatus = new MapStatus.Builder().target(marker.getPosition()).zoom(mBaiduMap.getMapStatus().zoom).build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    // The bean was stored under the key "activity" when the marker was built in
                    // `updateMapMarker`.
                    reporterMapBean = (ReporterMapBean) marker.getExtraInfo().get("activity");
                    getDetailPopWindow().showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                }
                return false;
            }
        });
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // `mMapView` only exists after the first successful fetch, so lifecycle calls before then
        // are skipped.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own `onPause`; `onDestroy` below uses the same
        // order.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


    //地图标记
    Set<Overlay> overlaySet = new HashSet<>();

    /**
     * Replaces every marker with the current contents of reporters. It is called after each
     * successful fetch, so filtering clears the old markers first. A null list leaves the map
     * empty.
     */
    private void updateMapMarker() {
        // The response can arrive after the fragment has been detached, when there is no activity
        // to inflate marker views.
        if (getActivity() == null) {
            return;
        }
        // Without removing the old overlays first, each refetch would stack new markers on top of
        // the previous ones.
        for (Overlay marker : overlaySet) {
            marker.remove();
        }
        overlaySet.clear();

        //add marker overlay
        if (reporters != null) {
            for (ReporterMapBean cp : reporters) {
                //创建marker的显示图标的图片
                MarkerOptions markerOption = new MarkerOptions().
                        position(new LatLng(cp.getLatitude(), cp.getLongitude()));

                // Each marker icon is a snapshot of the inflated layout showing that reporter's
                // real name, rendered through `getViewBitmap`.
                View view = getActivity().getLayoutInflater().inflate(R.layout.mark_icon_layout, null);
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(cp.getReal_name());
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view)));

                //设置不可拖拽
                markerOption.draggable(false);

                // The bean is stored as `Serializable` so the marker click handler can read it
                // back from `getExtraInfo()`.
                Bundle bundle = new Bundle();
                bundle.putSerializable("activity", cp);
                markerOption.extraInfo(bundle);

                // 将marker添加到地图上
                Overlay overlay = mBaiduMap.addOverlay(markerOption);
                overlaySet.add(overlay);
            }
        }
    }

    /**
     * Measures the detached view with UNSPECIFIED specs so it takes its natural size, lays it out
     * at the origin, builds its drawing cache and returns `Bitmap.createBitmap` of that cache.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return 新的bitmap
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth,
                                 int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis is scaled on its own. For example, a 100×200 source fitted into 37×43 gets
        // factors 0.37 and 0.215, so the aspect ratio follows the target size.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newbm;
    }

    /**
     * Built lazily on the first marker tap and reused afterwards; the text views below are cached
     * from its layout.
     */
    private PopupWindow detailPop;

    private ImageView iv_photo;
    private TextView tv_name, tv_type, tv_local, tv_phone, tv_chakan, tv_zhipai;

    /**
     * The default map centre, used when the config has no positive centre latitude.
     */
    private LatLng mCDLatLng = new LatLng(30.66129, 104.071182);

    private void goDetail() {
    }

    /**
     * 弹出详情
     */
    private PopupWindow getDetailPopWindow() {
        // Only the first call inflates the layout and wires the listeners. Every call refreshes
        // the four texts from `reporterMapBean`, which must already be set.
        if (detailPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.map_pop, null, false);
            DisplayMetrics dm = new DisplayMetrics();
            // The popup is fixed at dp310 by dp380 pixels and closes on an outside touch.
            detailPop = new PopupWindow(view, getResources().getDimensionPixelOffset(R.dimen.dp310),
                    getResources().getDimensionPixelOffset(R.dimen.dp380)
            );
            detailPop.setOutsideTouchable(true);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
            tv_local = view.findViewById(R.id.tv_local);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_chakan = view.findViewById(R.id.tv_chakan);
            tv_zhipai = view.findViewById(R.id.tv_zhipai);
            //设置点击关闭钮事件
            view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailPop.dismiss();
                    goDetail();
                }
            });
            tv_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SomeOneReporterTopicActivity.class);
                    // `reporterMapBean` is read when the button is clicked, so the opened screen
                    // is for the last tapped reporter rather than the first one.
                    intent.putExtra("user_id", reporterMapBean.getUser_id());
                    getActivity().startActivity(intent);
                }
            });
            tv_zhipai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                    intent.putExtra("reporterMapBean", reporterMapBean);
                    getActivity().startActivity(intent);
                }
            });
        }
        tv_name.setText(reporterMapBean.getReal_name());
        tv_type.setText(reporterMapBean.getRole_name());
        // The location line is the fixed prefix "当前位置：" followed by the reporter's position
        // description.
        tv_local.setText("当前位置：" + reporterMapBean.getPosdesc());
        tv_phone.setText(reporterMapBean.getMobile());
        return detailPop;
    }

    public void setClickMarkerAble(boolean clickMarkerAble) {
        this.clickMarkerAble = clickMarkerAble;
    }


    public void getData() {
        // Runs asynchronously. On success it stores the list, creates the map on the first success
        // and redraws the markers.
        ArticleApi.getInstance().getReporterMaps(mapFilter, new JsonCallback<ListResultPaging<ReporterMapBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                loadFailed("网络不给力，请检查您的网络！");
            }

            @Override
            public void onResponse(ListResultPaging<ReporterMapBean> objectListResultPaging, int id) {
                // The progress dialog and loading state end before the body is checked, so both
                // failure paths below also clear them.
                dismissProgressDialog();
                stopLoading();
                if (objectListResultPaging == null) {
                    showToast(R.string.tip_error_data);
                    loadFailed(getResources().getString(R.string.tip_error_data));
                    return;
                }
                // A result code of 1 means success; any other code shows the server's message
                // through `loadFailed`.
                if (objectListResultPaging.getResult() == 1) {
                    reporters = objectListResultPaging.getData();
                    // `reporters` is stored even if the fragment has since been detached, but the
                    // map is only touched while an activity exists.
                    if (getActivity() == null) {
                        return;
                    }
                    if (mMapView == null) {
                        initmap();
                    }
                    updateMapMarker();
                } else {
                    loadFailed(objectListResultPaging.getMessage());
                }
            }
        });
    }

    public void showFilterWindow(View view) {
        if (moreFilterPopupWindow == null) {
            // Built once. Its confirm callback stores the new filter and refetches, which in turn
            // redraws the markers.
            moreFilterPopupWindow = new FilterPopupWindow(filterType, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap filter) {
                    mapFilter = filter;
                    getData();
                }
            });
            // The popup is 90% of the screen width, so a 1080 px wide screen gives 972 px.
            int dialogWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            moreFilterPopupWindow.setWidth(dialogWidth);
            moreFilterPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口之外可以关闭窗口
            moreFilterPopupWindow.setOutsideTouchable(true);
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the activity window alpha to 1 when the filter popup closes.
                    FilterPopupWindow.setWindowAlpha(getActivity(), 1f);
                }
            });
            moreFilterPopupWindow.anchorView = view;
        }
        // The anchor's x position on screen is passed as the horizontal offset of the drop-down.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        moreFilterPopupWindow.showAsDropDown(view, x, 0);
    }
}
