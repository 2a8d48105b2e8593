/*
 * Checks a signed routes manifest in steps: the JSON is parsed into a SignedRoutesManifest, its
 * version and timestamp are checked, its declared public key is compared with the caller's pinned
 * key, and an Ed25519 signature over a canonical text rebuilt from the manifest's fields is
 * verified with the pinned key. Every failure, from a JSON error to a bad signature, yields null,
 * so callers cannot tell the reasons apart. Key and signature are decoded with
 * LinkCodec.decodeBase64Url, so either base64 alphabet is accepted.
 */
package dordabex;

import app.model.RouteHint;
import app.model.SignedRoutesManifest;

import collections.CollectionUtils;
import collections.EmptyLists;

import text.StringUtils;
import text.StringUtils2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.List;
import java.util.Map;

import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveSpec;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec;
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec;

import org.json.JSONObject;

import kotlin.Result.Failure;

import core.CoreUtilKt;
import util.PairFactory;

public abstract class SignatureVerifier {

    /**
     * Ed25519 parameters shared by every call; they build the public key and name the digest
     * handed to the verification engine.
     */
    public static final EdDSANamedCurveSpec curveSpec = EdDSANamedCurveTable.getByName("Ed25519");

    public static SignedRoutesManifest verifyPayload(String payloadJson, String expectedPubKeyB64) {
        Object parsed;
        try {
            parsed = PairFactory.parseManifest(new JSONObject(payloadJson));
        } catch (Throwable th) {
            parsed = CoreUtilKt.failure(th);
        }
        // A parse error is caught and turned into a Failure value, which maps to null here, so bad
        // JSON returns null instead of throwing.
        SignedRoutesManifest manifest = (SignedRoutesManifest) (parsed instanceof Failure ? null : parsed);
        if (manifest == null) {
            return null;
        }
        if (manifest.version != 1 || manifest.generatedAt <= 0) {
            return null;
        }
        // Both keys are compared as trimmed base64 text, so the same key written in the other
        // alphabet or with different padding counts as a mismatch.
        String expected = StringUtils.trim(expectedPubKeyB64).toString();
        String declared = StringUtils.trim(manifest.publicKey).toString();
        if (expected.length() > 0) {
            // An empty declared key is allowed; only a non-empty one that differs from the pinned
            // key rejects the manifest.
            if (declared.length() > 0 && !declared.equals(expected)) {
                return null;
            }
        } else {
            // no pinned key given: a key declared in the manifest cannot vouch for the manifest itself
            return null;
        }
        if (!(expected.length() == 0)) {
            if (!StringUtils2.isBlank(manifest.signature)) {
                Object decodedKey;
                try {
                    decodedKey = LinkCodec.decodeBase64Url(expected);
                } catch (Throwable th) {
                    decodedKey = CoreUtilKt.failure(th);
                }
                byte[] expectedKey = (byte[]) (decodedKey instanceof Failure ? null : decodedKey);
                if (expectedKey == null) {
                    return null;
                }
                Object decodedSig;
                try {
                    decodedSig = LinkCodec.decodeBase64Url(StringUtils.trim(manifest.signature).toString());
                } catch (Throwable th) {
                    decodedSig = CoreUtilKt.failure(th);
                }
                byte[] sig = (byte[]) (decodedSig instanceof Failure ? null : decodedSig);
                if (sig == null) {
                    return null;
                }
                Map markets = manifest.markets;
                // canonical text that was signed: header, then one line per route in sorted market order
                StringBuilder sb = new StringBuilder();
                // For version 1 and generatedAt 42 the header is "v1\n42\n".
                sb.append("v" + manifest.version + '\n' + manifest.generatedAt + '\n');
                for (String marketId : (List<String>) CollectionUtils.toSortedList(markets.keySet())) {
                    List list = (List) markets.get(marketId);
                    if (list == null) {
                        list = EmptyLists.EMPTY;
                    }
                    for (RouteHint route : (List<RouteHint>) list) {
                        // Each route adds one line such as "mm|kind|url|role|pin|3\n"; null fields
                        // print as the text "null", and any change to field order or separators
                        // makes existing signatures fail.
                        sb.append(marketId + '|' + route.kind + '|' + route.url + '|' + route.role + '|' + route.pin + '|' + route.priority + '\n');
                    }
                }
                String canonical = sb.toString();
                Charset charset = StandardCharsets.UTF_8;
                byte[] bytes = canonical.getBytes(charset);
                boolean ok;
                // 32 and 64 bytes are the Ed25519 public key and signature sizes; other lengths
                // are rejected without calling the library.
                if (expectedKey.length == 32 && sig.length == 64) {
                    Object verified;
                    try {
                        EdDSAParameterSpec spec = curveSpec;
                        EdDSAPublicKey key = new EdDSAPublicKey(new EdDSAPublicKeySpec(expectedKey, spec));
                        Signature engine = new EdDSAEngine(MessageDigest.getInstance(spec.getHashAlgorithm()));
                        engine.initVerify(key);
                        engine.update(bytes);
                        verified = engine.verify(sig);
                    } catch (Throwable th) {
                        verified = CoreUtilKt.failure(th);
                    }
                    // Exceptions from key construction or verification count as a failed check
                    // instead of escaping.
                    ok = (Boolean) (verified instanceof Failure ? Boolean.FALSE : verified);
                } else {
                    ok = false;
                }
                if (ok) {
                    return manifest;
                }
            }
        }
        return null;
    }
}
