/*
 * Shows a small wrap-content popup of audit actions (edit, pass, reject and close), inflated from
 * a layout; the public view fields let callers change labels and the revoke icon before showing
 * it. Taps on the three action rows go to the AuditListener together with the position field,
 * which the caller sets to mark the list item the popup belongs to. The close text only dismisses
 * the popup, and while no listener is set, no tap has any effect, close included.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

public class AuditPopupWindow extends PopupWindow {
    AuditListener listener;
    public LinearLayout editLayout, passLayout, rejectLayout;
    public TextView closeText, revokeText, firstText, secondText;
    public ImageView revokeIcon;
    /**
     * Sent unchanged with every row tap. Nothing here assigns it, so the caller must set it before
     * each show.
     */
    public int position;

    private Activity hostActivity;

    public AuditPopupWindow(Activity context) {
        super(context);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hostActivity = context;

        View view = LayoutInflater.from(context).inflate(R.layout.duke_common_operate_shenghe_pop, null);
        editLayout = view.findViewById(R.id.ll_edit);
        passLayout = view.findViewById(R.id.ll_pass);
        rejectLayout = view.findViewById(R.id.ll_reject);
        revokeText = view.findViewById(R.id.tv_chehui);
        closeText = view.findViewById(R.id.tv_close);
        firstText = view.findViewById(R.id.tv_1);
        secondText = view.findViewById(R.id.tv_2);
        revokeIcon = view.findViewById(R.id.iv_chehui);

        // clickListener is a field initializer, which Java runs before this constructor body, so
        // it is already non-null here.
        editLayout.setOnClickListener(clickListener);
        passLayout.setOnClickListener(clickListener);
        rejectLayout.setOnClickListener(clickListener);
        closeText.setOnClickListener(clickListener);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        setOutsideTouchable(true);
        setContentView(view);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(listener != null){
                if(v.getId() == R.id.tv_close){
                    dismiss();
                    return;
                }
                // This handler does not dismiss on row taps. The listener gets the tapped view,
                // whose id tells the rows apart.
                listener.onItemAudit(v, position);
            }
        }
    };

    public AuditListener getListener() {
        return listener;
    }

    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the alpha of the whole host window, from 0.0 (transparent) to 1.0 (opaque). For
     * example, 0.5 dims it to half and 1.0 restores it.
     */
    public static void setWindowAlpha(Activity mActivity, float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public interface AuditListener{
        void onItemAudit(View v, int position);
    }
}
