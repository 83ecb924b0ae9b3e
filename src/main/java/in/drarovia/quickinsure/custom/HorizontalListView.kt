package `in`.drarovia.quickinsure.custom

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListAdapter

/**
 * A row of the adapter's item views that scrolls sideways. The views are made for every item, and
 * made again whenever the adapter's data changes.
 */
class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    private val observer = object : DataSetObserver() {
        override fun onChanged() = populate()
        override fun onInvalidated() = populate()
    }

    var adapter: ListAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            populate()
        }

    init {
        addView(row)
    }

    private fun populate() {
        row.removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            row.addView(adapter.getView(position, null, row))
        }
    }
}
