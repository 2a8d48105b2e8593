/*
 * Collects unrelated static helpers plus an instance type that plays several interface roles,
 * where classId picks some of its behaviour. The static helpers cover a binary search over
 * newline-separated byte entries, ordering, filtering and concurrent racing of routes, hex and
 * charset byte-string building, SHA-256 file hashing, and deleting text around a collapsed cursor
 * without cutting an EmojiSpan. The instance methods create ViewModels, log install results and
 * diagnostics under the ProfileInstaller tag, and provide small accessors; classId 12 and 19
 * switch some of them. The constructors that take view or style arguments set classId themselves
 * (24, 9 or 23), and fromStyle reads styled attributes before calling one of them. The static
 * helpers share no state.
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

import l.w_2;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class SupportHelpers implements V_2, b0.e_2, f.b_2, i0.b_2, w_2 {
    public static SupportHelpers sharedInstance;

    // Selects which of the combined behaviours this instance provides.
    public final int classId;

    public SupportHelpers(int classId) {
        this.classId = classId;
    }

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
                    a2.h_2.d("UTF_8", charset);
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
     * Maps the three known type names to 0, 1 and 2; any other string gets 3, and a null type
     * throws NullPointerException from equals.
     */
    public static final int routeTypeIndex(String type) {
        Set set = ProbeApi.RETRYABLE_CODES;
        if (type.equals("cf_domain")) {
            return 0;
        }
        if (type.equals("direct_domain")) {
            return 1;
        }
        if (type.equals("apk_relay")) {
            return 2;
        }
        return 3;
    }

    /**
     * Reads a style's attributes into a padding Rect and tint, stroke-width and shape values, then
     * builds an instance through the six-argument constructor. The Rect takes attribute offsets in
     * the order left 0, top 2, right 1, bottom 3, each defaulting to 0 when absent.
     */
    public static SupportHelpers fromStyle(Context context, int styleResId) {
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
        a2.h_2.e("<this>", str);
        byte[] bytes = str.getBytes(g2.a_2.a);
        a2.h_2.d("this as java.lang.String).getBytes(charset)", bytes);
        E2.j_2 byteString = new E2.j_2(bytes);
        byteString.d = str;
        return byteString;
    }

    /**
     * Lists of size 0 or 1 come back unchanged. Otherwise the routes from N1.k_2.d0 are split into
     * those whose kind is "apk_relay" and all the others, each group keeping iteration order. The
     * list's first element, the relay group and the rest are then passed in that order to nested
     * N1.k_2.j0 calls.
     */
    public static List sortRoutes(List list) {
        if (list.size() <= 1) {
            return list;
        }
        Iterable routes = N1.k_2.d0(list);
        ArrayList arrayList = new ArrayList();
        for (Object obj : routes) {
            if (a2.h_2.a(((RouteHint) obj).kind, "apk_relay")) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : routes) {
            if (!a2.h_2.a(((RouteHint) obj2).kind, "apk_relay")) {
                arrayList2.add(obj2);
            }
        }
        return N1.k_2.j0(N1.k_2.j0(z0.f_2.E(list.get(0)), arrayList), arrayList2);
    }

    /**
     * Returns a new Path holding one straight segment from the start point to the end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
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
     * Drops routes whose url passes g2.s_2.c0, then keeps only the first route for each key
     * g2.k_2.B0(url, '/'), since HashSet.add rejects a repeated key. The remaining routes are
     * sorted by SortComparator(0) wrapped in ChainedComparator.
     */
    public static List filterRoutes(List list, String str) {
        a2.h_2.e("routes", list);
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (!g2.s_2.c0(((RouteHint) obj).url)) {
                arrayList.add(obj);
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (hashSet.add(g2.k_2.B0(((RouteHint) obj2).url, '/'))) {
                arrayList2.add(obj2);
            }
        }
        SortComparator sortComparator = new SortComparator(0);
        List sorted = N1.k_2.m0(arrayList2, new ChainedComparator(sortComparator, 0));
        // When str passes g2.s_2.c0, or no sorted route shares its key, the sorted list is
        // returned as it is.
        if (g2.s_2.c0(str)) {
            return sorted;
        }
        RouteHint routeHint = null;
        for (Object next : sorted) {
            if (a2.h_2.a(g2.k_2.B0(((RouteHint) next).url, '/'), g2.k_2.B0(str, '/'))) {
                routeHint = (RouteHint) next;
                break;
            }
        }
        if (routeHint == null) {
            return sorted;
        }
        List first = z0.f_2.E(routeHint);
        // The matched route is left out of the rest by reference, so routes that are equal but
        // distinct objects stay. The match is passed ahead of the remaining routes, which keep
        // their sorted order.
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : sorted) {
            if ((RouteHint) obj3 != routeHint) {
                arrayList3.add(obj3);
            }
        }
        return N1.k_2.j0(first, arrayList3);
    }

    /**
     * Runs the invoker on every candidate at once and returns the first result the workers
     * publish. An empty list throws IllegalArgumentException, and a single candidate is invoked on
     * the calling thread with no pool, paired with that candidate in an kotlin.Pair.
     */
    public static kotlin.Pair raceRoutes(List list, RaceListener raceListener, RouteInvoker routeInvoker) {
        try {
            a2.h_2.e("candidates", list);
            if (!list.isEmpty()) {
                if (list.size() == 1) {
                    Object obj = list.get(0);
                    return new kotlin.Pair(obj, routeInvoker.invoke(list.get(0)));
                }
                // Uses one daemon-factory thread per candidate, so every worker starts at once.
                // The workers share the result reference, two error references, a latch of count 1
                // and a counter starting at the candidate count.
                ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(list.size(), new DaemonThreadFactory());
                AtomicReference atomicReference = new AtomicReference(null);
                AtomicReference atomicReference2 = new AtomicReference(null);
                AtomicReference atomicReference3 = new AtomicReference(null);
                CountDownLatch countDownLatch = new CountDownLatch(1);
                AtomicInteger atomicInteger = new AtomicInteger(list.size());
                try {
                    for (Object candidate : list) {
                        newFixedThreadPool.execute(new RaceWorker(routeInvoker, candidate, atomicReference, countDownLatch, atomicReference2, atomicReference3, atomicInteger, raceListener));
                    }
                    // Blocks until the latch reaches zero, and only the workers hold it.
                    // shutdownNow in the finally interrupts any workers still running, whether the
                    // wait ends normally or by interruption.
                    countDownLatch.await();
                } finally {
                    newFixedThreadPool.shutdownNow();
                }
                // Outcomes are checked in order: a published result wins, then the error in the
                // second reference, then the one in the third, and with neither an IOException is
                // thrown.
                kotlin.Pair winner = (kotlin.Pair) atomicReference.get();
                if (winner != null) {
                    return winner;
                }
                Throwable th = (Throwable) atomicReference2.get();
                if (th == null) {
                    th = (Throwable) atomicReference3.get();
                    if (th == null) {
                        throw new IOException("All raced routes failed");
                    }
                }
                throw th;
            } else {
                throw new IllegalArgumentException("candidates must not be empty".toString());
            }
        } catch (Throwable th2) {
            // Every throwable, including checked ones such as IOException and
            // InterruptedException, leaves through sneakyThrow unchanged and undeclared.
            throw sneakyThrow(th2);
        }
    }

    /**
     * Hashes the file with SHA-256, reading 32 KiB chunks until read returns -1, and returns the
     * 32-byte digest formatted by N1.j_2.Z with ModeFunction.HEX_FORMATTER. On both the failure
     * and the success path the stream is handed to a.a_2.q, along with the throwable or null.
     */
    public static String sha256Of(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[32768];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                a.a_2.q(fileInputStream, th);
            }
        }
        a.a_2.q(fileInputStream, null);
        byte[] digest = instance.digest();
        a2.h_2.d("digest(...)", digest);
        return N1.j_2.Z(digest, ModeFunction.HEX_FORMATTER);
    }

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
    public SupportHelpers(RecyclerView recyclerView) {
        this(24);
    }

    /**
     * Sets classId to 9; getClass on each argument throws NullPointerException on null before
     * anything else runs.
     */
    public SupportHelpers(U0.e_2 first, U0.e_2 second) {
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
    public SupportHelpers(ColorStateList backgroundTint, ColorStateList strokeTint, ColorStateList rippleTint, int strokeWidth, k_2 shapeAppearanceModel, Rect padding) {
        this(23);
        a.a_2.j(padding.left);
        a.a_2.j(padding.top);
        a.a_2.j(padding.right);
        a.a_2.j(padding.bottom);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...),
        // since the method never returns normally.
        throw (T) thrown;
    }
}
