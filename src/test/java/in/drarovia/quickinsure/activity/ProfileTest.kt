package `in`.drarovia.quickinsure.activity

import android.content.Intent
import app.binding.CoordinatorFormBinding
import app.binding.FormBinding16
import app.binding.RelativeFormBinding
import app.binding.WebViewBinding
import app.profile.BankDetailsFragment
import app.profile.MobileNumberDialog
import app.profile.ProfileFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.rewards.InstantRedemptionActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import app.binding.DetailScreenBinding6
import app.binding.DividerRowBinding
import android.view.View
import `in`.drarovia.quickinsure.otp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import resource.Resource
import java.io.File

/** Jobs B1-B6: KYC documents, re-KYC, profile, bank details, POS agreement, instant-payout consent. */
class ProfileTest : AppTest() {

    private fun partner(id: String = "1") = rows("users").first { it["id"].asString == id }

    /** Calls a screen's own step that a picker or camera result would call, with a picked image's path. */
    private fun Any.pick(step: String) {
        val image = File.createTempFile("doc_", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        javaClass.declaredMethods.first { it.name == step }.apply { isAccessible = true }.invoke(this, image.path)
    }

    /** Uploads an image for each of the documents screen's slots, as tapping the slot and picking does. */
    private fun TrainingDocActivity.uploadDocuments(vararg slots: String) = slots.forEach { slot ->
        TrainingDocActivity::class.java.getDeclaredField("imageFor").apply { isAccessible = true }.set(this, slot)
        pick("uploadFile")
        await { (field("images") as Map<*, *>).containsKey(slot) }
    }

    private fun TrainingDocActivity.submit(aadhaar: String, pan: String) = (field("binding") as CoordinatorFormBinding).run {
        nameInput.setText(aadhaar)
        messageInput.setText(pan)
        captionText.text = "Graduate"
        submitButton.performClick()
    }

    @Test
    fun aNewPartnersKycDocumentsAreSentAndSuccessShown() {
        signIn("POSP1002", "partner@1002")
        // Home sends a partner without documents to the welcome screen, whose upload opens the documents screen.
        home()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val welcome = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        val screen = tapInto(launch(WelcomeActivity::class.java, welcome).findViewById(R.id.activity_welcome_text_upload_training_doc), TrainingDocActivity::class.java)
        screen.uploadDocuments("aadhar_card", "aadhar_card_back_copy", "pan_card", "education_copy")
        screen.submit("123412341234", "ABCDE1234F")
        await { screen.isFinishing }
        assertEquals("ABCDE1234F", partner("2")["pancard_number"].asString)
        assertEquals(4, partner("2")["assets"].asJsonArray.size())
        assertEquals(SuccessScreenActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun reKycSendsTheSixNewDocumentsForReverification() {
        partner().addProperty("aadhar_number", "123412341234")
        partner().addProperty("pancard_number", "ABCDE1234F")
        partner().addProperty("reverification_required", true)
        signIn()
        // Home asks a partner due for re-verification to update the documents; "OK" opens the documents screen.
        home()
        lateinit var ask: androidx.appcompat.app.AlertDialog
        await { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.also { ask = it }?.isShowing == true }
        val screen = tapInto(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE), TrainingDocActivity::class.java)
        await { (screen.field("binding") as CoordinatorFormBinding).messageInput.text.toString() == "ABCDE1234F" }
        screen.uploadDocuments("aadhar_card", "aadhar_card_back_copy", "pan_card", "education_copy", "pos_img_url", "pos_sign_img_url")
        (screen.field("binding") as CoordinatorFormBinding).run { captionText.text = "Graduate"; submitButton.performClick() }
        await { screen.isFinishing }
        assertEquals("submitted", partner()["reverification_status"].asString)
        assertEquals(6, partner()["assets"].asJsonArray.size())
    }

    /** The profile as the drawer's header opens it, its milestones drawn from the partner's certification steps. */
    private fun profile(): DetailScreenBinding6 {
        val screen = tapInto(home().views.drawerContent.profileLayout, ProfileMainActivity::class.java)
        val views = screen.field("binding") as DetailScreenBinding6
        await { views.scrollView.visibility == View.VISIBLE }
        return views
    }

    @Test
    fun theAlternateMobileEditedOnTheProfileIsSaved() {
        signIn()
        val views = profile()
        // The certified partner's milestones, all completed
        val milestones = DividerRowBinding.bind(views.footerLayout.getChildAt(0))
        assertEquals(4 to "100%", milestones.textContainer.childCount to milestones.textView.text.toString())
        val screen = tapInto(views.emptyLayout, ProfileActivity::class.java)
        val profile = screen.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        (profile.field("binding") as app.binding.DetailScrollBinding).valueTwo.performClick()
        await { profile.childFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag()) != null }
        val dialog = profile.childFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag()) as MobileNumberDialog
        await { dialog.binding.doneBtn.hasOnClickListeners() }
        dialog.binding.editNewTag.setText("9876543210")
        dialog.binding.doneBtn.performClick()
        await { partner()["alternate_mobile"]?.asString == "9876543210" }
    }

    @Test
    fun bankDetailsWithTheChequeCopyAreSaved() {
        signIn()
        val screen = tapInto(profile().headerLayout, ProfileActivity::class.java)
        val bank = screen.supportFragmentManager.fragments.filterIsInstance<BankDetailsFragment>().single()
        screen.customImagePicker(bank)
        screen.pick("beginUpload")
        await { (bank.field("rawUrl") as String?).orEmpty().startsWith("uploads/users/1/") }
        (bank.field("binding") as RelativeFormBinding).run {
            firstInput.setText("001234567890")
            thirdInput.setText("NWBK0001234")
            actionButton.performClick()
        }
        await { partner()["account_detail"].asJsonObject["account_number"]?.asString == "001234567890" }
        assertEquals("NWBK0001234", partner()["account_detail"].asJsonObject["ifsc_code"].asString)
    }

    @Test
    fun thePosAgreementIsSignedWithThePhotoAndSignature() {
        signIn()
        val profile = tapInto(profile().emptyLayout, ProfileActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val details = profile.field("binding") as app.binding.DetailScrollBinding
        await { details.sectionOne.visibility == View.VISIBLE }
        val screen = tapInto(details.sectionOne, AgreementProcessActivity::class.java)
        screen.pick("beginUpload")
        screen.pick("beginSignatureUpload")
        await { (screen.field("photoUrl") as String).isNotEmpty() && (screen.field("signatureUrl") as String).isNotEmpty() }
        (screen.field("binding") as WebViewBinding).run { optionCheckBox.isChecked = true; submitButton.performClick() }
        await { screen.isFinishing }
        assertEquals(false, partner()["can_sign_agreement"].asBoolean)
        assertNotNull(partner()["pos_agreement_url"])
    }

    /** The OTP screen that the instant-payout screen asked for, filled with the OTP sent and its result handed back. */
    private fun verifyOtp(screen: InstantRedemptionActivity) {
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val verify = launch(VerifyOTPActivity::class.java, Intent(request))
        await { otp("mobile:9000000001") != null }
        (verify.field("binding\$delegate") as Lazy<*>).value.let { it as FormBinding16 }.run {
            inputField.setText(otp("mobile:9000000001"))
            submitButton.performClick()
        }
        await { verify.isFinishing }
        shadowOf(screen).receiveResult(request, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    }

    @Test
    fun everyInstantPayoutChoiceIsSavedByTheFinalAccept() {
        signIn()
        // The dashboard banner's link
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("exampleapp://terms/instant_redemption")).setPackage(app.packageName)
        assertEquals(InstantRedemptionActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val screen = launch(InstantRedemptionActivity::class.java, link)
        await { screen.viewModel.redemptionOptions.value?.status == Resource.ResourceStatus.SUCCESS }
        val ids = screen.viewModel.redemptionOptions.value!!.data!!.data!!.map { it.toEntity().id }
        // Each option's Accept or Reject chip, then the screen's Accept
        ids.forEachIndexed { i, id -> screen.viewModel.selectedRedemptions[id] = if (i == 0) "allowed" else "not_interested" }
        screen.validateAndAcceptRedemptionOptions()
        verifyOtp(screen)
        await { partner()["instant_offers"]?.asJsonObject?.size() == ids.size }
        assertEquals(ids.mapIndexed { i, id -> id to if (i == 0) "allowed" else "not_interested" }.toMap(),
            partner()["instant_offers"].asJsonObject.entrySet().associate { it.key to it.value.asString })
    }

    @Test
    fun anInstantPayoutChoiceIsSavedOnceTheOtpIsVerified() {
        signIn()
        val screen = launch(InstantRedemptionActivity::class.java)
        await { screen.viewModel.redemptionOptions.value?.status == Resource.ResourceStatus.SUCCESS }
        val option = screen.viewModel.redemptionOptions.value!!.data!!.data!!.first { it.id == "2" }.toEntity()
        screen.viewModel.selectedRedemptions["2"] = "not_interested"
        screen.showTncDialogForSingleOption(option, "not_interested")
        verifyOtp(screen)
        await { partner()["instant_offers"]?.asJsonObject?.get("2")?.asString == "not_interested" }
    }
}
