package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 kernel's answer to a JavaScript dialog. */
public interface JsResult {
    void confirm();

    void cancel();
}
