package app.model;

import a2.h_2;

import g2.k_2;
import g2.s_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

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
        String trimmedCountry = k_2.z0(country).toString();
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
        String trimmedName = k_2.z0(name).toString();
        String nameUpper = trimmedName.toUpperCase(locale);
        if (nameUpper.length() >= 2) {
            char first = nameUpper.charAt(0);
            if ('A' <= first && first < '[') {
                char second = nameUpper.charAt(1);
                if ('A' <= second && second < '[') {
                    Character third = 2 <= k_2.j0(nameUpper) ? Character.valueOf(nameUpper.charAt(2)) : null;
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
        String protoLower = k_2.z0(proto).toString().toLowerCase(locale);
        String uriLower = k_2.z0(uri).toString().toLowerCase(locale);
        String label;
        if (!protoLower.equals("") && !protoLower.equals("hysteria2") && !s_2.g0(uriLower, "hysteria2://", false)
                && !s_2.g0(uriLower, "", false)) {
            boolean isSs = protoLower.equals("ss");
            label = "Shadowsocks";
            if (!isSs && !protoLower.equals("shadowsocks") && !s_2.g0(uriLower, "", false)
                    && (protoLower.equals("vless") || s_2.g0(uriLower, "vless://", false))) {
                String transportLower = k_2.z0(transport).toString().toLowerCase(locale);
                String query = k_2.v0(uriLower, '?', "");
                int fragmentStart = k_2.m0(query, '#', 0, false, 6);
                if (fragmentStart != -1) {
                    query = query.substring(0, fragmentStart);
                }
                if (!transportLower.equals("") && !transportLower.equals("splithttp")) {
                    // Otherwise the query's "type" parameter decides the transport.
                    List params = k_2.u0(query, new char[]{}, 0, 6);
                    if (params.isEmpty()) {
                        return "VLESS TCP Reality";
                    }
                    Iterator iterator = params.iterator();
                    List pair;
                    do {
                        if (!iterator.hasNext()) {
                            return "VLESS TCP Reality";
                        }
                        pair = k_2.u0((String) iterator.next(), new char[]{}, 2, 2);
                    } while (pair.size() != 2 || !h_2.a(pair.get(0), "type")
                            || !h_2.a(pair.get(1), "") && !h_2.a(pair.get(1), "splithttp"));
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
        if (!h_2.a(name, that.name)) return false;
        if (!h_2.a(proto, that.proto)) return false;
        if (!h_2.a(transport, that.transport)) return false;
        if (!h_2.a(host, that.host)) return false;
        if (port != that.port) return false;
        if (!h_2.a(uri, that.uri)) return false;
        if (extra != that.extra) return false;
        if (!h_2.a(country, that.country)) return false;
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
