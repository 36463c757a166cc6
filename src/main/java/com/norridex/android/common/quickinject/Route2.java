/*
 * Class-level runtime annotation pairing a Class with a string key; neither member has a default,
 * so both are required.
 */
package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE})
public @interface Route2 {
    Class type();
    String key();
}
