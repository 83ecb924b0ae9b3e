/*
 * Holds five lists of inspection image entries, each entry made of five strings, and lets the
 * whole set travel through an Android Parcel. Each nested entry type writes its strings in
 * declaration order, and its Creator reads them back in that same order. The outer writeToParcel
 * writes each list as an int count followed by its entries, in the order gcv_eight_link,
 * pcv_eight_link, private_car, truck, mcv. The outer Creator reads them in exactly that order, so
 * the writer and the reader must always change together.
 */
package `in`.drarovia.quickinsure.model.constants

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * The parameter order matters: the outer Creator passes the five rebuilt lists by position, in the
 * same order the lists are written.
 */
data class InspectionImages(
    var gcv_eight_link: ArrayList<GcvEightLink> = arrayListOf(),
    var pcv_eight_link: ArrayList<PcvEightLink> = arrayListOf(),
    var private_car: ArrayList<PrivateCar> = arrayListOf(),
    var truck: ArrayList<Truck> = arrayListOf(),
    var mcv: ArrayList<McvEightLink> = arrayListOf()
) : Parcelable {
    /**
     * One image entry. Every field is non-null and defaults to empty, so writeString never writes
     * a null from a built instance.
     */
    data class GcvEightLink(
        var description: String = "",
        var image_name: String = "",
        var section: String = "",
        var type: String = "",
        var url: String = ""
    ) : Parcelable {
        /**
         * The write order is the wire layout. createFromParcel reads by position, so swapping two
         * lines here without swapping the reads would silently put, for example, section into
         * image_name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(image_name)
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(url)
        }

        /**
         * Returns 0 because no field carries a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<GcvEightLink> {
            override fun createFromParcel(parcel: Parcel): GcvEightLink {
                // Each readString()!! throws NullPointerException if the parcel holds a null or
                // runs out at that position, for example when the bytes came from a different
                // layout.
                return GcvEightLink(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Used by Parcel when it reads arrays of this type; the slots start null and Parcel
             * fills them.
             */
            override fun newArray(size: Int): Array<GcvEightLink?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GcvEightLink> = Creator()
        }
    }

    /**
     * Same five-string layout and read/write order as GcvEightLink; it fills the mcv list, which
     * is written and read last.
     */
    data class McvEightLink(
        var description: String = "",
        var image_name: String = "",
        var section: String = "",
        var type: String = "",
        var url: String = ""
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(image_name)
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<McvEightLink> {
            override fun createFromParcel(parcel: Parcel): McvEightLink {
                // Reads the strings in the order writeToParcel wrote them; a missing or null
                // string throws here.
                return McvEightLink(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<McvEightLink?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<McvEightLink> = Creator()
        }
    }

    /**
     * Same five-string layout as GcvEightLink; it fills the second list in the outer wire order.
     */
    data class PcvEightLink(
        var description: String = "",
        var image_name: String = "",
        var section: String = "",
        var type: String = "",
        var url: String = ""
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(image_name)
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PcvEightLink> {
            override fun createFromParcel(parcel: Parcel): PcvEightLink {
                return PcvEightLink(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PcvEightLink?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PcvEightLink> = Creator()
        }
    }

    /**
     * Same five-string layout as GcvEightLink; it fills the third list in the outer wire order.
     */
    data class PrivateCar(
        var description: String = "",
        var image_name: String = "",
        var section: String = "",
        var type: String = "",
        var url: String = ""
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(image_name)
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PrivateCar> {
            override fun createFromParcel(parcel: Parcel): PrivateCar {
                return PrivateCar(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PrivateCar?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrivateCar> = Creator()
        }
    }

    /**
     * Same five-string layout as GcvEightLink; it fills the fourth list in the outer wire order.
     */
    data class Truck(
        var description: String = "",
        var image_name: String = "",
        var section: String = "",
        var type: String = "",
        var url: String = ""
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(image_name)
            parcel.writeString(section)
            parcel.writeString(type)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Truck> {
            override fun createFromParcel(parcel: Parcel): Truck {
                return Truck(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Truck?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Truck> = Creator()
        }
    }

    /**
     * Rebuilds the outer object by reading five counted lists back to back from one parcel.
     */
    class Creator : Parcelable.Creator<InspectionImages> {
        override fun createFromParcel(parcel: Parcel): InspectionImages {
            // Kotlin evaluates arguments left to right, so the five reads happen in constructor
            // parameter order, matching writeToParcel's order.
            return InspectionImages(
                parcel.readInt().let { size -> ArrayList<GcvEightLink>(size).apply {
                    // repeat(size) consumes exactly size entries. For example, a count of 2 reads
                    // 10 strings before the next count is read. A count of 0 yields an empty list.
                    // A negative count makes ArrayList(size) throw IllegalArgumentException.
                    repeat(size) { add(GcvEightLink.CREATOR.createFromParcel(parcel)) }
                } },
                parcel.readInt().let { size -> ArrayList<PcvEightLink>(size).apply {
                    repeat(size) { add(PcvEightLink.CREATOR.createFromParcel(parcel)) }
                } },
                parcel.readInt().let { size -> ArrayList<PrivateCar>(size).apply {
                    repeat(size) { add(PrivateCar.CREATOR.createFromParcel(parcel)) }
                } },
                parcel.readInt().let { size -> ArrayList<Truck>(size).apply {
                    repeat(size) { add(Truck.CREATOR.createFromParcel(parcel)) }
                } },
                parcel.readInt().let { size -> ArrayList<McvEightLink>(size).apply {
                    repeat(size) { add(McvEightLink.CREATOR.createFromParcel(parcel)) }
                } }
            )
        }

        /**
         * Used by Parcel when it reads arrays of InspectionImages; each slot starts null.
         */
        override fun newArray(size: Int): Array<InspectionImages?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspectionImages> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the same flags for every entry. Each entry is written inline rather than through
     * writeParcelable, so no class name goes into the parcel and the reader must know the order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells the reader how many entries follow. It is read as the size for
        // the ArrayList and the repeat.
        parcel.writeInt(gcv_eight_link.size)
        gcv_eight_link.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(pcv_eight_link.size)
        pcv_eight_link.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(private_car.size)
        private_car.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(truck.size)
        truck.forEach { it.writeToParcel(parcel, flags) }
        // The last block. Its position must match the last read in Creator.createFromParcel.
        parcel.writeInt(mcv.size)
        mcv.forEach { it.writeToParcel(parcel, flags) }
    }
}
