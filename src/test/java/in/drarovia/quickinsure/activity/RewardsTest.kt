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

    @Test
    fun historyListsThePartnersRewardEntries() {
        signIn()
        val screen = launch(RewardHistoryActivity::class.java)
        val earned = ledger("reward").size + rows("proposals").count { it["user_id"].asString == "1" && it["status"].asString == "success" }
        await { screen.adapter.itemCount == earned }
    }

    @Test
    fun scratchingAPendingCouponRedeemsIt() {
        signIn()
        val coupon = runBlocking { ApiClient.api.getCoupons(0, true) }.body()!!.data.coupons!!.first { !it.isLocked }
        val screen = launch(CouponActivity::class.java, Intent().putExtra("couponData", coupon))
        val card = (screen.field("binding") as ScratchCardBinding).scratchText
        (card.field("revealListener") as ScratchTextView.OnRevealListener).onRevealPercentChangedListener(card, 0.7f)
        await { rows("coupons").first { it["code"].asString == coupon.code }["status"].asString == "redeemed" }
        assertEquals(1, rows("reward_points").count { it["message"].asString.endsWith("from coupon ${coupon.code}") })
    }

    @Test
    fun aSignedRedemptionRequestIsPlaced() {
        signIn()
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val options = (launch(RedeemOptionsActivity::class.java).field("binding") as ListBinding2).recyclerView
        await { options.adapter!!.itemCount > 1 }
        options.row(1).itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.action_button_8).performClick()
        val screen = launch(SignatureActivity::class.java, nextStarted()!!)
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
        val screen = launch(RewardHistoryActivity::class.java)
        val offer = runBlocking { ApiClient.api.getRedeemConstants() }.body()!!.data.reward_slabs!!.first()
        val dialog = TrpConversionFragment(offer)
        screen.showDialog(dialog)
        await { dialog.isResumed }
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
