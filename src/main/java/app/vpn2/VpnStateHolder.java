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

    public static void setState(VpnState vpnState, String str, String str2, String str3, int i) {
        VpnUiState state;
        // Bits 2, 4 and 8 of i null the error key, protocol and country; VpnCommandsKt passes 14,
        // which is 2+4+8, to clear all three.
        boolean onlyErrorKey = (i & 2) != 0;
        str = onlyErrorKey ? null : str;
        boolean clearsError = (i & 4) != 0;
        str2 = clearsError ? null : str2;
        boolean soonToString = (i & 8) != 0;
        str3 = soonToString ? null : str3;

        Intrinsics.checkNotNullParameter(vpnState, "phase");
        state = new VpnUiState(vpnState, str, str2, str3);
        MutableStateFlow<VpnUiState> flag = stateFlow;
        flag.setValue(state);
    }
}
