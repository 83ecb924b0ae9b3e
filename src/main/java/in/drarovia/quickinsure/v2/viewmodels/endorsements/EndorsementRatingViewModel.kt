/*
 * Sends an endorsement rating to the repository, and separately keeps the currently chosen star
 * count as observable state for the UI.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.endorsements

import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.v2.repositories.EndorsementRepository

class EndorsementRatingViewModel : ReportViewModel() {
    fun rateEndorsement(endorsementId: String, stars: Int, comment: String?, type: Int) =
        EndorsementRepository.rateEndorsement(
            MutableLiveData(),
            endorsementId = endorsementId,
            rating = stars,
            comment = comment,
            type = type
        )

    /**
     * rateEndorsement never reads this value, so callers must pass the star count themselves.
     */
    val rating = MutableLiveData<Int>()
    fun updateRating(stars: Int) {
        rating.value = stars
    }
}
