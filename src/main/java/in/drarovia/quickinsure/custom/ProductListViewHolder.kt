/*
 * Binds one recycled list row that shows either a single product or a folder of products.
 * bindProduct shows the brand image and hides the image group. bindFolder does the reverse and
 * fills the view flipper with one padded image per product. Each bind starts by emptying the
 * flipper, because a recycled row may still hold images from an earlier folder.
 */
package `in`.drarovia.quickinsure.custom

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaGalleryBinding
import app.util.DebouncedClickListener
import app.util3.dpToPx
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem

class ProductListViewHolder (private val binding: MediaGalleryBinding): RecyclerView.ViewHolder(binding.root){
    fun bindProduct(item:ProductListItem?, listener: View.OnClickListener?) {
        if (item == null) return
        try {
            binding.viewFlipper.removeAllViews()
            binding.brandImage.visibility = View.VISIBLE
            binding.imageGroup.visibility = View.GONE
            binding.welcomeText.text = item.title

            // An image resource id of 0 means there is no bundled drawable, so the image is loaded
            // from imageUrl with a placeholder.
            if (item.image == 0) {
                Glide.with(binding.brandImage)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(binding.brandImage)
            } else {
                // Cancels any Glide load still pending on this recycled view, so an earlier URL
                // image cannot later replace the bundled drawable.
                Glide.with(binding.brandImage).clear(binding.brandImage)
                binding.brandImage.setImageResource(item.image)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set outside the try block, so the row stays clickable even if binding threw. This
        // listener is not debounced, unlike the one in bindFolder.
        binding.root.setOnClickListener(listener)
    }

    fun bindFolder(folder: ProductListFolder?, listener: View.OnClickListener?) {
        if (folder == null) return
        binding.brandImage.visibility = View.GONE
        binding.imageGroup.visibility = View.VISIBLE
        binding.welcomeText.text = folder.name

        // Falls back to 16px when the dp conversion fails
        val paddingPx = runCatching {
            dpToPx(6, binding.root.resources)
        }.getOrElse { 16 }

        binding.viewFlipper.removeAllViews()

        // Entries that are not ProductListItem are skipped, so an empty folder or a folder without
        // such entries leaves the flipper empty.
        folder.products.filterIsInstance<ProductListItem>().forEach{ item ->
            val imageView = AppCompatImageView(binding.root.context)
            if (item.image == 0) {
                Glide.with(imageView)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(imageView)
            } else {
                imageView.setImageResource(item.image)
            }
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            binding.viewFlipper.addView(imageView)
        }

        // Clicks go through the debounce helper, and a null listener makes the click do nothing.
        DebouncedClickListener.setOnClickAction(binding.root) { v ->
            listener?.onClick(v)
        }
    }
}
