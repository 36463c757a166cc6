package com.norridex.duke.duke_pictrue_library.model;

import android.content.Context;
import android.content.Intent;

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.activity.TransferActivity;

import java.util.List;

/**
 * Runs one pick with the given options: TransferActivity opens the system's picker (attachment
 * type 105) and hands the chosen files back here, to the callback of the pick.
 */
public class SelectionHolder {
    private static final SelectionHolder instance = new SelectionHolder();

    private FunctionOptions options = new FunctionOptions();
    private OnSelectResultCallback callback;

    public static SelectionHolder getInstance() {
        return instance;
    }

    public SelectionHolder setOptions(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void startSelect(Context context, OnSelectResultCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("attachment_type", 105);
        intent.putExtra("attachment_max_select", options.getMaxSelectNum());
        intent.putExtra("media_type", options.getType());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The files the picker returned, to the callback of the pick that asked for them. */
    public void onSelected(List<FileItem> items) {
        if (callback != null) {
            callback.onSelectResult(items);
            callback = null;
        }
    }

    public interface OnSelectResultCallback {
        void onSelectResult(List<FileItem> items);
    }
}
