/*
 * The functions VpnStore passes around: HEX_BYTE formats one byte as two lower-case hex digits,
 * and BYPASS_ENTRY_FILTER keeps package names, which hold no white space.
 */
package app.vpn;

import kotlin.jvm.functions.Function1;

final class StoreFunctions {

    static final Function1 HEX_BYTE = b -> String.format("%02x", b);

    static final Function1 BYPASS_ENTRY_FILTER = entry -> !((String) entry).matches(".*\\s.*");
}
