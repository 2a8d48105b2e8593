/*
 * Locates a pattern of alternating runs in a matrix and follows it down the rows to produce four
 * corner points. findCornerPoints calls findPatternRun on each row it probes, and findPatternRun
 * rates each window of runs with scorePattern, accepting scores under 0.42. The counters array is
 * one buffer reused and overwritten by every findPatternRun call, so its length must equal the
 * pattern's.
 */
package app.barcode;

import java.util.Arrays;

import o1.o_2;

import s1.b_2;

public abstract class PatternDetector {
    public static final int[] PARITY_A = {0, 4, 1, 5};
    public static final int[] PARITY_B = {6, 2, 7, 3};
    /**
     * Relative run widths; used as a pattern, their totals of 17 and 18 are the fewest pixels
     * scorePattern will accept.
     */
    public static final int[] GUARD_START = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] GUARD_END = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static final int[] ROTATIONS = {0, 180, 270, 90};

    // Finds a run of bars in the row that matches the pattern; returns its start and end column or null
    public static int[] findPatternRun(b_2 matrix, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int drift = 0;
        int start = column;
        // Step back over at most three set pixels before the start column
        while (matrix.b(start, row) && start > 0 && drift < 3) {
            drift++;
            start--;
        }
        int length = pattern.length;
        int[] runs = counters;
        int x = start;
        int position = 0;
        int patternStart = x;
        boolean isWhite = false;
        while (x < width) {
            // Runs alternate between true and false results of matrix.b, starting with a true run
            // at index 0.
            if (matrix.b(x, row) != isWhite) {
                runs[position] = runs[position] + 1;
            } else {
                if (position == length - 1) {
                    if (scorePattern(runs, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    // Drop the first two runs and keep searching
                    patternStart += runs[0] + runs[1];
                    int last = position - 1;
                    // With an 8-entry pattern, runs 2..7 move to 0..5, entries 6 and 7 are cleared
                    // and position drops to 6, where the new run then starts at 1.
                    System.arraycopy(runs, 2, runs, 0, last);
                    runs[last] = 0;
                    runs[position] = 0;
                    position--;
                } else {
                    position++;
                }
                runs[position] = 1;
                isWhite = !isWhite;
            }
            x++;
        }
        if (position != length - 1 || scorePattern(runs, pattern) >= 0.42f) {
            return null;
        }
        // At the row end x equals width, so the end column is width - 1, whereas a match inside
        // the loop returns the column where the next run begins.
        return new int[]{patternStart, x - 1};
    }

    // Scans the rows for the pattern and returns the four corner points, all null if too few rows match
    public static o_2[] findCornerPoints(b_2 matrix, int height, int width, int startRow, int startColumn, int minRows, int[] pattern) {
        o_2[] points = new o_2[4];
        int[] counters = new int[pattern.length];
        int row = startRow;
        int skipped = 0;
        int found = 0;
        while (true) {
            if (row >= height) {
                break;
            }
            int[] range = findPatternRun(matrix, startColumn, row, width, pattern, counters);
            if (range != null) {
                int top = row;
                // Move up while the rows above still hold the pattern
                while (top > 0) {
                    int[] above = findPatternRun(matrix, startColumn, top - 1, width, pattern, counters);
                    if (above == null) {
                        break;
                    }
                    range = above;
                    top--;
                }
                points[0] = new o_2((float) range[0], (float) top);
                points[1] = new o_2((float) range[1], (float) top);
                found = 1;
                row = top;
                break;
            } else {
                // Rows are probed five apart until the first match; the upward loop above then
                // finds the exact top row.
                row += 5;
            }
        }
        int endRow = row + 1;
        if (found != 0) {
            int[] previous = {(int) points[0].a, (int) points[1].a};
            int next = endRow;
            // Follow the pattern down, tolerating up to 25 rows without a close match
            while (true) {
                if (next >= height) {
                    break;
                }
                int[] candidate = findPatternRun(matrix, previous[0], next, width, pattern, counters);
                // A row counts only if both ends lie within 4 columns of the last accepted row;
                // the search starts at that row's first column.
                if (candidate == null 
                        || Math.abs(previous[0] - candidate[0]) >= 5 
                        || Math.abs(previous[1] - candidate[1]) >= 5) {
                    if (skipped > 25) {
                        break;
                    }
                    skipped++;
                } else {
                    previous = candidate;
                    skipped = 0;
                }
                next++;
            }
            // Trace: after the 27th consecutive miss skipped is 26 and next is that miss's row, so
            // next - 27 is the last accepted row; reaching height with s trailing misses gives
            // height - s - 1, again the last match.
            endRow = next - (skipped + 1);
            points[2] = new o_2((float) previous[0], (float) endRow);
            points[3] = new o_2((float) previous[1], (float) endRow);
        }
        // Without a match endRow - row is 1; with one it is the span from top row to last matched
        // row, e.g. rows 40 to 70 give 30.
        if (endRow - row < minRows) {
            Arrays.fill(points, null);
        }
        return points;
    }

    // Average deviation of the measured runs from the scaled pattern; infinite when a run is too far off
    public static float scorePattern(int[] runs, int[] pattern) {
        int total = 0;
        int patternTotal = 0;
        for (int k = 0; k < runs.length; k++) {
            total += runs[k];
            patternTotal += pattern[k];
        }
        // A window with fewer pixels than the pattern total cannot give every run at least one
        // unit, so it is rejected outright.
        if (total < patternTotal) {
            return Float.POSITIVE_INFINITY;
        }
        float unit = (float) total / patternTotal;
        // Example: pattern total 17 with runs totalling 34 gives unit 2 and maximum deviation 1.6,
        // so a run of 4 where 6 is expected (deviation 2) rejects the window, while exact runs
        // score 0.
        float maxVariance = 0.8f * unit;
        float totalVariance = 0.0f;
        for (int k = 0; k < runs.length; k++) {
            float expected = pattern[k] * unit;
            float actual = runs[k];
            float variance = actual > expected ? actual - expected : expected - actual;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
