/*
 * Covers the two checks in dordabex: LinkCodec.parseVpapkLink opening a sealed vpapk link into a
 * LinkPayload, and SignatureVerifier.verifyPayload accepting a routes manifest only when its
 * signature matches the given public key. The first test seals a payload with AppFixture.seal,
 * then shows that surrounding whitespace is tolerated while a changed last character, a foreign
 * scheme, or a payload with a blank secret and no market or routes is refused. The second signs a
 * canonical text by hand with a fresh EdDSA key and checks that the manifest built from the same
 * fields passes, while an empty key or an altered URL gives null.
 */
package dordabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.model.LinkPayload;
import com.soldemex.client.AppFixture;
import app.model.RouteHint;
import app.model.SignedRoutesManifest;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import net.i2p.crypto.eddsa.EdDSAEngine;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.junit.Test;

/** Unlock links open only when sealed with the app's key; a routes manifest counts only when signed by the pinned key. */
public class LinkCodecTest {
    @Test
    public void unlockLinkOpensOnlyWhenSealedWithTheAppKey() throws Exception {
        String link = AppFixture.seal("{\"v\":1,\"lid\":7,\"mkt\":\"mm\",\"sec\":\"s3\",\"routes\":[{\"url\":\"http://127.0.0.1:1/\",\"priority\":2}]}");
        // Leading spaces and a trailing newline around the link must be ignored.
        LinkPayload payload = LinkCodec.parseVpapkLink("  " + link + "\n");
        assertEquals(7, payload.linkId);
        assertEquals("s3", payload.secret);
        assertEquals(2, ((RouteHint) payload.routes.get(0)).priority);

        // Swaps the last Base64 character for another letter (B if it was A, else A), so the
        // sealed bytes no longer match and opening must throw; any Exception type is accepted.
        char last = link.charAt(link.length() - 1);
        String tampered = link.substring(0, link.length() - 1) + (last == 'A' ? 'B' : 'A');
        assertThrows(Exception.class, () -> LinkCodec.parseVpapkLink(tampered));
        assertThrows(IllegalArgumentException.class, () -> LinkCodec.parseVpapkLink("https://example.org/x"));
        // The seal itself is valid here, so the IllegalArgumentException must come from the
        // content: a blank secret and no mkt or routes.
        assertThrows(IllegalArgumentException.class, () -> LinkCodec.parseVpapkLink(AppFixture.seal("{\"v\":1,\"lid\":7,\"sec\":\" \"}")));
    }

    @Test
    public void manifestCountsOnlyWhenSignedByThePinnedKey() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        String pub = Base64.getUrlEncoder().withoutPadding().encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte());
        Signature signer = new EdDSAEngine(MessageDigest.getInstance("SHA-512"));
        signer.initSign(pair.getPrivate());
        // Canonical text: a version line, generated_at 5, then one line per route as
        // market|kind|url|role|pin|priority, each ending in a newline; it mirrors the JSON below
        // field for field, so changing either side breaks verification.
        signer.update("v1\n5\nmm|api|http://h/|primary|p|1\n".getBytes(StandardCharsets.UTF_8));
        String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(signer.sign());
        String routes = "{\"mm\":[{\"kind\":\"api\",\"url\":\"http://h/\",\"role\":\"primary\",\"pin\":\"p\",\"priority\":1}]}";
        String json = "{\"v\":1,\"generated_at\":5,\"markets\":" + routes + ",\"sig\":\"" + sig + "\"}";

        SignedRoutesManifest manifest = SignatureVerifier.verifyPayload(json, pub);
        assertNotNull(manifest);
        assertEquals(1, ((java.util.List) manifest.markets.get("mm")).size());
        // An empty pinned key must give null rather than throw.
        assertNull(SignatureVerifier.verifyPayload(json, ""));
        // Changing the URL after signing changes the canonical text, so verification fails and
        // yields null.
        assertNull(SignatureVerifier.verifyPayload(json.replace("http://h/", "http://evil/"), pub));
    }
}
