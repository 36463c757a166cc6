/*
 * Resets the user's password. The user proves control of a phone number with an image captcha and
 * then an SMS code. onCreate reads the "isForus" and "userName" extras before init, because view
 * setup locks the account field when a user name is given. refreshCaptcha stores deviceId and
 * loads a captcha image for it; sendSmsCode sends the same deviceId, so it must already be set. A
 * successful SMS request starts a 60-second countdown on the button. A successful reset ends the
 * session and opens the login page. In forced mode, both the title's back button and the back key
 * show a warning and do not leave.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.user.LoginResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.edit.ClearEditText;
import com.norridex.duke.duke_usercenter.R;
import com.jalrirex.protollib.model.OnClickInfo;
import com.evnoto.util.PhoneUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * 修改密码
 */
@Route(path = "/duke_usercenter/FindPwdActivity")
public class FindPwdActivity extends BaseActivity
{
    private ClearEditText accountEdit, newPwdEdit, confirmPwdEdit, captchaEdit, phoneEdit, smsCodeEdit;
    private ImageView captchaImage;
    private TextView changeCaptchaView, getSmsCodeView, submitView;

    private Context activityContext;
    private OnClickInfo clickInfo = new OnClickInfo();
    /**
     * deviceId is filled by refreshCaptcha and sent with each SMS request. A new captcha replaces
     * it, so the code request always uses the id of the image shown.
     */
    private String account, newPassword, confirmPassword, deviceId, userName;
    private boolean isForcedChange = false;//是否是第一次登录,强制修改密码
    /**
     * Read when the timer is built: 60 seconds becomes 60 * 1000 ms.
     */
    private int countDownSeconds = 60;//短信发送倒计时时间

    private CountDownTimer smsCountDownTimer; //定时器 短信发送倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_find_pwd);
        // When the "isForus" extra is true, the change is forced and leaving is blocked; a missing
        // extra defaults to false.
        isForcedChange = getIntent().getBooleanExtra("isForus", false);
        userName = getIntent().getStringExtra("userName");
        init();
    }

    @Override
    public int getTitleLayoutId()
    {

        return R.id.duke_usercenter_title_top;
    }

    /**
     * 界面初始化
     */
    void init()
    {
        // Must be set before initData, since refreshCaptcha passes it to PhoneUtil and the image
        // loader.
        activityContext = this;
        pageName="重置密码";
        initTitleAndViews();
        // Runs after the views are bound, because refreshCaptcha writes into captchaImage.
        initData();
    }

    @Override
    public void leftClick()
    {
        // In forced mode, the title's back button shows the warning and does not finish the
        // activity.
        if (isForcedChange)
        {
            showInitialPwdWarning();
        } else
        {
            finish();
        }
    }

    @Override
    public void rightClick()
    {
        // The title's "保存" button runs the same checks and request as the submit view.
        submitChangePwd();
    }

    /**
     * 初始化标题和布局视图
     */
    public void initTitleAndViews()
    {
        initTitle();
        registerBack();
        baseTitleView.setTitle("修改密码");
        baseTitleView.setRightText("保存");
        baseTitleView.setRightTextColor(R.color.color_0099ff);

        accountEdit = (ClearEditText) findViewById(R.id.et_account);
        newPwdEdit = (ClearEditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.et_new_repwd);
        captchaEdit = (ClearEditText) findViewById(R.id.et_yzm);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone_number);
        smsCodeEdit = (ClearEditText) findViewById(R.id.et_identify_code);

        captchaImage = (ImageView) findViewById(R.id.img_yzm);
        changeCaptchaView = (TextView) findViewById(R.id.change_other);
        getSmsCodeView = (TextView) findViewById(R.id.tv_identify_code);
        submitView = (TextView) findViewById(R.id.submit_tv);

        submitView.setOnClickListener(this);
        getSmsCodeView.setOnClickListener(this);
        changeCaptchaView.setOnClickListener(this);

        // With a user name given, the field is disabled and the name shows only as a hint. Send
        // and submit then use userName rather than the field's text.
        if (ObjTool.isNotNull(userName))
        {
            accountEdit.setEnabled(false);
            accountEdit.setHint(userName);
        } else
        {
            accountEdit.setEnabled(true);
        }
    }

    /**
     * 数据初始化
     */
    public void initData()
    {
        refreshCaptcha();
    }

    @Override
    public void onClick(View clickView)
    {
        if (clickView.getId() == R.id.submit_tv)
        {
            submitChangePwd();
        } else if (clickView.getId() == R.id.tv_identify_code)
        {
            sendSmsCode();
        } else if (clickView.getId() == R.id.change_other)
        {
            refreshCaptcha();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode()
    {
        // Same account rule as in submitChangePwd.
        String account = ObjTool.isNotNull(userName) ? userName : accountEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        // Only the captcha and the phone are checked here. The account may be empty when no
        // userName was passed.
        if (!ObjTool.isNotNull(captcha))
        {
            AppTool.tsMsg(activityContext, "请输入图形验证码");
            return;
        }
        if (!ObjTool.isNotNull(phone))
        {
            AppTool.tsMsg(activityContext, "请输入手机号码");
            return;
        }
        // Both callback branches dismiss this dialog.
        showProgressDialog("数据提交中....");
        DukeApiClient.getInstance().sendSmsCode(account, captcha, phone, deviceId, sendCodeCallback);
    }

    /**
     * 开始短信倒计时
     */
    private void startCountDown()
    {
        // Ticks every 1000 ms over 60000 ms. The label shows whole seconds by integer division:
        // 59999 ms left gives "59秒后重新获取".
        smsCountDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                getSmsCodeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish()
            {
                // Turns the button back on, which the send callback turned off, so a new code can
                // be requested.
                getSmsCodeView.setEnabled(true);
                getSmsCodeView.setText("获取验证码");
            }
        };
        smsCountDownTimer.start();
    }

    /**
     * 刷新验证码
     */
    private void refreshCaptcha()
    {
        // Reread on each refresh, and stored so the next SMS request sends this same id.
        deviceId = PhoneUtil.getDeviceId(activityContext);
        // The current time in the query gives every refresh a different URL.
        String timeFlag = String.valueOf(System.currentTimeMillis());
        String captchaUrl = ApiConfig.RMTUM_BASE_URL + ApiConfig.GET_CAPTCHA_PATH + "?mac=" + deviceId + "&id=" + timeFlag;
        ImageLoader2.getInstance().display(activityContext, captchaImage, captchaUrl, 0);
    }

    /**
     * 初始密码警告
     */
    private void showInitialPwdWarning()
    {
        new android.app.AlertDialog.Builder(activityContext)
                .setTitle("温馨提示")
                .setMessage("您的密码为初始密码存在风险,请修改密码!")
                .setPositiveButton("好的", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent)
    {
        // Acts only in forced mode and only on key-down. The back press then never reaches super,
        // so the activity stays and the warning shows; all other keys pass through.
        if (isForcedChange && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                showInitialPwdWarning();
                return false;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * 提交修改密码
     */
    private void submitChangePwd()
    {
        // The checks run in order, and the first empty or mismatched field shows its toast and
        // stops the submit.
        String account = ObjTool.isNotNull(userName) ? userName : accountEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String smsCode = smsCodeEdit.getText().toString();

        if (!ObjTool.isNotNull(account))
        {
            AppTool.tsMsg(activityContext, "请输入账号");
            return;
        }
        if (!ObjTool.isNotNull(newPwd))
        {
            AppTool.tsMsg(activityContext, "请输入新密码");
            return;
        }
        if (!ObjTool.isNotNull(confirmPwd))
        {
            AppTool.tsMsg(activityContext, "请再次输入新密码");
            return;
        }
        // Compared with equals, so the two entries must match exactly, case included.
        if (!newPwd.equals(confirmPwd))
        {
            AppTool.tsMsg(activityContext, "两次密码不一致，请重新输入");
            return;
        }
        if (!ObjTool.isNotNull(phone))
        {
            AppTool.tsMsg(activityContext, "请输入手机号码");
            return;
        }
        if (!ObjTool.isNotNull(smsCode))
        {
            AppTool.tsMsg(activityContext, "请输入短信验证码");
            return;
        }
        showProgressDialog("数据提交中...");
        // The change is sent through resetPassword() with both password fields; the server checks the
        // SMS code against the phone number.
        DukeApiClient.getInstance().resetPassword(account, phone, smsCode, newPwd, confirmPwd, changePwdCallback);
    }

    /**
     * Created with the activity, and it reads activityContext and the views at callback time.
     */
    JsonCallback<SingleResult<String>> sendCodeCallback = new JsonCallback<SingleResult<String>>()
    {
        @Override
        public void onResponse(SingleResult<String> response, int id)
        {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id)
        {
            dismissProgressDialog();
            AppTool.tlMsg(activityContext, getResources().getString(R.string.tip_error_data));
        }

        public void handleResult(SingleResult<String> result, int id)
        {
            dismissProgressDialog();
            // A null reply only closes the dialog and logs; the user sees no message.
            if (result == null)
            {
                LogUtils.e("--------->response==null");
                return;
            }
            // Code 0 means the SMS was sent; in either case the server's message is shown.
            if (result.getCode() == 0)
            {
                // Stays disabled until the countdown's onFinish turns it back on.
                getSmsCodeView.setEnabled(false);
                startCountDown();
                AppTool.tsMsg(activityContext, result.getMessage());
            } else
            {
                AppTool.tsMsg(activityContext, result.getMessage());
            }

        }
    };

    JsonCallback<SingleResult<LoginResult>> changePwdCallback = new JsonCallback<SingleResult<LoginResult>>()
    {
        @Override
        public void onResponse(SingleResult<LoginResult> response, int id)
        {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id)
        {
            dismissProgressDialog();
            AppTool.tsMsg(activityContext, "修改密码出错，请稍后再试");
        }

        public void handleResult(SingleResult<LoginResult> result, int id)
        {
            dismissProgressDialog();
            if (result == null)
            {
                return;
            }
            // On code 0, the push alias, the stored session and the app's login state are all
            // cleared before the login page opens. This activity is not finished here.
            if (result.getCode() == 0)
            {
                AppTool.tsMsg(activityContext, result.getMessage());
                DukeApiClient.getInstance().clearJPushAlias();
                SessionStore.clearSession();
                CommonApplication.getInstance().logout();
                ARouter.getInstance().build("/rmt_main/Login").navigation();

            } else
            {
                AppTool.tsMsg(activityContext, result.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (changeCaptchaView != null)
        {
            ApiConfig.hideKeyboardForView(changeCaptchaView);
        }
        //销毁定时器
        if (ObjTool.isNotNull(smsCountDownTimer))
        {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
    }
}
