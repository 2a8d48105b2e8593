/* How good a measured ping is, as ServerSelectionKt.pingQuality grades it. */
package app.vpn2;

public enum PingQuality {
    GOOD,
    MID,
    SLOW,
    UNKNOWN
}
