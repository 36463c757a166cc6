/*
 * Empty marker interface that declares no methods.
 */
package com.norridex.android.common.callback;

public interface Marker2 {
}
