/*
 * Keystore spec helpers for VpnStore's device-secret key: the builder for the key's alias with
 * encrypt and decrypt purposes, and its 256-bit AES size.
 */
package compat;

import android.security.keystore.KeyGenParameterSpec;

public final class SecretKeySpecs {

    public static KeyGenParameterSpec.Builder newSecretKeySpecBuilder() {
        // Purposes 3 = PURPOSE_ENCRYPT | PURPOSE_DECRYPT.
        return new KeyGenParameterSpec.Builder("soldemex_device_secret_v1", 3);
    }

    public static KeyGenParameterSpec.Builder configureSecretKeySpec(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }
}
