/*
 * Builds one fixed-height row for a device group. On construction it sizes itself to full width
 * and the dp40 height, applies the rounded background and dp10 horizontal padding, then inflates
 * item_emergency_device into itself and looks up the name text and delete icon.
 */
package com.norridex.duke.emergency.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.emergency.R;

public class DeviceItemView extends RelativeLayout {
    private TextView nameView;
    private ImageView deleteView;

    public DeviceItemView(Context context) {
        super(context);
        initView();
    }

    public DeviceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeviceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    private void initView() {
        int height = getResources().getDimensionPixelSize(R.dimen.dp40);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // These params are set before the view is added anywhere; a parent that calls addView
        // without explicit params keeps them.
        setLayoutParams(params);
        setBackgroundResource(R.drawable.emergency_shap_bg_device);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp10);
        setPadding(padding, 0, padding, 0);

        // Inflating with this as the root attaches the layout's views directly as children of this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_emergency_device, this);

        nameView = findViewById(R.id.tv_name);
        deleteView = findViewById(R.id.image_delete);
    }

    public void setData() {

    }
}
