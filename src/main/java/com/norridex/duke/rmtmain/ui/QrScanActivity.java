/*
 * Scans a QR code with the ZXingView camera preview and turns it into a login authorization. The
 * preview starts in onStart, stops in onStop and is released in onDestroy. A decoded string is
 * kept in scanResult and sent to requestQrCode. A code 0 response with an authorization opens
 * QrLoginActivity with that value as auth and the scanned text as url, then closes this screen.
 * Any other outcome shows a toast and calls startSpot so the user can scan again.
 */
package com.norridex.duke.rmtmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norridex.android.common.model.user.QrBean;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.rmtmain.R;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

public class QrScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private ZXingView zxingView;

    ImageView backButton;

    private static final int REQUEST_CODE_SCAN = 666;

    /**
     * Last decoded text, set before requestAuthorization runs. That method both sends it and
     * forwards it as the url extra.
     */
    String scanResult;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        zxingView = (ZXingView) findViewById(R.id.zxingview);
        backButton = (ImageView) findViewById(R.id.iv_back);

        zxingView.setDelegate(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingView.startCamera();        // 开启预览
        // Recognition and the scan box start each time the activity becomes visible, matching the
        // stopCamera call in onStop.
        zxingView.startSpotAndShowRect();      // 开始识别
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();        // 停止预览

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();        // 销毁二维码
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms; Vibrator.vibrate needs the VIBRATE permission.
        vibrator.vibrate(200);
    }

    /**
     * The decoded text is logged, acknowledged with a toast and a vibration, then sent for
     * authorization. Scanning resumes through the startSpot calls in the request's failure paths.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("hh", "result:" + result);

        showToast("扫码成功");
        vibrate();
        scanResult = result;
        requestAuthorization();

    }

    private void requestAuthorization(){
        DukeApiClient.getInstance().requestQrCode(scanResult, new JsonCallback<SingleResult<QrBean>>() {

            @Override
            public void onResponse(SingleResult<QrBean> o, int id) {

                handleQrResult(o ,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
                // A network failure restarts recognition so another scan can be tried.
                zxingView.startSpot();
            }

            public void handleQrResult(SingleResult<QrBean> qrBeanSingleResult, int id){
                QrScanActivity.this.dismissProgressDialog();
                if (qrBeanSingleResult.getCode() == 0) {
                    // Code 0 alone is not enough: without an authorization value the scan is
                    // treated as bad data and recognition restarts.
                    if (ObjTool.isNotNull(qrBeanSingleResult.getData().getAuthorization())) {
                        Intent intent = new Intent(QrScanActivity.this, QrLoginActivity.class);
                        intent.putExtra("auth", qrBeanSingleResult.getData().getAuthorization());
                        intent.putExtra("url", scanResult);
                        startActivity(intent);
                        // Closing the scanner means going back from the login screen does not
                        // return here.
                        finish();
                    } else {
                        showToast("数据异常");
                        zxingView.startSpot();

                    }
                } else {
                    showToast(qrBeanSingleResult.getMessage());
                    zxingView.startSpot();

                }
            }

        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The dark-light hint is appended at most once, and removed by cutting the tip text at the
        // hint. For a tip T, a dark call gives T plus the hint, another dark call leaves it alone,
        // and a bright call restores T.
        String tipText = zxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("hh", "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts on return from any activity result, whatever the request or result
        // code.
        zxingView.startSpotAndShowRect();
    }


    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
