/*
 * Wraps a lambda as a DataStore CorruptionHandler that answers a corruption exception with the
 * replacement value the lambda builds.
 */
package data.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class DataProducer<U>(private val produceNewData: (CorruptionException) -> U) : CorruptionHandler<U> {
    override suspend fun a(value: CorruptionException): U {
        return produceNewData(value)
    }
}
