/*
 * Shows the names of a list of nodes as removable tags in a flow layout, with a toggle that
 * switches between the first six tags and all of them. setData copies each node's e() value into
 * allTags in list order. showCollapsed or showExpanded then refills visibleTags, which the adapter
 * holds by reference, so both change that list in place and call refreshAdapter. When a tag's
 * delete is pressed, the same position is removed from visibleTags, allTags and data, and the
 * removed node goes to the registered ItemRemovedListener. The toggle row is shown only while
 * there are more than six tags.
 */
package com.dorrolor.manager.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.tree2.HeaderTagAdapter;
import com.multilevel.treelist.b;
import com.evnoto.util.ObjTool;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TreeHeaderView extends FrameLayout implements View.OnClickListener {
    private View expandLayout;
    private TextView expandText;
    private ImageView expandImage;
    private TagFlowLayout flowLayout;

    private boolean expanded;
    /**
     * Nodes in the same order as allTags, so a tag's position is also the index of its node.
     */
    private List<b> data;
    private List<String> allTags = new ArrayList<>();
    /**
     * Always a prefix of allTags, so a position from the adapter indexes allTags and data alike.
     * It is cleared and refilled, never replaced, because the adapter keeps this list instance.
     */
    private List<String> visibleTags = new ArrayList<>();
    private final int collapsedCount = 6;
    private HeaderTagAdapter adapter;
    private ItemRemovedListener callBackListener;

    public TreeHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TreeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TreeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tree_header, this);
        expandLayout = findViewById(R.id.expand_layout);
        expandText = findViewById(R.id.tv_expand);
        expandImage = findViewById(R.id.img_expand);
        flowLayout = findViewById(R.id.flow_layout);
        expandLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.expand_layout) {
            // The flag persists across setData calls, so new data opens in whichever mode was last
            // chosen; the arrow is rotated 180 degrees while expanded.
            expanded = !expanded;
            if (expanded) {
                expandText.setText("收起");
                expandImage.setRotation(180);
                showExpanded();
            } else {
                expandText.setText("展开");
                expandImage.setRotation(0);
                showCollapsed();
            }
        }
    }

    public void setData(List<b> data) {
        this.data = data;
        allTags.clear();
        List<String> tags = extractNames(data);
        if (ObjTool.isNotNull(tags)) {
            allTags.addAll(tags);
        }
        if (expanded) {
            showExpanded();
        } else {
            showCollapsed();
        }
        updateExpandVisibility();
    }

    private List<String> extractNames(List<b> data) {
        if (!ObjTool.isNotNull(data)) {
            // When ObjTool.isNotNull rejects the list, null is returned and setData leaves allTags
            // empty.
            return null;
        }
        List<String> names = new ArrayList<>();
        for (b node : data) {
            names.add(node.e());
        }
        return names;
    }

    private void updateExpandVisibility() {
        if (allTags.size() > collapsedCount) {
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    private void showCollapsed() {
        visibleTags.clear();
        // With eight tags, indices 0 to 5 are copied and the last two stay hidden until the view
        // is expanded.
        if (allTags.size() > collapsedCount) {
            for (int i = 0; i < collapsedCount; i++) {
                visibleTags.add(allTags.get(i));
            }
        } else {
            visibleTags.addAll(allTags);
        }
        refreshAdapter();
    }

    private void showExpanded() {
        visibleTags.clear();
        if (ObjTool.isNotNull(allTags)) {
            visibleTags.addAll(allTags);
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (adapter == null) {
            // The adapter is built once around visibleTags; later refreshes only notify it, so it
            // reads the list's new contents.
            adapter = new HeaderTagAdapter(visibleTags, getContext());
            adapter.setOnDeleteListener(removeListener);
            flowLayout.setAdapter(adapter);
        } else {
            adapter.notifyDataChanged();
        }
    }

    HeaderTagAdapter.OnDeleteListener removeListener = new HeaderTagAdapter.OnDeleteListener() {
        @Override
        public void onDelete(View view, int position) {
            visibleTags.remove(position);
            allTags.remove(position);
            if (expanded) {
                showExpanded();
            } else {
                showCollapsed();
            }
            // The node is read before it is removed from data, so the listener receives the node
            // whose tag was deleted.
            b node = data.get(position);
            data.remove(position);
            if (ObjTool.isNotNull(callBackListener)) {
                callBackListener.onItemRemoved(node);
            }
            // Removing the seventh tag hides the toggle, since six or fewer now fit in the
            // collapsed view.
            updateExpandVisibility();
        }
    };

    public void setCallBackListener(ItemRemovedListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface ItemRemovedListener {
        void onItemRemoved(b node);
    }
}
