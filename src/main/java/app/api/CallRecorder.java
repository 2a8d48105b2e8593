/*
 * Cancels every call a route race has started, once one route has won or failed for good, so the
 * losing requests stop at once.
 */
package app.api;

import java.util.List;
import kotlin.jvm.functions.Function0;
import okhttp3.Call;

public final class CallRecorder implements Function0 {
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
