package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlipperCardBinding
import app.binding.ItemDetailBinding5
import app.binding.CardActionBinding
import app.binding.GuidelineBinding
import app.binding.GuidelineBinding2
import app.binding.ListPanelBinding
import app.binding.SwipeListBinding
import app.injection.GameListFragment
import app.injection.SpinWheelFragment
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import `in`.drarovia.quickinsure.activity.referGame.SpinGameListActivity
import app.binding.TwoLineItemBinding2
import org.robolectric.shadows.ShadowPopupMenu
import android.os.Looper
import android.view.View
import app.binding.CardItemBinding4
import app.binding.EditFormBinding3
import app.injection.ReferGameFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import app.binding.RefreshListWithHeaderBinding
import app.injection.LeadsFragment
import androidx.paging.PagingDataAdapter
import `in`.drarovia.quickinsure.activity.referGame.GenerateLeadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs P5-P6: referring a health-insurance lead; the smart entrepreneur referral code; Refer & Raffle referral leads. */
class ReferralTest : AppTest() {

    private fun fillHealthReferral(screen: ReferHealthQuoteActivity, mobile: String) = screen.viewBinding.run {
        thirdInput.setText("Kiran Rao")
        firstInput.setText(mobile)
        endText.text = "411001"
        secondInput.setText("34")
        noteInput.setText("Asha Verma")
        actionButton.assertOnScreen()
        actionButton.performClick()
    }

    @Test
    fun aHealthLeadIsReferred() {
        signIn()
        val screen = launch(ReferHealthQuoteActivity::class.java)
        fillHealthReferral(screen, "9811122233")
        await { screen.isFinishing }
        val referral = rows("referrals").single()
        assertEquals("health_insurance", referral["kind"].asString)
        assertEquals("9811122233", referral["mobile"].asString)
        assertEquals("Kiran Rao", referral["name"].asString)
    }

    @Test
    fun anInvalidMobileNumberBlocksTheReferral() {
        signIn()
        val screen = launch(ReferHealthQuoteActivity::class.java)
        fillHealthReferral(screen, "5811122233")
        await { screen.shows(screen.getString(R.string.invalid_mobile)) }
        assertTrue(rows("referrals").isEmpty())
        assertTrue(!screen.isFinishing)
    }

    /** Refer & Raffle as the partner opens it: the inbox's promotion, its REFER button, the app link that it opens. */
    private fun referAndRaffle(): GenerateLeadActivity {
        val inbox = tapInto(home().views.appBar.toolbar.menu.findItem(R.id.notifications).actionView!!, NotificationListActivity::class.java)
        val notifications = inbox.findViewById<RecyclerView>(R.id.notificationListView)
        await { (notifications.adapter?.itemCount ?: 0) > 0 }
        val promotion = (0 until notifications.adapter!!.itemCount).map { notifications.row(it).itemView }.first { it.shows("Refer & Raffle") }
            .let { tapInto(FlipperCardBinding.bind(it).header, PromotionActivity::class.java) }
        tapInto((promotion.field("binding") as ItemDetailBinding5).actionButton, AppLinkHandler::class.java)
        return launch(GenerateLeadActivity::class.java, awaitStarted(GenerateLeadActivity::class.java))
    }

    /** The leads tab of Refer & Raffle, once its list is shown. */
    private fun leadsTab(screen: GenerateLeadActivity): LeadsFragment {
        screen.binding.secondRadio.performClick()
        lateinit var leads: LeadsFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<LeadsFragment>().firstOrNull()?.also { leads = it }?.view != null }
        return leads
    }

    @Test
    fun aRaffleGameIsPlayedWithThePartnersCoins() {
        signIn()
        val header = (leadsTab(referAndRaffle()).field("binding") as RefreshListWithHeaderBinding).emptyStateInclude.contentLayout
        val games = tapInto(header, SpinGameListActivity::class.java)
        // The games at the partner's coins, the classic game's Play
        val list = (games.supportFragmentManager.fragments.filterIsInstance<GameListFragment>().single().field("binding") as SwipeListBinding).list
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val classic = CardActionBinding.bind((0 until list.adapter!!.itemCount).map { list.row(it).itemView }.first { it.shows("classic") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced button's interval
        classic.actionButton.performClick()
        lateinit var wheel: GuidelineBinding
        await { games.supportFragmentManager.fragments.filterIsInstance<SpinWheelFragment>().firstOrNull()?.view?.let { wheel = GuidelineBinding.bind(it) } != null }
        await { wheel.menuButton.isEnabled }
        assertEquals("Play classic game for 20 Q-Coins", wheel.headerText.text.toString())
        wheel.menuButton.assertOnScreen()
        wheel.menuButton.performClick()
        // The wheel stops on the backend's reward, and the result shows it
        await { rows("spins").isNotEmpty() }
        val spin = rows("spins").single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val result = GuidelineBinding2.bind((ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        val cash = spin["reward_type"].asString == "cash"
        assertEquals(spin["reward"].asString + (if (cash) app.getString(R.string.rupees_symbol) else ""), result.subtitleText.text.toString())
        assertEquals((60 - 20 + (if (cash) 0 else spin["reward"].asInt)).toString(), games.findViewById<TextView>(R.id.subtitle_text_6)!!.text.toString())
    }

    @Test
    fun aRaffleReferralLeadIsCreated() {
        signIn()
        val screen = referAndRaffle()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<ReferGameFragment>().single().field("binding") as EditFormBinding3
        // The state and city pickers and the business-type menu, as the form opens them
        fun <A : Activity> pick(tap: View, type: Class<A>, text: String) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced labels' interval
            tap.performClick()
            val asked = awaitStarted(type)
            val picker = launch(type, asked)
            val list = (picker.field("binding") as ListPanelBinding).recyclerList
            await { (list.adapter?.itemCount ?: 0) > 0 }
            (0 until list.adapter!!.itemCount).map { list.row(it) }.first { TwoLineItemBinding2.bind(it.itemView).value.text == text }.itemView.performClick()
            shadowOf(screen).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        pick(form.hintText, StateListActivity::class.java, "Maharashtra")
        pick(form.secondLabel, CityListActivity::class.java, "Pune")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.firstLabel.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "RTO Agent" })
        form.firstInput.setText("Kiran Rao")
        form.secondInput.setText("9811122233")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced button's interval
        form.confirmButton.performClick()
        await { rows("referral_leads").isNotEmpty() }
        val lead = rows("referral_leads").single()
        assertEquals(userId, lead["user_id"].asString)
        assertEquals("9811122233", lead["mobile"].asString)
        assertEquals("RTO Agent", lead["business_type"].asString)

        // The leads tab lists it, and a swipe refresh lists it again.
        val leads = leadsTab(screen)
        val list = leads.field("adapter") as PagingDataAdapter<*, *>
        await { list.itemCount == 1 }
        leads.onRefresh() // the swipe's callback
        val swipe = (leads.field("binding") as RefreshListWithHeaderBinding).refreshLayout
        await { !swipe.isRefreshing && list.itemCount == 1 }
    }

    @Test
    fun theReferralCodeIsShownAndShared() {
        rows("users").single { it["id"].asString == "1" }.addProperty("is_sep", true)
        signIn()
        val home = home()
        val screen = tapInto(home.views.appBar.content.referAndEarnCard, SmartEntrepreneurActivity::class.java)
        val binding = screen.field("binding") as CardItemBinding4
        await { binding.ratingText.text.isNotEmpty() }
        val code = rows("users").single { it["id"].asString == userId }["referral_code"].asString
        assertEquals(code, binding.ratingText.text.toString())
        assertEquals(View.GONE, binding.detailsRow.visibility)
        binding.nameText.performClick()
        val shared = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }
}
