/*
 * A FileProvider subclass with no behaviour of its own.
 */
package com.dorrolor.manager.home;

import android.support.v4.content.FileProvider;

public class WxWbProvider extends FileProvider {
}
