/*
 * Collects unrelated static helpers: ordering, filtering and concurrent racing of routes, a line
 * path, and SHA-256 file hashing. The static helpers share no state.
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.api.CallRecorder;
import app.api.ChainedComparator;
import app.api.DaemonThreadFactory;
import app.api.ModeFunction;
import app.api.ProbeApi;
import app.api.RaceWorker;
import app.api.RouteInvoker;
import app.api.SortComparator;
import app.model.RouteHint;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



public class SupportHelpers {
    public static SupportHelpers sharedInstance;

    // Selects which of the combined behaviours this instance provides.
    public final int classId;

    public SupportHelpers(int classId) {
        this.classId = classId;
    }

    /**
     * Maps the three known type names to 0, 1 and 2; any other string gets 3, and a null type
     * throws NullPointerException from equals.
     */
    public static final int routeTypeIndex(String type) {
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
     * Lists of size 0 or 1 come back unchanged. Otherwise the routes after the first are split into
     * those whose kind is "apk_relay" and all the others, each group keeping iteration order. The
     * list's first element, the relay group and the rest are then passed in that order to nested
     * CollectionsKt.plus calls.
     */
    public static List sortRoutes(List list) {
        if (list.size() <= 1) {
            return list;
        }
        Iterable routes = CollectionsKt.drop(list, 1);
        ArrayList relays = new ArrayList();
        for (Object route : routes) {
            if (Intrinsics.areEqual(((RouteHint) route).kind, "apk_relay")) {
                relays.add(route);
            }
        }
        ArrayList others = new ArrayList();
        for (Object route : routes) {
            if (!Intrinsics.areEqual(((RouteHint) route).kind, "apk_relay")) {
                others.add(route);
            }
        }
        return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(list.get(0)), relays), others);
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
     * Drops routes whose url is blank, then keeps only the first route for each url with its
     * trailing '/' trimmed, since HashSet.add rejects a repeated key. The remaining routes are
     * sorted by SortComparator(0) wrapped in ChainedComparator.
     */
    public static List filterRoutes(List routes, String stickyUrl) {
        Intrinsics.checkNotNullParameter(routes, "routes");
        ArrayList withUrl = new ArrayList();
        for (Object route : routes) {
            if (!StringsKt.isBlank(((RouteHint) route).url)) {
                withUrl.add(route);
            }
        }
        HashSet seenUrls = new HashSet();
        ArrayList unique = new ArrayList();
        for (Object route : withUrl) {
            if (seenUrls.add(StringsKt.trimEnd(((RouteHint) route).url, new char[]{'/'}))) {
                unique.add(route);
            }
        }
        List sorted = CollectionsKt.sortedWith(unique, new ChainedComparator(new SortComparator(0), 0));
        // When stickyUrl is blank, or no sorted route shares its key, the sorted list is
        // returned as it is.
        if (StringsKt.isBlank(stickyUrl)) {
            return sorted;
        }
        RouteHint sticky = null;
        for (Object next : sorted) {
            if (Intrinsics.areEqual(StringsKt.trimEnd(((RouteHint) next).url, new char[]{'/'}), StringsKt.trimEnd(stickyUrl, new char[]{'/'}))) {
                sticky = (RouteHint) next;
                break;
            }
        }
        if (sticky == null) {
            return sorted;
        }
        List first = CollectionsKt.listOf(sticky);
        // The matched route is left out of the rest by reference, so routes that are equal but
        // distinct objects stay. The match is passed ahead of the remaining routes, which keep
        // their sorted order.
        ArrayList rest = new ArrayList();
        for (Object route : sorted) {
            if (route != sticky) {
                rest.add(route);
            }
        }
        return CollectionsKt.plus(first, rest);
    }

    /**
     * Runs the invoker on every candidate at once and returns the first result the workers
     * publish. An empty list throws IllegalArgumentException, and a single candidate is invoked on
     * the calling thread with no pool, paired with that candidate in an kotlin.Pair.
     */
    public static kotlin.Pair raceRoutes(List list, CallRecorder raceListener, RouteInvoker routeInvoker) {
        try {
            Intrinsics.checkNotNullParameter(list, "candidates");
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
     * 32-byte digest formatted by ArraysKt.joinToString with ModeFunction.HEX_FORMATTER. On both the failure
     * and the success path the stream is handed to CloseableKt.closeFinally, along with the throwable or null.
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
                CloseableKt.closeFinally(fileInputStream, th);
            }
        }
        CloseableKt.closeFinally(fileInputStream, null);
        byte[] digest = instance.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        return ArraysKt.joinToString(digest, "", "", "", -1, "...", ModeFunction.HEX_FORMATTER);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(...),
        // since the method never returns normally.
        throw (T) thrown;
    }
}
