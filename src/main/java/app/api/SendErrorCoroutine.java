/*
 * Coroutine body that forwards a prepared error report, with source, kind, message and stack, to
 * ProbeApi.sendClientLog together with the SDK level. create and invoke work as in
 * SendAndClearCoroutine, and invokeSuspend performs the send once.
 */
package app.api;

import android.os.Build;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SendErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProbeApi api;
    public final String kind;
    public final String message;
    public Object p$;
    public final String source;
    public final String stack;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each create call yields a new instance with the same report and the given scope, leaving
        // this one unchanged.
        SendErrorCoroutine sendErrorCoroutine = new SendErrorCoroutine(this.api, this.source, this.kind, this.message, this.stack, continuation);
        sendErrorCoroutine.p$ = obj;
        return sendErrorCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendErrorCoroutine sendErrorCoroutine = (SendErrorCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.p$;
        try {
            ProbeApi probeApi = this.api;
            String source = this.source;
            String kind = this.kind;
            String message = this.message;
            String stack = this.stack;
            // Values are sent exactly as given; ErrorLogger.reportThrottled sanitizes them before
            // building this coroutine.
            probeApi.sendClientLog(source, kind, message, stack, Build.VERSION.SDK_INT);
        } catch (Throwable th) {
            // Send failures are swallowed: unlike SendAndClearCoroutine nothing is kept, and the
            // method still returns the unit value.
            ResultKt.createFailure(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    public SendErrorCoroutine(ProbeApi probeApi, String source, String kind, String message, String stack, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.api = probeApi;
        this.source = source;
        this.kind = kind;
        this.message = message;
        this.stack = stack;
    }
}
