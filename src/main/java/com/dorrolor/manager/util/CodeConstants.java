/*
 * Names the string codes "2" and "3" as shared constants.
 */
package com.dorrolor.manager.util;

public class CodeConstants  {

    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";

}
