/*
 * Robolectric tests that drive the referral screens through their views and then check the rows
 * the test backend holds, read through rows() and Hooks. The top-level helpers pickFrom and pickOn
 * handle pickers that a screen starts for a result: they launch the started picker, tap the
 * matching row, and feed its result back to the screen. Each test calls signIn() and sometimes
 * first changes flags on user "1". It then opens a screen from the home's refer card or from an
 * option in refer-and-earn, fills and submits the form, and asserts on the rows written. The
 * private helpers capture fragments and bindings inside await lambdas, because those appear only
 * after asynchronous loading.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.app.Activity
import android.content.Intent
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
import org.robolectric.shadows.ShadowChoreographer
import `in`.drarovia.quickinsure.activity.referGame.SpinGameListActivity
import android.os.Looper
import android.view.View
import app.binding.CardItemBinding4
import app.binding.EditFormBinding3
import app.injection.ReferGameFragment
import `in`.drarovia.quickinsure.AppTest
import backend.Hooks
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.pullDown
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import app.binding.RefreshListWithHeaderBinding
import app.injection.LeadsFragment
import androidx.paging.PagingDataAdapter
import `in`.drarovia.quickinsure.activity.referGame.GenerateLeadActivity
import `in`.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity
import `in`.drarovia.quickinsure.fragment.referral.ReferralOptionsFragment
import app.binding.CardFragmentBinding
import app.binding.ChipFormBinding
import org.robolectric.shadows.ShadowToast
import app.binding.CardItemBinding3
import app.binding.DrawerItemBinding
import app.binding.RecyclerListBinding7
import app.binding.ReferrerLeadershipBinding
import app.binding.SummaryItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Picks the row showing the text in the picker screen (of the type) that the field opens, and hands it back to the screen. */
fun <A : Activity> AppTest.pickFrom(screen: Activity, field: View, type: Class<A>, text: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced labels' interval
    // The tap is expected to start the picker activity. pickOn then waits for that start, so this
    // tap must come right before it.
    field.tap()
    pickOn(screen, type, text)
}

/** Picks the row showing the text in the picker screen (of the type) that the screen has just started, once the row is in,
 *  and hands it back to the screen. */
fun <A : Activity> AppTest.pickOn(screen: Activity, type: Class<A>, text: String) {
    // The intent the screen started with is used twice: to build the picker, so the picker sees
    // the screen's extras, and later as the request key when the result is handed back.
    val asked = awaitStarted(type)
    val picker = launch(type, asked)
    // The picker's binding is read reflectively. The cast fails with a ClassCastException if the
    // picker's binding is not a ListPanelBinding.
    val list = (picker.field("binding") as ListPanelBinding).recyclerList
    // shown() scans each adapter position from 0 up to itemCount, which counts as 0 while no
    // adapter is set. It returns the first holder whose view shows the text, or null. It runs
    // again on every call because rows load and rebind asynchronously.
    fun shown() = (0 until (list.adapter?.itemCount ?: 0)).asSequence().map { list.row(it) }.firstOrNull { it.itemView.shows(text) }
    await { shown() != null }
    shown()!!.itemView.tap()
    // The test waits for the row tap to make the picker set its result and finish. The result code
    // and intent are only read after that.
    await { picker.isFinishing }
    // Robolectric does not pass results between activities by itself. receiveResult matches the
    // original request intent to its request code and calls the screen's result handling with the
    // picker's code and data.
    shadowOf(screen).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}

/** Referring a health-insurance lead; the home's refer card by the partner's role (refer and earn with its
 *  referral options, smart entrepreneur, leadership program, territory manager); Refer & Raffle referral leads. */
class ReferralTest : AppTest() {

    /** The form opened without a contact and filled for a woman of 34. */
    private fun fillHealthReferral(screen: ReferHealthQuoteActivity, mobile: String) = screen.viewBinding.run {
        subtitleText.tap() // the form, without a contact
        // All five fields must be on screen before anything is typed, so a hidden field fails here
        // rather than inside fill.
        listOf(thirdInput, firstInput, endText, secondInput, noteInput).forEach { it.assertOnScreen() }
        thirdInput.fill("Kiran Rao")
        firstInput.fill(mobile)
        // The pincode is not typed. It comes back from the pincode picker list, so the form's
        // result handling is exercised too.
        pickFrom(screen, endText, PincodeListActivity::class.java, "411001")
        secondInput.fill("34")
        optionTwo.tap() // Female
        noteInput.fill("Asha Verma")
        actionButton.assertOnScreen()
        actionButton.tap()
    }

    @Test
    fun aHealthLeadIsReferred() {
        signIn()
        // The health-quote option is found by the subtitle text under its title in
        // refer-and-earn's options list.
        val screen = referralOption(R.string.provide_health_quote, ReferHealthQuoteActivity::class.java)
        fillHealthReferral(screen, "9811122233")
        // A successful submit finishes the screen. Only after that are the backend rows read.
        await { screen.isFinishing }
        // single() throws on zero rows or on more than one, so this also catches a duplicate
        // submission.
        val referral = rows("referrals").single()
        assertEquals("health_insurance", referral["kind"].asString)
        assertEquals("9811122233", referral["mobile"].asString)
        assertEquals("Kiran Rao", referral["name"].asString)
        assertEquals("Female", referral["gender"].asString)
    }

    @Test
    fun anInvalidMobileNumberBlocksTheReferral() {
        signIn()
        val screen = referralOption(R.string.provide_health_quote, ReferHealthQuoteActivity::class.java)
        // This number differs from the accepted 9811122233 only in its first digit, and the test
        // expects the form to reject it.
        fillHealthReferral(screen, "5811122233")
        await { screen.shows(screen.getString(R.string.invalid_mobile)) }
        // A rejected number must leave the referrals table empty and keep the form open.
        assertTrue(rows("referrals").isEmpty())
        assertTrue(!screen.isFinishing)
    }

    /** Refer & Raffle as the partner opens it: refer and earn's referral-awards option, its promotion's REFER button. */
    private fun referAndRaffle(): GenerateLeadActivity {
        // The promotion opened by the every-month option carries the REFER action button, which
        // starts Refer & Raffle.
        val promotion = referralOption(R.string.make_health_policy_sell_every_month, PromotionActivity::class.java)
        return tapInto((promotion.field("binding") as ItemDetailBinding5).actionButton, GenerateLeadActivity::class.java)
    }

    /** The leads tab of Refer & Raffle, once its list is shown. */
    private fun leadsTab(screen: GenerateLeadActivity): LeadsFragment {
        // secondRadio switches Refer & Raffle to its leads tab.
        screen.binding.secondRadio.tap()
        lateinit var leads: LeadsFragment
        // The fragment is captured inside the await lambda on each pass. The wait ends only once
        // LeadsFragment exists and its view has been created.
        await { screen.supportFragmentManager.fragments.filterIsInstance<LeadsFragment>().firstOrNull()?.also { leads = it }?.view != null }
        return leads
    }

    @Test
    fun aRaffleGameIsPlayedWithThePartnersCoins() {
        signIn()
        // The coins card sits in the leads tab's empty-state include, inside the binding of the
        // leads tab's list.
        val header = (leadsTab(referAndRaffle()).field("binding") as RefreshListWithHeaderBinding).emptyStateInclude.contentLayout
        await { header.isEnabled } // the coins card takes taps once the coins are in
        val games = tapInto(header, SpinGameListActivity::class.java)
        // The games at the partner's coins, the classic game's Play
        val list = (games.supportFragmentManager.fragments.filterIsInstance<GameListFragment>().single().field("binding") as SwipeListBinding).list
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // The Play row is the first row whose view shows "classic", bound as a CardActionBinding
        // to reach its button. first throws if no row matches.
        val classic = CardActionBinding.bind((0 until list.adapter!!.itemCount).asSequence().map { list.row(it).itemView }.first { it.shows("classic") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced button's interval
        classic.actionButton.tap()
        lateinit var wheel: GuidelineBinding
        // As in leadsTab, the wheel's binding is captured once SpinWheelFragment has a view.
        await { games.supportFragmentManager.fragments.filterIsInstance<SpinWheelFragment>().firstOrNull()?.view?.let { wheel = GuidelineBinding.bind(it) } != null }
        await { wheel.menuButton.isEnabled }
        // The classic game costs 20 Q-Coins, and that cost is taken off the balance checked at the
        // end of the test.
        assertEquals("Play classic game for 20 Q-Coins", wheel.headerText.text.toString())
        // the wheel has its room on the screen; the coins and spins left each under its label
        wheel.imageView.assertOnScreen()
        await { wheel.imageView.drawable is android.graphics.drawable.BitmapDrawable } // the game's wheel, not the error drawable
        // Each value's label is the first child of the value's parent. The two labels must read in
        // this order.
        assertEquals(listOf("Q-Coins", "Spins left"), listOf(R.id.subtitle_text_6, R.id.action_text_2).map {
            ((games.findViewById<TextView>(it)!!.parent as ViewGroup).getChildAt(0) as TextView).text.toString() })
        wheel.menuButton.assertOnScreen()
        // Frames come at their own time (as on a device), so the stopped wheel is seen before it eases back
        ShadowChoreographer.setPaused(true)
        wheel.menuButton.tap()
        // The wheel stops on the backend's reward: while the pointer bobs, the won slice's colour lies under it (top centre)
        await { rows("spins").isNotEmpty() }
        val spin = rows("spins").single()
        // The rewards of the classic game as the server configures them. The test takes their
        // order as the order of the slices clockwise from the top.
        val rewards = Hooks.`object`(server, "referral")["games"].asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "classic" }["rewards"].asJsonArray
        // The won slice is the first reward matching both the spin's type and its amount. If two
        // slices share both, the first one is used.
        val won = rewards.indexOfFirst { it.asJsonObject["type"].asString == spin["reward_type"].asString && it.asJsonObject["reward"].asLong == spin["reward"].asLong }
        // With frames paused, only idling the main looper moves the animation, 200 ms per pass,
        // for up to 30 s. A positive translationY on the pointer means the wheel has stopped and
        // the bob has begun.
        await(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); wheel.drawerView.translationY > 0f }
        val picture = (wheel.imageView.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // colourAt samples the bitmap at 70% of the radius, at the given angle clockwise from the
        // top. At 0° it reads (w/2, 0.15h); at 90° it reads (0.85w, h/2).
        fun colourAt(clockwiseFromTop: Double) = Math.toRadians(clockwiseFromTop).let {
            picture.getPixel((picture.width / 2 * (1 + 0.7 * Math.sin(it))).toInt(), (picture.height / 2 * (1 - 0.7 * Math.cos(it))).toInt())
        }
        // A wheel rotated r degrees clockwise has its picture's angle 360−r under the top pointer.
        // For example, with 6 rewards and won = 2, slice angle 120° must match a rotation of 240°.
        assertEquals(colourAt(won * 360.0 / rewards.size()), colourAt(360.0 - wheel.imageView.rotation))
        ShadowChoreographer.setPaused(false)
        // The result shows the reward
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.logo) != null }
        // The dialog's layout root is the first child of its content frame, bound here as the
        // result view.
        val result = GuidelineBinding2.bind((ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        val cash = spin["reward_type"].asString == "cash"
        // A cash reward shows its amount followed by the rupee symbol. Any other reward shows the
        // plain number.
        assertEquals(spin["reward"].asString + (if (cash) app.getString(R.string.rupees_symbol) else ""), result.subtitleText.text.toString())
        // The partner starts with 60 coins, and the game costs 20. A non-cash reward of 10 gives
        // "50"; a cash reward leaves "40".
        assertEquals((60 - 20 + (if (cash) 0 else spin["reward"].asInt)).toString(), games.findViewById<TextView>(R.id.subtitle_text_6)!!.text.toString())
    }

    @Test
    fun aRaffleReferralLeadIsCreated() {
        signIn()
        val screen = referAndRaffle()
        // The Refer & Raffle screen's ReferGameFragment holds the lead form, read through its
        // reflective binding.
        val form = screen.supportFragmentManager.fragments.filterIsInstance<ReferGameFragment>().single().field("binding") as EditFormBinding3
        // The state and city pickers and the business-type menu, as the form opens them
        pickFrom(screen, form.hintText, StateListActivity::class.java, "Maharashtra")
        pickFrom(screen, form.secondLabel, CityListActivity::class.java, "Pune")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // firstLabel opens the business-type menu, from which chooseRow picks the row.
        form.firstLabel.tap()
        chooseRow("RTO Agent")
        form.firstInput.fill("Kiran Rao")
        form.secondInput.fill("9811122233")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the debounced button's interval
        form.confirmButton.tap()
        await { rows("referral_leads").isNotEmpty() }
        val lead = rows("referral_leads").single()
        // The lead must be stored under the signed-in partner's id.
        assertEquals(userId, lead["user_id"].asString)
        assertEquals("9811122233", lead["mobile"].asString)
        assertEquals("RTO Agent", lead["business_type"].asString)

        // The leads tab lists it, and a swipe refresh lists a lead referred meanwhile (from another device) too.
        val leads = leadsTab(screen)
        // The leads tab's PagingDataAdapter counts only the items loaded so far.
        val list = leads.field("adapter") as PagingDataAdapter<*, *>
        await { list.itemCount == 1 }
        // A copy of the lead is written straight into the backend with no id, another name and
        // another mobile. The app is not told about it.
        Hooks.insert(server, "referral_leads", lead.deepCopy().apply { remove("id"); addProperty("name", "Meera Nair"); addProperty("mobile", "9811122244") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds later the list still holds one item, so new leads appear only on a refresh.
        assertEquals(1, list.itemCount)
        val swipe = (leads.field("binding") as RefreshListWithHeaderBinding).refreshLayout
        // A pull-down refresh must both finish refreshing and load the lead inserted above.
        swipe.pullDown()
        await { !swipe.isRefreshing && list.itemCount == 2 }
    }

    @Test
    fun theReferralCodeIsShownAndShared() {
        // Marking user "1" as is_sep before sign-in makes the home's refer card open the
        // smart-entrepreneur screen.
        rows("users").single { it["id"].asString == "1" }.addProperty("is_sep", true)
        signIn()
        val home = home()
        val screen = tapInto(home.views.appBar.content.referAndEarnCard, SmartEntrepreneurActivity::class.java)
        val binding = screen.field("binding") as CardItemBinding4
        await { binding.ratingText.text.isNotEmpty() }
        val code = rows("users").single { it["id"].asString == userId }["referral_code"].asString
        assertEquals(code, binding.ratingText.text.toString())
        // For this partner the details row stays hidden.
        assertEquals(View.GONE, binding.detailsRow.visibility)
        binding.nameText.tap()
        // The next started intent is a share chooser. The chooser carries the real share intent in
        // EXTRA_INTENT, and that intent's text must contain the code.
        val shared = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    /** The share control's chooser: the text it hands on. */
    private fun sharedText(share: View): String {
        share.assertOnScreen()
        share.tap()
        // The chooser started by the tap wraps the share intent in EXTRA_INTENT, and its
        // EXTRA_TEXT is what is shared.
        return nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * The code is read from the users row on every access, so it reflects whatever the backend
     * assigned at sign-in.
     */
    private val code: String get() = rows("users").single { it["id"].asString == userId }["referral_code"].asString

    @Test
    fun aPartnersReferAndEarnCodeIsShownAndShared() {
        signIn()
        val screen = tapInto(home().views.appBar.content.referAndEarnCard, ReferAndEarnWithLeadsActivity::class.java)
        await { screen.binding.extraText.text.isNotEmpty() }
        assertEquals(code, screen.binding.extraText.text.toString())
        assertTrue(sharedText(screen.binding.titleText).contains(code))
    }

    /** Refer and earn's referral option (by the words under its title), as the partner opens it from the home's card. */
    private fun <A : Activity> referralOption(words: Int, type: Class<A>): A {
        val screen = tapInto(home().views.appBar.content.referAndEarnCard, ReferAndEarnWithLeadsActivity::class.java)
        val options = (screen.supportFragmentManager.fragments.filterIsInstance<ReferralOptionsFragment>().single().field("binding") as RecyclerListBinding7).listView
        // The option is found by comparing its subtitle with the string resource exactly. first
        // throws NoSuchElementException if no option matches.
        val option = (0 until options.adapter!!.itemCount).asSequence().map { options.row(it).itemView }
            .first { DrawerItemBinding.bind(it).subtitleText.text == screen.getString(words) }
        return tapInto(option, type)
    }

    @Test
    fun aFranchiseeIsReferredFromReferAndEarn() {
        signIn()
        // The territory-manager option opens the franchise form, and its referral is stored with
        // kind "sep".
        val form = referralOption(R.string.provide_territory_manager, BecomeFranchiseActivity::class.java)
        form.binding.titleText.assertOnScreen()
        form.binding.titleText.tap() // the form, without a contact
        form.binding.thirdInput.fill("Kiran Rao")
        form.binding.firstInput.fill("9811122233")
        form.binding.secondInput.fill("Pune")
        form.binding.submitButton.assertOnScreen()
        form.binding.submitButton.tap()
        await { form.isFinishing }
        // Besides finishing, the form confirms the referral with a toast naming the person
        // referred.
        assertEquals("Thank you, Kiran Rao is referred", ShadowToast.getTextOfLatestToast())
        val referral = rows("referrals").single()
        assertEquals("sep", referral["kind"].asString)
        assertEquals("9811122233", referral["mobile"].asString)
        assertEquals("Pune", referral["location"].asString)
    }

    @Test
    fun aPrimePartnerIsReferredFromReferAndEarn() {
        signIn()
        val form = referralOption(R.string.make_health_policy_sell, ReferBigAgentActivity::class.java)
        // This screen holds its binding through a by-lazy delegate, so the reflective field is the
        // Lazy. Reading value creates the binding if it is not created yet.
        val views = (form.field("binding\$delegate") as Lazy<*>).value as ChipFormBinding
        views.titleText.assertOnScreen()
        views.titleText.tap()
        views.inputThree.fill("Kiran Rao")
        views.inputOne.fill("9811122233")
        views.inputTwo.fill("Pune")
        views.inputFour.fill("Asha Verma")
        views.actionButton.assertOnScreen()
        views.actionButton.tap()
        await { form.isFinishing }
        assertEquals("Thank you, Kiran Rao is referred", ShadowToast.getTextOfLatestToast())
        val referral = rows("referrals").single()
        assertEquals("prime_partner", referral["kind"].asString)
        assertEquals("Asha Verma", referral["lead_reference_from"].asString)
    }

    @Test
    fun theLeadershipProgramSharesTheCodeAndOpensItsPlan() {
        // A certified user's refer card opens the leadership program instead of refer-and-earn.
        rows("users").single { it["id"].asString == "1" }.addProperty("is_rlp_certified", true)
        signIn()
        val screen = tapInto(home().views.appBar.content.referAndEarnCard, ReferrerLeadershipProgramActivity::class.java)
        val binding = screen.field("viewBinding") as CardItemBinding3
        await { binding.labelText.text.isNotEmpty() }
        assertEquals(code, binding.labelText.text.toString())
        assertTrue(sharedText(binding.valueText).contains(code))
        // At the default level, rowFirst opens plan Two.
        val plan = tapInto(binding.rowFirst, ReferrerLeadershipProgramTwoActivity::class.java)
        val reward = (plan.field("binding") as ReferrerLeadershipBinding).actionRow
        reward.assertOnScreen()
        reward.tap()
        // Only the started intent's class is checked; the reward screen itself is not launched.
        assertEquals(RewardProgramActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theLeadershipProgramsTopLevelOpensItsOwnPlan() {
        // With rlp_level 5 and the same certification, rowFirst opens plan Three instead of plan
        // Two.
        rows("users").single { it["id"].asString == "1" }.run { addProperty("is_rlp_certified", true); addProperty("rlp_level", 5) }
        signIn()
        val screen = tapInto(home().views.appBar.content.referAndEarnCard, ReferrerLeadershipProgramActivity::class.java)
        val plan = tapInto((screen.field("viewBinding") as CardItemBinding3).rowFirst, ReferrerLeadershipProgramThreeActivity::class.java)
        val reward = (plan.field("binding") as SummaryItemBinding).actionRow
        reward.assertOnScreen()
        reward.tap()
        assertEquals(RewardProgramActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aTerritoryManagersCodeIsShownAndShared() {
        // A user acting as territory_manager gets the territory-manager screen from the refer
        // card.
        rows("users").single { it["id"].asString == "1" }.addProperty("acts_as", "territory_manager")
        signIn()
        val screen = tapInto(home().views.appBar.content.referAndEarnCard, TerritoryManagerActivity::class.java)
        val binding = screen.field("binding") as CardFragmentBinding
        await { binding.textView5.text.isNotEmpty() }
        assertEquals(code, binding.textView5.text.toString())
        // The linearLayout section stays hidden for a territory manager.
        assertEquals(View.GONE, binding.linearLayout.visibility)
        assertTrue(sharedText(binding.textView6).contains(code))
    }
}
