/*
 * Adds toasts and one reusable progress dialog to the lazy fragment; each uses the hosting
 * activity as its context, so the fragment must be attached.
 */
package com.norridex.duke.duke_common.ui.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Lazily initialised fragment (see AbstractSimpleFragment) with toasts and a progress dialog.
 */
public abstract class BaseFragmentLazy extends AbstractSimpleFragment {

    private ProgressDialog pDialog;

    public void show(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void show(int id) {
        Toast.makeText(getActivity(), getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reuses a dialog that is already open and always resets its message to the loading text.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
        }
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    /**
     * Clearing the field makes the next showProgressDialog build a fresh dialog, and calling this
     * twice does nothing.
     */
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
