package data.store

import t2.a_2
import t2.b_2

class DataProducer<U>(private val produceNewData: (a_2) -> U) : b_2<U> {
    /**
     * Every call runs produceNewData again, and nothing is cached here.
     */
    override suspend fun a(value: a_2): U {
        return produceNewData(value)
    }
}
