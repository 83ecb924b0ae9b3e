/*
 * Registers a key type whose keys hold only a reference to a key that lives in a remote KMS, so no
 * secret bytes are ever stored in the keyset. A key is created by copying the requested format
 * into the key's params and stamping it with version 0. When a primitive is requested, the
 * anonymous PrimitiveFactory reads the key URI back out of those params. It then asks the KMS
 * client registered for that URI to supply the Aead that does the actual encryption. register must
 * be called before the Registry can create or use keys of this type.
 */
package aead;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;

import com.google.crypto.tink.subtle.Validators;

/**
 * This key manager produces AEAD primitives backed by a remote KMS key.
 */
public class KmsAeadKeyManager extends KeyTypeManager<KmsAeadKey> {
    KmsAeadKeyManager() {
        super(
                KmsAeadKey.class,
                new PrimitiveFactory<Aead, KmsAeadKey>(Aead.class) {
                    @Override
                    public Aead getPrimitive(KmsAeadKey key) throws GeneralSecurityException {
                        String keyUri = key.getParams().getKeyUri();
                        // KmsClients.get picks the client registered for this URI and throws
                        // GeneralSecurityException when none claims it, so a key can parse and
                        // validate yet still fail here.
                        return KmsClients.get(keyUri).getAead(keyUri);
                    }
                });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // newKeyAllowed is passed straight to the Registry, which uses it to decide whether new
        // keys of this type may be generated or only existing ones used.
        Registry.registerKeyManager(new KmsAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE matches the fact that the key proto carries only a URI, not key bytes.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public void validateKey(KmsAeadKey keyProto) throws GeneralSecurityException {
        // Version is the only property checked: a key whose version exceeds getVersion() (0) is
        // rejected.
        Validators.validateVersion(keyProto.getVersion(), getVersion());
    }

    @Override
    public KmsAeadKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return KmsAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public KeyFactory<?, KmsAeadKey> keyFactory() {
        return new KeyFactory<KmsAeadKeyFormat, KmsAeadKey>(KmsAeadKeyFormat.class) {
            // No checks are made on the format, so an empty or malformed URI is first noticed when
            // getPrimitive hands it to KmsClients.
            @Override
            public void validateKeyFormat(KmsAeadKeyFormat format) {}

            @Override
            public KmsAeadKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public KmsAeadKey createKey(KmsAeadKeyFormat format) {
                // The whole format becomes the key's params unchanged; nothing random is
                // generated, so two keys made from the same format are identical.
                return KmsAeadKey.newBuilder().setParams(format).setVersion(KmsAeadKeyManager.this.getVersion()).build();
            }
        };
    }
}
