/*
 * Shows two sections, public opinion and hot news, each as a horizontal RecyclerView paged by a
 * snap helper, with an empty placeholder and a "view all" link. A caller first passes the enable
 * flags and menu data to setData, then calls refresh. Each enabled section is requested from the
 * PublicOpinionApi singleton; disabled ones are hidden. The two JSON callbacks bind the returned
 * lists into the adapters and switch between list and placeholder. Clicking an item opens a web
 * page for that item's detail URL, while clicking "view all" opens HotPotActivity for the matching
 * section.
 */
package com.norridex.duke_article.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.adapter.HotListAdapter;
import com.norridex.duke.duke_common.adapter.OpinionListAdapter;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.PublicOpinionApi;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.norridex.duke.duke_common.model.publicOpinion.PublicOpinionEntity;
import com.norridex.duke.rmtmain.ui.WebViewActivity;
import com.norridex.duke.duke_common.ui.act.publicOpinion.HotPotActivity;
import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

import java.util.List;

public class PublicOpinionHotspotView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private RelativeLayout opinionLayout;//舆情
    private RelativeLayout hotLayout;//热点
    private RelativeLayout emptyHotLayout;
    private RelativeLayout emptyOptionLayout;
    private LinearLayout publicAllLayout;
    private LinearLayout hostAllLayout;
    private RecyclerView publicRecycler;
    private RecyclerView hotRecycler;
    private OpinionListAdapter publicAdapter;
    private HotListAdapter hotAdapter;
    /**
     * Both flags start false, so refresh before setData hides both sections.
     */
    boolean publicEnabled = false;//是否开启舆情
    boolean hotEnabled = false;//是否开启热点新闻
    MenuData hotMenuData = null;
    MenuData publicMenuData = null;

    /**
     * Only stores values and does not reload, so call refresh afterwards; the menu data is read
     * only when a "view all" link is clicked.
     */
    public void setData(boolean publicEnabled, boolean hotEnabled, MenuData publicMenuData, MenuData hotMenuData){
        this.publicEnabled = publicEnabled;
        this.hotEnabled = hotEnabled;
        this.publicMenuData = publicMenuData;
        this.hotMenuData = hotMenuData;
    }

    /**
     * Called from each constructor; the layout is inflated with this frame as its parent, so every
     * findViewById below searches the inflated children.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.duke_article_view_hostpot, this);
        //公共观点/热点新闻
        opinionLayout = this.findViewById(R.id.layout_opinion);
        emptyOptionLayout = this.findViewById(R.id.rl_empty_option);
        emptyHotLayout = this.findViewById(R.id.rl_empty_hot);
        hotLayout = this.findViewById(R.id.layout_hot);
        //查看更多
        publicAllLayout = this.findViewById(R.id.layou_public_all);
        hostAllLayout = this.findViewById(R.id.layout_host_all);
        //观点列表
        publicRecycler = this.findViewById(R.id.public_option_recy);
        //热点新闻列表
        hotRecycler = this.findViewById(R.id.host_pot_recy);
        //编辑布局管理其
        LinearLayoutManager publicManger = new LinearLayoutManager(context);
        LinearLayoutManager hostManger = new LinearLayoutManager(context);
        //设置布局为水平布局
        publicManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        hostManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置布局管理器
        publicRecycler.setLayoutManager(publicManger);
        hotRecycler.setLayoutManager(hostManger);
        // Stops each horizontal list from sending nested scroll events to an enclosing scrolling
        // parent.
        publicRecycler.setNestedScrollingEnabled(false);
        hotRecycler.setNestedScrollingEnabled(false);
        // 设置适配器
        publicAdapter = new OpinionListAdapter(context);
        hotAdapter = new HotListAdapter(context);
        publicRecycler.setAdapter(publicAdapter);
        hotRecycler.setAdapter(hotAdapter);

        publicAllLayout.setOnClickListener(this);
        hostAllLayout.setOnClickListener(this);

        // The detail URL is built from the adapter item at the clicked position and sent to
        // WebViewActivity under the "url" extra, with the page title under "title".
        publicAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", PublicOpinionApi.getInstance().getPublicOpinionDetailUrl(publicAdapter.getItem(position)));
                intent.putExtra("title", "舆情详情");
                context.startActivity(intent);
            }
        });

        hotAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", PublicOpinionApi.getInstance().getHotNewsDetailUrl(hotAdapter.getItem(position)));
                intent.putExtra("title", "新闻详情");
                context.startActivity(intent);
            }
        });

        // 列表按页滑动
        GridPagerSnapHelper publicSnapHelper = new GridPagerSnapHelper();
        GridPagerSnapHelper hotSnapHelper = new GridPagerSnapHelper();
        // Each list gets its own helper, set to one row and two columns before it is attached.
        publicSnapHelper.setRow(1).setColumn(2);
        hotSnapHelper.setRow(1).setColumn(2);
        publicSnapHelper.attach(publicRecycler);
        hotSnapHelper.attach(hotRecycler);
    }

    public PublicOpinionHotspotView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublicOpinionHotspotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublicOpinionHotspotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each call issues new requests for every enabled section; responses arrive later through the
     * callbacks.
     */
    public void refresh() {
        requestData();
    }

    private void requestData() {
        // A disabled section hides both its header layout and its list; nothing in this class
        // makes them visible again.
        if(publicEnabled)
            PublicOpinionApi.getInstance().getPublicOpinionList(null, 1, publicCallback);
        else{
            opinionLayout.setVisibility(View.GONE);
            publicRecycler.setVisibility(View.GONE);
        }

        if(hotEnabled)
            PublicOpinionApi.getInstance().getHotNewsNetizenList(null, 1, hotCallback);
        else {
            hotLayout.setVisibility(View.GONE);
            hotRecycler.setVisibility(View.GONE);
        }
    }

    private JsonCallback<ListDataResult<PublicOpinionEntity>> publicCallback = new JsonCallback<ListDataResult<PublicOpinionEntity>>() {
        @Override
        public void onResponse(ListDataResult<PublicOpinionEntity> result, int id) {
            // Only a non-null result with code 0 is handled; any other code leaves the list,
            // adapter and placeholder unchanged.
            if (ObjTool.isNotNull(result) && result.getCode() == 0) {
                bindPublicData(result.getData());
                // When the data fails the ObjTool check, bindPublicData has skipped the adapter,
                // so it keeps any earlier items while the placeholder covers them.
                if (!ObjTool.isNotNull(result.getData())) {
                    emptyOptionLayout.setVisibility(View.VISIBLE);
                    publicRecycler.setVisibility(View.GONE);
                } else {
                    emptyOptionLayout.setVisibility(View.GONE);
                    publicRecycler.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            // On a failed request the placeholder replaces the list; earlier adapter data is not
            // cleared.
            e.printStackTrace();
            emptyOptionLayout.setVisibility(View.VISIBLE);
            publicRecycler.setVisibility(View.GONE);
        }
    };

    /**
     * Mirrors publicCallback for the hot news section, using its own adapter, list and
     * placeholder.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> hotCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> result, int id) {
            if (ObjTool.isNotNull(result) && result.getCode() == 0) {
                bindHotData(result.getData());
                if (!ObjTool.isNotNull(result.getData())) {
                    emptyHotLayout.setVisibility(View.VISIBLE);
                    hotRecycler.setVisibility(View.GONE);
                } else {
                    emptyHotLayout.setVisibility(View.GONE);
                    hotRecycler.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            e.printStackTrace();
            emptyHotLayout.setVisibility(View.VISIBLE);
            hotRecycler.setVisibility(View.GONE);
        }
    };

    private void bindHotData(List<HostpotEntity> data) {
        // Leaves the adapter untouched when the data fails the ObjTool check, so the old items
        // stay.
        if (!ObjTool.isNotNull(data))
            return;
        hotAdapter.setDatas(data);
    }

    private void bindPublicData(List<PublicOpinionEntity> data) {
        if (!ObjTool.isNotNull(data))
            return;
        publicAdapter.setDatas(data);
    }

    /**
     * Both "view all" links open HotPotActivity with the section's menu data under "menuData" and
     * a "model" string that tells the two sections apart.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Bundle bundle=new Bundle();
        Intent intent ;
        // The launch casts context to Activity, so this view must be built with an Activity
        // context or the click throws ClassCastException.
        if (id == R.id.layou_public_all) {
            intent = new Intent(context, HotPotActivity.class);
            bundle.putSerializable("menuData",publicMenuData);
            bundle.putString("model", "today_opinion");
            intent.putExtras(bundle);
            ((Activity) context).startActivity(intent);
        } else if (id == R.id.layout_host_all) {
            intent = new Intent(context, HotPotActivity.class);
            bundle.putSerializable("menuData", hotMenuData);
            bundle.putString("model", "new_hot");
            intent.putExtras(bundle);
            ((Activity) context).startActivity(intent);
        }
    }
}
