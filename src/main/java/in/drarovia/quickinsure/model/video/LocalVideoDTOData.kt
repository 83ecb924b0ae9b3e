/*
 * Holds a version string and two optional string-to-string video maps, and implements Parcelable
 * so the object can be written to and rebuilt from an Android Parcel. writeToParcel writes the
 * version first, then each map through writeMap. CREATOR reads them back in the same order, using
 * the matching Parcel.readMap extension, so the writer and the reader must stay in step.
 */
package `in`.drarovia.quickinsure.model.video

import android.os.Parcel
import android.os.Parcelable

data class LocalVideoDTOData(
    val version: String?,
    val cpa_videos: HashMap<String, String>?,
    val ncb_videos: HashMap<String, String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order (version, cpa_videos, ncb_videos) must match the argument order in
        // createFromParcel, or the maps would be read from the wrong bytes.
        parcel.writeString(version)
        writeMap(parcel, cpa_videos)
        writeMap(parcel, ncb_videos)
    }

    // Writes a presence flag, then the size and the key/value pairs
    private fun writeMap(parcel: Parcel, map: HashMap<String, String>?) {
        // A null map writes only 0, while the map {"a" to "x"} writes 1, 1, "a", "x".
        if (map == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            for (entry in map.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LocalVideoDTOData> {
        override fun createFromParcel(parcel: Parcel): LocalVideoDTOData {
            return LocalVideoDTOData(
                parcel.readString(),
                parcel.readMap(),
                parcel.readMap()
            )
        }

        override fun newArray(size: Int): Array<LocalVideoDTOData?> {
            return arrayOfNulls(size)
        }

        @Suppress("UNCHECKED_CAST")
        private fun Parcel.readMap(): HashMap<String, String>? {
            // A flag of 0 means the writer had a null map, so null is returned without reading a
            // size.
            if (readInt() == 0) {
                return null
            }
            val size = readInt()
            // The map is built with nullable types to accept readString's result, then cast to the
            // non-null type the field declares.
            val map = HashMap<String?, String?>(size)
            // Runs size times; for size 0 the range 1..0 is empty and an empty map comes back.
            for (i in 1..size) {
                map.put(readString(), readString())
            }
            return map as HashMap<String, String>
        }
    }
}
