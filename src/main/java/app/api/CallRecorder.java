/*
 * Cancels every call a route race has started, once one route has won or failed for good, so the
 * losing requests stop at once.
 */
package app.api;

import java.util.List;
import okhttp3.Call;

public final class CallRecorder implements Z1.a_2 {
    public final List calls;
    public final ProbeApi api;

    public CallRecorder(List calls, ProbeApi api) {
        this.calls = calls;
        this.api = api;
    }

    @Override
    public Object invoke() {
        for (Object call : calls) {
            ((Call) call).cancel();
        }
        return kotlin.Unit.INSTANCE;
    }
}
