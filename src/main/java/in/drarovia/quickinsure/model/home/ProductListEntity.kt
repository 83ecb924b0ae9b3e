/*
 * Sealed Parcelable base for product list entries; folders and items extend it.
 */
package `in`.drarovia.quickinsure.model.home

import android.os.Parcelable

sealed class ProductListEntity : Parcelable
