/*
 * A compound view that inflates one announcement detail row and fills it from a single content
 * item: name, value, update time and updater name. setData caches the item, and the edit button,
 * when shown, hands that cached item to a listener set by the owner. The button appears only when
 * a particular check status is combined with the item's own edit permission.
 */
package com.norridex.duke.duke_usercenter.announcement.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.model.AnnouncementDetails;
import com.evnoto.util.ObjTool;

public class AnnouncementDetailView extends LinearLayout {

    private Context context;

    /**
     * Every constructor runs init, so the child views exist whether this view is built in code or
     * inflated from XML.
     */
    public AnnouncementDetailView(Context context) {
        super(context);
        init(context);
    }

    public AnnouncementDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnouncementDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private View rootView;

    private void init(Context context) {
        this.context = context;
        // Because a root is given and attachToRoot is true, the layout's children are added to
        // this view, and the returned view is this view itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.duke_usercenter_item_layout_announcement_details, this);

        findViews();
    }

    private TextView titleView;
    private TextView editButton;
    private TextView valueView;
    private TextView dateView;
    private TextView assignedNameView;

    private void findViews() {
        titleView = rootView.findViewById(R.id.item_title_tv);
        editButton = rootView.findViewById(R.id.edit_btn_tv);
        valueView = rootView.findViewById(R.id.item_value_tv);
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item stored by the latest setData call, and does nothing while no
                // listener is set.
                if (ObjTool.isNotNull(editListener)) editListener.onEditClick(content);
            }
        });
        dateView = rootView.findViewById(R.id.item_date_tv);
        assignedNameView = rootView.findViewById(R.id.item_assigned_name_tv);
    }

    private AnnouncementDetails.ContentBean content;

    public void setData(String checkStatus, AnnouncementDetails.ContentBean bean) {
        this.content = bean;
        if (ObjTool.isNotNull(this.content)) {
            titleView.setText(content.getName());
            valueView.setText(content.getValue());

            // Example: checkStatus "-2" with allow_edit true shows the button, while "-2" with
            // allow_edit false, or any other status, hides it.
            if (ObjTool.isNotNull(checkStatus) && "-2".equals(checkStatus)) {
                if (content.isAllow_edit()) editButton.setVisibility(VISIBLE);
                else editButton.setVisibility(GONE);
            } else editButton.setVisibility(GONE);

            // The date and updater name are written only when present, so otherwise those views
            // keep whatever text they already held.
            if (ObjTool.isNotNull(content.getUpdate_time()))
                dateView.setText(content.getUpdate_time());

            if (ObjTool.isNotNull(content.getUpdate_name())) {
                // The label is a fixed prefix, then a colon, then the updater's name.
                String assignedFormat = "发布人" + ":" + (content.getUpdate_name());
                assignedNameView.setText(assignedFormat);
            }
        }
    }

    public interface OnEditBtnClickListener {
        void onEditClick(AnnouncementDetails.ContentBean bean);
    }

    public OnEditBtnClickListener editListener;

    public void setOnEditBtnClickListener(OnEditBtnClickListener listener) {
        this.editListener = listener;
    }
}
