/*
 * Single-argument function with two behaviours chosen by mode: mode 0 turns a number into two hex
 * digits, and any other mode tells whether a Throwable is a VpnApiException with a retryable
 * status code. HEX_FORMATTER and RETRYABLE_FILTER are shared instances of each.
 */
package app.api;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModeFunction extends Lambda implements Function1 {
    public final int mode;

    public ModeFunction(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    public static final ModeFunction HEX_FORMATTER = new ModeFunction(1, 0);
    public static final ModeFunction RETRYABLE_FILTER = new ModeFunction(1, 1);

    @Override // Function1
    public final Object invoke(Object obj) {
        boolean retryable = false;
        switch (mode) {
            case 0:
                // Two lowercase hex digits of a byte
                return String.format("%02x", ((Number) obj).byteValue());
            default:
                // Whether the error carries a status code worth retrying
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "e");
                if (th instanceof VpnApiException) {
                    Set set = ProbeApi.RETRYABLE_CODES;
                    int code = ((VpnApiException) th).statusCode;
                    // 202 counts as retryable alongside ProbeApi.RETRYABLE_CODES; any Throwable
                    // that is not a VpnApiException returns false.
                    if (set.contains(code) || code == 202) {
                        retryable = true;
                    }
                }
                return retryable;
        }
    }
}
