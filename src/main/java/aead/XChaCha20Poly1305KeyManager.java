/*
 * Manages XChaCha20-Poly1305 keys, which are locally held 32-byte symmetric secrets. createKey
 * fills a new key with 32 random bytes at version 0. validateKey enforces that version and the
 * exact 32-byte length. getPrimitive hands the raw bytes to the XChaCha20Poly1305 AEAD. Keys reach
 * the manager either from createKey or by parsing serialized protos with parseKey, and register
 * must be called before the Registry can use this type.
 */
package aead;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

/**
 * This key manager produces new instances of {@code XChaCha20Poly1305}.
 */
public class XChaCha20Poly1305KeyManager extends KeyTypeManager<XChaCha20Poly1305Key> {
    /**
     * Length of every key this manager creates and the only length validateKey accepts: 32 bytes,
     * which is 256 bits.
     */
    final static int KEY_SIZE_IN_BYTES = 32;
    XChaCha20Poly1305KeyManager() {
        super(
                XChaCha20Poly1305Key.class,
                new PrimitiveFactory<Aead, XChaCha20Poly1305Key>(Aead.class) {
                    @Override
                    public Aead getPrimitive(XChaCha20Poly1305Key key) throws GeneralSecurityException {
                        // toByteArray hands the cipher its own byte array, so the primitive does
                        // not share an array with the immutable ByteString in the key proto.
                        return new XChaCha20Poly1305(key.getKeyValue().toByteArray());
                    }
                });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        Registry.registerKeyManager(new XChaCha20Poly1305KeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public void validateKey(XChaCha20Poly1305Key key) throws GeneralSecurityException {
        // Version is checked first: a key whose version exceeds getVersion() (0) is rejected
        // before its length is looked at.
        Validators.validateVersion(key.getVersion(), getVersion());
        // Exact match is required; for example, a 16-byte or 33-byte key value fails here instead
        // of reaching the cipher constructor.
        if (key.getKeyValue().size() != KEY_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public XChaCha20Poly1305Key parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        // An empty extension registry is used because only the plain key fields are needed.
        return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // SYMMETRIC because the secret bytes themselves are stored in the key proto, unlike the
        // remote key types that keep only a URI.
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public KeyFactory<?, XChaCha20Poly1305Key> keyFactory() {
        return new KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(XChaCha20Poly1305KeyFormat.class) {
            // No format fields are checked; every format yields a key of the same fixed size.
            @Override
            public void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {}

            @Override
            public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat format) {
                // Key bytes come from Random.randBytes, so each call yields a new secret, and the
                // length always satisfies the check in validateKey.
                return XChaCha20Poly1305Key.newBuilder()
                        .setVersion(XChaCha20Poly1305KeyManager.this.getVersion())
                        .setKeyValue(ByteString.copyFrom(Random.randBytes(KEY_SIZE_IN_BYTES)))
                        .build();
            }
        };
    }
}
