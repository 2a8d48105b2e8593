/*
 * Ends a race when invoked: it sets the shared finished flag, builds the server list through
 * ConnectRacer.collectValid, passes that list to the result sink and then calls a on the
 * completer, in that order. It returns kotlin.Unit.INSTANCE.
 */
package app.vpn2;

import h2.p0_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stops the rest of the race: sets [finished], hands the collected servers to [resultSink]
 * and signals [completer].
 */
public final class ResultDeliveryTask extends Lambda implements Function0 {
    public final AtomicBoolean finished;
    public final j2.m_2 collector;
    public final h2.p_2 resultSink;
    public final h2.r_2 completer;
    public final Object key;
    public final ArrayList servers;

    public ResultDeliveryTask(AtomicBoolean atomicBoolean, j2.m_2 channel, h2.p_2 sink, h2.r_2 job, Object obj, ArrayList arrayList) {
        super(0);
        this.finished = atomicBoolean;
        this.collector = channel;
        this.resultSink = sink;
        this.completer = job;
        this.key = obj;
        this.servers = arrayList;
    }

    @Override
    public final Object invoke() {
        // Set first, so code reading the shared flag afterwards sees the race as finished before
        // results are gathered.
        finished.set(true);
        ArrayList arrayList = ConnectRacer.collectValid(key, collector, servers);
        // Runs only after collectValid has built the list from the collector.
        collector.e(null);
        ((h2.q_2) resultSink).j0(arrayList);
        ((p0_2) completer).a(null);
        return kotlin.Unit.INSTANCE;
    }
}
