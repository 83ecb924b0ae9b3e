/*
 * Holds a spin game's name, cost, links and reward list, and writes it to an Android Parcel and
 * reads it back. The nullable cost and reward list are each written with a leading 0/1 flag so
 * that null survives the round trip. Each reward is written inline by SpinGameReward's own
 * writeToParcel and read back through its CREATOR. Creator must read the fields in exactly the
 * order writeToParcel writes them.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class SpinGameDetails(
    val name:String?,
    val cost:Int?,
    val url:String?,
    val banner_url:String?,
    val rewards:ArrayList<SpinGameReward>?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A null cost writes only 0. A present cost writes 1 and then the value, so cost 50
        // becomes 1, 50.
        if(cost == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(cost)}
        dest.writeString(url)
        dest.writeString(banner_url)
        // The layout is flag, count, then each reward's fields in list order, which lets the
        // reader rebuild the list.
        if(rewards == null ){dest.writeInt(0)}else{
            dest.writeInt(1)
            dest.writeInt(rewards.size)
            rewards.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SpinGameDetails>{
        override fun createFromParcel(source: Parcel): SpinGameDetails {
            val name = source.readString()
            var cost:Int? = null
            // The value int is present only when the flag is non-zero, matching writeToParcel.
            if(source.readInt() != 0) cost = source.readInt()
            val url = source.readString()
            val banner_url = source.readString()
            var rewards:ArrayList<SpinGameReward>? = null
            if(source.readInt() != 0) {
                val size = source.readInt()
                rewards = ArrayList(size)
                for (i in 0 until size)
                    // Each reward reads its own fields from the same parcel, so rewards come back
                    // in the order they were written.
                    rewards.add(i, SpinGameReward.CREATOR.createFromParcel(source))
            }
            return SpinGameDetails(name, cost, url,banner_url, rewards)
        }

        override fun newArray(size: Int): Array<SpinGameDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinGameDetails> = Creator()
    }
}
