/*
 * Shows the selected receivers as removable tags in a flow layout, with a toggle that switches
 * between showing at most six tags and showing all of them. selectedList holds the full selection,
 * and displayList holds the part on screen; displayList is the list the tag adapter was built
 * with. Each refresh therefore rebuilds displayList in place and then notifies the adapter.
 * setData, updateSelection and tag deletion all change selectedList, redraw in the current mode
 * and show the toggle only when more than six receivers are selected. Deleting a tag also reports
 * the removed receiver to the ReceiverSelectListener.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.adapter.ReceiverTagAdapter;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.multilevel.treelist.b;
import com.evnoto.util.ObjTool;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectHeaderView extends FrameLayout implements View.OnClickListener {
    private TextView expandText;
    private ImageView expandIcon;
    private View expandLayout;
    private TagFlowLayout flowLayout;
    private boolean expanded;
    private List<ReceiverBean> selectedList = new ArrayList<>();
    private List<ReceiverBean> displayList = new ArrayList<>();
    private final int MAX_VISIBLE_COUNT = 6;
    private ReceiverSelectListener callBackListener;

    public interface ReceiverSelectListener {
        void onReceiverSelected(ReceiverBean bean);
    }

    public SelectHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SelectHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the header layout is inflated into this view however the
     * view is created.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_header, this);
        expandLayout = this.findViewById(R.id.expand_layout);
        expandText = this.findViewById(R.id.tv_expand);
        expandIcon = this.findViewById(R.id.img_expand);
        flowLayout = this.findViewById(R.id.flow_layout);
        expandLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.expand_layout) {
            // Flips the mode, updates the toggle's label and arrow, and rebuilds displayList for
            // the new mode.
            expanded = !expanded;
            if (expanded) {
                expandText.setText("收起");
                expandIcon.setRotation(180);
                refreshExpanded();
            } else {
                expandText.setText("展开");
                expandIcon.setRotation(0);
                refreshCollapsed();
            }
        }
    }

    /**
     * Replaces the whole selection with data's entries; when ObjTool.isNotNull rejects data, the
     * selection ends up empty.
     */
    public void setData(List<ReceiverBean> data) {
        selectedList.clear();
        if (ObjTool.isNotNull(data)) {
            selectedList.addAll(data);
        }
        if (expanded) {
            refreshExpanded();
        } else {
            refreshCollapsed();
        }
        updateExpandVisibility();
    }

    /**
     * Expects receiver.isSelected() to already hold the new state: true appends the receiver, and
     * false removes the entry with the same existId.
     */
    public void updateSelection(ReceiverBean receiver) {
        if (receiver.isSelected()) {
            addSelected(receiver);
        } else {
            removeSelected(receiver);
        }
    }

    /**
     * There is no duplicate check, so adding a receiver that is already selected shows a second
     * tag for it.
     */
    private void addSelected(ReceiverBean receiver) {
        selectedList.add(receiver);
        if (expanded) {
            refreshExpanded();
        } else {
            refreshCollapsed();
        }
        updateExpandVisibility();
    }

    /**
     * Matches by getExistId().equals, so stored entries need a non-null existId. Only the first
     * match is removed, and a receiver that is not found changes nothing and triggers no redraw.
     */
    private void removeSelected(ReceiverBean receiver) {
        int index = -1;
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getExistId().equals(receiver.getExistId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            selectedList.remove(index);
            if (expanded) {
                refreshExpanded();
            } else {
                refreshCollapsed();
            }
            updateExpandVisibility();
        }
    }

    private List<String> extractNames(List<b> nodes) {
        if (!ObjTool.isNotNull(nodes)) {
            return null;
        }
        List<String> selectedUsers = new ArrayList<>();
        for (b node : nodes) {
            selectedUsers.add(node.e());
        }
        return selectedUsers;
    }

    /**
     * Returns the live list, so any changes the caller makes to it skip the redraw.
     */
    public List<ReceiverBean> getSelectedList() {
        return selectedList;
    }

    /**
     * With MAX_VISIBLE_COUNT at 6, seven or more selections show the toggle, and six or fewer hide
     * it even while expanded.
     */
    private void updateExpandVisibility() {
        if (selectedList.size() > MAX_VISIBLE_COUNT) {
            expandLayout.setVisibility(VISIBLE);
            if (expanded) {
            }
        } else {
            expandLayout.setVisibility(GONE);
        }
    }

    private void refreshCollapsed() {
        //收起样式
        displayList.clear();
        // For example, 9 selected receivers show the first 6 in selection order, and 4 selected
        // receivers show all 4.
        if (selectedList.size() > MAX_VISIBLE_COUNT) {
            for (int i = 0; i < MAX_VISIBLE_COUNT; i++) {
                displayList.add(selectedList.get(i));
            }
        } else {
            displayList.addAll(selectedList);
        }
        refreshTagAdapter();
    }

    private void refreshExpanded() {
        displayList.clear();
        if (ObjTool.isNotNull(selectedList)) {
            displayList.addAll(selectedList);
        }
        refreshTagAdapter();
    }

    private ReceiverTagAdapter tagAdapter;

    /**
     * The adapter is created once with displayList, and later calls only notify it. This works
     * only while displayList is the same list object, so displayList must be cleared and refilled,
     * never reassigned.
     */
    private void refreshTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new ReceiverTagAdapter(displayList, getContext());
            tagAdapter.setOnTagDeleteListener(tagClickListener);
            flowLayout.setAdapter(tagAdapter);
        } else {
            tagAdapter.notifyDataChanged();
        }
    }

    ReceiverTagAdapter.OnTagDeleteListener tagClickListener = new ReceiverTagAdapter.OnTagDeleteListener() {
        @Override
        public void onDelete(View view, int position) {
            // position indexes displayList, which is a prefix of selectedList when collapsed and
            // equal to it when expanded, so the same index points at the same receiver in both
            // lists. The listener receives the receiver before it is removed.
            if (ObjTool.isNotNull(callBackListener)) {
                callBackListener.onReceiverSelected(selectedList.get(position));
            }
            //删除标签
            displayList.remove(position);
            selectedList.remove(position);
            // When collapsed, removing a tag leaves a gap, and if enough receivers remain the next
            // one fills the last slot. Example: with 8 selected, deleting position 2 drops
            // selectedList to 7 and displayList to 5, then selectedList.get(5), originally the
            // seventh receiver, is appended so 6 tags show again.
            if (!expanded && selectedList.size() >= MAX_VISIBLE_COUNT) {
                displayList.add(selectedList.get(MAX_VISIBLE_COUNT - 1));
            }
            tagAdapter.notifyDataChanged();
            updateExpandVisibility();
        }
    };

    public void setCallBackListener(ReceiverSelectListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
