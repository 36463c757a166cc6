/*
 * Keeps permission names as string constants so code can use the custom push-message permission
 * and the platform flashlight permission without retyping the literals.
 */
package com.norridex.duke;

public final class Manifest {
  public static final class permission {
    /**
     * @Type: String
     * @Value: com.norridex.duke.permission.JPUSH_MESSAGE
     */
    public static final String JPUSH_MESSAGE = "com.norridex.duke.permission.JPUSH_MESSAGE";
    /**
     * @Type: String
     * @Value: android.permission.FLASHLIGHT
     */
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
