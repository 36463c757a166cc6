package com.norridex.duke.duke_common.ui.act.base;

/**
 * BaseActivity whose Back key goes through onBackPressedSupport, which subclasses override to
 * close their popups or pages first.
 */
public abstract class BaseSupportActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Every Back press comes here, so an override that skips super keeps the screen open.
        onBackPressedSupport();
    }

    /**
     * Default Back: closes the screen.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
