/*
 * Holds a spin game summary, made up of an optional list of SpinGameDetails and five optional
 * counters, and moves it through an Android Parcel. The Parcel constructor must read the values in
 * the same order that writeToParcel writes them: the list first, then spin_limit, spins_left,
 * total_coins_earned, minimum_coins_required and total_game_cash_earned.
 */
package `in`.drarovia.quickinsure.model.referGame

import android.os.Parcel
import android.os.Parcelable

data class GameListData(
   var game_details: ArrayList<SpinGameDetails>?,
   var spin_limit: Int?,
   var spins_left: Int?,
   var total_coins_earned: Int?,
   var minimum_coins_required: Int?,
   var total_game_cash_earned: Int?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence marker
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The count follows the list's flag. A list of two elements writes 1, then 2, then the
            // two element records; a null list writes only 0.
            val size = parcel.readInt()
            ArrayList<SpinGameDetails>(size).apply {
                // Each element reads its own fields from the shared parcel in sequence. If the
                // SpinGameDetails reader and writer disagree, every counter after the list reads
                // misaligned data.
                repeat(size) { add(SpinGameDetails.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        game_details.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (details in it) {
                    details.writeToParcel(parcel, flags)
                }
            }
        }
        // For example, a spin_limit of 5 writes 1 and then 5, while null writes only 0, which the
        // constructor turns back into null.
        spin_limit.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        spins_left.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        total_coins_earned.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        minimum_coins_required.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        total_game_cash_earned.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * GameListResponse uses this named companion to read its nested data.
     */
    companion object CREATOR : Parcelable.Creator<GameListData> {
        override fun createFromParcel(parcel: Parcel): GameListData {
            return GameListData(parcel)
        }

        override fun newArray(size: Int): Array<GameListData?> {
            return arrayOfNulls(size)
        }
    }

}
