/*
 * Records uploaded assets in memory and rebuilds the server's list of uploaded assets from their
 * object keys. addAsset stores each asset and its name, and marks the uploader complete once every
 * name expected from the link has been seen. fetchUploadedNames queries the server with callId and
 * inspectionUuid, parses each key into a timestamp and display name, and keeps only the newest
 * entry per name. beginSession must set both ids first, or the fetch returns an empty set.
 */
package inspection

import android.content.Context
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.inspection.InspectionAssetsData
import `in`.drarovia.quickinsure.model.inspection.UploadedInspectionAssetsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource
import java.util.GregorianCalendar

class InspectionAssetUploader(
    context:Context
): AbstractInspectionUploader(context) {
    /**
     * Matches "/", then as many digits as epoch millis had when this uploader was created, then
     * "-". This is the prefix buildItemUrl puts before the item name.
     */
    private val timestampRegex = "/\\d{${GregorianCalendar().timeInMillis.toString().length}}-".toRegex()
    private val uploadedAssets = arrayListOf<InspectionAssetsData>()
    private val uploadedNames = hashSetOf<String?>()

    private fun parseAsset(raw: String): Pair<Long, InspectionAssetsData> {
        var pairTime: Pair<Long, InspectionAssetsData>? = null
        try {
            // Example: ".../u1/1700000000000-Front_Left.JPG" splits into the path before that
            // slash and "Front_Left.JPG". The name then becomes "Front Left".
            val regexColl = timestampRegex.split(raw, 2)
            if (regexColl.size != 2) throw IllegalStateException()
            val nameOnly = with(regexColl[1]) {
                // drop extension
                substring(0, length - split('.').last().length - 1).replace("_", " ")
            }
            // The timestamp digits lie between the slash that ends the first part and the dash
            // that begins the second part.
            val timestamp = raw.substring(regexColl.first().length + 1, raw.length - regexColl.last().length - 1).toLong()
            pairTime = Pair(timestamp, InspectionAssetsData(nameOnly, raw))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any parse failure gives timestamp 0 and an empty asset, which fetchUploadedNames
        // discards.
        return pairTime ?: Pair(0L, InspectionAssetsData())
    }

    override suspend fun addAsset(asset: InspectionAssetsData): Boolean {
        // Record that this asset was uploaded
        getAssets().add(asset)
        uploadedNames.add(asset.name)

        // Check if all assets are uploaded
        if (!isFinished && uploadedNames.containsAll(pendingImageNames)) {
            markComplete()
        }
        return true
    }

    override suspend fun fetchUploadedNames(): Set<InspectionAssetsData> {
        if (inspectionUuid == null || callId == null) return hashSetOf()
        val latestAssets = hashSetOf<InspectionAssetsData>()
        val parsedAssets = arrayListOf<Pair<Long, InspectionAssetsData>>()
        withContext(Dispatchers.IO) {
            try {
                val res = AuthRepository.executeApiCall { ApiClient.getInstance().verifyOtp(callId!!, inspectionUuid!!) }
                if (res.status == Resource.ResourceStatus.SUCCESS) {
                    val uploadedAssets = res.data as UploadedInspectionAssetsResponse?
                    uploadedAssets?.data?.assets?.forEach { asset ->
                        asset.key?.let {
                            val pairAsset = parseAsset(it)
                            pairAsset.second.signedUrl = asset.signedUrl
                            // A key that fails to parse is dropped even though its signedUrl was
                            // already copied.
                            if (pairAsset.first != 0L) parsedAssets.add(pairAsset)
                        }
                    }

                    if (parsedAssets.isNotEmpty()) {
                        // Newest upload first, so for a repeated name the latest copy is kept
                        if (parsedAssets.size > 1) parsedAssets.sortWith(compareBy<Pair<Long, InspectionAssetsData>> { it.first * -1L })
                        with (hashSetOf<String?>()) {
                            parsedAssets.forEach {
                                if (!contains(it.second.name)) {
                                    latestAssets.add(it.second)
                                    add(it.second.name)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The set is empty when the call fails, returns a non-success status or throws.
        return latestAssets
    }

    override fun getAssets() = uploadedAssets

}
