// Stand-in for TakePhoto's LubanOptions. Builder members by the names the callers give them:
// a(bytes) the most bytes a compressed picture may take, b(px) and c(px) the bounds of its sides
// (the longer side within the larger bound, the shorter within the smaller; 0 for no bound).
package org.devio.takephoto.model;

public class LubanOptions {
    private int maxSize;
    private int sideA;
    private int sideB;

    public int getMaxSize() {
        return maxSize;
    }

    public int getLongSide() {
        return Math.max(sideA, sideB);
    }

    public int getShortSide() {
        return Math.min(sideA, sideB);
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder a(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder b(int side) {
            options.sideA = side;
            return this;
        }

        public Builder c(int side) {
            options.sideB = side;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
