package callbacks

/**
 * Implemented by the screen that lists endorsements: a row asks it to download an endorsement's
 * document (asking for a rating first when it has none) and to run callback once done.
 */
interface TodoCallbacks {
    fun onDownloadEndorsement(endorsementId: String?, rating: Int?, documentUrl: String?, type: Int, callback: Runnable?)
}
