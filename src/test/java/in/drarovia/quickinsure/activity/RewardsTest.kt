package `in`.drarovia.quickinsure.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.binding.ListBinding2
import app.binding.LoginFormBinding
import app.binding.ScratchCardBinding
import app.rewards.drc.TrpConversionFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.activity.rewards.RewardsHomeActivity
import app.binding.ListScreenBinding
import app.binding.CardItemBinding2
import androidx.recyclerview.widget.ConcatAdapter
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.util.ScratchTextView
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import resource.Resource
import java.io.File

/** Jobs P1-P4: point history, scratch coupons, redeeming points with a signature, points into travel reward points. */
class RewardsTest : AppTest() {

    private fun ledger(account: String) = rows("reward_points").filter { it["user_id"].asString == "1" && it["account"].asString == account }

    /** The rewards screen as the home's rewards card opens it. */
    private fun rewards() = tapInto(home().views.appBar.content.rewardsCard, RewardsHomeActivity::class.java)

    /** The redeem screen (rewards, "redeem") with the first offer's options open. */
    private fun firstOfferOptions(): RedeemOptionsActivity {
        val screen = tapInto(rewards().field("binding").let { it as ListScreenBinding }.secondaryButton, RedeemOptionsActivity::class.java)
        val options = (screen.field("binding") as ListBinding2).recyclerView
        await { options.adapter!!.itemCount > 1 }
        options.row(1).itemView.performClick()
        return screen
    }

    @Test
    fun historyListsThePartnersRewardEntries() {
        signIn()
        val screen = tapInto((rewards().field("binding") as ListScreenBinding).primaryButton, RewardHistoryActivity::class.java)
        val earned = ledger("reward").size + rows("proposals").count { it["user_id"].asString == "1" && it["status"].asString == "success" }
        await { screen.adapter.itemCount == earned }
    }

    @Test
    fun scratchingAPendingCouponRedeemsIt() {
        signIn()
        val rewards = rewards()
        val list = (rewards.field("binding") as ListScreenBinding).itemList
        val adapter = (list.adapter as ConcatAdapter).adapters.first()
        await { adapter.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val coupons = adapter.field("coupons") as List<Coupon>
        val position = coupons.indexOfFirst { !it.isLocked }
        val coupon = coupons[position]
        val screen = tapInto(CardItemBinding2.bind(list.row(position).itemView).iconView, CouponActivity::class.java)
        val card = (screen.field("binding") as ScratchCardBinding).scratchText
        (card.field("revealListener") as ScratchTextView.OnRevealListener).onRevealPercentChangedListener(card, 0.7f)
        await { rows("coupons").first { it["code"].asString == coupon.code }["status"].asString == "redeemed" }
        assertEquals(1, rows("reward_points").count { it["message"].asString.endsWith("from coupon ${coupon.code}") })
    }

    @Test
    fun aSignedRedemptionRequestIsPlaced() {
        signIn()
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        firstOfferOptions()
        val screen = tapInto(ShadowDialog.getLatestDialog().findViewById(R.id.action_button_8), SignatureActivity::class.java)
        val signature = File.createTempFile("Signature_", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        SignatureActivity::class.java.getDeclaredMethod("beginSignatureUpload", String::class.java)
            .apply { isAccessible = true }.invoke(screen, signature.path)
        await { rows("redeem_requests").isNotEmpty() }
        val request = rows("redeem_requests").single()
        assertEquals(offer.points!!.toLong(), request["points"].asLong)
        assertNotNull(request["signature_url"])
        val history = launch(RedemptionHistoryActivity::class.java)
        await { history.adapter.itemCount == 1 }
    }

    @Test
    fun convertingPointsToTravelRewardPointsTakesTheOtpSent() {
        signIn()
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val screen = firstOfferOptions()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.secondary_button_4).performClick()
        lateinit var dialog: TrpConversionFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<TrpConversionFragment>().firstOrNull()?.also { dialog = it }?.isResumed == true }
        val form = dialog.field("binding") as LoginFormBinding
        form.submitButton.performClick()
        await { otp("user:1") != null }
        form.emailInput.setText(otp("user:1"))
        form.submitButton.performClick()
        await { ledger("trp").any { it["points"].asLong == offer.points!!.toLong() } }
        assertEquals(-offer.points!!.toLong(), ledger("reward").last()["points"].asLong)
    }

    @Test
    fun aWrongOtpConvertsNothing() {
        signIn()
        val screen = launch(RewardHistoryActivity::class.java)
        val model = ViewModelProvider(screen)[RedeemViewModel::class.java]
        model.selectedOffer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val before = ledger("trp").size
        assertEquals(Resource.ResourceStatus.ERROR, model.addTRP("000000").apply { observeForever { } }.result().status)
        assertEquals(before, ledger("trp").size)
        assertFalse(ledger("reward").any { it["points"].asLong < 0 })
    }
}
