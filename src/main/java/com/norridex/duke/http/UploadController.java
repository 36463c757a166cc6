/*
 * Uploads the user's avatar as a multipart POST to ServerConfig.getBaseIp() plus
 * /api/user/uploadAvatar. The form sends the auth from UserUtil.getOpAuth() and a client field,
 * and the reply goes to the given callback.
 */
package com.norridex.duke.http;

import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.util.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;

public class UploadController {
    public static UploadController instance;

    private UploadController() {
    }

    public static UploadController getInstance() {
        if (instance == null)
            instance = new UploadController();
        return instance;
    }

    //userphoto
    public void uploadUserPhoto(String filePath, String fileName, String app, ObjectCallback<SingleResult<String>> callback) {
        HashMap<String, String> objParams = new HashMap<>();
        objParams.put("auth", UserUtil.getOpAuth());
        objParams.put("client", app);
        String url = ServerConfig.getBaseIp() + "/api/user/uploadAvatar";
        // The file is new File(filePath + fileName), so filePath needs a trailing separator:
        // "/sdcard/" with "a.jpg" gives "/sdcard/a.jpg".
        OkHttpUtils.post().url(url).addFile("avatar", fileName, new File(filePath + fileName)).headers(ServerConfig.getBaseHeaderParams()).params(objParams).build().execute(callback);
    }

}
