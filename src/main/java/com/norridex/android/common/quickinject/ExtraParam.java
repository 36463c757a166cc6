package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件参数注解
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD})
public @interface ExtraParam {
    /** 参数名 */
    String name() default "";

    /** 参数类型 */
    ParamType source() default ParamType.BUNDLE;
}
