/*
 * Callback with one method for a typed success result and one for an error message.
 */
package com.norridex.android.common.callback;

public interface RequestCallback <T>{
    void onSuccess(T t);
    void onError(String erroMsg);
}
