/*
 * Holds the state of a vehicle inspection flow around an AbstractInspectionUploader: location,
 * video screen state, upload progress and the inspection link response. The link response and the
 * registration number are read from the uploader on first use and written back to it when set.
 * updatedValidate is created on first read and filled in the background from the uploader's
 * collected assets. setValidateResponse begins an uploader session and stores the response. It
 * rebuilds that LiveData only when the given UUID differs from the uploader's.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.comprehensive.VideoActivityState
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import inspection.AbstractInspectionUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InspectionViewModel(var inspectionState: AbstractInspectionUploader) : ComprehensiveViewModel() {
    /**
     * The location stays (0.0, 0.0) until updateCurrentLocation is first called, and the latitude
     * and longitude getters below fall back to 0.0 as well.
     */
    val currentLocation = MutableLiveData(Pair(0.0, 0.0))
    val videoActivityState = MutableLiveData<VideoActivityState>(VideoActivityState.PermissionsRequired)
    val compressAndUploadProgress = MutableLiveData(0)
    var videoItem: InspectionItemEntity? = null
    private var _updatedValidate: MutableLiveData<ValidateInspectionLinkResponse>? = null
    /**
     * The first read creates the LiveData and starts a refresh. Later reads return the same
     * instance until setValidateResponse replaces it.
     */
    val updatedValidate: MutableLiveData<ValidateInspectionLinkResponse>
        get() {
            if(_updatedValidate == null) {
                _updatedValidate = MutableLiveData()
                refreshValidateResponse()
            }
            return _updatedValidate!!
        }
    // Loaded lazily from the inspection state when not set yet
    var validateResponse: ValidateInspectionLinkResponse? = null
        get() {
            // Filled only while null. Once set, the value stays even if the uploader's
            // inspectionLink changes; while inspectionLink is null, it is read again on every
            // access.
            if (field == null) {
                field = inspectionState.inspectionLink
            }
            return field
        }
    fun updateCurrentLocation(latitude: Double, longitude: Double) {
        this.currentLocation.value = Pair(latitude, longitude)
    }

    val currentLatitude: Double
        get() = currentLocation.value?.first ?: 0.0

    val currentLongitude: Double
        get() = currentLocation.value?.second ?: 0.0

    private var registrationNumber: String? = null
    fun getRegistrationNumber(): String? {
        if(registrationNumber == null) {
            // Prefers the number from the validate response and falls back to the uploader's
            // urlPrefix. If both are null, nothing is cached and the next call tries again.
            registrationNumber = validateResponse?.registrationNumber ?:inspectionState.urlPrefix
        }
        return registrationNumber
    }

    /**
     * Keeps the local cache, the uploader's urlPrefix and the validate response in step.
     */
    fun setRegistrationNumber(registrationNumber: String?) {
        this.registrationNumber = registrationNumber
        inspectionState.urlPrefix = registrationNumber
        validateResponse?.registrationNumber = registrationNumber
    }

    fun checkIfAssetIsUploaded(item: InspectionItemEntity): InspectionItemEntity? {
        // An item counts as uploaded when some asset's name equals the item's imageTitleText. The
        // paths are set on a new entity built from the item, and null means no asset matched.
        val asset = inspectionState.getAssets().find { it.name == item.imageTitleText }
        if (asset != null) {
            val filteredData  =  InspectionItemEntity(item)
            filteredData.rawImagePath = asset.raw_url
            filteredData.s3ImagePath = asset.signedUrl
            return filteredData
        }
        return null
    }

    private fun refreshValidateResponse() {
        // Runs on the IO dispatcher in its own scope, so the work is not cancelled when the
        // ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            _updatedValidate?.setIfChanged(inspectionState.collectUploadedAssets())
        }
    }

    fun setValidateResponse(
        response: ValidateInspectionLinkResponse,
        inspectionUUID: String,
        callId: String
    ) {
        inspectionState.beginSession(callId, inspectionUUID)
        inspectionState.inspectionLink = response
        validateResponse = response
        // The uploader's inspectionUuid is compared after beginSession has run.
        if(inspectionUUID != inspectionState.inspectionUuid) {
            _updatedValidate = MutableLiveData()
            refreshValidateResponse()
        }

        // The timer is started only for an active link.
        if(response.active) {
            inspectionState.startTimer()
        }
    }


}
