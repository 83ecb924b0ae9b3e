package app.renralix

/**
 * Told of each file that RenraLixDelegate picked and uploaded: the asset's name, the stored
 * (raw) URL and a signed URL for showing it.
 */
interface AssetPickedCallback {
    fun onAssetPicked(name: String, rawUrl: String, signedUrl: String)
}
