/*
 * Scores a module grid with the penalty rules of QR code mask evaluation and tests whether a mask
 * pattern applies at a cell. Each static scorer reads the grid from the b argument's c(), treating
 * a() as the row count and b() as the row length, and returns a weighted count. The private range
 * helpers treat cells outside the grid as light. No state is kept, and the private constructor
 * blocks instantiation.
 */
package com.google.zxing.qrcode.a;

final class d {
    /**
     * Weights: c multiplies the pattern count, d scales the dark-ratio penalty, a is the base
     * charge per long run and b multiplies the 2x2 block count.
     */
    private static final int c = 40;
    private static final int d = 10;
    private static final int a = 3;
    private static final int b = 3;

    private d() {
    }

    // Sum of the row and column run-length penalties
    static int a(b matrix) {
        return a(matrix, true) + a(matrix, false);
    }

    // Penalty for every 2x2 block of equal modules
    static int b(b matrix) {
        // Blocks overlap, so a 3x3 area of one value holds four blocks and scores 4 × 3 = 12.
        byte[][] array = matrix.c();
        int width = matrix.b();
        int height = matrix.a();
        int penalty = 0;

        for(int y = 0; y < height - 1; ++y) {
            byte[] row = array[y];

            for(int x = 0; x < width - 1; ++x) {
                byte value = row[x];
                if (value == row[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }

        return b * penalty;
    }

    // Penalty for 1:1:3:1:1 patterns with four light modules on either side
    static int c(b matrix) {
        byte[][] array = matrix.c();
        int width = matrix.b();
        int height = matrix.a();
        int penalty = 0;

        for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
                byte[] row = array[y];
                // The pattern reads 1011101 with 1 as dark, and it counts when cells x−4..x−1 or
                // x+7..x+10 are all light. Ranges are clipped to the row, so a pattern starting at
                // x=0 has an empty left range, which counts as light.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (a(row, x - 4, x) || a(row, x + 7, x + 11))) {
                    ++penalty;
                }

                // The same test runs down column x.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (a(array, x, y - 4, y) || a(array, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }

        return penalty * c;
    }

    // True if the row holds no dark module in [from, to), clipped to the row bounds
    private static boolean a(byte[] row, int from, int to) {
        // After clipping, an empty range returns true.
        from = Math.max(from, 0);
        to = Math.min(to, row.length);

        for(int index = from; index < to; ++index) {
            if (row[index] == 1) {
                return false;
            }
        }

        return true;
    }

    // True if the column holds no dark module in rows [from, to), clipped to the matrix bounds
    private static boolean a(byte[][] array, int column, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);

        for(int index = from; index < to; ++index) {
            if (array[index][column] == 1) {
                return false;
            }
        }

        return true;
    }

    static boolean a(int maskPattern, int x, int y) {
        int result;
        // Returns true where the formula gives 0. Because + binds tighter than &, y + x & 1 means
        // (y + x) & 1. For pattern 5 at x=2, y=3 the product 6 gives 0 + 0 = 0, which is true; at
        // x=2, y=2 the product 4 gives 0 + 1, which is false.
        switch(maskPattern) {
            case 0:
                result = y + x & 1;
                break;
            case 1:
                result = y & 1;
                break;
            case 2:
                result = x % 3;
                break;
            case 3:
                result = (y + x) % 3;
                break;
            case 4:
                result = y / 2 + x / 3 & 1;
                break;
            case 5:
                result = x * y;
                result = (result & 1) + result % 3;
                break;
            case 6:
                result = x * y;
                result = (result & 1) + result % 3 & 1;
                break;
            case 7:
                result = x * y;
                result = (y + x & 1) + result % 3 & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return result == 0;
    }

    // Penalty growing with the deviation of the dark module ratio from one half
    static int d(b matrix) {
        byte[][] array = matrix.c();
        int width = matrix.b();
        int height = matrix.a();
        int darkCount = 0;

        for(int y = 0; y < height; ++y) {
            byte[] row = array[y];

            for(int x = 0; x < width; ++x) {
                if (row[x] == 1) {
                    ++darkCount;
                }
            }
        }

        int total = matrix.a() * matrix.b();
        // For a 21x21 grid with 250 dark cells: |500 − 441| = 59, 59 × 10 / 441 = 1 by integer
        // division, × 10 = 10. Each step of 10 needs the dark ratio a further 5% away from one
        // half.
        return Math.abs((darkCount << 1) - total) * d / total * d;
    }

    // Penalty for runs of five or more equal modules along rows or columns
    private static int a(b matrix, boolean isHorizontal) {
        // Horizontal scans go along each row; vertical scans go down each column.
        int outerLimit = isHorizontal ? matrix.a() : matrix.b();
        int innerLimit = isHorizontal ? matrix.b() : matrix.a();
        byte[][] array = matrix.c();
        int penalty = 0;

        for(int i = 0; i < outerLimit; ++i) {
            // Starting previous at −1 means the first cell never matches and starts a run of 1.
            byte previous = -1;
            int runLength = 0;

            for(int j = 0; j < innerLimit; ++j) {
                byte value = isHorizontal ? array[i][j] : array[j][i];
                if (value == previous) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        // A run of 7 costs 3 + 2 = 5.
                        penalty += a + (runLength - 5);
                    }
                    runLength = 1;
                    previous = value;
                }
            }

            // A run that reaches the end of the line is charged here, since no change of value
            // closed it.
            if (runLength >= 5) {
                penalty += a + (runLength - 5);
            }
        }

        return penalty;
    }
}
