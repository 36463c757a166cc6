// Stand-in for TakePhoto's InvokeParam: a TakePhoto call held back until its permissions are
// answered. b() is the method called (its name as the callers give it).
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method b() {
        return method;
    }

    /** Makes the held call. */
    public Object invoke() throws Exception {
        return method.invoke(target, args);
    }
}
