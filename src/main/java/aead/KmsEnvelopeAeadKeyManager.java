/*
 * Registers a key type for envelope encryption. Each key holds the URI of a remote key-encryption
 * key (KEK) and a template for local data keys. getPrimitive resolves the KEK through the KMS
 * client registered for its URI. It then wraps that remote Aead in a KmsEnvelopeAead together with
 * the DEK template. Encrypting with that Aead creates a fresh DEK from the template, seals it
 * remotely, and stores it in front of the payload. Creating a key only copies the format into
 * params at version 0, and register must run before the Registry can serve this type.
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
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;

import com.google.crypto.tink.subtle.Validators;

/** 
 *This key manager generates new {@code KmsEnvelopeAeadKey} keys and produces
 * new instances of {@code KmsEnvelopeAead}. */
public class KmsEnvelopeAeadKeyManager extends KeyTypeManager<KmsEnvelopeAeadKey> {
    KmsEnvelopeAeadKeyManager() {
        super(
                KmsEnvelopeAeadKey.class,
                new PrimitiveFactory<Aead, KmsEnvelopeAeadKey>(Aead.class) {
                    @Override
                    public Aead getPrimitive(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
                        // The KEK URI is used twice: once to pick the KMS client and once to name
                        // the remote key within that client.
                        String keyUri = key.getParams().getKekUri();
                        Aead aead = KmsClients.get(keyUri).getAead(keyUri);
                        // The DEK template is stored inside KmsEnvelopeAead, not a DEK; each
                        // encrypt call generates a new DEK from it through the Registry. That
                        // Registry must therefore also have the template's key type registered.
                        return new KmsEnvelopeAead(key.getParams().getDekTemplate(), aead);
                    }
                });
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // newKeyAllowed is forwarded to the Registry, which uses it to decide whether this manager
        // may generate new keys or only load existing ones.
        Registry.registerKeyManager(new KmsEnvelopeAeadKeyManager(), newKeyAllowed);
    }

    @Override
    public String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    public int getVersion() {
        return 0;
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE because the keyset stores only the KEK URI and template; the secret that protects
        // each DEK never leaves the KMS.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public void validateKey(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
        // Only the version is validated; the URI and template are not checked here, so problems
        // with them surface later in getPrimitive or on the first encrypt.
        Validators.validateVersion(key.getVersion(), getVersion());
    }

    @Override
    public KmsEnvelopeAeadKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public KeyFactory<?, KmsEnvelopeAeadKey> keyFactory() {
        return new KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>(KmsEnvelopeAeadKeyFormat.class) {
            // The format is accepted without inspection.
            @Override
            public void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {}

            @Override
            public KmsEnvelopeAeadKeyFormat parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat format) {
                // Params are copied verbatim and no key bytes are generated, so every key built
                // from the same format is identical.
                return KmsEnvelopeAeadKey.newBuilder().setParams(format).setVersion(KmsEnvelopeAeadKeyManager.this.getVersion()).build();
            }
        };
    }
}
