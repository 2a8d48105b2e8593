package app.buffer;

import E2.t_2;

public abstract class HexUtil {

    public static final char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final int hexDigitValue(char c) {
        int value;
        if ('0' <= c && c <= '9') {
            value = c - '0';
        } else if ('a' <= c && c <= 'f') {
            value = c - 'a' + 10;
        } else {
            if ('A' > c || c > 'F') {
                throw new IllegalArgumentException("Unexpected hex digit: " + c);
            }
            value = c - 'A' + 10;
        }
        return value;
    }

    /** Binary search over the directory for the segment that holds the given position. */
    public static final int segmentIndexOf(t_2 byteString, int pos) {
        int key = pos + 1;
        int length = byteString.h.length;
        int[] directory = byteString.i;
        int mid = 0;
        int high = length - 1;
        search: while (true) {
            int low = mid;
            while (low <= high) {
                mid = (low + high) >>> 1;
                int value = directory[mid];
                if (value < key) {
                    low = mid + 1;
                } else if (value <= key) {
                    break search;
                } else {
                    high = mid - 1;
                }
            }
            mid = -low - 1;
            break;
        }
        return mid < 0 ? ~mid : mid;
    }
}
