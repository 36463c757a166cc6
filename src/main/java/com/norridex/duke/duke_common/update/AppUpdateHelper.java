/*
 * Sends the app's package name and version code, with a time signature, to the app store's update
 * endpoint and decides from the reply whether to offer an update dialog. checkUpdate records
 * whether the user asked for the check, and the shared callback reads that flag to choose between
 * staying silent and showing a toast when there is no update or the request fails. The dialog
 * opens the download address through ACTION_VIEW. For a forced update the dialog cannot be
 * dismissed, and it finishes the calling activity after the tap.
 */
package com.norridex.duke.duke_common.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.norridex.android.common.util.AppUtils;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.update.Version;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App版本升级：asks the app store whether a newer version exists and offers its download; a
 * forced update cannot be put off.
 */
public class AppUpdateHelper {

    private final Context context;
    /**
     * true when the user asked for the check: then "no update" and failures are told too.
     */
    private boolean manual;

    public AppUpdateHelper(Context context) {
        this.context = context;
    }

    public void checkUpdate(boolean manual) {
        this.manual = manual;
        try {
            JSONObject params = new JSONObject();
            params.put("package", context.getPackageName());
            params.put("version_code", AppUtils.getVersionCode(context));
            // The object returned by addTimeSignature is both sent as the JSON body and turned
            // into the query string by signJsonBody.
            params = ApiConfig.addTimeSignature(params);
            String url = ApiConfig.APPSTORE_BASE_URL + ApiConfig.CHECK_UPDATE_PATH + "?" + ApiConfig.signJsonBody(params);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiConfig.buildHeaders())
                    .content(params.toString())
                    .mediaType(ApiConfig.getJsonMediaType())
                    .build()
                    .execute(versionCallback);
        } catch (JSONException e) {
            // After a JSON error only the stack trace is printed: no request is sent and nothing
            // is shown, even for a manual check.
            e.printStackTrace();
        }
    }

    private final JsonCallback<SingleResult<Version>> versionCallback = new JsonCallback<SingleResult<Version>>() {
        @Override
        public void onResponse(SingleResult<Version> result, int id) {
            // An update is offered only for result code 1 with data whose update flag is set; any
            // other reply counts as already up to date.
            if (result != null && result.getResult() == 1 && result.getData() != null
                    && result.getData().isIs_update()) {
                showUpdateDialog(result.getData());
            } else if (manual) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (manual) {
                Toast.makeText(context, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void showUpdateDialog(final Version version) {
        // A finishing activity can no longer show a dialog, so a reply that arrives late is
        // dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 v" + version.getVersion())
                .setMessage(version.getDescription())
                .setCancelable(!version.isIs_force_update())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_url()));
                        // NEW_TASK lets the intent start from a context that may not be an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // A forced update leaves no way back into the old version.
                        if (version.isIs_force_update() && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
        if (!version.isIs_force_update()) {
            // With no later button and cancelling turned off, the forced dialog offers only the
            // update.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
