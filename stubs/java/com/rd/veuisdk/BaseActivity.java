package com.rd.veuisdk;

import android.app.Activity;

/**
 * Stand-in for the RD video SDK's base screen (the SDK is not served): the app's SDK-styled
 * screens extend it; it adds nothing to Activity.
 */
public class BaseActivity extends Activity {
}
