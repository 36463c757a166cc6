/*
 * Empty class with no fields or methods.
 */
package com.rd.duke;

public class ScaleUtil {

}
