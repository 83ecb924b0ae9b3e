/*
 * Represents one product entry in a list: a title, an optional slug, an int image, an optional
 * image URL and the posProduct flag. It can be written to a Parcel and rebuilt from one.
 */
package `in`.drarovia.quickinsure.model.home

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.dynamicProducts.ProductModel

@SuppressLint("ParcelCreator")
class ProductListItem(
    val title: String,
    val productSlug: String?,
    val image: Int = 0,
    val imageUrl: String? = null,
    val posProduct: Boolean = true
) : ProductListEntity() {

    /**
     * Builds an item from a ProductModel. A null title becomes an empty string, and image keeps
     * its default of 0.
     */
    constructor(product: ProductModel) : this(
        product.title.orEmpty(),
        product.slug,
        imageUrl = product.image_url,
        posProduct = product.is_pos_product
    )
    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(productSlug)
        parcel.writeInt(image)
        parcel.writeString(imageUrl)
        // True is stored as 1 and false as 0. createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (posProduct) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductListItem> {
        override fun createFromParcel(parcel: Parcel): ProductListItem =
            ProductListItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ProductListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListItem> = Creator()
    }
}
