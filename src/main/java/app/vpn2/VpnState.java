/* The tunnel's phase as the main screen shows it on the connect button. */
package app.vpn2;

public enum VpnState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    SWITCHING,
    DISCONNECTING
}
