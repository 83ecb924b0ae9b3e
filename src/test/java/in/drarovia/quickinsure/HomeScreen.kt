package `in`.drarovia.quickinsure

import android.app.Activity
import android.os.Looper
import android.view.View
import app.adapters.DrawerMenuAdapter
import app.binding.ActivityHomeScreenBinding
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Where a signed-in partner starts: the home screen the launcher routes to. */
fun AppTest.home(): HomeScreenActivityV2 = launch(HomeScreenActivityV2::class.java).also { shadowOf(app).clearNextStartedActivities() }

val HomeScreenActivityV2.views: ActivityHomeScreenBinding get() = field("binding") as ActivityHomeScreenBinding

/** Taps the view and opens the screen that the tap started (as the type expected). */
fun <A : Activity> AppTest.tapInto(view: View, type: Class<A>): A {
    shadowOf(app).clearNextStartedActivities()
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle() // a dialog's button hands its click on through the looper
    val started = checkNotNull(nextStarted()) { "the tap started no screen" }
    assertEquals(type.name, started.component?.className ?: app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
    return launch(type, started)
}

/** Taps the home drawer's menu row with the text and opens its screen. */
fun <A : Activity> AppTest.drawerInto(home: HomeScreenActivityV2, text: String, type: Class<A>): A {
    val menu = home.views.drawerContent.drawerMenuRecyclerView
    val item = (0 until menu.adapter!!.itemCount).map { menu.row(it) as DrawerMenuAdapter.DrawerViewHolder }.first { it.binding.text.text == text }
    return tapInto(item.itemView, type)
}
