package inspection

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.ApiClient
import app.util3.formatDate
import app.util3.parseDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.InspectionImage
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.comprehensive.StartInspectionResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionAssetsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.GregorianCalendar

/**
 * Abstract base for inspection upload engines.
 *
 * Manages: call context, inspection identity, link data, timer coordination,
 * completion tracking, and uploaded-asset aggregation with signed URL enrichment.
 */
abstract class AbstractInspectionUploader(protected val context: Context) {

    // ── Shared state ─────────────────────────────────────────────────────────

    var inspectionUuid: String? = null
        private set

    protected var callId: String? = null
        private set

    var insurerShortName: String? = null
        private set

    var timestampRequired = false
        private set

    var urlPrefix: String? = null

    /** Validated inspection link with data list, video, and document image identifiers */
    var inspectionLink: ValidateInspectionLinkResponse? = null
        set(value) {
            field = value
            // Collect all asset image names from the link response to know what's expected
            pendingImageNames.addAll(value?.data?.map { it.image_name }.orEmpty())
            // A null link or missing field keeps the previous value instead of resetting it.
            insurerShortName = value?.insurerShortName ?: insurerShortName
            timestampRequired = value?.isTimestampRequired ?: timestampRequired
        }

    private var finished = false

    /** ISO-format end time from the timer; null until timer is started */
    var endTime: String? = null

    /** Names expected from link; finished when all are uploaded */
    val pendingImageNames = hashSetOf<String?>()

    private val queuedAssets = ArrayList<Any>()

    // ── Inbound contract ─────────────────────────────────────────────────────

    /** True once all expected assets have been uploaded. */
    val isFinished get() = finished

    fun markComplete() {
        finished = true
    }

    /**
     * Ensure the timer is running, then hand the asset to the engine-specific
     * [addAsset] on a background dispatcher.
     */
    fun uploadAsset(asset: InspectionAssetsData) {
        // The timer check runs on the caller's thread before the background launch. The Boolean
        // result of addAsset is discarded.
        startTimer()
        CoroutineScope(Dispatchers.IO).launch {
            addAsset(asset)
        }
    }

    abstract fun getAssets(): ArrayList<InspectionAssetsData>

    // ── Shared concrete logic ────────────────────────────────────────────────

    /**
     * Build the S3 upload path for this inspection.
     */
    fun getUploadPath() = "uploads/motor/$callId/inspection/$inspectionUuid/"

    /**
     * Timestamped asset URL from the item name.
     *
     * @param itemName human-readable name (e.g. "Head") — spaces become underscores in the URL
     * @param itemExtension the file extension (e.g. "JPG", "mp4", "pdf")
     * @param timestamp epoch millis placed before the item name
     */
    fun buildItemUrl(itemName: String, itemExtension: String, timestamp: Long = GregorianCalendar().timeInMillis): String {
        val timestampStr = timestamp.toString() + "-"

        // Spaces in the name are replaced with underscores
        val joinedName = itemName.replace(" ", "_")
        // For example, "Head", "JPG" and 1234567890123 give
        // "uploads/motor/<callId>/inspection/<uuid>/1234567890123-Head.JPG".
        return getUploadPath() + timestampStr + joinedName + '.' + itemExtension
    }

    /**
     * Collect all uploaded assets and enrich them with signed URLs for display.
     * Engine-specific fetching lives in [fetchUploadedNames].
     */
    open suspend fun collectUploadedAssets(): ValidateInspectionLinkResponse {
        val link = ValidateInspectionLinkResponse()

        // The fetch runs even when no link is set. In that case an empty response is returned.
        val uploadedAssets = fetchUploadedNames()
        val uploadedNames = uploadedAssets.mapTo(HashSet<String?>()) { it.name }
        val inspectionLink = inspectionLink ?: return link

        inspectionLink.video?.let {
            // A video entry named "video" (in any case) is left out, so link.video stays unset.
            if (!"video".equals(it.image_name, false)) {
                val img = InspectionImage(it)
                if (uploadedNames.contains(it.image_name)) {
                    img.uploaded = true
                    // The first match is used. The engine's fetch keeps only the newest asset per
                    // name.
                    uploadedAssets.firstOrNull { asset -> asset.name == it.image_name }?.let { asset ->
                        img.s3Url = asset.raw_url
                        // A missing signed URL becomes an empty string, not null.
                        img.signedUrl = asset.signedUrl ?: ""
                    }
                }
                link.video = img
            }
        }
        inspectionLink.documents?.let {
            for (imageEntry in it) {
                val img = InspectionImage(imageEntry)
                if (uploadedNames.contains(img.image_name)) {
                    img.uploaded = true
                    uploadedAssets.firstOrNull { asset -> asset.name == img.image_name }?.let { asset ->
                        img.s3Url = asset.raw_url
                        img.signedUrl = asset.signedUrl ?: ""
                    }
                }
                link.documents.add(img)
            }
        }
        inspectionLink.data?.let {
            for (imageEntry in it) {
                val img = InspectionImage(imageEntry)
                if (uploadedNames.contains(img.image_name)) {
                    img.uploaded = true
                    uploadedAssets.firstOrNull { asset -> asset.name == img.image_name }?.let { asset ->
                        img.s3Url = asset.raw_url
                        img.signedUrl = asset.signedUrl ?: ""
                    }
                }
                link.data.add(img)
            }
        }

        // Mark complete when every expected image has been uploaded
        if (!finished && uploadedNames.containsAll(pendingImageNames)) {
            finished = true
        }

        return link
    }

    /**
     * Ensure the server timer is running for this inspection.
     * If a timer already exists (endTime set), broadcast its end time immediately.
     */
    open fun startTimer() {
        // When additional photos are required, no timer is started and nothing is broadcast.
        if (inspectionLink?.additional_photo_required == true) {return}

        // Guard: timer already running for this inspection
        if (!endTime.isNullOrBlank()) {
            // An end time of "N/A" suppresses both the broadcast and the start request.
            if ("N/A".equals(endTime, ignoreCase = true)) return
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("INTENT_FILTER_TIMER_RECEIVER").putExtra("extra_end_time", endTime)
            )
        } else {
            // endTime is set only when the response arrives, so calls made before then each send a
            // start request.
            ApiClient.getInstance().startInspection(callId, inspectionUuid, "version/2")
                .enqueue(object : Callback<StartInspectionResponse> {
                    override fun onResponse(call: Call<StartInspectionResponse>, response: Response<StartInspectionResponse>) {
                        // A non-successful response or null data sends no broadcast at all.
                        if (response.isSuccessful) {
                            if (response.body()?.data != null) {
                                val endDate = response.body()!!.data?.end_time?.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS")

                                // An unparseable end time is routed through onFailure, so
                                // listeners receive an error broadcast with the generic message.
                                if (endDate == null) { onFailure(call, Exception()); return }
                                endTime = endDate.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
                                LocalBroadcastManager.getInstance(context).sendBroadcast(
                                    Intent("INTENT_FILTER_TIMER_RECEIVER").putExtra("extra_end_time", endTime)
                                )
                            }
                        }
                    }

                    override fun onFailure(call: Call<StartInspectionResponse>, t: Throwable) {
                        // Errors use the "error" extra on the same action. Receivers tell the two
                        // cases apart by which extra is present.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                            Intent("INTENT_FILTER_TIMER_RECEIVER").putExtra(
                                "error",
                                t.message ?: context.getString(R.string.message_failure_generic)
                            )
                        )
                    }
                })
        }
    }

    /**
     * Reset session state for a new inspection.
     * Clears timer, completion flag and expected names when switching to a different inspection UUID.
     */
    open fun beginSession(callId: String, uuid: String) {
        // Inspection switched: clear stale timer data
        if (uuid != inspectionUuid) {
            endTime = null
            finished = false
            pendingImageNames.clear()
        }
        inspectionUuid = uuid;this.callId = callId
    }

    /**
     * Specific post of a inspection asset
     *
     * @return true if asset has been added
     */
    abstract suspend fun addAsset(asset: InspectionAssetsData): Boolean

    /**
     * Fetch the already-uploaded assets from the engine's storage.
     */
    abstract suspend fun fetchUploadedNames(): Set<InspectionAssetsData>
}
