package `in`.drarovia.quickinsure.custom

import app.binding.ItemBinding

/**
 * A document row of an asset list: the row's binding (title, start and end icons).
 */
class AssetRowViewHolder(val binding: ItemBinding) : AddressBaseModel(binding.root)
