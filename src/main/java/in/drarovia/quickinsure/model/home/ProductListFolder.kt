/*
 * Represents an identified, named group of product list entries that may include other folders,
 * and lets it pass through an Android Parcel. writeToParcel writes the id, the name, the child
 * count and then each child as a Parcelable. The nested Creator reads them back in that same order
 * and uses the count to know how many children follow.
 */
package `in`.drarovia.quickinsure.model.home

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ProductListFolder(val id: String, val name: String, val products: List<ProductListEntity>) :
    ProductListEntity() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The count tells createFromParcel how many children to read back. An empty list writes 0,
        // and no child data follows it.
        parcel.writeInt(products.size)
        products.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductListFolder> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductListFolder =
            ProductListFolder(
                parcel.readString()!!,
                parcel.readString()!!,
                // Entries are added exactly as read, including nulls.
                mutableListOf<ProductListEntity?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(ProductListFolder::class.java.classLoader))
                    }
                } as List<ProductListEntity>
            )

        override fun newArray(size: Int): Array<ProductListFolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListFolder> = Creator()
    }
}
