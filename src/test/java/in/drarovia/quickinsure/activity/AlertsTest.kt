/*
 * Each test signs a partner in, opens one inbox from the home screen, waits until its list has an
 * adapter, and compares the list's item count with the partner's rows in the matching table, so a
 * test fails when rows are dropped, added or taken from another partner.
 */
package `in`.drarovia.quickinsure.activity

import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The partner's alerts and notifications inboxes. */
class AlertsTest : AppTest() {

    @Test
    fun theAlertsListShowsThePartnersDueAlerts() {
        signIn()
        val screen = tapInto(home().views.appBar.content.seeAllAlertsButton, AlertsListActivity::class.java)
        // The adapter is set only once the data has loaded, so the count is read only after it
        // exists.
        await { screen.binding.recyclerView.adapter != null }
        // Only rows whose user_id equals the signed-in userId are counted; for example, five alert
        // rows with two of this partner's expect an item count of 2.
        assertEquals(rows("alerts").count { it["user_id"].asString == userId }, screen.binding.recyclerView.adapter!!.itemCount)
        // Opening the list must also leave the first alerts row flagged as shown.
        assertTrue(rows("alerts").first()["shown"].asBoolean)
    }

    @Test
    fun theNotificationsListShowsThePartnersNotifications() {
        signIn()
        // The notifications menu item carries an action view, and the tap goes to that view rather
        // than to the menu item.
        val bell = home().views.appBar.toolbar.menu.findItem(R.id.notifications).actionView!!
        val screen = tapInto(bell, NotificationListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.notificationListView)
        await { list.adapter != null }
        assertEquals(rows("notifications").count { it["user_id"].asString == userId }, list.adapter!!.itemCount)
    }
}
