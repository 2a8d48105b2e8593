/*
 * One-argument suspend lambda whose invoke builds a fresh instance from its argument, runs the
 * body once and returns null; the body only passes its input to ResultKt.throwOnFailure and returns null.
 */
package app.vpn2;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/** Suspend lambda that does nothing and returns null. */
public final class DiscardSuspendLambda extends S1.g implements Function1 {

    public DiscardSuspendLambda(int arity, Q1.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Q1.d_2 create(Q1.d_2 continuation) {
        return new DiscardSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((DiscardSuspendLambda) create((Q1.d_2) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R1.a_2 suspended = R1.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return null;
    }
}
