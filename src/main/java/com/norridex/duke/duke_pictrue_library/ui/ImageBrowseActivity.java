package com.norridex.duke.duke_pictrue_library.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norridex.duke.duke_common.model.FileItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of "extra_images" one at a time from "extra_index"; a tap shows the next.
 * Opened with an "attachment_action", the shown picture can be deleted: the pictures left are
 * broadcast locally to that action (attachment type 104, "fileitem").
 */
public class ImageBrowseActivity extends Activity {
    private List<FileItem> images = new ArrayList<>();
    private int index;
    private ImageView imageView;
    private String action;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<FileItem> given = (List<FileItem>) getIntent().getSerializableExtra("extra_images");
        if (given != null) {
            images.addAll(given);
        }
        index = getIntent().getIntExtra("extra_index", 0);
        action = getIntent().getStringExtra("attachment_action");
        FrameLayout root = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!images.isEmpty()) {
                    index = (index + 1) % images.size();
                    show();
                }
            }
        });
        root.addView(imageView);
        if (action != null) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
        show();
    }

    private void show() {
        if (index < 0 || index >= images.size()) {
            return;
        }
        FileItem item = images.get(index);
        String path = item.getImagePath() != null ? item.getImagePath() : item.getFileurl();
        Glide.with(this).load(path).into(imageView);
    }

    private void delete() {
        if (index >= 0 && index < images.size()) {
            images.remove(index);
        }
        Intent intent = new Intent(action);
        intent.putExtra("attachment_type", 104);
        intent.putExtra("fileitem", (Serializable) new ArrayList<>(images));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (images.isEmpty()) {
            finish();
        } else {
            index = Math.min(index, images.size() - 1);
            show();
        }
    }
}
