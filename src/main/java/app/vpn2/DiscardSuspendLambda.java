/*
 * One-argument suspend lambda whose invoke builds a fresh instance from its argument, runs the
 * body once and returns null; the body only passes its input to z2.d_2.Z and returns null.
 */
package app.vpn2;

/** Suspend lambda that does nothing and returns null. */
public final class DiscardSuspendLambda extends S1.g implements Z1.l_2 {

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
        z2.d_2.Z(obj);
        return null;
    }
}
