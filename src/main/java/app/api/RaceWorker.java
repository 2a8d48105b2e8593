/*
 * One competitor in a race where several workers share a winner reference, a terminal-error
 * reference, a last-error reference, a remaining counter and a latch. Each worker applies its
 * function to its own input. A success stores the input with its result, and a failure judged
 * terminal is stored as the terminal error; either one cancels the others. The waiter is released
 * by the first decisive worker or by the last worker to finish.
 */
package app.api;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RaceWorker implements Runnable {
    public final Function0 cancelOthers;
    public final Function1 isTerminalError;
    public final AtomicReference lastErr;
    public final CountDownLatch doneSignal;
    public final Object input;
    public final AtomicInteger remaining;
    public final AtomicReference terminalErr;
    public final AtomicReference winner;
    public final Function1 worker;

    public RaceWorker(RouteInvoker raceAttempt, Object obj, AtomicReference winnerRef, CountDownLatch countDownLatch, AtomicReference terminalErrRef, AtomicReference lastErrRef, AtomicInteger atomicInteger, CallRecorder raceCanceller) {
        this.worker = raceAttempt;
        this.input = obj;
        this.winner = winnerRef;
        this.doneSignal = countDownLatch;
        // The terminal-error test is fixed to ModeFunction.RETRYABLE_FILTER rather than taken as a
        // parameter.
        this.isTerminalError = ModeFunction.RETRYABLE_FILTER;
        this.terminalErr = terminalErrRef;
        this.lastErr = lastErrRef;
        this.remaining = atomicInteger;
        this.cancelOthers = raceCanceller;
    }

    // the first success or terminal failure cancels the others and releases the latch;
    // otherwise the latch is released once every worker has finished
    @Override
    public void run() {
        Function1 worker = this.worker;
        AtomicReference winner = this.winner;
        CountDownLatch doneSignal = this.doneSignal;
        Function1 isTerminalError = this.isTerminalError;
        AtomicReference terminalErr = this.terminalErr;
        AtomicReference lastErr = this.lastErr;
        AtomicInteger remaining = this.remaining;
        Function0 cancelOthers = this.cancelOthers;
        Object input = this.input;
        try {
            Object result = worker.invoke(input);
            kotlin.Pair pair = new kotlin.Pair(input, result);
            do {
                // Only the worker that first sets winner cancels the others and releases the
                // latch; the loop exits once any worker has set it, so a later success is
                // discarded.
                if (winner.compareAndSet(null, pair)) {
                    try {
                        cancelOthers.invoke();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    doneSignal.countDown();
                    break;
                }
            } while (winner.get() == null);
        } catch (Throwable failure) {
            try {
                boolean recordedTerminal = false;
                // If this check itself throws, the finally block still decrements remaining.
                if (((Boolean) isTerminalError.invoke(failure)).booleanValue()) {
                    do {
                        if (terminalErr.compareAndSet(null, failure)) {
                            try {
                                cancelOthers.invoke();
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                            doneSignal.countDown();
                            recordedTerminal = true;
                            break;
                        }
                    } while (terminalErr.get() == null);
                }
                if (!recordedTerminal) {
                    // Non-terminal failures, and terminal ones that lost the race to be recorded,
                    // overwrite lastErr, so it holds whichever of them was set last.
                    lastErr.set(failure);
                }
            } finally {
                // The worker that brings remaining to zero releases the latch even if no one won,
                // so the waiter is freed once every worker has run.
                if (remaining.decrementAndGet() == 0) {
                    doneSignal.countDown();
                }
            }
            return;
        }
        // A successful worker also counts down remaining, so the latch may be counted down twice;
        // countDown calls after the latch reaches zero have no effect.
        if (remaining.decrementAndGet() != 0) {
            return;
        }
        doneSignal.countDown();
    }
}
