/*
 * A screen of extra feature menus that arrive with the launching intent and are shown in a
 * three-column grid. start puts the menu list under the "set" extra, and onCreate reads it back
 * and builds the grid. Tapping an entry opens HostActivity with that menu's class name and name.
 */
package com.dorrolor.manager.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能列表界面
 */
public class MoreFuncActivity extends BaseImmersiveActivity implements MenuAdapter.OnMenuClickListener {

    @BindView(R.id.a_more_func_recycler)
    RecyclerView mRecyclerView;

    private List<Menu> menus;

    /**
     * The list travels as a parcelable array list extra, so Menu must be Parcelable for putExtra
     * here and getParcelableArrayListExtra in onCreate to match.
     */
    public static void start(Context context,ArrayList<Menu> menus){
        Intent intent = new Intent(context, MoreFuncActivity.class);
        intent.putExtra("set", menus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_func);
        pageName = "MoreFuncActivity";

        // This is null when the activity starts without a "set" extra, and the adapter's
        // getItemCount would then throw.
        menus = getIntent().getParcelableArrayListExtra("set");

        setupRecycler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must run after super.onBackPressed, which begins finishing, so that the tab exit
        // animation replaces the default close animation.
        overridePendingTransition(0,R.anim.a_anim_tab_exit);
    }

    @OnClick(R.id.a_more_func_back)
    void back() {
        onBackPressed();
    }

    /**
     * position indexes the same list the adapter shows, so both stay in step. value is not used.
     */
    @Override
    public void onMenuClick(int position, String value) {
        Menu menu = menus.get(position);
        HostActivity.start(getContext(),menu.getAppClassName(),menu.getName());
    }

    private void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Normal layout fills the three-column grid from the top.
        manager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new MenuAdapter(menus, this));
    }
}
