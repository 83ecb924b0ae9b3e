/*
 * Builds a Parcelable record from a travel reward plan DTO, so that it can be passed through
 * Android Parcels.
 */
package `in`.drarovia.quickinsure.model.rewards

import android.os.Parcel
import android.os.Parcelable

data class TravelRewardPlanEntity(
	val url: String?): Parcelable {
	constructor(travelRewardPlanDTO: TravelRewardPlanDTO): this(
		travelRewardPlanDTO.url
	)

	/**
	 * Only the url is written here, so createFromParcel reads back exactly that one string to
	 * rebuild the record.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TravelRewardPlanEntity> {
		override fun createFromParcel(parcel: Parcel): TravelRewardPlanEntity {
			return TravelRewardPlanEntity(parcel.readString())
		}

		override fun newArray(size: Int): Array<TravelRewardPlanEntity?> {
			return arrayOfNulls(size)
		}
	}
}
