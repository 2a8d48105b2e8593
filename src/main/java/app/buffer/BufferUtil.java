package app.buffer;

import E2.g;
import E2.o_2;
import E2.r_2;

import java.io.EOFException;

public abstract class BufferUtil {

    public static final byte[] hexBytes =
            "0123456789abcdef".getBytes(g2.a_2.a);

    /** Reads the line ending at newlineIndex and drops its line break, together with a preceding '\r'. */
    public static final String readUtf8Line(g buffer, long newlineIndex) throws EOFException {
        if (newlineIndex <= 0 || buffer.f(newlineIndex - 1) != 13) {
            String line = buffer.s(newlineIndex, g2.a_2.a);
            buffer.m(1L);
            return line;
        }
        String line = buffer.s(newlineIndex - 1, g2.a_2.a);
        buffer.m(2L);
        return line;
    }

    /**
     * Walks the trie of the options over the buffered bytes and returns the index of the matched option,
     * -1 if none matches, or -2 when selectTruncated is set and the data ends inside a possible match.
     */
    public static final int select(g buffer, o_2 options, boolean selectTruncated) {
        r_2 head = buffer.a_3;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        int pos = head.b;
        int limit = head.c;
        byte[] data = head.a;
        r_2 segment = head;
        int[] trie = options.b;
        int triePos = 0;
        int prefixIndex = -1;
        outer:
        while (true) {
            int scanOrSelect = trie[triePos]; // < 0: number of bytes to scan, else number of choices.
            int possiblePrefixIndex = trie[triePos + 1]; // -1 if no option ends here.
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Every byte of the run must match in order.
                int trieLimit = triePos - scanOrSelect;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 255; // byte in the data.
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit; // last byte of the run ?
                    if (nextPos == limit) {
                        segment = segment.f;
                        nextPos = segment.b;
                        limit = segment.c;
                        data = segment.a;
                        if (segment == head) {
                            if (!scanComplete) {
                                break outer;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // One byte of the data picks one of the choices.
                nextPos = pos + 1;
                int b = data[pos] & 255; // byte in the data.
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        // no selection matched
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect]; // Value of the selection, negative to continue.
                        if (nextPos == limit) {
                            segment = segment.f;
                            nextPos = segment.b;
                            limit = segment.c;
                            data = segment.a;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
