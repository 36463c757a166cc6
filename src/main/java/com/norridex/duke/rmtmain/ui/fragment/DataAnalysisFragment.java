/*
 * Shows the data-analysis layout with its title bar set to the name of the menu passed in the
 * "menu" argument.
 */
package com.norridex.duke.rmtmain.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.rmtmain.R;
import com.evnoto.util.ObjTool;

public class DataAnalysisFragment extends BaseFragment{

    private View rootView;

    /**
     * Packs the menu under the key that onViewCreated reads.
     */
    public static Fragment newInstance(MenuData menuData) {
        Bundle args = new Bundle();
        args.putSerializable("menu", menuData);
        Fragment fragment = new DataAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.rmt_main_data_analysis_title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and reused when the view is created again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.rmt_fragment_data_analysis, null);
        }

        setupViews();

        return rootView;
    }

    private void setupViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTitle(view);

        MenuData menuData = (MenuData) getArguments().getSerializable("menu");
        // The title is set only when the argument holds a menu; otherwise it is left unchanged.
        if (ObjTool.isNotNull(menuData)) {
            baseTitleView.setTitle(menuData.getName());
        }
    }
}
