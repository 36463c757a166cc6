/*
 * Shows a change-password form, checks the three fields locally, and sends them through
 * AnnouncementApi.changePassword. A success response logs the user out and opens the login route.
 * When the launching intent sets the "isForus" extra, the change is mandatory: the title-bar back
 * and the hardware Back key both show a warning dialog instead of closing. submit copies the field
 * texts into oldPwd, newPwd and rePwd before validateInput reads them, so that order matters. The
 * progress dialog shown on submit is dismissed in both the response path and the error path.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.user.LoginResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.edit.ClearEditText;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

@Route(path="/duke_usercenter/UserModifyPwdActivity")
public class UserModifyPwdActivity extends BaseActivity {

    private ClearEditText oldPwdEdit,newPwdEdit,newRepwdEdit;
    private TextView submitView;
    /**
     * Snapshots of the three inputs, filled by submit just before validation; they do not follow
     * typing.
     */
    private String oldPwd,newPwd,rePwd;

    private Context context;

    /**
     * Reused for the action log sent after a successful change; its label is set right before each
     * send.
     */
    private OnClickInfo clickInfo = new OnClickInfo();

    //是否是强制修改密码（用户还未修改默认密码）
    private boolean isForUs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_user_modifypwd);
        // The extra key is spelled "isForus"; a missing extra gives false, so back simply
        // finishes.
        isForUs = getIntent().getBooleanExtra("isForus",false);
        init();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.duke_usercenter_title_top;
    }



    /**
     * context must be set before any dialog or toast uses it; pageName is also sent in the action
     * log.
     */
    void init(){
        context = this;
        pageName = "修改密码";
        initViews();
        bindListeners();
    }

    /**
     * 标题栏回退事件，若是强制修改密码，点击回退弹出温馨提示框
     */
    @Override
    public void leftClick() {
        if(!isForUs){
            finish();
        }else {
            showExitDialog();
        }
    }

    public void initViews() {
        initTitle();
        registerBack();

        baseTitleView.setTitle("修改密码");
        baseTitleView.setRightText("");

        oldPwdEdit = (ClearEditText) findViewById(R.id.old_pwd_et);
        newPwdEdit = (ClearEditText) findViewById(R.id.new_pwd_et);
        newRepwdEdit = (ClearEditText) findViewById(R.id.new_repwd_et);
        submitView = (TextView) findViewById(R.id.submit_tv);
    }

    public void bindListeners() {
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the submit view is given this listener, in bindListeners.
        if (v.getId() == R.id.submit_tv) {
            submit();
        }
    }

    /**
     * 强制修改密码时，点击回退按钮，温馨提示
     */
    private void showExitDialog(){
        // The single button only dismisses the dialog, so the user stays on this screen.
        AlertDialog exitDialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("您的密码为初始密码存在风险,请修改密码!")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        exitDialog.show();
    }

    /**
     *是否拦截按键事件（是否是强制修改密码）
     * @param event
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(isForUs){
            // Returning false without calling super keeps Back from reaching the default handling;
            // only ACTION_DOWN shows the dialog, so one press shows it once, and the matching
            // ACTION_UP still goes to super.
            if(event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                showExitDialog();
                return false;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    private void submit(){

        oldPwd = oldPwdEdit.getText().toString();
        newPwd = newPwdEdit.getText().toString();
        rePwd = newRepwdEdit.getText().toString();

        String errResult = validateInput();
        // A non-null message means the input failed; it is shown as a toast and no request is
        // sent.
        if(ObjTool.isNotNull(errResult)){
            AppTool.tsMsg(context, errResult);
        }else{
            String[] idArr = {oldPwd,newPwd,rePwd};
            showProgressDialog("数据提交中...");
            // The result arrives in requestCallback below.
            AnnouncementApi.getInstance().changePassword(oldPwd,newPwd,rePwd,requestCallback);
        }
    }


    /**
     * Returns null when the input passes, else the first error. If the old password is empty, it
     * asks for it. If both new fields are filled but differ, it reports a mismatch. If either new
     * field is empty, it asks for the new password. Example: old "a", new "b", repeat "" gives the
     * new-password prompt. There is no length rule, and the new password may equal the old one.
     */
    private String validateInput(){
        String result = null;
        if (!ObjTool.isNotNull(oldPwd)) {
            result = "请输入旧密码";
        }else if(ObjTool.isNotNull(newPwd) && ObjTool.isNotNull(rePwd)){
            if(!newPwd.equals(rePwd)){
                result = "两次密码不一致，请重新输入";
            }
        }else{
            result = "请输入新密码";
        }

        return result;
    }


    /**
     * 修改密码请求返回
     */
    JsonCallback<SingleResult<LoginResult>> requestCallback = new JsonCallback<SingleResult<LoginResult>>() {

        @Override
        public void onResponse(SingleResult<LoginResult> obj, int id) {
            handleResult(obj,id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tsMsg(context, "修改密码出错，请稍后再试");
        }

        public void handleResult (SingleResult<LoginResult> response, int id){
            dismissProgressDialog();
            // A null response only dismisses the progress dialog; nothing is shown.
            if (response == null) {
                return;
            }
            // Code 0 is success: toast, action log, push alias cleared, session cleared, then
            // login route and application logout, in that order.
            if (response.getCode()==0) {
                AppTool.tsMsg(context, response.getMessage());
                clickInfo.setLabel("修改密码");
                MATool.getInstance().sendActionLog(context,pageName,"btn_click", JSONHelper.toJSON(clickInfo));
                //此处执行退出登录的动作
                DukeApiClient.getInstance().clearJPushAlias();
                SessionStore.clearSession();
                ARouter.getInstance().build("/rmt_main/Login").navigation();
                CommonApplication.getInstance().logout();
            }else{
                // Any other code shows the server message and leaves the form for another try.
                AppTool.tsMsg(context, response.getMessage());
            }
        }
    };

}
