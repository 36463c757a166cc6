/*
 * Checks whether the user holds a permission string against the list cached on CommonApplication,
 * fetching that list through DukeApiClient when it is absent. The fetch is asynchronous, so the
 * check that starts it returns false.
 */
package com.norridex.duke.duke_common.base.helper;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.evnoto.util.ObjTool;

public class ReviewListChecker {

    /**
     * Stores the list only for a non-null result with code 0 and non-null data; errors and other
     * codes leave it unset, so the next check requests it again.
     */
    private static JsonCallback<ListDataResult<String>> listCallback = new JsonCallback<ListDataResult<String>>() {

        @Override
        public void onResponse(ListDataResult<String> result, int id) {
            if (ObjTool.isNotNull(result) && result.getCode() == 0 && ObjTool.isNotNull(result
                    .getData())) {
                CommonApplication.permissionList= result.getData
                        ();
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
        }

    };

    /**
     * A permission failing ObjTool.isNotNull gives false without loading; while the list is
     * absent, every call starts a new request.
     */
    public static boolean isInReviewList(String permission) {
        if(!ObjTool.isNotNull(permission)){
            return false;
        }
        if (ObjTool.isNotNull(CommonApplication.permissionList)) {
            if(CommonApplication.permissionList.contains(permission)){
                return true;
            }else{
                return false;
            }
        } else {
            loadReviewList();
        }
        return false;

    }


    public static void loadReviewList() {
        // 加载请求权限列表
        DukeApiClient.getInstance().getReviewList(listCallback);
    }

}
