/*
 * Class-level runtime annotation; QuickInject.getPageTitle returns its value, or an empty string
 * when the class lacks it.
 */
package com.norridex.android.common.quickinject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** title */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE})
public @interface PageTitle {
    String value();
}
