package com.tencent.smtt.sdk;

/** Stand-in for the X5 kernel's extra settings, which only a loaded X5 kernel has. */
public interface WebSettingsExtension {
    void setContentCacheEnable(boolean enable);
}
