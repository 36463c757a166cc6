/*
 * Login screen that selects a server, authenticates a user and opens the main menu. On creation it
 * wires the views. If a stored user with a username exists, it logs in immediately with the stored
 * password; otherwise it prefills the cached account name. Every resume checks for a saved server
 * and, if there is none, fetches the server list once and either auto-selects the single entry or
 * shows a selection popup. A successful login stores the user in SessionStore.currentUser. It then
 * either enters the menu directly or first asks the server whether a user agreement must be shown.
 * A progress dialog is opened before each request and closed in its callbacks.
 */
package com.norridex.duke.rmtmain.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.ServerBean;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.edit.ClearEditText;
import com.norridex.duke.duke_common.ui.view.edit.TextClearListener;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.LogoutHelper;
import com.norridex.duke.rmtmain.model.PasswordConfig;
import com.norridex.duke.rmtmain.ui.popup.ServerSelectPopup;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 登录页面
 */
@Route(path = "/rmt_main/Login")
public class LoginActivity extends BaseActivity {
    /**
     * 服务器列表
     */
    private List<ServerBean> serverList;
    private TextView serverSelectText;
    private ServerSelectPopup serverPopup;

    private ClearEditText accountEdit;
    private ClearEditText passwordEdit;
    private EditText spareEdit;
    private EditText extraEdit;
    private TextView forgetPwdText;
    private TextView submitButton;
    // 注册
    private TextView registerText;
    private TextView forgetPwdView;
    private String tempText = "";

    private String savedAccount;
    private String savedPassword;
    private AlertDialog progressDialog;

    final int defaultMode = 1;
    /**
     * Taken from the launch intent's "type" extra, 0 when the extra is absent.
     */
    private int loginType;

    //添加验证码图片和验证码输入框布局
    private LinearLayout captchaLayout = null;
    private EditText captchaEdit = null;
    private ImageView captchaImage = null;

    private TextView statusText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of 0 applies when the intent carries no "type" extra.
        loginType = getIntent().getIntExtra("type", 0);
        pageName = "登录页";
        setContentView(R.layout.rmt_main_act_login);
        setupTitleBar();
        initViews();
        try {
            // Failures here are only printed, so the login screen still opens.
            CommonApplication.getInstance().prepareForLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen without a saved server triggers server
        // selection again.
        checkServerSelected();
    }


    private void checkServerSelected() {
        ServerBean bean = ApiConfig.loadServerBean();
        if (bean == null) {
            loadServers();
        }
    }

    private void loadServers() {
        // serverList stays null until a fetch succeeds; later calls reuse it and reopen the popup
        // without a network request.
        if (serverList == null) {
            fetchServerList();
        } else {
            showServerPopup(serverList);
        }
    }

    private void showServerPopup(List<ServerBean> beans) {
        ServerBean bean = ApiConfig.loadServerBean();
        // With no saved server and exactly one candidate, that server is saved silently and no
        // popup appears; with a saved server, the popup opens even for one entry and receives the
        // current selection.
        if (bean == null && beans != null && beans.size() == 1) {
            ApiConfig.saveServerBean(beans.get(0));
            return;
        }
        serverPopup = new ServerSelectPopup(this, beans, bean);
        serverPopup.showAtLocation((View) findViewById(R.id.layout_all), Gravity.CENTER, 0, 0);
    }

    private void initViews() {
        submitButton = (TextView) findViewById(R.id.login_submit_tv);
        accountEdit = (ClearEditText) findViewById(R.id.login_account_et);
        passwordEdit = (ClearEditText) findViewById(R.id.login_pwd_et);
        // When the user clears the account field and the cleared text equals the cached "account"
        // value, the cache is emptied so that name is not prefilled next time.
        accountEdit.setTextClearListener(new TextClearListener() {
            @Override
            public void onTextCleared(String text) {
                String value1 = CacheManager.getInstance(LoginActivity.this).getString("account");
                if (text != null && text.equals(value1)) {
                    CacheManager.getInstance(LoginActivity.this).putString("account", "");
                }
            }
        });
        forgetPwdText = (TextView) findViewById(R.id.forget_pwd_tv);
        registerText = (TextView) findViewById(R.id.registration);
        captchaEdit = (EditText) findViewById(R.id.login_yzm_et);

        serverSelectText = (TextView) findViewById(R.id.server_select);
        serverSelectText.setOnClickListener(this);
        captchaLayout = (LinearLayout) findViewById(R.id.linearLayout_yzm);
        captchaImage = (ImageView) findViewById(R.id.verification);
        //刷新验证码
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current account text. Any reply makes the captcha layout visible; a
                // null result or null data only adds a failure toast.
                DukeApiClient.getInstance().refreshCaptcha(accountEdit.getText().toString(), new JsonCallback<SingleResult<UserInfo>>() {
                    @Override
                    public void onResponse(SingleResult<UserInfo> responseObj, int id) {
                        handleResult(responseObj, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.tip_network_exception);
                    }
                    public void handleResult(SingleResult<UserInfo> result, int id) {
                        captchaLayout.setVisibility(View.VISIBLE);
                        if (result == null || result.getData() == null) {
                            showToast("刷新验证码失败");
                        }
                    }
                });


            }
        });

        submitButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        UserInfo user = SessionStore.getCurrentUser();
        // Auto-login path: the stored username and password are trimmed before login, unlike the
        // values the submit button sends.
        if (user != null && ObjTool.isNotNull(user.getUsername())) {
            accountEdit.setText(user.getUsername());
            passwordEdit.setText(SessionStore.loadPassword());
            showProgressDialog("登录中..");
            login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
        } else {
            String value = CacheManager.getInstance(this).getString("account");
            accountEdit.setText(value == null ? "" : value);
        }
    }

    private void fetchServerList() {
        DukeApiClient.getInstance().getServerList(new JsonCallback<ListResult1<ServerBean>>() {
            @Override
            public void onResponse(ListResult1<ServerBean> responseObj, int id) {
                handleResult(responseObj, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is shown only while no list has been loaded yet, but onAfter
                // dismisses it in every case.
                if (!ObjTool.isNotNull(serverList)) {
                    showProgressDialog("获取服务器信息..");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast("网络异常请，请检查网络后重试");
            }

            public void handleResult(ListResult1<ServerBean> result, int id) {
                if (result != null) {
                    // For this call, a result of 1 means success; the list is kept in memory and
                    // in CacheManager under "serverList" before the popup is shown.
                    if (result.getResult() == 1) {
                        serverList = result.getData();
                        CacheManager.getInstance(LoginActivity.this).putSerializable("serverList", (Serializable) serverList);
                        showServerPopup(serverList);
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

    private void login(final String userName, final String pwd) {
        DukeApiClient.getInstance().loginWithPassword(userName, pwd, new JsonCallback<SingleResult<UserInfo>>() {
            @Override
            public void onResponse(SingleResult<UserInfo> responseObj, int id) {
                handleResult(responseObj, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            public void handleResult(SingleResult<UserInfo> result, int id) {
                // The dialog closes first, so every branch below runs with it already dismissed.
                dismissProgressDialog();
                if (result == null) {
                    showToast(R.string.tip_network_exception);
                    return;
                }
                // Success is judged by getCode() == 0, while the two captcha cases are matched on
                // getResult(). For 1002 and 1009 the captcha layout is revealed only when data is
                // present, and the server message is shown in both.
                if (result.getCode() == 0) {
                    UserInfo userInfo = result.getData();
                    SessionStore.currentUser = userInfo;
                    // A read flag of "1" skips the agreement check and goes straight to the menu.
                    if ("1".equals(SessionStore.currentUser.getRead())) {
                        enterMainPage(userName, pwd);
                    } else {
                        checkLoginProtocol(userName, pwd);
                    }
                } else if (result.getResult() == 1002) {
                    UserInfo data = result.getData();
                    if (data != null) {
                        captchaLayout.setVisibility(View.VISIBLE);
                    }
                    showToast(result.getMessage());
                } else if (result.getResult() == 1009) {
                    UserInfo data = result.getData();
                    if (data != null) {
                        captchaLayout.setVisibility(View.VISIBLE);
                    }
                    showToast(result.getMessage());
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    private void enterMainPage(String userName, String pwd) {
        // The session is saved before navigating, and finish() removes this screen so Back from
        // the menu does not return here.
        LogoutHelper.saveSession(this, userName, pwd, SessionStore.currentUser);
        Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    private void setupTitleBar() {
        initTitle();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_submit_tv) {
            final String userName = accountEdit.getText().toString();
            final String pwd = passwordEdit.getText().toString();
            // Username is checked before password; the first empty field shows a toast and
            // returns, so no dialog opens and no request is sent.
            if (!ObjTool.isNotNull(userName)) {
                showToast("请先输入用户名");
                return;
            } else if (!ObjTool.isNotNull(pwd)) {
                showToast("请先输入密码");
                return;
            }
            showProgressDialog("登录中..");
            login(userName, pwd);
        } else if (id == R.id.forget_pwd_tv) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", "http://www.tvstation.example/list-1139-1.html");
            intent.putExtra("title", "登录问题");
            startActivity(intent);
        } else if (id == R.id.server_select) {
            loadServers();
        }
    }

    private void checkLoginProtocol(final String userName, final String pwd) {
        DukeApiClient.getInstance().getSystemInfo(new JsonCallback<SingleResult<PasswordConfig>>() {
            @Override
            public void onResponse(SingleResult<PasswordConfig> responseObj, int id) {
                handleResult(responseObj,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            public void handleResult(SingleResult<PasswordConfig> result, int id) {
                // Only code 0 with data proceeds. Any other result, like onError, leaves the user
                // on this screen with no message.
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    PasswordConfig.LoginProtocol loginProtocol = result.getData().getLoginProtocol();
                    if (ObjTool.isNotNull(loginProtocol)) {
                        // Display "1" routes to the agreement screen. The bundle carries the
                        // credentials, uuid and user object so that screen can continue the login;
                        // this activity is not finished here.
                        if ("1".equals(loginProtocol.getDisplay())) {
                            Bundle args = new Bundle();
                            args.putString("title", "用户协议");
                            args.putString("content", loginProtocol.getContent());
                            args.putString("uuid", SessionStore.currentUser.getUuid());
                            args.putString("username", userName);
                            args.putString("pwd", pwd);
                            args.putSerializable("user", SessionStore.currentUser);
                            ARouter.getInstance().build("/rmt_main/UserAgreement").with(args).navigation();
                        } else {
                            enterMainPage(userName, pwd);
                        }
                    } else {
                        enterMainPage(userName, pwd);
                    }
                }
            }
        });
    }

    /**
     * A null config does nothing; otherwise isJump() chooses between routing to the password
     * recovery screen and showing the server's notice text.
     */
    private void handleForgetPassword(final PasswordConfig.ForgetPassword forgetPassword) {
        if (!ObjTool.isNotNull(forgetPassword)) {
            return;
        }
        if (forgetPassword.isJump()) {
            ARouter.getInstance().build("/duke_usercenter/FindPwdActivity").navigation();
        } else {
            AppTool.tsMsg(mContext, forgetPassword.getNotice());
        }
    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, Back never reaches super. The popup closes only if its
        // isLoggedIn() returns true; otherwise the press is swallowed.
        if (serverPopup != null && serverPopup.isShowing()) {
            if (serverPopup.isLoggedIn()) {
                serverPopup.dismiss();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Each call creates a new dialog and overwrites the field, so dismissProgressDialog can
        // only close the most recent one; a null message falls back to a default text.
        progressDialog = new SpotsDialog(this, message == null ? "加载中" : message);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The field is null until the first showProgressDialog call, so dismissing earlier is a
        // no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
