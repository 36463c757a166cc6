/*
 * Shows a full-screen bottom sheet with capture, take and cancel actions over a translucent
 * backdrop. Each action works only after setListener has supplied a listener. Capture and take
 * first dismiss the popup and then call the matching listener method.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norridex.duke.duke_common.R;

/**
 * 选择照片的底部弹层
 */

public class PhotoPickPopup extends PopupWindow {

    /**
     * Until a listener is set, all three buttons do nothing when clicked.
     */
    public void setListener(OnPhotoChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoChoiceListener {
        void onCapture();

        void onTake();
    }

    private OnPhotoChoiceListener listener;


    public PhotoPickPopup(Context context) {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, so the 0x5F000000 background is the dark overlay
        // around the sheet, and outside touches can close the window.
        setBackgroundDrawable(new ColorDrawable(0x5F000000));
        setOutsideTouchable(true);
        setFocusable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.popup_photo, null);
        v.findViewById(R.id.popup_photo_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The popup is dismissed before the listener runs, so the listener's screen
                    // opens with the popup already closed.
                    dismiss();
                    listener.onCapture();
                }
            }
        });
        v.findViewById(R.id.popup_photo_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                    listener.onTake();
                }
            }
        });
        v.findViewById(R.id.popup_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                }
            }
        });
        setContentView(v);
    }


}
