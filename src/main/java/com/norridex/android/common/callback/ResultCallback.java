/*
 * Callback reporting either a typed success value or an error message string.
 */
package com.norridex.android.common.callback;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(String erroMsg);
}
