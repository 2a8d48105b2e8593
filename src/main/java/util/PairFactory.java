/*
 * Builds a SignedRoutesManifest from parsed JSON. Each market's array goes through
 * CoreUtilKt.parseRoutes, and the other fields are read with opt getters, so absent ones become 0
 * or empty strings.
 */
package util;

import app.model.SignedRoutesManifest;

import core.CoreUtilKt;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/** Reads a signed routes manifest: its header, its routes per market, key and signature. */
public final class PairFactory {
    public static SignedRoutesManifest parseManifest(JSONObject o) {
        LinkedHashMap markets = new LinkedHashMap();
        JSONObject m = o.optJSONObject("markets");
        // With no markets object the iterator stays null and the loop never runs, which gives an
        // empty market map.
        for (Iterator<String> it = m == null ? null : m.keys(); it != null && it.hasNext(); ) {
            String market = it.next();
            markets.put(market, CoreUtilKt.parseRoutes(m.optJSONArray(market)));
        }
        return new SignedRoutesManifest(o.optInt("v"), o.optLong("generated_at"), markets,
                o.optString("pubkey"), o.optString("sig"));
    }
}
