/*
 * Library code that SupportHelpers once held beside its own helpers: a public-suffix lookup,
 * shape and emoji helpers, ViewModel factories and install-result logging. Nothing in the app calls
 * it, and the libraries it belongs to are not on the class path, so it is kept out of the build.
 */
package app.ui.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.N_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ChainedComparator;
import app.api.DaemonThreadFactory;
import app.api.ModeFunction;
import app.api.ProbeApi;
import api.RaceListener;
import app.api.RaceWorker;
import app.api.RouteInvoker;
import app.api.SortComparator;
import app.ui.support.a_2;
import app.ui.support.k_2;
import app.model.RouteHint;

import kotlin.jvm.internal.Intrinsics;
import l.w_2;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class LibraryCopies implements V_2, b0.e_2, f.b_2, i0.b_2, w_2 {
    // Binary search over newline-separated sorted entries; returns the matching entry or null.
    public static final String binarySearchDomain(byte[] bytes, byte[][] segments, int segStartIdx) {
        byte[] other = PublicSuffixDatabase.e;
        int low = 0;
        int high = bytes.length;
        while (low < high) {
            int mid = (low + high) / 2;
            // Walks back from the midpoint to the previous newline byte (10), or to -1 at the
            // start of the array, so lineStart always lands on the first byte of a whole entry.
            while (mid > -1 && bytes[mid] != 10) {
                mid--;
            }
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // Scans forward for the entry's closing newline starting one byte in, so every entry,
            // the last included, must hold at least one byte and end with a newline, or the index
            // runs past the array.
            while (true) {
                lineEnd = lineStart + offset;
                if (bytes[lineEnd] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int segIdx = segStartIdx;
            boolean needDot = false;
            int match = 0;
            int segPos = 0;
            int cmp;
            // Compares the segments from segStartIdx onward, joined by '.' (46), against the entry
            // byte by byte as unsigned values; needDot inserts the separator between segments.
            // Example: segments {"co","uk"} from index 0 are compared as "co.uk".
            while (true) {
                if (needDot) {
                    cmp = 46;
                    needDot = false;
                } else {
                    byte segByte = segments[segIdx][segPos];
                    byte[] other2 = s2.b_2.a;
                    cmp = segByte & 0xff;
                }
                byte lineByte = bytes[lineStart + match];
                byte[] other3 = s2.b_2.a;
                cmp -= lineByte & 0xff;
                if (cmp != 0) {
                    break;
                }
                match++;
                segPos++;
                if (match == lineLength) {
                    break;
                }
                // At the end of a segment it moves to the next one with segPos -1, so the
                // increment after the dot comparison brings it back to 0; the end of the last
                // segment ends the comparison.
                if (segments[segIdx].length == segPos) {
                    if (segIdx == segments.length - 1) {
                        break;
                    }
                    segIdx++;
                    segPos = -1;
                    needDot = true;
                }
            }
            // A negative difference means the query sorts before this entry, so the upper bound
            // drops to this entry's leading newline.
            if (cmp < 0) {
                high = mid;
            } else if (cmp <= 0) {
                int remainingSeg = lineLength - match;
                int totalSeg = segments[segIdx].length - segPos;
                int segCount = segments.length;
                for (int nextSeg = segIdx + 1; nextSeg < segCount; nextSeg++) {
                    totalSeg += segments[nextSeg].length;
                }
                if (totalSeg < remainingSeg) {
                    high = mid;
                } else if (totalSeg <= remainingSeg) {
                    Charset charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                    return new String(bytes, lineStart, lineLength, charset);
                } else {
                    low = lineEnd + 1;
                }
            } else {
                // A positive difference means the query sorts after this entry, so the search
                // resumes just past its newline.
                low = lineEnd + 1;
            }
        }
        // Null means the range emptied without an exact match.
        return null;
    }

    /**
     * Reads a style's attributes into a padding Rect and tint, stroke-width and shape values, then
     * builds an instance through the six-argument constructor. The Rect takes attribute offsets in
     * the order left 0, top 2, right 1, bottom 3, each defaulting to 0 when absent.
     */
    public static LibraryCopies fromStyle(Context context, int styleResId) {
        a.a_2.i("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, N0.a_2.m);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ColorStateList backgroundTint = a.a_2.B(context, obtainStyledAttributes, 4);
        ColorStateList strokeTint = a.a_2.B(context, obtainStyledAttributes, 9);
        ColorStateList rippleTint = a.a_2.B(context, obtainStyledAttributes, 7);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        k_2 shapeAppearanceModel = k_2.a(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), new a_2(0)).a();
        // The TypedArray is recycled only after every attribute has been read and before
        // construction, so nothing may read from it after this point.
        obtainStyledAttributes.recycle();
        return new SupportHelpers(backgroundTint, strokeTint, rippleTint, dimensionPixelSize, shapeAppearanceModel, rect);
    }

    /**
     * Turns each pair of characters into one byte: the first character's value from F2.b_2.a
     * shifted left four bits, plus the second's value. A four-character string yields two bytes,
     * and an odd length such as "abc" throws IllegalArgumentException before any conversion.
     */
    public static E2.j_2 hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[(hex.length() / 2)];
            int length = bytes.length;
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = F2.b_2.a(hex.charAt(charIndex)) << 4;
                bytes[index] = (byte) (F2.b_2.a(hex.charAt(charIndex + 1)) + high);
            }
            return new E2.j_2(bytes);
        }
        throw new IllegalArgumentException(("Unexpected hex string: " + hex).toString());
    }

    /**
     * Encodes with the charset in g2.a_2.a and stores the original string in field d of the result
     * alongside its bytes.
     */
    public static E2.j_2 encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(g2.a_2.a);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        E2.j_2 byteString = new E2.j_2(bytes);
        byteString.d = str;
        return byteString;
    }

    /**
     * Deletes the text around a collapsed cursor, widened to cover every EmojiSpan it touches, and
     * reports whether it deleted. It returns false for null arguments, negative lengths, a missing
     * or non-collapsed selection, a range that cannot be walked in code points, or a range with no
     * EmojiSpan; only the span case deletes anything.
     */
    public static boolean deleteEmojiAroundSelection(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (!(editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0)) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                // In code-point mode the lengths count a surrogate pair as one character;
                // otherwise they count chars and are clamped to the text bounds.
                if (inCodePoints) {
                    int max = Math.max(beforeLength, 0);
                    int length = editable.length();
                    int newStart = -1;
                    if (selectionStart >= 0 && length >= selectionStart && max >= 0) {
                        int cancelCompatThreshold = 0;
                        // Walks backward one char at a time, with cancelCompatThreshold marking a
                        // low surrogate that still waits for its high half. An unpaired surrogate,
                        // or reaching the start while still waiting, leaves newStart at -1.
                        // Example: for "a" then a two-char emoji, cursor 3 and beforeLength 1, the
                        // low half sets the flag, the high half uses up the count, and newStart
                        // becomes 1.
                        while (true) {
                            if (max == 0) {
                                newStart = selectionStart;
                                break;
                            }
                            selectionStart--;
                            if (selectionStart < 0) {
                                if (cancelCompatThreshold == 0) {
                                    newStart = 0;
                                }
                                break;
                            }
                            char charAt = editable.charAt(selectionStart);
                            if (cancelCompatThreshold != 0) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break;
                                }
                                max--;
                                cancelCompatThreshold = 0;
                            } else if (!Character.isSurrogate(charAt)) {
                                max--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                break;
                            } else {
                                cancelCompatThreshold = 1;
                            }
                        }
                    }
                    int max2 = Math.max(afterLength, 0);
                    int length2 = editable.length();
                    int newEnd = -1;
                    if (selectionEnd >= 0 && length2 >= selectionEnd && max2 >= 0) {
                        int cancelCompatThreshold2 = 0;
                        // Walks forward the same way: a high surrogate sets the flag and must be
                        // followed by a low one. Reaching the end of the text stops the walk
                        // there, unless a pair is still open.
                        while (true) {
                            if (max2 == 0) {
                                newEnd = selectionEnd;
                                break;
                            } else if (selectionEnd >= length2) {
                                if (cancelCompatThreshold2 == 0) {
                                    newEnd = selectionEnd;
                                }
                                break;
                            } else {
                                char charAt2 = editable.charAt(selectionEnd);
                                if (cancelCompatThreshold2 != 0) {
                                    if (!Character.isLowSurrogate(charAt2)) {
                                        break;
                                    }
                                    max2--;
                                    selectionEnd++;
                                    cancelCompatThreshold2 = 0;
                                } else if (!Character.isSurrogate(charAt2)) {
                                    max2--;
                                    selectionEnd++;
                                } else if (Character.isLowSurrogate(charAt2)) {
                                    break;
                                } else {
                                    selectionEnd++;
                                    cancelCompatThreshold2 = 1;
                                }
                            }
                        }
                    }
                    // An unpaired surrogate on either side cancels the whole deletion.
                    if (newStart == -1 || newEnd == -1) {
                        return false;
                    }
                    selectionEnd = newEnd;
                    selectionStart = newStart;
                } else {
                    // Example: cursor at 5 with beforeLength 10 and afterLength 2 in a 6-char text
                    // gives the range 0 to 6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each EmojiSpan overlapping the range pushes the bounds out to that span's own
                // start and end, so no emoji is cut in half.
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        selectionEnd = Math.max(spanEnd, selectionEnd);
                    }
                    // The widened range is clamped to the text again, and the delete runs between
                    // beginBatchEdit and endBatchEdit on the connection.
                    int max3 = Math.max(selectionStart, 0);
                    int min = Math.min(selectionEnd, editable.length());
                    inputConnection.beginBatchEdit();
                    editable.delete(max3, min);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    private final void noOpDiagnostic() {}

    private final void noOpResult(int resultCode, Serializable data) {}

    /**
     * Only classId picks the type: 12 creates a0.b_2 and every other id creates N_2(true),
     * whatever class is requested.
     */
    @Override
    public ViewModel a(Class cls) {
        switch (this.classId) {
            case 12:
                return new a0.b_2();
            default:
                return new N_2(true);
        }
    }

    @Override
    public void b(l.l_2 menu, boolean allClosing) {}

    /**
     * Builds a j0.g from the config's fields a to e, in that order.
     */
    @Override
    public i0.c_2 c(i0.a_2 config) {
        return new j0.g(config.a, config.b, config.c, config.d, config.e);
    }

    @Override
    public boolean d(l.l_2 menu) {
        return false;
    }

    /**
     * classId 19 ignores results. Any other id turns the code into its name and logs it under the
     * ProfileInstaller tag, and code 9 or any unlisted value logs an empty message.
     */
    @Override
    public void h(int resultCode, Serializable throwable) {
        switch (this.classId) {
            case 19:
                return;
            default:
                String str = "";
                if (resultCode == 1) {
                    str = "RESULT_INSTALL_SUCCESS";
                } else if (resultCode == 2) {
                    str = "RESULT_ALREADY_INSTALLED";
                } else if (resultCode == 3) {
                    str = "RESULT_UNSUPPORTED_ART_VERSION";
                } else if (resultCode == 4) {
                    str = "RESULT_NOT_WRITABLE";
                } else if (resultCode == 5) {
                    str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                } else if (resultCode == 6) {
                    str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                } else if (resultCode == 7) {
                    str = "RESULT_IO_EXCEPTION";
                } else if (resultCode == 8) {
                    str = "RESULT_PARSE_EXCEPTION";
                } else if (resultCode == 10) {
                    str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                } else if (resultCode == 11) {
                    str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                }
                // Codes 6, 7 and 8 are logged as errors with the payload cast to Throwable, so for
                // them it must be a Throwable or null. For example, code 7 logs
                // RESULT_IO_EXCEPTION with its stack trace, and every other code is a debug line.
                if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
                    Log.e("ProfileInstaller", str, (Throwable) throwable);
                } else {
                    Log.d("ProfileInstaller", str);
                }
        }
    }

    /**
     * classId 19 stays silent; every other id logs the compressed-profile diagnostic at debug
     * level.
     */
    @Override
    public void j() {
        switch (this.classId) {
            case 19:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array; an unknown
     * package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * This and isEnabled cast their argument to I.k_2, so any other type throws
     * ClassCastException.
     */
    public int getOrder(Object obj) {
        return ((I.k_2) obj).c;
    }

    public boolean isEnabled(Object obj) {
        return ((I.k_2) obj).d;
    }

    /**
     * Reports every text, null included, as non-empty.
     */
    public boolean isEmptyText(CharSequence text) {
        return false;
    }

    /**
     * Both branches delegate to a(cls), so the extras never affect which ViewModel is made.
     */
    @Override
    public ViewModel s(Class cls, Z.c_2 extras) {
        switch (this.classId) {
            case 12:
                return a(cls);
            default:
                return a(cls);
        }
    }

    /**
     * Sets classId to 24; the RecyclerView is not kept.
     */
    public LibraryCopies(RecyclerView recyclerView) {
        this(24);
    }

    /**
     * Sets classId to 9; getClass on each argument throws NullPointerException on null before
     * anything else runs.
     */
    public LibraryCopies(U0.e_2 first, U0.e_2 second) {
        this(9);
        first.getClass();
        second.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Sets classId to 23 and passes each padding edge, left, top, right and bottom, to a.a_2.j.
     */
    public LibraryCopies(ColorStateList backgroundTint, ColorStateList strokeTint, ColorStateList rippleTint, int strokeWidth, k_2 shapeAppearanceModel, Rect padding) {
        this(23);
        a.a_2.j(padding.left);
        a.a_2.j(padding.top);
        a.a_2.j(padding.right);
        a.a_2.j(padding.bottom);
    }

}
