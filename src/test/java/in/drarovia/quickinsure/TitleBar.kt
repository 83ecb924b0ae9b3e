package `in`.drarovia.quickinsure

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Fails unless the screen shows its title bar (BaseToolbarActivity's toolbarMain, or the screen's own bar, the screen's action
 *  bar) with the title, on its screen and above the content. */
fun AppCompatActivity.assertTitleBarAbove(title: String, content: View, barId: Int = R.id.toolbarMain) {
    val bar = findViewById<View>(barId)
    bar.assertOnScreen()
    assertEquals(title, supportActionBar?.title?.toString())
    fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]
    assertTrue("the content lies under the title bar", bar.top() + bar.height <= content.top())
}
