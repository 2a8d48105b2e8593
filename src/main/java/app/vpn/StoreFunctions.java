/*
 * The filter VpnStore passes around: BYPASS_ENTRY_FILTER keeps package names, which hold no
 * white space.
 */
package app.vpn;

import kotlin.jvm.functions.Function1;

final class StoreFunctions {

    static final Function1 BYPASS_ENTRY_FILTER = entry -> !((String) entry).matches(".*\\s.*");
}
