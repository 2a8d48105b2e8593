/*
 * Two-argument suspend lambda that takes a server, calls the service's measureSingleDelay on it
 * and returns the delay boxed as a Long. It does not suspend itself, so the measurement runs on
 * whatever thread invokes it.
 */
package app.vpn2;

import com.soldemex.client.vpn.SoldeMexService;

import app.model.ApkServer;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that measures the delay of one server through the service.
 */
public final class DelayMeasureLambda extends S1.g implements Function2 {
    public Object value;
    public final SoldeMexService service;

    public DelayMeasureLambda(SoldeMexService soldeMexService, Q1.d_2 continuation) {
        super(2, continuation);
        this.service = soldeMexService;
    }

    @Override
    public final Q1.d_2 create(Object obj, Q1.d_2 continuation) {
        // Each create makes a new instance sharing the same service, with the server stored in
        // value for invokeSuspend to read.
        DelayMeasureLambda delayMeasureLambda = new DelayMeasureLambda(service, continuation);
        delayMeasureLambda.value = obj;
        return delayMeasureLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayMeasureLambda) create((ApkServer) obj, (Q1.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R1.a_2 suspended = R1.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ApkServer server = (ApkServer) value;
        // No range check here: a negative or Long.MAX_VALUE result passes through unchanged, and
        // MeasuredServer.isMeasured and pingQuality treat such values as not measured.
        long measureSingleDelay = service.measureSingleDelay(server);

        Long boxLong = measureSingleDelay;

        return boxLong;
    }
}
