/*
 * Pairs a server with a delay in milliseconds; equality and hashing cover both fields, so the same
 * server with two different delays gives two unequal objects.
 */
package app.vpn2;

import app.model.ApkServer;
import kotlin.jvm.internal.Intrinsics;

/**
 * نتیجهٔ اندازه‌گیریِ delay برای یک سرور.
 *
 * `delayMs` خارج از بازهٔ `[0, Long.MAX_VALUE)` یعنی اندازه‌گیری نشده است.
 */
public final class MeasuredServer {
    public final ApkServer server;
    public final long delayMs;

    public MeasuredServer(ApkServer server, long delayMs) {
        Intrinsics.checkNotNullParameter(server, "server");
        this.server = server;
        this.delayMs = delayMs;
    }

    public final ApkServer getServer() {
        return server;
    }

    public final boolean isMeasured() {
        long delay = delayMs;
        // Example: 0 and 250 count as measured, while -1 and Long.MAX_VALUE do not, so any
        // negative value or the maximum reads as unmeasured.
        return 0 <= delay && delay < Long.MAX_VALUE;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeasuredServer)) {
            return false;
        }
        MeasuredServer other = (MeasuredServer) o;
        if (!Intrinsics.areEqual(server, other.server)) {
            return false;
        }
        return delayMs == other.delayMs;
    }

    @Override
    public final int hashCode() {
        int i = server.hashCode() * 31;
        long delay = delayMs;
        // Folds the 64-bit delay into an int the same way Long.hashCode does.
        return i + (int) (delay ^ delay >>> 32);
    }

    @Override
    public final String toString() {
        return "MeasuredServer(server=" + server + ", delayMs=" + delayMs + ")";
    }
}
