/*
 * Decodes two kinds of shared links into payload objects: each link is a scheme prefix followed by
 * base64 text that holds a 12-byte IV and an AES-GCM ciphertext. The ciphertext is decrypted with
 * a key hashed from a constant string and authenticated with a per-scheme associated-data label.
 * The decrypted bytes are UTF-8 JSON whose version, link id and secret fields are checked before
 * the routes are parsed. Both parse methods run the same chain: deriveKey, trim and prefix check,
 * decodeBase64Url, decryptAesGcm, then JSON validation. Any failure escapes as the original
 * exception through rethrow, even checked ones the methods do not declare.
 */
package dordabex;

import app.model.LinkPayload;
import app.model.TransferPayload;

import collections.ArrayUtils;

import text.StringUtils;
import text.StringUtils2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import core.CoreUtilKt;

public final class LinkCodec {

    // AES key is the SHA-256 of a fixed seed string
    public static byte[] deriveKey() throws NoSuchAlgorithmException {
        String seed = "vpnmyanmar6.apk.envelope.v1:".concat("vpapk-envelope-v1");
        Charset charset = StandardCharsets.UTF_8;
        byte[] keyData = seed.getBytes(charset);
        // SHA-256 yields 32 bytes, so SecretKeySpec gets an AES-256 key, and the same input gives
        // the same key on every call, so links keep decoding across runs.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyData);
        return digest;
    }

    public static TransferPayload parseTransferLink(String rawLink) {
        try {
            byte[] key = deriveKey();
            // Surrounding whitespace from a pasted link is trimmed before the prefix test;
            // anything else ahead of the prefix sends the link to the "Not a valid" exception.
            String trimmed = StringUtils.trim(rawLink).toString();
            String prefix = "vptransfer://v1/";
            if (StringUtils2.startsWith(trimmed, prefix, false)) {
                String body = StringUtils.removePrefix(trimmed, prefix);
                // The label is fed to AES-GCM as associated data, so a body made for the other
                // scheme fails the tag check here instead of yielding a payload.
                String aad = "vptransfer.v1";
                byte[] decrypted = decryptAesGcm(key, aad, decodeBase64Url(body));
                Charset charset = StandardCharsets.UTF_8;
                String plain = new String(decrypted, charset);
                JSONObject obj = new JSONObject(plain);
                // Missing fields fall back to 0 or the empty string, which the checks below
                // reject; for example, JSON without "lid" gives linkId 0 and ends in "Invalid
                // transfer payload".
                int version = obj.optInt("v", 0);
                long linkId = obj.optLong("lid", 0L);
                String code = obj.optString("code", "");
                if (version == 1 && linkId > 0) {
                    if (!StringUtils2.isBlank(code)) {
                        // Routes are parsed only after validation, and a missing "routes" array
                        // reaches parseRoutes as null from optJSONArray.
                        List routes = CoreUtilKt.parseRoutes(obj.optJSONArray("routes"));
                        return new TransferPayload(version, linkId, code, routes);
                    }
                }
                throw new IllegalArgumentException("Invalid transfer payload".toString());
            }
            throw new IllegalArgumentException("Not a valid vptransfer://v1/ link".toString());
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only tells the compiler this branch ends,
            // and the caught exception, including the IllegalArgumentExceptions above, propagates
            // as it is.
            throw rethrow(th);
        }
    }

    public static LinkPayload parseVpapkLink(String rawLink) {
        try {
            byte[] key = deriveKey();
            String trimmed = StringUtils.trim(rawLink).toString();
            String prefix = "vpapk://v1/";
            if (StringUtils2.startsWith(trimmed, prefix, false)) {
                String body = StringUtils.removePrefix(trimmed, prefix);
                String aad = "vpapk.v1";
                byte[] decrypted = decryptAesGcm(key, aad, decodeBase64Url(body));
                Charset charset = StandardCharsets.UTF_8;
                String plain = new String(decrypted, charset);
                JSONObject obj = new JSONObject(plain);
                int version = obj.optInt("v", 0);
                long linkId = obj.optLong("lid", 0L);
                String secret = obj.optString("sec", "");
                if (version == 1 && linkId > 0) {
                    if (!StringUtils2.isBlank(secret)) {
                        // Unlike the transfer link, this payload requires the secret, while "mkt"
                        // is optional and stays empty when absent.
                        String market = obj.optString("mkt", "");
                        List routes = CoreUtilKt.parseRoutes(obj.optJSONArray("routes"));
                        return new LinkPayload(version, linkId, market, secret, routes);
                    }
                }
                throw new IllegalArgumentException("Invalid link payload".toString());
            }
            throw new IllegalArgumentException("Not a valid vpapk://v1/ link".toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // accepts both the base64url and the standard base64 alphabet, stops at '=' padding
    public static byte[] decodeBase64Url(String input) {
        // Only CR and LF are removed inside the text; any other whitespace or symbol reaches the
        // loop and throws.
        String cleaned = StringUtils2.replace(StringUtils2.replace(StringUtils.trim(input).toString(), "\n", ""), "\r", "");
        if (cleaned.length() == 0) {
            return new byte[0];
        }
        // Each character carries 6 bits, so n characters give at most floor(6n/8) = 3n/4 bytes; a
        // 4-character body fills exactly 3 bytes.
        int outLen = (cleaned.length() * 3) / 4;
        byte[] out = new byte[outLen];
        int outPos = 0;
        int buffer = 0;
        int bits = 0;
        int length = cleaned.length();
        for (int i = 0; i < length; i++) {
            int sextet = cleaned.charAt(i);
            // 61 is '=': decoding stops at the first padding character and ignores everything
            // after it.
            if (sextet == 61) {
                break;
            }
            // Maps A-Z to 0-25, a-z to 26-51 (97-71=26), 0-9 to 52-61 (48+4=52), '-' or '+' to 62
            // and '_' or '/' to 63, so both alphabets decode the same way.
            if (65 <= sextet && sextet < 91) {
                sextet -= 65;
            } else {
                if (97 <= sextet && sextet < 123) {
                    sextet -= 71;
                } else {
                    if (48 <= sextet && sextet < 58) {
                        sextet += 4;
                    } else {
                        if (sextet == 45 || sextet == 43) {
                            sextet = 62;
                        } else {
                            if (sextet != 95 && sextet != 47) {
                                throw new IllegalArgumentException("Invalid base64url char");
                            }
                            sextet = 63;
                        }
                    }
                }
            }
            // The accumulator keeps shifting left and its high bits overflow away, but no more
            // than 13 low bits are ever read, so the output is unaffected.
            buffer = (buffer << 6) | sextet;
            bits += 6;
            // A byte is emitted once 8 bits are pending; the remaining 0 to 6 bits wait for the
            // next character, and bits still pending at the end are dropped.
            if (bits >= 8) {
                out[outPos] = (byte) ((buffer >>> (bits - 8)) & 255);
                outPos++;
                bits -= 8;
            }
        }
        // Padding or leftover bits give fewer bytes than estimated: "TQ==" has outLen 3, but 'T'
        // and 'Q' give 12 bits, which is one byte, so the array is cut to length 1.
        if (outPos != outLen) {
            byte[] copyOf = Arrays.copyOf(out, outPos);
            return copyOf;
        }
        return out;
    }

    // input layout: 12-byte IV followed by ciphertext with a 16-byte GCM tag
    public static byte[] decryptAesGcm(byte[] key, String aad, byte[] raw) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 28 is the 12-byte IV plus the 16-byte tag, the least input that can hold an empty
        // plaintext; shorter input fails here with its own message rather than inside the cipher.
        if (raw.length < 28) {
            throw new IllegalArgumentException("Ciphertext too short".toString());
        }
        byte[] iv = ArrayUtils.copyOfRange(raw, 0, 12);
        byte[] cipherAndTag = ArrayUtils.copyOfRange(raw, 12, raw.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        // Mode 2 is Cipher.DECRYPT_MODE, and the 128-bit tag length matches the 16 bytes counted
        // in the length check.
        cipher.init(2, new SecretKeySpec(key, "AES"), spec);
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = aad.getBytes(charset);
        // Associated data must be supplied before doFinal; if the label differs from the one used
        // at encryption, doFinal throws AEADBadTagException and returns no plaintext.
        cipher.updateAAD(bytes);
        byte[] doFinal = cipher.doFinal(cipherAndTag);
        return doFinal;
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original Throwable is thrown
        // whatever T is inferred as.
        throw (T) thrown;
    }
}
