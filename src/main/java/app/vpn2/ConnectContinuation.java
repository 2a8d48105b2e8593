package app.vpn2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/** Continuation of [ConnectRacer.raceConnect]. */
public final class ConnectContinuation extends S1.c_2 {
    public Object L$0;
    public Serializable L$1;
    public Serializable L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Serializable L$8;
    public AtomicBoolean L$9;
    public Object L$10;
    public Object L$11;
    public int I$0;
    public int I$1;
    public long J$0;
    public Object result;
    public int state;
    public final ConnectRacer connector;

    public ConnectContinuation(ConnectRacer connectRacer, Q1.d_2 continuation) {
        super(continuation);
        this.connector = connectRacer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of state is set before raceConnect is re-entered with this object as its
        // only non-null, non-zero argument.
        state |= Integer.MIN_VALUE;
        return connector.raceConnect(null, null, null, null, null, 0L, 0, null, this);
    }
}
