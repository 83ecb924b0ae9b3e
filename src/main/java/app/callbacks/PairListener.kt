package app.callbacks

/**
 * Receives a pair of values picked or produced elsewhere, e.g. the uploaded file's address and its
 * raw key.
 */
interface PairListener {
    fun onPairSelected(path: String?, url: String?)
}
