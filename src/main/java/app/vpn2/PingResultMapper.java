/*
 * Suspend lambda that reads the inner value of a j2.p_2 and returns a new j2.p_2 built from that
 * same value, without suspending.
 */
package app.vpn2;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/** Suspend lambda that re-wraps a channel result with the same value. */
public final class PingResultMapper extends S1.g implements Function2 {
    public Object value;

    @Override
    public final Q1.d_2 create(Object obj, Q1.d_2 continuation) {
        PingResultMapper mapper = new PingResultMapper(2, continuation);
        mapper.value = obj;
        return mapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke unwraps and re-wraps the argument for create, which stores it in value, then runs
        // invokeSuspend at once.
        Object obj3 = ((j2.p_2) obj).a;
        return ((PingResultMapper) create(new j2.p_2(obj3), (Q1.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R1.a_2 suspended = R1.a_2.COROUTINE_SUSPENDED;
        // The resume value goes to ResultKt.throwOnFailure before value is read.
        ResultKt.throwOnFailure(obj);
        Object obj4 = ((j2.p_2) value).a;
        return new j2.p_2(obj4);
    }

    public PingResultMapper(int arity, Q1.d_2 continuation) {
        super(arity, continuation);
    }
}
