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
        val screen = launch(TrainingDocActivity::class.java)
        screen.uploadDocuments("aadhar_card", "aadhar_card_back_copy", "pan_card", "education_copy")
        screen.submit("123412341234", "ABCDE1234F")
        await { screen.isFinishing }
        assertEquals("ABCDE1234F", partner("2")["pancard_number"].asString)
        assertEquals(4, partner("2")["assets"].asJsonArray.size())
        assertEquals(SuccessScreenActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun reKycSendsTheSixNewDocumentsForReverification() {
        signIn()
        partner().addProperty("aadhar_number", "123412341234")
        partner().addProperty("pancard_number", "ABCDE1234F")
        val screen = launch(TrainingDocActivity::class.java, Intent().putExtra("${TrainingDocActivity::class.java.name}.RE_KYC", true))
        await { (screen.field("binding") as CoordinatorFormBinding).messageInput.text.toString() == "ABCDE1234F" }
        screen.uploadDocuments("aadhar_card", "aadhar_card_back_copy", "pan_card", "education_copy", "pos_img_url", "pos_sign_img_url")
        (screen.field("binding") as CoordinatorFormBinding).run { captionText.text = "Graduate"; submitButton.performClick() }
        await { screen.isFinishing }
        assertEquals("submitted", partner()["reverification_status"].asString)
        assertEquals(6, partner()["assets"].asJsonArray.size())
    }

    @Test
    fun theAlternateMobileEditedOnTheProfileIsSaved() {
        signIn()
        val screen = launch(ProfileActivity::class.java)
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
        val screen = launch(ProfileActivity::class.java, Intent().putExtra("option", "bank_details"))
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
        val screen = launch(AgreementProcessActivity::class.java)
        screen.pick("beginUpload")
        screen.pick("beginSignatureUpload")
        await { (screen.field("photoUrl") as String).isNotEmpty() && (screen.field("signatureUrl") as String).isNotEmpty() }
        (screen.field("binding") as WebViewBinding).run { optionCheckBox.isChecked = true; submitButton.performClick() }
        await { screen.isFinishing }
        assertEquals(false, partner()["can_sign_agreement"].asBoolean)
        assertNotNull(partner()["pos_agreement_url"])
    }

    @Test
    fun anInstantPayoutChoiceIsSavedOnceTheOtpIsVerified() {
        signIn()
        val screen = launch(InstantRedemptionActivity::class.java)
        await { screen.viewModel.redemptionOptions.value?.status == Resource.ResourceStatus.SUCCESS }
        val option = screen.viewModel.redemptionOptions.value!!.data!!.data!!.first { it.id == "2" }.toEntity()
        screen.viewModel.selectedRedemptions["2"] = "not_interested"
        screen.showTncDialogForSingleOption(option, "not_interested")
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val verify = launch(VerifyOTPActivity::class.java, Intent(request))
        await { otp("mobile:9000000001") != null }
        (verify.field("binding\$delegate") as Lazy<*>).value.let { it as FormBinding16 }.run {
            inputField.setText(otp("mobile:9000000001"))
            submitButton.performClick()
        }
        await { verify.isFinishing }
        shadowOf(screen).receiveResult(request, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        await { partner()["instant_offers"]?.asJsonObject?.get("2")?.asString == "not_interested" }
    }
}
