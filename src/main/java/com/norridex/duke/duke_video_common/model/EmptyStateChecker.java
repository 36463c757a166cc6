/*
 * Decides whether a record is in the empty state. Status, title, subtitle, description, label and
 * note must all equal "Empty" and locked must be false.
 */
package com.norridex.duke.duke_video_common.model;

public class EmptyStateChecker {

    public String title;
    public String subtitle;
    public String tag;
    public String status;
    public String label;
    public String note;
    public String extra;

    public boolean hidden;
    public String description;
    public boolean locked;

    /**
     * A null field counts as not empty, because equals is called on the literal "Empty". Status is
     * checked first, so the remaining fields are only compared when status is "Empty".
     */
    public boolean isEmptyState() {
        if (!"Empty".equals(status)) {
            return false;
        }

        return !locked && allEmpty(title, subtitle, description, label, note);
    }

    /**
     * Stops at the first value that does not equal "Empty". Called with no arguments, it returns
     * true.
     */
    private boolean allEmpty(String... param) {
        for (String string : param) {
            if (!"Empty".equals(string)) {
                return false;
            }
        }

        return true;
    }

}
