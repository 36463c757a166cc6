/*
 * Invisible hop between the picker and the RD SDK. onCreate opens the SDK screen matching the
 * attachment_type code. onActivityResult forwards a successful result as a local broadcast and
 * then closes the screen.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.rd.veuisdk.SdkEntry;

/**
 * 中转页（锐动SDK）：按 attachment_type 打开SDK的界面（101/105 相册选图，102 拍摄，104 选择媒体），
 * 返回的结果连同 attachment_type 按 attachment_action 广播回选择器，然后关闭。
 */
public class RDTransferActivity extends Activity {
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is kept so the broadcast can echo it; a missing or unknown type (default -1)
        // closes the screen at once.
        type = getIntent().getIntExtra("attachment_type", -1);
        switch (type) {
            case 101:
            case 105:
                SdkEntry.openAlbum(this, 2, type);
                break;
            case 102:
                SdkEntry.record(this, type);
                break;
            case 104:
                SdkEntry.selectMedia(this, type);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result sends nothing, and the screen closes either way.
        if (resultCode == RESULT_OK && data != null) {
            Intent result = new Intent(getIntent().getStringExtra("attachment_action"));
            // All SDK extras are copied first, then attachment_type is added so the receiver can
            // tell which action produced them.
            result.putExtras(data);
            result.putExtra("attachment_type", type);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        finish();
    }
}
