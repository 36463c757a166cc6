/*
 * A FrameLayout base that keeps its context in a protected field for subclasses and manages one
 * lazily created ProgressDialog. The show methods create the dialog on first use and reuse it
 * afterwards. hideLoading dismisses and drops it, so the next show builds a fresh one with the
 * context passed at that time.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {
    protected Context context;
    public BaseView(@NonNull Context context) {
        super(context);
        captureContext();
    }

    public BaseView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        captureContext();
    }


    public BaseView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        captureContext();
    }

    private void captureContext() {
        this.context = getContext();
    }

    private ProgressDialog progressDialog;

    /**
     * The context argument is used only when no dialog exists yet. A later call with another
     * context reuses the existing dialog.
     */
    public void showLoading(Context context){
        if(progressDialog == null)
            progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("数据加载中..");
        progressDialog.show();
    }

    public void showLoadingMessage(Context context, String message){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }


    public void hideLoading(){
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
