/*
 * Runtime field marker: QuickInject creates the marked field through the field type's public
 * constructor that takes one Object argument.
 */
package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** field initializer */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD})
public @interface AutoCreate {
    String name() default "";
}
