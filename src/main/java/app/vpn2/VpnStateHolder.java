/*
 * Keeps the one current VpnUiState in a static MutableStateFlow that starts as DISCONNECTED with no error,
 * protocol or country, and exposes it through a read-only StateFlow built on the same object. isActive and
 * isConnected read the current value, and setState replaces it with a new object.
 */
package app.vpn2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VpnStateHolder {
    public static final MutableStateFlow<VpnUiState> stateFlow;
    public static final StateFlow<VpnUiState> readOnlyState;

    static {
        MutableStateFlow<VpnUiState> flag = StateFlowKt.MutableStateFlow(
                new VpnUiState(VpnState.DISCONNECTED, (String) null, (String) null, (String) null));
        stateFlow = flag;
        readOnlyState = FlowKt.asStateFlow(flag);
    }

    public static boolean isActive() {
        VpnUiState value = stateFlow.getValue();
        return value.phase != VpnState.DISCONNECTED;
    }

    public static boolean isConnected() {
        VpnUiState value = stateFlow.getValue();
        return value.phase == VpnState.CONNECTED;
    }

    public static void setState(VpnState phase, String errorKey, String protocol, String country, int clearMask) {
        // Bits 2, 4 and 8 of clearMask null the error key, protocol and country; VpnCommandsKt
        // passes 14, which is 2+4+8, to clear all three.
        errorKey = (clearMask & 2) != 0 ? null : errorKey;
        protocol = (clearMask & 4) != 0 ? null : protocol;
        country = (clearMask & 8) != 0 ? null : country;

        Intrinsics.checkNotNullParameter(phase, "phase");
        stateFlow.setValue(new VpnUiState(phase, errorKey, protocol, country));
    }
}
