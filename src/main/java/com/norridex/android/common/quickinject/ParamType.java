/*
 * Tells QuickInject.injectExtra where to read an ExtraParam: the raw extras Bundle, or a typed
 * Intent getter.
 */
package com.norridex.android.common.quickinject;

/** 组件参数类型 */
public enum ParamType {
    INTENT, BUNDLE
}
