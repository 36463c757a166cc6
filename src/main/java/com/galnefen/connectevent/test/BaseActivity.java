/*
 * Base activity that gives subclasses shared helpers: opening other activities with an optional
 * bundle and an optional finish of this one, toasts, one reusable progress dialog, and hiding the
 * soft keyboard. The progress dialog lives in pDialog. Either show method builds it on first use
 * and reuses it while the reference is set. dismissProgressDialog clears the reference, and so
 * does onStop when the dialog is not showing. Subclasses fill in initTitle and onClick, and most
 * lifecycle overrides here only call the superclass.
 */
package com.galnefen.connectevent.test;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * <p/>基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    // 页面名称
    protected String pageName = "";
    private String startTime = "";
    /**
     * Title bar views for subclasses to assign; nothing in this class sets them.
     */
    public TextView titleLeftImg;
    public TextView titleTv;
    public TextView titleRightTv;
    public TextView titleRightTv0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initTitle() {

    }

    public void onClick(View view) {

    }

    /**
     * Closes this activity, the same as calling finish directly.
     */
    public void onFinish() {
        BaseActivity.this.finish();
    }

    /**
     * Starts targetClass with no extras. When isFinish is true, this activity finishes right after
     * the start, so pressing back on the new screen does not return here.
     */
    public void turnToActivity(Class<?> targetClass, boolean isFinish) {
        Intent personalIntent = new Intent(BaseActivity.this, targetClass);
        BaseActivity.this.startActivity(personalIntent);
        if (isFinish) {
            finish();
        }

    }

    public void turnToActivity(Class<?> targetClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(BaseActivity.this, targetClass);
        // The whole bundle travels as one extra under the key "bundle", so the target has to read
        // it with getBundleExtra("bundle") rather than as separate extras.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }


    private AlertDialog mDialog;
    /**
     * One progress dialog shared by every show and dismiss call; null means the next show builds a
     * new one.
     */
    private ProgressDialog pDialog;


    /**
     * An existing dialog is reused and only gets the fixed loading message. No back-key listener
     * is attached here, unlike in the overload that takes a message.
     */
    public void showProgreessDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(BaseActivity.this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        }
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    public void showProgreessDialog(String string) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(BaseActivity.this);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        }
        pDialog.setMessage(string);
        pDialog.show();
        // Each call installs a fresh listener on the dialog, replacing any earlier one.
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after the dismiss.
                return false;
            }
        });
    }

    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        // Clearing the reference makes the next show create a new dialog. With no dialog present,
        // this call only sets the field to null.
        pDialog = null;
    }


    public void showShortToast(String string) {
        // Uses the application context rather than the activity. showToast and showShortToast
        // behave the same way.
        Toast.makeText(getApplicationContext(), string,
                Toast.LENGTH_SHORT).show();
    }

    public void showToast(String string) {
        Toast.makeText(getApplicationContext(), string,
                Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String string) {
        Toast.makeText(getApplicationContext(), string,
                Toast.LENGTH_LONG).show();
    }


    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }


    public void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(int msg) {
        // msg is a string resource id that is resolved here; an id that does not exist throws
        // Resources.NotFoundException.
        Toast.makeText(getApplicationContext(), this.getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the reference here makes the next show after the activity returns create a
        // fresh dialog. A dialog still on screen keeps its reference so it can be dismissed later.
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog = null;
        }
    }


    protected void onDestroy() {
        super.onDestroy();
    }

    public void finish() {
        super.finish();
    }

    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // nothing focused means no keyboard to hide
        if (focus == null) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
