/*
 * Stores a target object and, when it is non-null, passes this instance and the target to
 * QuickInject.autoCreateFields.
 */
package com.norridex.android.common.inject;

import com.norridex.android.common.quickinject.QuickInject;
import com.evnoto.util.ObjTool;

/**
 * Injector.
 *
 */
public class Injector {

    Object target;

    /**
     * constructor.
     */
    public Injector(Object target) {
        this.target = target;
        if (ObjTool.isNotNull(this.target)) {
            // inject object
            QuickInject.autoCreateFields(this, this.target);
        }

    }

}
