// Stand-in for the chanven pull-to-refresh library (cptr): the header position passed to the
// header on each move, under the shrunk names its callers use.
package com.chanven.lib.cptr.a;

public class a_2 {
    private int lastPos;
    private int currentPos;

    public void setPosition(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    /** The position before the last move, in pixels pulled down. */
    public int j() {
        return lastPos;
    }

    /** The current position, in pixels pulled down. */
    public int k() {
        return currentPos;
    }
}
