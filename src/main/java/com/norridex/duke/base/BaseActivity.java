/*
 * Base screen for the app's activities, giving subclasses a shared title bar, navigation helpers,
 * one reusable progress dialog, toast shortcuts and app-wide broadcast handling. While the
 * activity is resumed, mFinishReceiver listens for three actions. "app_finish" closes the screen.
 * The repeat-login action opens a dialog that clears the stored user and returns to LoginAct. The
 * plain receiver action shows an incoming message. The receiver is registered in onResume and
 * unregistered in onPause, so these broadcasts are handled only while the screen is in the
 * foreground. The three dialog fields are created lazily and reused across calls.
 */
package com.norridex.duke.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norridex.duke.R;
import com.norridex.duke.http.UserController;
import com.norridex.duke.ui.me.LoginAct;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.view.ProgressDialog;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.ObjTool;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Label passed to MATool.onPauseCdtv when the screen pauses; subclasses assign it.
     */
    protected String pageName = "";

    /**
     * Created on demand by showProgreessDialog and reset to null by dismissProgressDialog, so the
     * next show builds a new dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Passed as the start-time argument to MATool.onPauseCdtv.
     */
    private String startTime = "";
    /**
     * Built once by showMutiLogDialog and then re-shown rather than rebuilt.
     */
    private AlertDialog mDialog;
    private AlertDialog mMsgDialog;

    /**
     * Title bar views stay null until initTitle runs.
     */
    public TextView titleLeftImg;
    public TextView titleRightTv;
    public TextView titleRightTv0;
    public TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化头部
     */
    public void initTitle() {
        // Call this after setContentView with a layout that contains these ids; if title_left_img
        // is absent, the setOnClickListener call below throws a NullPointerException.
        titleLeftImg = (TextView) findViewById(R.id.title_left_img);
        titleRightTv = (TextView) findViewById(R.id.tv_title_right);
        titleRightTv0 = (TextView) findViewById(R.id.tv_title_right0);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回
     */
    public void onFinish() {
        this.finish();
    }

    /**
     * 跳转Activity
     */
    public void turnToActivity(Class<?> classz, boolean isFinish) {
        startActivity(new Intent(this, classz));
        if (isFinish)
            finish();
    }

    /**
     * The target activity reads the bundle back with getIntent().getBundleExtra("bundle").
     */
    public void turnToActivity(Class<?> classz, Bundle bunlde, boolean isFinish) {
        Intent intent = new Intent(this, classz);
        intent.putExtra("bundle", bunlde);
        startActivity(intent);
        if (isFinish)
            finish();
    }

    /**
     * 显示进度条
     */
    public void showProgreessDialog() {
        // An existing dialog is reused, but its message is reset on every call.
        if (pDialog == null)
            pDialog = new ProgressDialog(this);
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    public void showProgreessDialog(String hint) {
        if (pDialog == null)
            pDialog = new ProgressDialog(this);
        pDialog.setMessage(hint);
        // Back dismisses the dialog and clears pDialog. Returning false leaves the key unconsumed,
        // so default back handling still runs.
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Skips showing while the activity is finishing, because its window may already be going
        // away.
        if (!isFinishing())
            pDialog.show();
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        if (pDialog != null)
            pDialog.dismiss();
        // Reset even when the dialog was null, so later calls always start from a fresh dialog.
        pDialog = null;
    }

    public void showShortToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("app_finish");
        filter.addAction("com.norridex.duke.userinfo.repeat.login");
        filter.addAction("com.norridex.duke.receiver");
        // From Android 13 (TIRAMISU), RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent
        // from inside the app; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mFinishReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page visit with pageName, startTime and the current user id.
        MATool.onPauseCdtv(this, pageName, startTime, UserUtil.getUserId());
        // unregisterReceiver throws if the receiver is not registered, so the failure is caught
        // and printed.
        try {
            if (mFinishReceiver != null)
                unregisterReceiver(mFinishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch reads the "msg" extra. A null message is covered in showMutiLogDialog by a
     * default text.
     */
    public BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app_finish".equals(intent.getAction()))
                finish();
            else if ("com.norridex.duke.userinfo.repeat.login".equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                showMutiLogDialog(msg);
            } else if ("com.norridex.duke.receiver".equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                showMessageDialog(msg);
            }
        }
    };

    public void show(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(int res) {
        Toast.makeText(getApplicationContext(),
                getResources().getString(res), Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出重复登录框
     */
    public synchronized void showMutiLogDialog(String message) {
        // The dialog text is fixed when the dialog is first built. Later calls only re-show it if
        // hidden, so a newer message is not displayed.
        try {
            if (mDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.notice_title));

                if (ObjTool.isNotNull(message))
                    builder.setMessage(message);
                else
                    builder.setMessage("账号在其他设备上登录!请重新登录");
                // Re-login clears the saved user and the user's tags, closes the app through
                // CustomApplication, and then opens LoginAct.
                builder.setNegativeButton("重新登录",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                UserUtil.clearUser();
                                UserController.getInstance().clearTags();
                                CustomApplication.getInstance().close();
                                Intent intent = new Intent(BaseActivity.this, LoginAct.class);
                                // Starts LoginAct as a new task, because the app's other
                                // activities are being closed around it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });

                mDialog = builder.create();
                mDialog.show();
            } else if (!mDialog.isShowing())
                mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出通知框
     */
    public void showMessageDialog(String message) {
        // Built once. When reused while hidden, the text is replaced with the new message; while
        // it is showing, a new message is dropped.
        if (mMsgDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("收到新信息");
            builder.setMessage(message);
            builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mMsgDialog = builder.create();
            mMsgDialog.show();
        } else if (!mMsgDialog.isShowing()) {
            mMsgDialog.setMessage(message);
            mMsgDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MATool.onStopCdtv(this);
        // A hidden dialog reference is released so the next show creates a fresh one; a dialog
        // that is still visible is kept.
        if (pDialog != null && !pDialog.isShowing())
            pDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void hideKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so the method returns
        // early when nothing has focus.
        View focus = getCurrentFocus();
        if (focus == null)
            return;
        manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
