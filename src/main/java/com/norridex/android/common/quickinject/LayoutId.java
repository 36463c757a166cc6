package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Activity layoutId */@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE})
public @interface LayoutId {
    /** layoutId */
    int value();
}
