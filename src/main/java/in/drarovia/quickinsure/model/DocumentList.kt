/*
 * Parcels a list of Document entries by writing the count and then each Document in order.
 * createFromParcel reads that count and rebuilds that many Documents through Document.CREATOR.
 */
package `in`.drarovia.quickinsure.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DocumentList(
    var documents: ArrayList<Document>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentList> {
            override fun createFromParcel(parcel: Parcel): DocumentList {
                val count = parcel.readInt()
                // Presizing to count avoids regrowth, and a count of 0 gives an empty list with no
                // Document reads.
                val list = ArrayList<Document>(count)
                repeat(count) {
                    list.add(Document.CREATOR.createFromParcel(parcel))
                }
                return DocumentList(list)
            }

            override fun newArray(size: Int): Array<DocumentList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(documents.size)
        documents.forEach { it.writeToParcel(out, flags) }
    }
}
