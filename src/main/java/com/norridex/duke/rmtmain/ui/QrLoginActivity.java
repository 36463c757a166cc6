/*
 * Lets the signed-in user approve or decline a login that was started by scanning a QR code. The
 * authorization value and scanned text arrive as the auth and url extras. Every button sends them
 * to confirmScanLogin together with the session user's username and uuid and a confirm flag.
 * Confirm and cancel go through submitLogin, which shows a progress dialog and closes the screen
 * only on code 0. The back arrow goes through cancelLogin, which sends a decline without waiting
 * and closes at once.
 */
package com.norridex.duke.rmtmain.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;

import okhttp3.Call;

public class QrLoginActivity extends BaseActivity {
    private TextView cancelButton, confirmButton;
    private ImageView backButton;

    /**
     * Both stay null if the activity is started without the auth or url extras.
     */
    String authorization;
    String loginUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authorization = getIntent().getStringExtra("auth");
        loginUrl = getIntent().getStringExtra("url");

        pageName = "登录页";

        setContentView(R.layout.activity_qr_login);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tv_login_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_login_confirm);
        backButton = (ImageView) findViewById(R.id.iv_back);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * The dialog is dismissed on both a response and a network error. On code 0, a toast matching
     * the confirm flag is shown and the screen closes. Otherwise the server message is shown and
     * the screen stays open so the user can press again.
     */
    private void submitLogin(final boolean confirm) {
        showProgressDialog();
        UserInfo user = SessionStore.getCurrentUser() ;
        DukeApiClient.getInstance().confirmScanLogin(authorization, user.getUsername(), user.getUuid(), loginUrl, confirm, new JsonCallback<SingleResult<UserInfo>>() {

            @Override
            public void onResponse(SingleResult<UserInfo> o, int id) {
                handleLoginResult(o , id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            public void handleLoginResult(SingleResult<UserInfo> userInfoSingleResult, int id){
                QrLoginActivity.this.dismissProgressDialog();
                if (userInfoSingleResult.getCode() == 0) {
                    if(confirm) {
                        showToast("授权成功");
                    }else{
                        showToast("操作成功");
                    }
                    finish();
                } else {
                    showToast(userInfoSingleResult.getMessage());
                }
            }

        });
    }

    /**
     * Sends confirm false like the cancel button, but with no progress dialog and callbacks that
     * do nothing, so the caller finishes without knowing the outcome.
     */
    private void cancelLogin(){
        UserInfo user = SessionStore.getCurrentUser() ;
        DukeApiClient.getInstance().confirmScanLogin(authorization, user.getUsername(), user.getUuid(), loginUrl, false, new JsonCallback<SingleResult<UserInfo>>() {

            @Override
            public void onResponse(SingleResult<UserInfo> o, int id) {
                handleCancelResult(o ,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            public void handleCancelResult(SingleResult<UserInfo> userInfoSingleResult, int id){

            }


        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel waits for the server through submitLogin, unlike the back arrow.
        if (viewId == R.id.tv_login_cancel) {
            submitLogin(false);
        } else if (viewId == R.id.tv_login_confirm) {
            submitLogin(true);
        } else if (viewId == R.id.iv_back) {
            cancelLogin();
            finish();
        }
    }
}
