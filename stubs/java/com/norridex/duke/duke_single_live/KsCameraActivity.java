package com.norridex.duke.duke_single_live;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Stand-in for the single live's camera screen (the KSYun streamer's push screen, a module that is not
 * in the tree): opened at /duke_single_live/KsCameraActivity with the push and play addresses, it shows
 * them. It has no camera or encoder and pushes nothing.
 */
@Route(path = "/duke_single_live/KsCameraActivity")
public class KsCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView addresses = new TextView(this);
        addresses.setText(getIntent().getStringExtra("url") + "\n" + getIntent().getStringExtra("PLAY_URL"));
        setContentView(addresses);
    }
}
