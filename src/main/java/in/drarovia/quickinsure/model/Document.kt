/*
 * Describes one document with a nullable name, URLs and type, plus uploaded and mandatory flags,
 * and parcels them in a fixed order that createFromParcel mirrors field for field.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

data class Document(
    var documentName: String?,
    var documentS3Url: String?,
    var url: String?,
    var isUploaded: Boolean,
    var isMandatory: Boolean,
    var documentType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(parcel: Parcel): Document {
                // Named arguments are evaluated in the order written here, so these reads must
                // stay in the same sequence as the writes in writeToParcel.
                return Document(
                    documentName = parcel.readString(),
                    documentS3Url = parcel.readString(),
                    url = parcel.readString(),
                    isUploaded = parcel.readInt() != 0,
                    isMandatory = parcel.readInt() != 0,
                    documentType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Document?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(documentName)
        out.writeString(documentS3Url)
        out.writeString(url)
        out.writeInt(if (isUploaded) 1 else 0)
        out.writeInt(if (isMandatory) 1 else 0)
        out.writeString(documentType)
    }
}
