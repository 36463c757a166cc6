package com.norridex.duke.duke_pictrue_library.e;

/**
 * The picture picker's limits, set from the common config by the edit screens.
 */
public class SelectedImagesStore {
    /** How many pictures one pick may hold. */
    public static int MAX_COUNT = 9;
}
