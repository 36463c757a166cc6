/*
 * Runs the sign-in screen. On creation it reads a "type" extra that controls the back arrow, binds
 * the form, and makes sure a server is chosen, fetching the server list when ServerConfig holds
 * none. If ServerConfig already holds a user with a username, the stored name and password are
 * filled in and a login starts at once; otherwise the last cached account name is prefilled. A
 * login reply either stores the user and opens MainActivity, shows the captcha row with an image
 * from the server (result 1002), or shows the server's message. One dialog field, pDialog, is
 * shared by every request and closed by the callback that finishes it.
 */
package com.norridex.duke.ui.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.DatabaseHelper;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.ServerBean;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult1;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.MainActivity;
import com.norridex.android.common.util.CacheManager;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.util.encrypt.SecTool;
import com.norridex.duke.view.ClearEditText;
import com.norridex.duke.view.TextClearListener;
import com.norridex.duke.view.dialog.CommonDialog;
import com.norridex.duke.view.popwindow.PopupWindowServerSelect;
import com.norridex.duke.view.popwindow.PopupWindowTwoButton;
import com.evnoto.util.BitmapUtil;
import com.evnoto.util.StringTool;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Handles clicks itself: onClick switches on the view id for the login button, the
 * forgotten-password link and the server selector.
 */
public class LoginAct extends BaseActivity {
    private ClearEditText mEtName;
    private TextView mTvLogin;
    private ClearEditText mEtPwd;
    private TextView forgetTv;
    private String account;
    private String pwd;
    private TextView gotoRegTv;
    private TextView submitTv;
    private EditText accountEt;
    private EditText pwdEt;

    private String login_auth = "";

    final int SHOW_PLG_AUTO_LOGIN = 1;
    /**
     * Taken from the launching intent; 0 hides the title's back arrow, 1 shows it, and any other
     * value leaves it as initTitle set it.
     */
    private int type;
    private TextView server_select;

    /**
     * Stays null until the first successful fetch; after that, taps on the server selector reuse
     * it and send no new request.
     */
    private List<ServerBean> serverList;
    private PopupWindowServerSelect serverSelectPopwindow;
    private LinearLayout linearLayout_yzm = null;
    private EditText login_yzm_et = null;
    private ImageView verification = null;
    private TextView change_other = null;
    private CommonDialog dailog;
    private PopupWindowTwoButton popupWindowTwoButton = null;
    private AlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is missing, so a plain launch has no back arrow.
        type = getIntent().getIntExtra("type", 0);
        pageName = "登录页";
        setContentView(R.layout.login);
        // Runs after type is read and the layout is set, because it both uses type and changes
        // views from that layout.
        initTitleView();
        initView();
        // A failure here is only logged, so the screen still opens.
        try {
            CustomApplication.getInstance().initMta();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A server that is already saved means nothing is fetched or shown at startup.
     */
    private void checkServer() {
        ServerBean bean = ServerConfig.getServerBean();
        if (bean == null) {
            requestServerList();
        }
    }

    private void requestServerList() {
        if (serverList == null) {
            requestServers();
        } else {
            showServerPopwindow(serverList);
        }
    }

    /**
     * Picks silently only in one case: nothing saved and exactly one server, e.g. a one-item list
     * is saved with no popup. With a saved server, even a one-item list opens the popup, and the
     * current choice is passed in with it.
     */
    private void showServerPopwindow(List<ServerBean> serverList) {
        ServerBean bean = ServerConfig.getServerBean();
        if (bean == null && serverList != null && serverList.size() == 1) {
            ServerConfig.saveServerBean(serverList.get(0));
        } else {
            serverSelectPopwindow = new PopupWindowServerSelect(this, serverList, bean);
            serverSelectPopwindow.showAtLocation(findViewById(R.id.layout_all), Gravity.CENTER, 0, 0);
        }
    }

    private void initView() {
        mTvLogin = (TextView) findViewById(R.id.login_submit_tv);
        mEtName = (ClearEditText) findViewById(R.id.login_account_et);
        mEtPwd = (ClearEditText) findViewById(R.id.login_pwd_et);
        // Clearing the name field also blanks the cached "account", but only when the cleared text
        // equals it, so the next launch won't prefill that name.
        mEtName.setTextClearListener(new TextClearListener() {
            @Override
            public void onTextClear(String text) {
                String username = CacheManager.get(LoginAct.this).getAsString("account");
                if (text!=null &&text.equals(username)) {
                    CacheManager.get(LoginAct.this).put("account","");
                }

            }
        });
        forgetTv = (TextView) findViewById(R.id.forget_pwd_tv);
        gotoRegTv = (TextView) findViewById(R.id.registration);
        login_yzm_et = (EditText) findViewById(R.id.login_yzm_et);
        change_other = (TextView) findViewById(R.id.change_other);
        change_other.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Asks for a new captcha for whatever account name is typed now.
                UserController.getInstance().refreshVertifyCode(mEtName.getText().toString(), new ObjectCallback<SingleResult<UserInfo>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show(R.string.tip_network_exception);
                    }

                    @Override
                    public void onResponse(SingleResult<UserInfo> response, int id) {
                        // The row is made visible before the reply is checked, so it appears even
                        // when the refresh fails.
                        linearLayout_yzm.setVisibility(View.VISIBLE);
                        if (response!= null &&response.getData()!=null) {
                            // The image code comes as Base64 text; it is decoded to bytes and then
                            // to a bitmap.
                            verification.setImageBitmap(BitmapUtil.getBitmapFromByte(StringTool.getFromBASE64(""+response.getData().getImageCode())));
                        }else {
                            show("刷新验证码失败");
                        }
                    }
                });
            }
        });
        server_select = (TextView) findViewById(R.id.server_select);
        server_select.setOnClickListener(this);
        linearLayout_yzm = (LinearLayout) findViewById(R.id.linearLayout_yzm);
        verification = (ImageView) findViewById(R.id.verification);
        mTvLogin.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        // A user saved by an earlier successful login triggers an automatic login with the saved
        // password.
        UserInfo user = ServerConfig.getUserBean();
        if (user != null && ObjTool.isNotNull(user.getUsername())) {
            mEtName.setText(user.getUsername());
            mEtPwd.setText(ServerConfig.getPwd());
            showProgreessDialog("登陆中..");
            // Both values are trimmed here, while the button path sends the text exactly as typed.
            doLogin(mEtName.getText().toString().trim(), mEtPwd.getText().toString().trim());
        } else {
            String username = CacheManager.get(this).getAsString("account");
            mEtName.setText(username ==null?"":username);
        }

    }

    private void requestServers() {
        UserController.getInstance().requestServers(new ObjectCallback<MultiResult1<ServerBean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                // The dialog is shown only while no list is held, so later fetches run without it.
                if (!ObjTool.isNotNull(serverList)) {
                    showProgreessDialog("获取服务器信息..");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast("网络异常请，请检查网络后重试");
            }

            @Override
            public void onResponse(MultiResult1<ServerBean> result, int id) {
                if (result != null) {
                    if (result.getResult() == 1) {
                        serverList = result.getData();
                        // The list is also cached under "serverList" with the cast to Serializable
                        // that CacheManager needs.
                        CacheManager.get(LoginAct.this).put("serverList", (Serializable) serverList);
                        showServerPopwindow(serverList);
                    } else {
                        showShortToast(result.getMessage());
                    }
                } else {
                    showShortToast("获取服务器列表失败");
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissProgressDialog();
            }
        });
    }

    private void doLogin(final String username, final String pwd) {
        // The captcha text is always sent and stays empty until the captcha row has been filled
        // in.
        UserController.getInstance().login(username, pwd,login_yzm_et.getText().toString(), new ObjectCallback<SingleResult<UserInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                dismissProgressDialog();

            }

            @Override
            public void onResponse(SingleResult<UserInfo> result, int id) {
                // Closed before any branch so that every reply, even a null one, removes the
                // dialog.
                dismissProgressDialog();
                if (result == null) {
                    show(R.string.tip_network_exception);
                    return;
                }
                if (result.getResult() == 1) {
                    UserUtil.user = result.getData();
                    // opAuth is derived by encoding the returned username and password with
                    // SecTool and is saved with the user.
                    String[] arr1 = {UserUtil.user.getUsername(), UserUtil.user.get_password()};
                    String opAuth = SecTool.encode(arr1);
                    UserUtil.user.setOpAuth(opAuth);
                    // Saving the user and password here is what makes the next launch log in
                    // automatically in initView.
                    ServerConfig.saveUserBean(UserUtil.user);
                    ServerConfig.setPwd(pwd);
                    CacheManager.get(LoginAct.this).put("account",username);

                    CustomApplication.getInstance().initMta();
                    // Drops the shared DatabaseHelper instance before the main screen opens after
                    // this login.
                    DatabaseHelper.instance = null;
                    CustomApplication.setLogin(true);
                    //设置jpush标签
                    UserController.setJpushTags(UserUtil.user);
                    Intent intent = new Intent(LoginAct.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing keeps the login screen off the back stack, so Back from
                    // MainActivity will not return here.
                    finish();
                }else if(result.getResult() == 1002){
                    linearLayout_yzm.setVisibility(View.VISIBLE);
                    UserInfo user = result.getData();
                    if (user!= null) {
                        verification.setImageBitmap(BitmapUtil.getBitmapFromByte(StringTool.getFromBASE64(""+user.getImageCode())));
                    }
                } else {
                    show(result.getMessage());
                }
            }
        });

    }


    private void initTitleView() {
        initTitle();
        titleTv.setText("登录");
        titleRightTv.setVisibility(View.GONE);
        titleRightTv0.setVisibility(View.GONE);

        // Only 0 and 1 are handled; for other values the arrow's visibility is left unchanged.
        if (type == 0) {
            titleLeftImg.setVisibility(View.GONE);
        } else if (type == 1) {
            titleLeftImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit_tv: // 登录
                // Nothing is trimmed, so a name of only spaces passes these checks if
                // ObjTool.isNotNull treats it as present.
                String username = mEtName.getText().toString();
                String pwd = mEtPwd.getText().toString();
                if (!ObjTool.isNotNull(username)) {
                    showToast("请先输入用户名");
                    return;
                }

                if (!ObjTool.isNotNull(pwd)) {
                    showToast("请先输入密码");
                    return;
                }

                showProgreessDialog("登录中..");
                doLogin(username, pwd);

                break;

            case R.id.forget_pwd_tv:
                // Opens the help page about sign-in problems in WebViewAct, passing its address
                // and title as extras.
                Intent intent = new Intent(this, WebViewAct.class);
                intent.putExtra("url", "http://www.tvstation.example/list-1139-1.html");
                intent.putExtra("title", "登录问题");
                startActivity(intent);
                break;
            case R.id.server_select:
                // Reuses the cached list if there is one, so the popup opens at once; otherwise it
                // fetches first and opens it on success.
                requestServerList();
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open server popup first and leaves the screen only when no popup is
        // showing.
        if (serverSelectPopwindow != null && serverSelectPopwindow.isShowing()) {
            serverSelectPopwindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void showProgreessDialog(String msg) {
        // Each call builds a new dialog and replaces the reference, and a null message falls back
        // to a default text.
        pDialog = new SpotsDialog(LoginAct.this,msg==null?"加载中":msg);
        pDialog.show();
    }

    @Override
    public void dismissProgressDialog() {

        // pDialog is null until the first dialog is shown, so an early call does nothing.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
