/* The predicate "equals value" that VpnStore drops its own package name with. */
package app.vpn;

import kotlin.jvm.functions.Function1;

final class StringMatcher implements Function1 {

    private final String value;

    StringMatcher(String value, int kind) {
        this.value = value;
    }

    @Override
    public Object invoke(Object entry) {
        return value.equals(entry);
    }
}
