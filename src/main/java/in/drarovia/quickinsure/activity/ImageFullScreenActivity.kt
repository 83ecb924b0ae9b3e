/*
 * Shows one image full screen. It reads the "ImagePath" extra and loads it with Glide into
 * imageView, using the image_load_error drawable both while loading and on failure. The home/up
 * action goes back.
 */
package `in`.drarovia.quickinsure.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R

class ImageFullScreenActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_image_full_screen)
        getBundleData()
    }

    override fun getStatusBarColor(): Int {
        return  Color.TRANSPARENT
    }

    private fun getBundleData() {
        // A missing extra becomes an empty string.
        var imagePath = intent.getStringExtra("ImagePath") ?: ""
        setUpDataToView(imagePath)
    }

    private fun setUpDataToView(imagePath: String) {
        val imageView = findViewById<ImageView>(R.id.imageView)
        Glide.with(this)
                .load(imagePath)
                .placeholder(R.drawable.image_load_error)
                .error(R.drawable.image_load_error)
                .into(imageView)
    }
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, so all menu selections count as handled.
        return true
    }
}
