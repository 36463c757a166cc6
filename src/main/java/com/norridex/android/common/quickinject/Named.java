/*
 * Runtime-retained field annotation that holds a single string value, which defaults to an empty
 * string.
 */
package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 变量注解名 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD})
public @interface Named {
    String value() default "";
}
