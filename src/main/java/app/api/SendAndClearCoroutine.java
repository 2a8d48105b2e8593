/*
 * Coroutine body that sends one stored error report through ProbeApi.sendClientLog and clears the
 * given preferences only if that call returned without throwing. create copies every field into a
 * fresh instance that holds the scope in p$, and invoke runs invokeSuspend on it directly and
 * returns the unit value.
 */
package app.api;

import android.content.SharedPreferences;
import android.os.Build;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.ConcurrentHashMap;

public final class SendAndClearCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProbeApi api;
    public final String message;
    public Object p$;
    public final SharedPreferences preferences;
    public final String stack;
    public final String tag;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SendAndClearCoroutine sendAndClearCoroutine = new SendAndClearCoroutine(this.preferences, this.api, this.tag, this.message, this.stack, continuation);
        sendAndClearCoroutine.p$ = obj;
        return sendAndClearCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendAndClearCoroutine sendAndClearCoroutine = (SendAndClearCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendAndClearCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.p$;
        Object sent;
        try {
            ProbeApi probeApi = this.api;
            String tag = this.tag;
            ConcurrentHashMap recentErrors = ErrorLogger.recentErrors;
            // Message and stack are sanitized again with the same 400 and 1500 character limits;
            // the level is fixed to error and the device SDK level is attached.
            probeApi.sendClientLog(tag, "error", ErrorLogger.sanitize(this.message, 400), ErrorLogger.sanitize(this.stack, 1500), Build.VERSION.SDK_INT);
            sent = Boolean.TRUE;
        } catch (Throwable th) {
            // A caught throwable turns sent into something other than Boolean.TRUE, so the check
            // below treats the send as failed and keeps the stored report.
            sent = ResultKt.createFailure(th);
        }
        if (sent instanceof kotlin.Result.Failure) {
            sent = null;
        }
        // the pending report is dropped only once it was delivered
        if (Boolean.TRUE.equals(sent)) {
            // clear removes every key in this preferences file, not only the report fields, and
            // apply writes the change asynchronously.
            this.preferences.edit().clear().apply();
        }
        return kotlin.Unit.INSTANCE;
    }

    public SendAndClearCoroutine(SharedPreferences sharedPreferences, ProbeApi probeApi, String tag, String message, String stack, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.preferences = sharedPreferences;
        this.api = probeApi;
        this.tag = tag;
        this.message = message;
        this.stack = stack;
    }
}
