/*
 * Shows a small wrap-content popup with result, group-send and revoke rows plus a close text,
 * inflated from a layout. Taps on the three rows go to the OperateListener together with the
 * position field set by the caller. Close only dismisses, and while no listener is set, no tap has
 * any effect, close included.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

public class OperatePopupWindow extends PopupWindow {
    OperateListener listener;
    public LinearLayout resultLayout, groupSendLayout, revokeLayout;
    public TextView firstText, secondText;
    /**
     * Sent unchanged with every row tap. The caller sets it to the item the popup was opened for.
     */
    public int position;

    private Activity hostActivity;

    public OperatePopupWindow(Activity context) {
        super(context);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hostActivity = context;

        View view = LayoutInflater.from(context).inflate(R.layout.duke_common_operate_pop, null);
        resultLayout = view.findViewById(R.id.ll_jieguo);
        groupSendLayout = view.findViewById(R.id.ll_qunfa);
        revokeLayout = view.findViewById(R.id.ll_chehui);
        firstText = view.findViewById(R.id.tv_1);
        secondText = view.findViewById(R.id.tv_2);
        // The close view is not kept in a field. It shares clickListener, which Java's field
        // initializers have already created before this constructor body.
        view.findViewById(R.id.tv_close).setOnClickListener(clickListener);

        revokeLayout.setOnClickListener(clickListener);
        groupSendLayout.setOnClickListener(clickListener);
        resultLayout.setOnClickListener(clickListener);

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
                // whose id tells the three rows apart.
                listener.onItemOperate(v, position);
            }
        }
    };

    public OperateListener getListener() {
        return listener;
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the host window's alpha, from 0.0 (transparent) to 1.0 (opaque), for the whole
     * activity.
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

    public interface OperateListener{
        void onItemOperate(View v, int position);
    }
}
