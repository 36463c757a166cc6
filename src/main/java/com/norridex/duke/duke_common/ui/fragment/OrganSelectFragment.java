/*
 * A FrameLayout that inflates a layout holding a RecyclerView and shows treeNodes in it through a
 * TreeAdapter with collapse and expand icons. buildOrganTree turns a list of b nodes into a tree
 * of new OrganEntity objects. buildChildNodes supplies the children, recursing through each level.
 */
package com.norridex.duke.duke_common.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.TreeAdapter;
import com.norridex.duke.duke_common.model.OrganEntity;
import com.multilevel.treelist.b;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 机构选择
 */
public class OrganSelectFragment extends FrameLayout{

    private TreeAdapter organAdapter;
    RecyclerView recyclerView;

    /**
     * Starts empty; nothing in this class adds to it.
     */
    private List<b> treeNodes = new ArrayList<>();

    public OrganSelectFragment(@NonNull Context context) {
        super(context);
        // Every constructor calls initView, so the view is built whether created in code or
        // inflated from XML.
        initView();

    }

    public OrganSelectFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public OrganSelectFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrganSelectFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }



    private void initView(){
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.duke_common_organ_layout,this);
        recyclerView = findViewById(R.id.recyclerview);
        organAdapter = new TreeAdapter(recyclerView,getContext(),treeNodes,5,R.drawable.icon_shouqi,R.drawable.icon_zhankai);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(organAdapter);

    }

    /**
     * Keeps only nodes whose l() returns 0 and whose a() is true, copying the object in field a,
     * which must be an OrganEntity or the cast throws ClassCastException.
     */
    private ArrayList<OrganEntity> buildOrganTree(List<b> datas) {
        ArrayList<OrganEntity> organList = new ArrayList<>();
        for (b node : datas) {
            if (node.l() == 0) {
                if(node.a()) {
                    OrganEntity organ = new OrganEntity((OrganEntity) node.a);
                    List<b> childTreeList = node.g();
                    // The copy's child list is filled from the node's g() list.
                    organ.getChildList().addAll(buildChildNodes(organ, childTreeList));
                    organList.add(organ);
                }
            }
        }
        return organList;
    }

    private ArrayList<OrganEntity> buildChildNodes(OrganEntity node, List<b> childTreeList) {
        ArrayList<OrganEntity> childList = new ArrayList<>();
        // A null or empty child list yields an empty list, which ends the recursion.
        if(childTreeList != null && childTreeList.size() > 0) {
            for (b childTree : childTreeList) {
                // Children whose a() is false are skipped along with their whole subtree.
                if(childTree.a()) {
                    OrganEntity child = new OrganEntity((OrganEntity) childTree.a);
                    List<b> childTreeList2 = childTree.g();
                    // Recurses once per level, so the depth of the call stack matches the depth of
                    // the tree.
                    child.getChildList().addAll(buildChildNodes(child, childTreeList2));
                    childList.add(child);
                }
            }
        }
        return childList;

    }
}
