/*
 * Registers a JCA provider under the keystore's name whose KeyStore and AES KeyGenerator services
 * share one static map of keys. A key made by the generator is put in the map under the alias read
 * from its spec, and the Store answers lookups, sizes and deletions from that same map. install
 * has to run before any code asks the platform for the provider, and calling it again adds
 * nothing.
 */
package `in`.drarovia.quickinsure

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test-only stand-in for the device's "AndroidKeyStore" provider, which Robolectric lacks. The
 * encrypted preferences (androidx.security-crypto's MasterKeys, Tink's AndroidKeystoreAesGcm) make
 * their AES master key with this provider's KeyGenerator and read it back from its KeyStore; the
 * keys stay in memory for the test JVM. The platform's AES/GCM cipher then uses them.
 */
class InMemoryKeyStoreProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {

    /**
     * Each entry maps "type.algorithm" to a class name, which the JCA creates through its
     * no-argument constructor, so both nested classes need one.
     */
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and the key returned is the very object the generator stored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the time of this call, not the time the key was made.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw KeyStoreException("only key objects are kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw KeyStoreException("no certificates are kept")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The keys are copied to a list first, so later changes to the map do not show in an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, so KeyStore.load(null) succeeds and the keys live only
         * in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key under the alias and size of the android.security.keystore.KeyGenParameterSpec. */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * This applies when no size is given: 256 bits gives a key of 256 / 8 = 32 random bytes.
         */
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec is a class of the Robolectric sandbox: read it by its getters' names.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A size of zero or below keeps the current bits.
            if (size > 0) bits = size
            engineInit(random)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
            engineInit(random)
        }

        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            // Without an alias, which only the spec form of engineInit sets, the key is returned
            // but not stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * The map is static, so every Store and generator and every test in the JVM shares it, and
         * nothing here clears it.
         */
        private val keys = ConcurrentHashMap<String, Key>()

        fun install() {
            // addProvider appends the provider after those already registered.
            if (Security.getProvider(NAME) == null) Security.addProvider(InMemoryKeyStoreProvider())
        }
    }
}
