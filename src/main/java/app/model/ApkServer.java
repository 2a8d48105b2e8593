package app.model;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApkServer {

    public final long nodeId;

    public final String name;

    public final String proto;

    public final String transport;

    public final String host;

    public final int port;

    public final String uri;

    public final boolean extra;

    public final String country;

    public ApkServer(long nodeId, String name, String proto, String transport, String host, int port, String uri, boolean extra, String country) {
        this.nodeId = nodeId;
        this.name = name;
        this.proto = proto;
        this.transport = transport;
        this.host = host;
        this.port = port;
        this.uri = uri;
        this.extra = extra;
        this.country = country;

    }

    /** Two-letter country code from [country], else from the start of [name]; empty if neither gives one. */
    public final String getCountryCode() {
        boolean prefixEnds;
        String trimmedCountry = StringsKt.trim(country).toString();
        Locale locale = Locale.US;
        String countryUpper = trimmedCountry.toUpperCase(locale);
        if (countryUpper.length() == 2) {
            char first = countryUpper.charAt(0);
            // '[' follows 'Z'
            if ('A' <= first && first < '[') {
                char second = countryUpper.charAt(1);
                if ('A' <= second && second < '[') {
                    return countryUpper;
                }
            }
        }
        String trimmedName = StringsKt.trim(name).toString();
        String nameUpper = trimmedName.toUpperCase(locale);
        if (nameUpper.length() >= 2) {
            char first = nameUpper.charAt(0);
            if ('A' <= first && first < '[') {
                char second = nameUpper.charAt(1);
                if ('A' <= second && second < '[') {
                    Character third = 2 <= StringsKt.getLastIndex(nameUpper) ? Character.valueOf(nameUpper.charAt(2)) : null;
                    if (third != null) {
                        char thirdValue = third.charValue();
                        if (thirdValue != '-') {
                            if (thirdValue != ' ') {
                                if (thirdValue != '_') {
                                    prefixEnds = Character.isDigit(third.charValue());
                                } else {
                                    prefixEnds = true;
                                }
                            } else {
                                prefixEnds = true;
                            }
                        } else {
                            prefixEnds = true;
                        }
                    } else {
                        prefixEnds = true;
                    }
                    if (prefixEnds) {
                        String prefix = nameUpper.substring(0, 2);
                        return prefix;
                    }
                }
            }
        }
        return "";
    }

    /** Human label for the protocol used by this node. */
    public final String getProtocolLabel() {
        Locale locale = Locale.US;
        String protoLower = StringsKt.trim(proto).toString().toLowerCase(locale);
        String uriLower = StringsKt.trim(uri).toString().toLowerCase(locale);
        String label;
        if (!protoLower.equals("") && !protoLower.equals("hysteria2") && !StringsKt.startsWith(uriLower, "hysteria2://", false)
                && !StringsKt.startsWith(uriLower, "", false)) {
            boolean isSs = protoLower.equals("ss");
            label = "Shadowsocks";
            if (!isSs && !protoLower.equals("shadowsocks") && !StringsKt.startsWith(uriLower, "", false)
                    && (protoLower.equals("vless") || StringsKt.startsWith(uriLower, "vless://", false))) {
                String transportLower = StringsKt.trim(transport).toString().toLowerCase(locale);
                String query = StringsKt.substringAfter(uriLower, '?', "");
                int fragmentStart = StringsKt.indexOf(query, '#', 0, false);
                if (fragmentStart != -1) {
                    query = query.substring(0, fragmentStart);
                }
                if (!transportLower.equals("") && !transportLower.equals("splithttp")) {
                    // Otherwise the query's "type" parameter decides the transport.
                    List params = StringsKt.split(query, new char[]{}, false, 0);
                    if (params.isEmpty()) {
                        return "VLESS TCP Reality";
                    }
                    Iterator iterator = params.iterator();
                    List pair;
                    do {
                        if (!iterator.hasNext()) {
                            return "VLESS TCP Reality";
                        }
                        pair = StringsKt.split((String) iterator.next(), new char[]{}, false, 2);
                    } while (pair.size() != 2 || !Intrinsics.areEqual(pair.get(0), "type")
                            || !Intrinsics.areEqual(pair.get(1), "") && !Intrinsics.areEqual(pair.get(1), "splithttp"));
                }
                label = "VLESS XHTTP Reality";
            }
        } else {
            label = "Hysteria2";
        }
        return label;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApkServer)) return false;
        ApkServer that = (ApkServer) other;
        if (nodeId != that.nodeId) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(proto, that.proto)) return false;
        if (!Intrinsics.areEqual(transport, that.transport)) return false;
        if (!Intrinsics.areEqual(host, that.host)) return false;
        if (port != that.port) return false;
        if (!Intrinsics.areEqual(uri, that.uri)) return false;
        if (extra != that.extra) return false;
        if (!Intrinsics.areEqual(country, that.country)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (nodeId ^ (nodeId >>> 32));
        result = 31 * result + name.hashCode();
        result = 31 * result + proto.hashCode();
        result = 31 * result + transport.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + port;
        result = 31 * result + uri.hashCode();
        result = 31 * result + (extra?1231:1237);
        result = 31 * result + country.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "APKServer(nodeId=" + nodeId + ", name=" + name + ", proto=" + proto + ", transport=" + transport + ", host=" + host + ", port=" + port + ", uri=" + uri + ", extra=" + extra + ", country=" + country + ')';
    }
}
