/*
 * Shows a two-column grid of statistics menu entries passed in the launching intent under "menu",
 * and opens each entry's page in WebViewActivity when tapped. onCreate reads the list, sets up the
 * title bar and then builds the RecyclerView. Its MenuAdapter holds the same menuList object, so a
 * click position indexes the entry that was bound there. Cell height is computed once in the
 * adapter constructor, and each holder applies it when created.
 */
package com.norridex.duke_article.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.ui.WebViewActivity;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke_article.R;
import com.norridex.duke_article.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.ObjTool;

import java.util.List;

@Route(path = "/duke_article/StatisticActivity")
public class StatisticActivity extends BaseActivity {

    private GridView gridView;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    /**
     * Stays null when the intent carries no extras; the adapter and the click handler both read
     * this same list.
     */
    List<MenuData> menuList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_statistic);
        Bundle bundle = getIntent().getExtras();
        if (ObjTool.isNotNull(bundle)) {
            // Expects a Parcelable ArrayList of MenuData under the key "menu".
            menuList = bundle.getParcelableArrayList("menu");

        }
        initTitle();
        registerBack();
        baseTitleView.setTitle("数据统计");
        initRecyclerView();
        pageName = "数据统计";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getTitleLayoutId() {
        // Supplies the header bar view id that the base activity asks for.
        return R.id.headerbar;
    }


    MenuAdapter menuAdapter;

    public void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Two spans per row, matching the half-screen cell width computed in MenuAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(this);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setDatas(menuList);
        menuAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(StatisticActivity.this, WebViewActivity.class);
                Bundle bundle0 = new Bundle();
                bundle0.putString("title",menuList.get(pos).getName());
                // The domain parameters follow a '?', e.g. a url of "stats/daily" opens
                // "stats/daily?" followed by ApiConfig.getDomainParams().
                bundle0.putString("url", menuList.get(pos).getUrl() + "?" + ApiConfig.getDomainParams());
                intent.putExtras(bundle0);
                startActivity(intent);
            }
        });

    }


    class MenuAdapter extends BaseAdapter2<MenuData> {
        /**
         * 一屏显示2列
         */
        int itemHeight;

        public MenuAdapter(Activity activity) {
            super();
            context = activity;
            // Each cell gets half the screen width after a dp34 total margin; e.g. 1080 px with
            // dp34 = 102 px gives (1080 - 102) / 2 = 489.
            int itemWidth = (ScreenUtils.getScreenWidth(StatisticActivity.this.getContext()) - context.getResources().getDimensionPixelOffset(R.dimen.dp34)) / 2;
            // Height keeps a 165:150 width-to-height ratio, so 489 / 165 * 150 = 444.5, truncated
            // to 444 px.
            itemHeight = (int) ((itemWidth * 1.0 / 165) * 150 );
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createMenuViewHolder(parent, viewType);
        }

        public MenuViewHolder createMenuViewHolder(final ViewGroup parent, int viewType) {
            // Every row gets the adapter's onClickListener, which MenuViewHolder sets on the whole
            // item view.
            return new MenuViewHolder(context, parent, onClickListener);
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            MenuData data = getItem(position);
            // Holders made by createMenuViewHolder extend BaseViewHolder, so each one passes this
            // check and is bound with its position.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).bindData(data, position);
            }
        }


        class MenuViewHolder extends BaseViewHolder {
            public TextView  titleView;
            public ImageView iconView;
            public RelativeLayout container;

            @Override
            public void bindData(Object t, int position) {
                bindMenu((MenuData) t,position);
            }

            public MenuViewHolder(Context context, ViewGroup parent, View.OnClickListener onClickListener) {
                super(LayoutInflater.from(context).inflate(R.layout.statistic_item, parent, false));
                mContext = context;
                itemView.setOnClickListener(onClickListener);
                mOnclickListener = onClickListener;
                initView();
            }

            @Override
            public void initView() {
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                iconView = (ImageView) itemView.findViewById(R.id.iv);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // Edits the existing layout params in place, once per holder, so every cell takes
                // the height computed in the adapter constructor.
                layoutParams.height = itemHeight;
            }


            public void bindMenu(MenuData menu, int position) {
                titleView.setText(menu.getName());
                // Loads the entry's icon_click_before image with the shared default options, so
                // the default image covers loading, a missing URL and failure.
                ImageLoader.getInstance().displayImage(menu.getIcon_click_before(), iconView, ImageOptions.defaultOptions);
            }


        }
    }
}
