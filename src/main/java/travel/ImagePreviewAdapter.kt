/*
 * A list adapter with one item per file path. The path's last segment becomes the title, and Glide
 * loads the file into the image view, showing the gradient placeholder if loading fails. The item
 * id is simply the position.
 */
package travel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import java.io.File

/**
 * The files picked for an upload, each shown as its picture and its name.
 */
class ImagePreviewAdapter(private val activity: Activity, private val paths: List<String>) : BaseAdapter() {

    override fun getCount(): Int = paths.size

    override fun getItem(position: Int): Any = paths[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused, but every call sets both title and image again, so a view
        // never keeps the previous file.
        val view = convertView
            ?: activity.layoutInflater.inflate(R.layout.attachments_documents_item, parent, false)
        val file = File(paths[position])
        view.findViewById<TextView>(R.id.doc_title).text = file.name
        // Loading into an ImageView through Glide replaces any earlier request for that view, so
        // fast scrolling does not show a stale image.
        Glide.with(activity)
            .load(file)
            .error(R.drawable.ic_gradient_placeholder)
            .into(view.findViewById<ImageView>(R.id.doc_img))
        return view
    }
}
