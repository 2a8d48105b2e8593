/*
 * Keeps the one current VpnUiState in a static k2.r_2 that starts as DISCONNECTED with no error,
 * protocol or country, and exposes it through a k2.o_2 built on the same object. isActive and
 * isConnected read the current value, and setState replaces it with a new object.
 */
package app.vpn2;

public final class VpnStateHolder {
    public static final k2.r_2 stateFlow;
    public static final k2.o_2 readOnlyState;

    static {
        k2.r_2 flag = new k2.r_2(
                new VpnUiState(VpnState.DISCONNECTED, (String) null, (String) null, (String) null));
        stateFlow = flag;
        readOnlyState = new k2.o_2(flag);
    }

    public static boolean isActive() {
        VpnUiState value = (VpnUiState) stateFlow.getValue();
        return value.phase != VpnState.DISCONNECTED;
    }

    public static boolean isConnected() {
        VpnUiState value = (VpnUiState) stateFlow.getValue();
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

        a2.h_2.e("phase", vpnState);
        state = new VpnUiState(vpnState, str, str2, str3);
        k2.r_2 flag = stateFlow;
        flag.d(state);
    }
}
