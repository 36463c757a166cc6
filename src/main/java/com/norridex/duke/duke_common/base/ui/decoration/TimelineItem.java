/*
 * Supplies the strings the timeline decorations draw beside each row.
 */
package com.norridex.duke.duke_common.base.ui.decoration;

public interface TimelineItem {
    String getCreateDate();

    String getId();

    String getShareId();

    String getTime();
}
