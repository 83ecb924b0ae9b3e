package aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.KeyTemplate;

/**
 * Implements envelope encryption based on a remote KMS service.
 */
public final class KmsEnvelopeAead implements Aead {

    /**
     * Template for the data encryption key; encrypt makes a fresh DEK from it on every call.
     */
    private final KeyTemplate key;
    private final Aead dataAead;
    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Creates a {@link KmsEnvelopeAead} which generates a fresh data encryption key (DEK) per message
     * and protects it with a remote AEAD.
     *
     * @param key template of the DEK
     * @param dataAead remote AEAD that encrypts the DEK
     */
    public KmsEnvelopeAead(KeyTemplate key, Aead dataAead) {
        this.key = key;
        this.dataAead = dataAead;
    }

    /**
     * Builds the ciphertext.
     *
     * <p>The ciphertext construction:
     *
     * <pre>
     * | DEK length     |                  |                    |
     * | (4 bytes)      | DEK ciphertext   |   AEAD ciphertext  |
     * </pre>
     *
     * @param dek first segment of the ciphertext, the ciphertext of the DEK.
     * @param cipherText second segment of the ciphertext, encrypted with the DEK.
     */
    private byte[] concat(final byte[] dek, final byte[] cipherText) {
        // ByteBuffer writes the length big-endian, the same order decrypt reads it in. For
        // example, a 50-byte encrypted DEK and a 30-byte payload give 84 bytes, starting with
        // 0x00000032.
        return ByteBuffer.allocate(4 + dek.length + cipherText.length)
                .putInt(dek.length)
                .put(dek)
                .put(cipherText)
                .array();
    }

    /**
     * The DEK is wrapped with empty associated data, so decrypt must also pass an empty array. The
     * caller's associated data protects only the payload.
     */
    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Generate a fresh DEK from the template.
        byte[] dek = Registry.newKey(key).toByteArray();
        // Encrypt the DEK with the remote AEAD.
        byte[] encryptedDek = dataAead.encrypt(dek, EMPTY_BYTES);

        // Get the local AEAD for the DEK.
        Aead dekAead = Registry.getPrimitive(key.getTypeUrl(), dek, Aead.class);
        // Encrypt the plaintext with the DEK and prepend the encrypted DEK.
        return concat(encryptedDek, dekAead.encrypt(plaintext, associatedData));
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int dekLen = buffer.getInt();
            // The length prefix must be positive and fit in the bytes after the 4-byte prefix. A
            // 100-byte ciphertext allows 1 to 96, and 96 leaves an empty payload.
            if (dekLen <= 0 || dekLen > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedDek = new byte[dekLen];
            buffer.get(encryptedDek, 0, dekLen);
            byte[] payload = new byte[buffer.remaining()];
            buffer.get(payload, 0, buffer.remaining());

            // The empty associated data matches what encrypt used when wrapping the DEK.
            byte[] dekBytes = dataAead.decrypt(encryptedDek, EMPTY_BYTES);
            Aead dekAead = Registry.getPrimitive(key.getTypeUrl(), dekBytes, Aead.class);
            return dekAead.decrypt(payload, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            // Truncated or malformed input comes out as GeneralSecurityException. For example,
            // fewer than 4 bytes makes getInt throw BufferUnderflowException.
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
