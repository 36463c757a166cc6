/*
 * Holds integer result codes as public constants: one negative value and a run from 91 to 103. The
 * constants are named only after their own numbers.
 */
package com.norridex.duke.duke_common.contract;

public class ResultCodes {

    public static final int CODE_MINUS_ELEVEN = -11;
    public static final int CODE_91 = 91;
    public static final int CODE_92 = 92;
    public static final int CODE_93 = 93;
    public static final int CODE_94 = 94;
    public static final int CODE_95 = 95;
    public static final int CODE_96 = 96;
    public static final int CODE_97 = 97;
    public static final int CODE_98 = 98;
    public static final int CODE_99 = 99;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
}
