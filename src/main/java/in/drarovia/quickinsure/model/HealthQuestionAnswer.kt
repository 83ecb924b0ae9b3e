/*
 * Links a member and a question to a response and type, with Parcelable written by hand.
 * writeToParcel writes the three ids and then the two strings, and the Parcel constructor, reached
 * through CREATOR, must read them back in that same order.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class HealthQuestionAnswer (
        var _id: ObjectId = ObjectId(),
        var member_id: MemberId = MemberId(),
        var question_id: QuestionId = QuestionId(),
        var response: String = "",
        var type: String = ""
): Parcelable {
    /**
     * If a read returns null, the field gets a default object or an empty string, so every field
     * stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ObjectId::class.java.classLoader) ?: ObjectId(),
        parcel.readParcelable(MemberId::class.java.classLoader) ?: MemberId(),
        parcel.readParcelable(QuestionId::class.java.classLoader) ?: QuestionId(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Zero means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(_id, flags)
        parcel.writeParcelable(member_id, flags)
        parcel.writeParcelable(question_id, flags)
        parcel.writeString(response)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<HealthQuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): HealthQuestionAnswer {
            return HealthQuestionAnswer(parcel)
        }

        override fun newArray(size: Int): Array<HealthQuestionAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
