/*
 * Robolectric tests of the rewards screens: point history, scratch coupons, signed redemption
 * requests, DRCs, and the conversion between reward points and travel reward points. Most tests
 * reach a flow from the home's rewards card. firstOfferOptions opens the first offer's options
 * dialog, and signed, drcForm and conversionAskedForOtp continue from that dialog. After acting
 * through views and OTPs, each test checks the backend's tables, mostly the reward_points ledger
 * that ledger() splits by account. Wrong-OTP and missing-input cases check that nothing in the
 * ledgers or the request tables changes.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.assertTappable
import api.ApiClient
import app.binding.ListBinding2
import app.binding.LoginFormBinding
import app.binding.ScratchCardBinding
import app.rewards.drc.TrpConversionFragment
import app.rewards.drc.RemoveTrpFragment
import app.binding.AutoCompleteFormBinding
import `in`.drarovia.quickinsure.shownDialog
import app.rewards.drc.CancelDrcDialog
import app.rewards.drc.CreateDrcFragment
import app.binding.ContactFormBinding
import app.binding.DetailCardScrollBinding
import app.binding.FilterScreenBinding
import app.util3.formatDate
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.activity.rewards.RewardsHomeActivity
import `in`.drarovia.quickinsure.activity.rewards.DrcListActivity
import `in`.drarovia.quickinsure.activity.rewards.TravelRewardHistoryActivity
import `in`.drarovia.quickinsure.activity.rewards.TravelRewardPlansActivity
import app.binding.AnimationBinding
import app.binding.RecyclerListBinding
import app.binding.RecyclerListBinding2
import app.binding.ItemRowBinding2
import app.binding.ListScreenBinding
import app.binding.CardItemBinding2
import androidx.recyclerview.widget.ConcatAdapter
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.v2.activities.RewardCouponActivityV2
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.assertOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import android.view.MotionEvent
import app.binding.SignatureBinding
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Point history, scratch coupons, redeeming points with a signature, DRCs (and what one is), points into travel reward points. */
class RewardsTest : AppTest() {

    /**
     * ledger() returns user "1"'s reward_points entries for one account, "reward" or "trp", in
     * table order. A balance is the sum of their points.
     */
    private fun ledger(account: String) = rows("reward_points").filter { it["user_id"].asString == "1" && it["account"].asString == account }

    /** The rewards screen as the home's rewards card opens it. */
    private fun rewards() = tapInto(home().views.appBar.content.rewardsCard, RewardsHomeActivity::class.java)

    /** The redeem screen (rewards, "redeem") with the first offer's options open. */
    private fun firstOfferOptions(): RedeemOptionsActivity {
        // The rewards screen's secondaryButton is the redeem button.
        val redeem = rewards().field("binding").let { it as ListScreenBinding }.secondaryButton
        await { redeem.isEnabled } // the partner's points reach the server's minimum for redemption
        val screen = tapInto(redeem, RedeemOptionsActivity::class.java)
        val options = (screen.field("binding") as ListBinding2).recyclerView
        // The wait needs at least two rows so that position 1 exists. Tapping it opens the options
        // dialog that later helpers read with ShadowDialog.getLatestDialog().
        await { options.adapter!!.itemCount > 1 }
        options.row(1).itemView.tap()
        return screen
    }

    @Test
    fun historyListsThePartnersRewardEntries() {
        signIn()
        val screen = tapInto((rewards().field("binding") as ListScreenBinding).primaryButton, RewardHistoryActivity::class.java)
        // The history holds the reward-account entries plus the partner's successful proposals.
        // For example, 3 entries and 2 successful proposals give 5 rows.
        val earned = ledger("reward").size + rows("proposals").count { it["user_id"].asString == "1" && it["status"].asString == "success" }
        await { screen.adapter.itemCount == earned }
    }

    @Test
    fun scratchingAPendingCouponRedeemsIt() {
        signIn()
        val rewards = rewards()
        val list = (rewards.field("binding") as ListScreenBinding).itemList
        // The coupons sit in the first adapter of the ConcatAdapter, so a position in it is also
        // the position in the list.
        val adapter = (list.adapter as ConcatAdapter).adapters.first()
        await { adapter.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val coupons = adapter.field("coupons") as List<Coupon>
        // The first unlocked coupon is used. If all coupons are locked, indexOfFirst returns -1
        // and the indexing throws.
        val position = coupons.indexOfFirst { !it.isLocked }
        val coupon = coupons[position]
        val screen = tapInto(CardItemBinding2.bind(list.row(position).itemView).iconView, CouponActivity::class.java)
        val views = screen.field("binding") as ScratchCardBinding
        val card = views.scratchText
        card.assertTappable() // the scratch surface shows in the card's place
        // A finger drawn across the surface, row after row, through the window as a partner scratches it
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        // Strokes run 16 dp apart, starting half a step down. A 100 px card at density 2 gets rows
        // at y = 16, 48 and 80.
        val step = 16 * card.resources.displayMetrics.density
        var y = step / 2
        while (y < card.height) {
            val down = android.os.SystemClock.uptimeMillis()
            (0..10).forEach { i ->
                val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 10 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
                screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, action, at[0] + card.width * i / 10f, at[1] + y, 0))
            }
            y += step
        }
        // Scratching must mark the coupon's backend row as redeemed.
        await { rows("coupons").first { it["code"].asString == coupon.code }["status"].asString == "redeemed" }
        await { views.rootLayout.isShown && !card.isShown } // the card shows its reward
        // Exactly one points entry may name the coupon, so the reward is credited once.
        assertEquals(1, rows("reward_points").count { it["message"].asString.endsWith("from coupon ${coupon.code}") })
    }

    @Test
    fun allCouponsListOpenFromTheRewardsViewAll() {
        signIn()
        // The header's view-all opens the full coupons list.
        val screen = tapInto((rewards().field("binding") as ListScreenBinding).headerBinding.viewAll, RewardCouponActivityV2::class.java)
        val mine = rows("coupons").filter { it["user_id"].asString == "1" }
        await { screen.adapter.itemCount == mine.size } // the scratched ones too, unlike the home's preview
        assertEquals("My Coupons", screen.supportActionBar?.subtitle)
        // The first pending, unlocked coupon among the loaded page items is tapped.
        val position = screen.adapter.snapshot().indexOfFirst { it!!.status == "pending" && !it.isLocked }
        val coupon = tapInto(CardItemBinding2.bind(screen.binding.recyclerView.row(position).itemView).iconView, CouponActivity::class.java)
        // The coupon screen receives the tapped row's coupon in its "couponData" extra.
        assertEquals(screen.adapter.snapshot()[position]!!.code, coupon.intent.getParcelableExtra<Coupon>("couponData")!!.code)
    }

    /** A partner left with no coupons: the coupons screen says so instead of showing an empty list. */
    @Test
    fun theCouponsListOfAPartnerWithoutCouponsSaysSo() {
        signIn()
        val viewAll = (rewards().field("binding") as ListScreenBinding).headerBinding.viewAll
        // The coupons move to user "2" after the rewards screen is open but before the list opens,
        // so the list loads with none.
        rows("coupons").filter { it["user_id"].asString == "1" }.forEach { it.addProperty("user_id", "2") } // none of them the partner's now
        val screen = tapInto(viewAll, RewardCouponActivityV2::class.java)
        val message = screen.binding.emptyState.messageText
        await { message.isShown }
        assertEquals("Get More, just keep Going!!", message.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature's strokes are drawn into its bitmap
    fun aSignedRedemptionRequestIsPlaced() {
        signIn()
        // The expected offer is fetched from the API directly. It is the first reward slab.
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val options = firstOfferOptions()
        val (screen, views) = signed()
        // the button that saves (SignatureActivity's listener) says so; the one that clears the pad offers to cancel
        assertEquals(listOf(app.getString(R.string.submit), app.getString(R.string.cancel)), listOf(views.clearButton, views.submitButton).map { it.text.toString() })
        // clearButton, whose text is the submit label, sends the request.
        views.clearButton.tap()
        await { rows("redeem_requests").isNotEmpty() }
        val request = rows("redeem_requests").single()
        // The request asks for exactly the first offer's points.
        assertEquals(offer.points!!.toLong(), request["points"].asLong)
        // get returns null for a missing key, so this checks that the request stored a signature
        // URL.
        assertNotNull(request["signature_url"])
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the taps before
        // The cart action in the options screen's toolbar opens the redemption history.
        val history = tapInto(options.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).menu.findItem(R.id.action_cart).actionView!!, RedemptionHistoryActivity::class.java)
        await { history.adapter.itemCount == 1 }
        // the filters: none redeemed yet, the request pending
        history.findViewById<android.view.View>(R.id.third_option)!!.tap()
        await { history.adapter.itemCount == 0 }
        history.findViewById<android.view.View>(R.id.filter_four)!!.tap()
        await { history.adapter.itemCount == 1 }
    }

    /** A signature whose upload fails (the device offline) can be submitted again once online. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature's strokes are drawn into its bitmap
    fun aSignatureWhoseUploadFailedCanBeSubmittedAgain() {
        signIn()
        firstOfferOptions()
        val (screen, views) = signed()
        // The current capabilities are kept, then replaced by an empty NetworkCapabilities so the
        // device looks offline.
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        views.clearButton.tap()
        // The offline submit must show the network error and store no request.
        await { screen.shows(app.getString(R.string.network_error_please_try_again)) }
        // Restoring the saved capabilities brings the device back online for the second submit.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        views.clearButton.tap()
        await { rows("redeem_requests").isNotEmpty() }
    }

    /** The open offer options' signature screen (its "action_button_8"), with a stroke drawn across its pad. */
    private fun signed(): Pair<SignatureActivity, SignatureBinding> {
        // action_button_8 in the latest dialog, the open offer options, starts the signature
        // screen.
        val screen = tapInto(ShadowDialog.getLatestDialog().findViewById(R.id.action_button_8), SignatureActivity::class.java)
        val views = screen.field("binding") as SignatureBinding
        val pad = views.signaturePad
        val time = android.os.SystemClock.uptimeMillis()
        // The stroke runs from 20% to 80% of the pad diagonally, 50 ms apart, and the up lands on
        // the last move's point.
        listOf(MotionEvent.ACTION_DOWN to 0.2f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_UP to 0.8f)
            .forEachIndexed { i, (action, at) -> pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50L, action, pad.width * at, pad.height * at, 0)) }
        return screen to views
    }

    /** The first offer's DRC form (its option's "Earn up-to .. extra ARPs" button). */
    private fun drcForm(): Pair<CreateDrcFragment, ContactFormBinding> {
        val screen = firstOfferOptions()
        // primary_button_4 in the options dialog opens the DRC form.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.primary_button_4).tap()
        lateinit var form: CreateDrcFragment
        // The form is captured once the fragment is resumed, so its binding is ready.
        await { screen.supportFragmentManager.fragments.filterIsInstance<CreateDrcFragment>().firstOrNull()?.also { form = it }?.isResumed == true }
        return form to form.field("binding") as ContactFormBinding
    }

    @Test
    fun aDrcIsCreatedFromAnOfferAndCancelledFromTheList() {
        signIn()
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val (_, form) = drcForm()
        // The dropdown's end icon opens the tenure popup. chooseRow picks from it only after the
        // popup shows.
        form.dropdownLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).tap() // the tenures
        await { shadowOf(app).latestPopupWindow?.isShowing == true }
        chooseRow("12 Month")
        form.submitButton.tap() // "Request OTP"
        // Requesting the OTP must make a code available for user:1, and that code is then typed
        // in.
        await { otp("user:1") != null }
        form.inputEdit.fill(otp("user:1"))
        form.submitButton.tap() // "Submit"
        await { rows("drcs").isNotEmpty() }
        val drc = rows("drcs").single()
        assertEquals(offer.points!!.toLong(), drc["drc_points"].asLong)
        // The 12-month maturity total equals the DRC points plus the maturity reward. For example,
        // 1000 points and a maturity of 1100 give a reward of 100.
        assertEquals(offer.maturity_tenure!!["12"]!!.toLong(), drc["drc_points"].asLong + drc["maturity_reward"].asLong)

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the taps before
        // The DRC list opens from the view-all of the rewards screen's second section.
        val screen = tapInto((rewards().field("binding") as ListScreenBinding).secondBinding.viewAll, DrcListActivity::class.java)
        val list = screen.field("binding") as FilterScreenBinding
        await { list.recyclerView.adapter!!.itemCount == 1 }
        val row = list.recyclerView.row(0).itemView
        assertEquals(drc["code"].asString, row.findViewById<android.widget.TextView>(R.id.drc_code).text.toString())
        row.tap()
        lateinit var cancel: CancelDrcDialog
        // Tapping a row opens CancelDrcDialog, captured once it is resumed.
        await { screen.supportFragmentManager.fragments.filterIsInstance<CancelDrcDialog>().firstOrNull()?.also { cancel = it }?.isResumed == true }
        val sheet = cancel.field("binding") as DetailCardScrollBinding
        sheet.actionButton.tap() // "Cancel for .. Points"
        await { otp("user:1") != null }
        // "000000" is used as an OTP the test expects to be refused.
        sheet.textInput.fill("000000")
        sheet.actionButton.tap() // a wrong OTP: refused, and the sheet says so
        await { cancel.requireDialog().window!!.decorView.shows("Invalid OTP") }
        // A refused OTP leaves the DRC pending.
        assertEquals("pending", rows("drcs").single()["status"].asString)
        sheet.textInput.fill(otp("user:1"))
        sheet.actionButton.tap() // "Confirm Cancellation"
        await { rows("drcs").single()["status"].asString == "cancelled" }
        // Cancelling credits the DRC's points back to the reward account, under a message ending
        // with the DRC's code.
        assertEquals(drc["drc_points"].asLong, ledger("reward").first { it["message"].asString.endsWith("cancelled DRC ${drc["code"].asString}") }["points"].asLong)
        await { list.recyclerView.adapter!!.itemCount == 0 } // gone from the pending ones
        list.firstRadio.tap() // "All"
        await { list.recyclerView.adapter!!.itemCount == 1 }
        // The received label names the points and today's date in dd-MMM-yyyy form.
        assertEquals("Received ${drc["drc_points"].asLong} points on ${java.util.GregorianCalendar().formatDate("dd-MMM-yyyy")}",
            list.recyclerView.row(0).itemView.findViewById<android.widget.TextView>(R.id.received_label).text.toString())
    }

    @Test
    fun aDrcWithoutATenureIsRefused() {
        signIn()
        val (dialog, form) = drcForm()
        form.submitButton.tap() // "Request OTP" with no tenure picked
        await { dialog.requireDialog().window!!.decorView.shows("Please select tenure.") }
        // A refused form must not issue an OTP.
        assertNull(otp("user:1"))
    }

    /** The first offer's conversion dialog (its option's "travel points" button) with the OTP asked for. */
    private fun conversionAskedForOtp(): Pair<TrpConversionFragment, LoginFormBinding> {
        val screen = firstOfferOptions()
        // secondary_button_4 in the options dialog opens the travel-points conversion.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.secondary_button_4).tap()
        lateinit var dialog: TrpConversionFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<TrpConversionFragment>().firstOrNull()?.also { dialog = it }?.isResumed == true }
        val form = dialog.field("binding") as LoginFormBinding
        // The first submit only asks for the OTP, and the test waits until one exists.
        form.submitButton.tap()
        await { otp("user:1") != null }
        return dialog to form
    }

    @Test
    fun convertingPointsToTravelRewardPointsTakesTheOtpSent() {
        signIn()
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val (dialog, form) = conversionAskedForOtp()
        form.emailInput.fill(otp("user:1"))
        form.submitButton.tap()
        // The conversion adds a TRP entry equal to the offer's points.
        await { ledger("trp").any { it["points"].asLong == offer.points!!.toLong() } }
        // The latest reward entry takes the same points off.
        assertEquals(-offer.points!!.toLong(), ledger("reward").last()["points"].asLong)
    }

    @Test
    fun travelPlansShowTheTrpAndTheirHistory() {
        signIn()
        val rewards = rewards()
        val home = rewards.field("binding") as ListScreenBinding
        // Both the view-all and the loaded summary are awaited, so the summary read below is not
        // null.
        await { home.firstBinding.viewAll.isShown && rewards.viewModel.rewardCouponsResponse.value?.data?.data?.reward_summary != null }
        // the DRC points and the travel reward points, each beside its label
        val summary = rewards.viewModel.rewardCouponsResponse.value!!.data!!.data!!.reward_summary!!
        // labelled pairs a value with its label, which is the first child of the value's parent.
        fun labelled(value: android.widget.TextView) = ((value.parent as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() to value.text.toString()
        assertEquals(listOf("DRC points" to "${summary.drcPoints}", "Travel reward points" to "${summary.travelRewardPoints}"), listOf(home.valueText, home.footerText).map(::labelled))
        val screen = tapInto(home.firstBinding.viewAll, TravelRewardPlansActivity::class.java)
        val list = (screen.field("binding") as RecyclerListBinding).recyclerView
        val plans = rows("trp_plans").size
        await { list.adapter!!.itemCount == plans + 1 } // the header, then the plans
        // The TRP balance is the sum of user "1"'s trp entries.
        val trp = ledger("trp").sumOf { it["points"].asLong }
        await { AnimationBinding.bind(list.row(0).itemView).titleView.text.toString() == "$trp TRP" } // once the balance loads too
        (1..plans).forEach { list.row(it).itemView.assertOnScreen() }
        // The toolbar's itemMenuImageView action opens the TRP history.
        val history = tapInto(screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).menu.findItem(R.id.itemMenuImageView).actionView!!,
            TravelRewardHistoryActivity::class.java)
        // The history shows one row per trp ledger entry.
        await { history.adapter.itemCount == ledger("trp").size }
        val row = ItemRowBinding2.bind((history.field("binding") as RecyclerListBinding2).recyclerView.row(0).itemView)
        // The first history row shows the first trp entry's message, so both are in the same
        // order.
        assertEquals(ledger("trp").first()["message"].asString, row.secondaryText.text.toString())
    }

    /**
     * The travel plans' cancel button: the sheet's points step has no OTP field, its OTP step has one; a wrong OTP is refused,
     * the one sent moves the points from TRP back to the reward points, which the rewards home shows then.
     */
    @Test
    fun removingTrpAsksForTheOtpAtItsOtpStepOnly() {
        signIn()
        val rewards = rewards()
        val home = rewards.field("binding") as ListScreenBinding
        await { home.firstBinding.viewAll.isShown && rewards.viewModel.rewardCouponsResponse.value?.data?.data?.reward_summary != null }
        val screen = tapInto(home.firstBinding.viewAll, TravelRewardPlansActivity::class.java)
        val list = (screen.field("binding") as RecyclerListBinding).recyclerView
        await { list.adapter!!.itemCount == rows("trp_plans").size + 1 } // the header, then the plans
        val trp = ledger("trp").sumOf { it["points"].asLong }
        await { AnimationBinding.bind(list.row(0).itemView).titleView.text.toString() == "$trp TRP" } // once the balance loads too
        AnimationBinding.bind(list.row(0).itemView).subtitleView.tap() // "Cancel TRP"
        // The sheet is the RemoveTrpFragment shown under the tag "dialog".
        val sheet = shownDialog<RemoveTrpFragment>(screen, "dialog")
        val form = sheet.field("binding") as AutoCompleteFormBinding
        // At the points step the OTP field is hidden.
        assertFalse(form.inputEditText.isShown)
        form.dropdownLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).tap() // the points' dropdown arrow
        // Choosing 0 points must be refused with "Please select TRP" before any OTP is sent.
        chooseRow("0")
        form.submitButton.tap() // 0 points: no OTP step
        await { sheet.requireDialog().window!!.decorView.shows("Please select TRP") }
        assertNull(otp("user:1"))
        assertFalse(form.inputEditText.isShown)
        form.dropdownLayout.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon).tap()
        chooseRow("100")
        form.submitButton.tap()
        await { otp("user:1") != null }
        // The reward balance is read after the OTP is sent and before any move, as the baseline
        // for the checks below.
        val points = ledger("reward").sumOf { it["points"].asLong }
        form.inputEditText.fill("000000")
        form.submitButton.tap()
        await { sheet.requireDialog().window!!.decorView.shows("Invalid OTP") }
        // After a wrong OTP, both balances are unchanged.
        assertEquals(listOf(trp, points), listOf(ledger("trp").sumOf { it["points"].asLong }, ledger("reward").sumOf { it["points"].asLong }))
        form.inputEditText.fill(otp("user:1"))
        form.submitButton.tap()
        // The sent OTP moves 100 points from TRP to rewards: a TRP balance of 500 becomes 400
        // while the reward balance gains 100.
        await { ledger("trp").sumOf { it["points"].asLong } == trp - 100 }
        assertEquals(points + 100, ledger("reward").sumOf { it["points"].asLong })
        // the sheet closes on the server's message, whose OK closes the plans
        val done = shownDialog<androidx.fragment.app.DialogFragment>(screen, "Common alert.").requireDialog().window!!.decorView
        assertTrue(done.shows("100 points converted"))
        done.findViewById<android.view.View>(R.id.quick_ins2_alert_button_positive).tap()
        await { screen.isFinishing }
        val again = rewards()
        await { again.viewModel.rewardCouponsResponse.value?.data?.data?.reward_summary != null }
        // A freshly opened rewards screen shows the reduced TRP balance in its footer.
        assertEquals("${trp - 100}", (again.field("binding") as ListScreenBinding).footerText.text.toString())
    }

    @Test
    fun whatIsADrcOpensItsPictureFullScreen() {
        signIn()
        // The second section's title opens the "What is DRC?" promotion.
        val title = (rewards().field("binding") as ListScreenBinding).secondBinding.title // "Your DRCs", with its info mark
        val promotion = tapInto(title, PromotionActivity::class.java)
        val views = promotion.field("binding") as app.binding.ItemDetailBinding5
        assertEquals("What is DRC?", views.footerText.text.toString())
        val full = tapInto(views.iconImage, ImageFullScreenActivity::class.java)
        // The promotion's "url" extra is passed on as the full-screen viewer's "ImagePath".
        assertEquals(promotion.intent.getStringExtra("url"), full.intent.getStringExtra("ImagePath"))
        full.findViewById<android.view.View>(R.id.imageView).assertOnScreen()
    }

    @Test
    fun aWrongOtpConvertsNothing() {
        signIn()
        val (dialog, form) = conversionAskedForOtp()
        // The number of TRP entries is counted before the wrong OTP is submitted.
        val before = ledger("trp").size
        form.emailInput.fill("000000")
        form.submitButton.tap()
        await { dialog.requireDialog().window!!.decorView.shows("Invalid OTP") }
        assertEquals(before, ledger("trp").size)
        // No reward-account entry may be negative, so no points were taken off.
        assertFalse(ledger("reward").any { it["points"].asLong < 0 })
    }
}
