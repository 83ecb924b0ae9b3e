/*
 * Holds one spin-game reward type and amount, and writes it to a parcel with a null flag before
 * the amount. SpinGameDetails writes and reads these rewards inline within its own parcel.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class SpinGameReward(
    val type:String?,
    val reward:Int?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A null reward writes only 0. Otherwise it writes 1 and then the value, which
        // createFromParcel reads back in the same order.
        if(reward == null ){dest.writeInt(0)}else{dest.writeInt(1);dest.writeInt(reward)}
    }

    class Creator : Parcelable.Creator<SpinGameReward>{
        override fun createFromParcel(source: Parcel): SpinGameReward {
            val type = source.readString()
            var reward:Int? = null
            if(source.readInt() != 0) reward = source.readInt()
            return SpinGameReward(type, reward)
        }

        override fun newArray(size: Int): Array<SpinGameReward?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinGameReward> = Creator()
    }
}
