/*
 * Lets the user change their password. The three input fields are read and checked locally, then
 * sent through UserController with a callback that, on success, stores the new credentials and
 * login state and closes the screen. When the intent flag isForus is set, the back key and the
 * back image in the title do not leave the screen; both show a warning dialog instead, so only a
 * successful change closes it. The progress dialog shown on submit is dismissed in both callback
 * paths.
 */
package com.norridex.duke.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.DatabaseHelper;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.LoginResult;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.util.encrypt.SecTool;
import com.norridex.duke.view.ClearEditText;
import com.jalrirex.camera.BaseActivity;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/*
 * 描述 ：修改密码
 */

public class UserModifyPwdActivity extends BaseActivity {
    private ClearEditText oldPwdEt, newPwdEt, newRepwdEt;
    private TextView submitTv;
    private String oldPwd, newPwd, reNewPwd;
    private Context mContext;
    private OnClickInfo onClickInfo=new OnClickInfo();
    /**
     * Comes from the intent extra "isForus" with a default of false. Both the back-image listener
     * and dispatchKeyEvent read it to decide whether leaving is blocked.
     */
    private boolean isForus=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_modifypwd);
        isForus=getIntent().getBooleanExtra("isForus",false);
        init();
    }

    /**
     * mContext and pageName are set before initView and initData, because the dialog and the
     * action log rely on them.
     */
    void init() {
        mContext = this;
        pageName = "修改密码";
        initView();
        initData();
    }

    public void initView() {
        initTitle();
        titleTv.setText("修改密码");
        titleRightTv.setText("");
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isForus){
                    showModifyPwdDialog();
                }else{
                    finish();
                }
            }
        });
        oldPwdEt = (ClearEditText) findViewById(R.id.old_pwd_et);
        newPwdEt = (ClearEditText) findViewById(R.id.new_pwd_et);
        newRepwdEt = (ClearEditText) findViewById(R.id.new_repwd_et);
        submitTv = (TextView) findViewById(R.id.submit_tv);
    }

    public void initData() {
        // The activity itself is the click listener, and onClick routes the submit view to submit.
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                submit();
                break;
        }
    }
    private void showModifyPwdDialog(){
        Dialog dialog=new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("您的密码为初始密码存在风险,请修改密码!").setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatcher;
        if(isForus){
            // Only the down event of the back key is intercepted. It shows the dialog and is not
            // passed to super, so the default back handling does not run. Every other event, and
            // every event when the flag is off, goes through normally.
            if(event.getAction()== KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                showModifyPwdDialog();
                dispatcher=false;
            }else{
                dispatcher=super.dispatchKeyEvent(event);
            }
        }else{
            dispatcher=super.dispatchKeyEvent(event);
        }
        return dispatcher;
    }
    private void submit() {
        oldPwd = oldPwdEt.getText().toString();
        newPwd = newPwdEt.getText().toString();
        reNewPwd = newRepwdEt.getText().toString();
        // check returns null when the input is valid and otherwise returns the first error
        // message, which is shown as a toast and stops the request.
        String errMsg = check();
        if (ObjTool.isNotNull(errMsg)) {
            AppTool.tsMsg(mContext, errMsg);
        } else {
            String[] ss={oldPwd,newPwd,reNewPwd};
            showProgreessDialog("数据提交中...");
            UserController.getInstance().modifyPwd(oldPwd, newPwd, reNewPwd, callback);
        }
    }

    /**
     * Checks in this order: the old password is present, both new fields are present, then the two
     * new values are equal. For example, old "a", new "b" and repeat "c" yields the mismatch
     * message.
     */
    private String check() {
        String errMsg = null;
        if (!ObjTool.isNotNull(oldPwd)) {
            errMsg = "请输入旧密码";
        } else if (!ObjTool.isNotNull(newPwd) || !ObjTool.isNotNull(reNewPwd)) {
            errMsg = "请输入新密码";
        } else if (!newPwd.equals(reNewPwd)) {
            errMsg = "两次密码不一致，请重新输入";
        }
        return errMsg;
    }
    ObjectCallback<SingleResult<LoginResult>> callback = new ObjectCallback<SingleResult<LoginResult>>(){

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tsMsg(mContext, "修改密码出错，请稍后再试");
        }

        @Override
        public void onResponse(SingleResult<LoginResult> response, int id) {
            dismissProgressDialog();
            if (response != null) {
                // Success needs result 1 and a data object. Any other result shows the server
                // message and keeps the screen open, while a null response only dismisses the
                // progress dialog.
                if(response.getResult()==1&&ObjTool.isNotNull(response.getData())){
                    AppTool.tsMsg(mContext, response.getMessage());
                    onClickInfo.setLabel("修改密码");
                    MATool.getInstance().sendActionLog(mContext,pageName,"btn_click",JSONHelper.toJSON(onClickInfo));
                    UserInfo user = ServerConfig.getUserBean();
                    // The account name is the mobile number when the user has one and the username
                    // otherwise. It is paired with the password returned by the server, encoded
                    // into the opAuth token, and also cached under "account".
                    String mobile="";
                    if(ObjTool.isNotNull(user.getMobile())){
                        mobile=user.getMobile();
                    }else{
                        mobile=user.getUsername();
                    }
                    String[] arr1={mobile,response.getData().getPassword()};
                    String opAuth= SecTool.encode(arr1);
                    user.setOpAuth(opAuth);
                    // The user bean is saved with the new token before the password is stored and
                    // the login state and push tags are refreshed; then the screen finishes.
                    ServerConfig.saveUserBean(user);
                    ServerConfig.setPwd(response.getData().getPassword());
                    CacheManager.get(UserModifyPwdActivity.this).put("account", mobile);
                    CustomApplication.getInstance().initMta();
                    DatabaseHelper.instance=null;//连接下一个用户数据库
                    CustomApplication.setLogin(true);
                    UserController.setJpushTags(user);
                    finish();
                }else{
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
}
