/*
 * Holds one shared, mutable list of assets, created empty on first access.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.add.AssetAttributes

val assetsToAdd: ArrayList<AssetAttributes> by lazy { ArrayList<AssetAttributes>() }
