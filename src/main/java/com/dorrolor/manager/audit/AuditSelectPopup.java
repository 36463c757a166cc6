/*
 * A full-screen, focusable popup that offers two audit choices and a quit entry, and dims the host
 * activity while it exists. The constructor inflates the layout, routes clicks on the three text
 * views to this class, and lowers the activity window's alpha to 0.6. The dismiss listener sets
 * the alpha back to 1. A click on either choice is passed to the listener when one is set and
 * leaves the popup open; only the quit view dismisses it.
 */
package com.dorrolor.manager.audit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.evnoto.util.ObjTool;

/**
 * 审核类型弹窗
 */

public class AuditSelectPopup extends PopupWindow implements View.OnClickListener {

    private TextView normalButton;
    private TextView finalButton;
    private TextView quitButton;

    private View contentView;

    /**
     * May be null; each callback in onClick is guarded by ObjTool.isNotNull.
     */
    private OnAuditSelectListener listener;


    public AuditSelectPopup(final Activity activity, OnAuditSelectListener listener) {
        super(activity);
        this.listener = listener;
        this.contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rmt_pop_audit_select,
                null);
        bindViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The window is dimmed here, when the popup is built rather than when it is shown, and
        // only the dismiss listener below sets it back to full opacity.
        WindowManager.LayoutParams wb = activity.getWindow().getAttributes();
        wb.alpha = 0.6f;
        activity.getWindow().setAttributes(wb);
        // The activity is captured so its window alpha can be restored to 1 on dismiss, whatever
        // caused the dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wb = activity.getWindow().getAttributes();
                wb.alpha = 1f;
                activity.getWindow().setAttributes(wb);
            }
        });


    }

    private void bindViews(View view) {

        normalButton = view.findViewById(R.id.tv_audit_normal);
        finalButton = view.findViewById(R.id.tv_audit_final);
        quitButton = view.findViewById(R.id.tv_quit);

        // All three views share this popup as their click handler, and onClick tells them apart by
        // view id.
        normalButton.setOnClickListener(this);
        finalButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the three branches are ignored.
        int id = v.getId();
        if (id == R.id.tv_audit_normal) {
            if (ObjTool.isNotNull(listener)) listener.onNormalAudit();
        } else if (id == R.id.tv_audit_final) {
            if (ObjTool.isNotNull(listener)) listener.onFinalAudit();
        } else if (id == R.id.tv_quit) {
            dismiss();
        }


    }

    public interface OnAuditSelectListener{
        void onNormalAudit();
        void onFinalAudit();
    }

    public interface ViewProvider{
        View getView();
    }
}
