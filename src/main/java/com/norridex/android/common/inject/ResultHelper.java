/*
 * Base helper for checking server result objects. When constructed with a non-null target, it
 * assigns that target to its own @Named fields whose type matches an interface the target's class
 * implements directly. Result checks treat code 0 as success, and the WithData variants also
 * require non-null data. The error-message getters fall back to a fixed text when the result is
 * null.
 */
package com.norridex.android.common.inject;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.model.template.SingleResult;
import com.norridex.android.common.quickinject.Named;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.lang.reflect.Field;

/**
 * Result checks with injection of the target into annotated interface fields.
 *
 */
public class ResultHelper {

    public static final String MESSAGE_LOAD_FAILED = "获取数据失败";
    public static final String MESSAGE_SUBMIT_FAILED = "提交数据失败";
    public static final String MESSAGE_NETWORK_ERROR = "网络异常";

    Object target;

    /**
     * constructor.
     */
    public ResultHelper(Object target) {
        this.target = target;
        // Injection runs inside this constructor, before a subclass's own field initializers. A
        // @Named field declared with an initializer, even = null, is therefore reset after
        // injection.
        if (ObjTool.isNotNull(this.target)) {
            // inject object
            injectFields();
        }

    }

    void injectFields() {
        // getClass gives the runtime class, so only fields declared by the concrete subclass are
        // scanned, not those of its superclasses.
        Field[] fields = getClass().getDeclaredFields();
        if (fields == null || fields.length <= 0) {
            return;
        }
        for (int i = 0; i < fields.length; i++) {
            Named named = fields[i].getAnnotation(Named.class);
            // field has anno.
            if (named != null) {
                fields[i].setAccessible(true);
                try {
                    // getInterfaces lists only interfaces declared directly on the target's class,
                    // not those of its superclasses or of parent interfaces. Matching is by fully
                    // qualified name.
                    Class[] iClass=target.getClass().getInterfaces();
                    boolean isTarget=false;
                    for (Class aClass : iClass) {
                        if(aClass.getName().equals(fields[i].getType().getName())){
                            isTarget=true;
                            break;
                        }
                        // Logs each interface that was checked and did not match.
                        LogUtils.e("接口："+aClass.getName());
                    }
                    if(isTarget){
                        // A field with no matching interface keeps its current value.
                        fields[i].set(this, target);
                    }
                } catch (Exception e) {
                    // Reflection failures are logged and the loop moves on to the next field.
                    e.printStackTrace();
                    LogUtils.e(fields[i].getName() + " 初始化错误  " + e.getMessage());
                }
            }
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onReady(){}

    public boolean isSuccessWithData(SingleResult singleResult) {
        if (ObjTool.isNotNull(singleResult) && singleResult.getCode() == 0 && ObjTool.isNotNull(singleResult.getData()))
            return true;
        return false;
    }
    public boolean isSuccess(SingleResult singleResult) {
        if (ObjTool.isNotNull(singleResult) && singleResult.getCode() == 0)
            return true;
        return false;
    }

    public String getErrorMessage(SingleResult singleResult){
        if(ObjTool.isNotNull(singleResult)){
            return singleResult.getMessage();
        }
        return "数据错误";
    }

    public boolean isListSuccessWithData(ListDataResult dataResult) {
        if (ObjTool.isNotNull(dataResult) && dataResult.getCode() == 0 && ObjTool.isNotNull(dataResult.getData()))
            return true;
        return false;
    }

    public String getListErrorMessage(ListDataResult dataResult) {
        if(ObjTool.isNotNull(dataResult)){
            return dataResult.getMessage();
        }
        return "数据错误";
    }

    /**
     * Same condition as isListSuccessWithData: non-null result, code 0 and non-null data.
     */
    public boolean hasListData(ListDataResult listDataResult) {
        if (ObjTool.isNotNull(listDataResult) && listDataResult.getCode() == 0 && ObjTool.isNotNull(listDataResult.getData()))
            return true;
        return false;
    }

}
