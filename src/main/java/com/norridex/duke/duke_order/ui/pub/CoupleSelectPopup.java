/*
 * Shows a full-screen, focusable popup that lists ReceiverBean entries in a vertical RecyclerView
 * and reports the one the user taps. The constructor does all the work: it inflates the layout,
 * sizes the list panel from the screen width, gives the receivers to a ReceiverListAdapter and
 * dims the host activity's window. Tapping a row calls the OnReceiverClickListener and then
 * dismisses the popup. The dismiss listener sets the window's alpha back to 1, so every way of
 * closing the popup undoes the dimming.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.adapter.ReceiverListAdapter;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class CoupleSelectPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private TextView cancelView;
    private final TextView titleView;
    List<ReceiverBean> receivers = new ArrayList<ReceiverBean>();

    public interface OnReceiverClickListener {
        void onReceiverClick(ReceiverBean receiverBean);
    }

    private OnReceiverClickListener listener;
    private ReceiverListAdapter receiverAdapter;
    private final View listLayout;
    private RecyclerView listView;

    /**
     * popWindowTitle replaces the layout's title only when ObjTool.isNotNull accepts it; otherwise
     * the layout's own text stays. mListener may be null, in which case a row tap just closes the
     * popup.
     */
    public CoupleSelectPopup(String popWindowTitle, final Activity context, List<ReceiverBean> receivers, OnReceiverClickListener mListener) {
        super(context);
        this.listener = mListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.duke_order_select_couple_popwindow, null);
        listView = (RecyclerView) contentView.findViewById(R.id.lv_popup_list);
        listLayout = contentView.findViewById(R.id.layout_list);
        titleView = (TextView) contentView.findViewById(R.id.top);
        if (ObjTool.isNotNull(popWindowTitle)) {
            titleView.setText(popWindowTitle);
        }
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        // The list panel takes three quarters of the screen width and integer division truncates:
        // a 1080 px screen gives 810 px, and a 1081 px screen also gives 810 (3243 / 4).
        listLayout.getLayoutParams().width = ScreenUtils.getScreenWidth(context) * 3 / 4;
        receiverAdapter = new ReceiverListAdapter(context);
        receiverAdapter.setReceivers(receivers);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(receiverAdapter);
        // The adapter is expected to put the row's ReceiverBean in the clicked view's tag; a click
        // on a view without a tag is ignored and leaves the popup open.
        receiverAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiverBean receiverBean = (ReceiverBean) v.getTag();
                if (receiverBean == null) {
                    return;
                }
                if (listener != null) {
                    listener.onReceiverClick(receiverBean);
                }
                // The callback runs before dismiss, so the listener still sees the popup showing.
                dismiss();
            }
        });
        this.setContentView(contentView);
        // Matching the parent in both directions and being focusable lets the popup cover the
        // activity and receive key input such as Back.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // dim the activity while the popup is shown
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        // This changes the activity window's attributes, not the popup's, and stays in effect
        // until the dismiss listener below sets alpha back to 1.
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_btn) {
            listView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_cancel) {
            dismiss();
        }
    }
}
