/*
 * Launch screen that gets the listed runtime permissions requested, waits SPLASH_DELAY_MS, then
 * opens the main menu or the login screen depending on whether a session exists. onCreate enters
 * through checkPermissions. EasyPermissions routes the result of the system prompt back through
 * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied, and either path can
 * end in startSplashTimer. A separate write-settings loop relies on the returnedFromSettings flag:
 * the dialog sets it before opening the system page, and onResume clears it and checks again.
 */
package com.norridex.duke.rmtmain.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;
import com.evnoto.util.AppTool;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/rmt_main/Splash")
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
  
  
  private static final long SPLASH_DELAY_MS = 2000;       // Splash视图显示时间
  
  CustomDialog settingsDialog;
  /**
   * Request code handed to EasyPermissions for the prompt shown by checkPermissions; the
   * permission callbacks receive it back as requestCode.
   */
  private final int permissionRequestCode = 101;
  /**
   * Set only when the user leaves for the system write-settings page, so onResume re-runs
   * checkWriteSettings once on return rather than on every resume.
   */
  private boolean returnedFromSettings = false;
  private String[] requiredPermissions = new String[]{
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_CONTACTS,
      Manifest.permission.WRITE_CONTACTS,
      Manifest.permission.GET_ACCOUNTS,
      Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.PROCESS_OUTGOING_CALLS,
      Manifest.permission.CAMERA,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.RECORD_AUDIO
  };
  
  
  boolean settingsShown = false;
  
  private static final String PREF_FIRST_LAUNCH = "first_pref";

  private static final int FIRST_REQUEST_CODE = 1000;
  private static final int SECOND_REQUEST_CODE = 1001;
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rmt_main_act_splash);
    pageName = "启动页";
  
  
    checkPermissions();
  }

  @Override
  public int getTitleLayoutId() {
    return 0;
  }

  
  /**
   * On Android M and later, shows the explanatory dialog and stops there while
   * Settings.System.canWrite is false. Otherwise, and on older versions where there is no runtime
   * check, it continues to the runtime permission check.
   */
  private void checkWriteSettings() {
    String msg = "未获取使用修改设置权限，建议手动开启，否则不能正常使用APP某些功能";
    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
      boolean _r_settings= android.provider.Settings.System.canWrite(this);
      if(!_r_settings){
        showWriteSettingsDialog(msg);
        return;
      }
    }
    checkPermissions();

  }
  
  public void showWriteSettingsDialog(String msg) {
    CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
    builder.setMessage(msg);
    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

      
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Must be set before startActivity so that the onResume following the return from the
        // settings page knows to check again.
        returnedFromSettings = true;
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
    // Declining write-settings access closes the splash screen without opening any other page.
    builder.setNegativeButton("取消", getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {


      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    });
    settingsDialog = builder.create(true);

    // Skips showing when the activity is finishing or the dialog is already visible, which avoids
    // attaching a window to a dying activity or stacking a second copy.
    if (!isFinishing() && settingsDialog != null && !settingsDialog.isShowing()) {
      settingsDialog.show();
    }
  }
  
  
  /**
   * 开启一个计时器，执行Splash视图显示后的逻辑
   */
  private void startSplashTimer() {
  
    // The review list is preloaded only for a signed-in session, and this happens before the delay
    // starts.
    if (SessionStore.isLoggedIn()) {
      ReviewListChecker.loadReviewList();
    }
  
    // The Timer fires once after SPLASH_DELAY_MS, so openHomeOrLogin runs on the Timer's own
    // thread.
    new Timer().schedule(new TimerTask() {
      @Override
      public void run() {
        openHomeOrLogin();
      }
    }, SPLASH_DELAY_MS);         // 2秒钟后执行打开程序主页逻辑
  }

  private void checkPermissions() {
    // When everything is already granted, no prompt appears and the timer starts at once.
    // Otherwise the rationale text is shown and the timer waits for one of the permission
    // callbacks.
    if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
      EasyPermissions.requestPermissions(this, "为了正常使用APP功能，需要开放以下权限。" , permissionRequestCode, requiredPermissions);
      return;
    }
    startSplashTimer();

  }
  
  
  /**
   * 账户已登录跳转到首页,否则账户登录页
   */
  private void openHomeOrLogin() {
    
    // Both branches finish this activity so Back does not return to the splash screen. A signed-in
    // user also has the current user registered as the push alias before the menu opens.
    if (SessionStore.isLoggedIn()) {
      DukeApiClient.setJPushAlias(SessionStore.getCurrentUser());
      startActivity(new Intent(SplashActivity.this, MenuActivity.class));
      finish();
    } else {
      startActivity(new Intent(SplashActivity.this, LoginActivity.class));
      finish();
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Clearing the flag first means a later resume without a settings visit does not trigger
    // another check.
    if (returnedFromSettings) {
      returnedFromSettings = false;
      checkWriteSettings();
    }
    
  }
  
  @Override
  protected void onPause() {
    // Any exception thrown by the base onPause is caught and discarded here.
    try {
      super.onPause();
    } catch (Exception e) {
      
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted and/or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    // When only some permissions are granted, onPermissionsDenied also fires and starts the timer.
    if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
      startSplashTimer();
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // The toast appears only when at least one denied permission is marked as permanently denied.
    // The timer starts regardless, so the app continues with partial permissions.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      AppTool.tlMsg(mContext, "由于您已拒绝提示部分权限，请手动前往开启");
    }
    startSplashTimer();
  }



  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // EasyPermissions 设置页返回时的请求码
    if (requestCode == 16061) {
      checkPermissions();
    }

  }
}
