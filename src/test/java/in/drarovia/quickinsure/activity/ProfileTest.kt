package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.app.Activity
import `in`.drarovia.quickinsure.openDrawer
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import app.binding.SignatureBinding
import app.util.CompanyTypes
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImage
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import android.view.ViewGroup
import app.binding.CoordinatorFormBinding
import app.binding.FormBinding16
import app.binding.RelativeFormBinding
import app.binding.WebViewBinding
import app.profile.BankDetailsFragment
import app.profile.MobileNumberDialog
import app.profile.ProfileFragment
import `in`.drarovia.quickinsure.activity.rewards.InstantRedemptionActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.composeNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.adapters.DashboardAdapter
import `in`.drarovia.quickinsure.views
import app.binding.DetailScreenBinding6
import app.binding.DividerRowBinding
import android.view.View
import `in`.drarovia.quickinsure.otp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** KYC documents, re-KYC, profile, bank details, POS agreement, instant-payout consent. */
class ProfileTest : HealthJobs() {

    private fun partner(id: String = "1") = rows("users").first { it["id"].asString == id }

    /** Picks a photo as a partner does: the slot's tap (the app's permissions granted), the sheet's Gallery, the gallery's answer. */
    private fun Activity.pickPhoto(slot: View) {
        shadowOf(app).grantPermissions(*CompanyTypes.getPermissions())
        slot.tap()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_gallery).tap()
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
    }

    /** Signs on the signature screen that the caller started with the intent (a stroke drawn, its save button) and hands its file back. */
    private fun Activity.sign(asked: Intent) {
        val signing = launch(SignatureActivity::class.java, asked)
        (signing.field("binding") as SignatureBinding).run {
            val time = android.os.SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 0.2f, MotionEvent.ACTION_MOVE to 0.6f, MotionEvent.ACTION_UP to 0.6f).forEachIndexed { i, (action, at) ->
                signaturePad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50L, action, signaturePad.width * at, signaturePad.height * at, 0))
            }
            clearButton.tap() // the button that saves (SignatureActivity's listener)
        }
        await { signing.isFinishing }
        shadowOf(this).receiveResult(asked, shadowOf(signing).resultCode, shadowOf(signing).resultIntent)
    }

    /** Uploads a photo for each of the documents screen's slots (the document's name to its slot's view). */
    private fun TrainingDocActivity.uploadDocuments(vararg slots: Pair<String, View>) = slots.forEach { (document, slot) ->
        pickPhoto(slot)
        await { (field("images") as Map<*, *>).containsKey(document) }
    }

    private val TrainingDocActivity.views get() = field("binding") as CoordinatorFormBinding

    /** The four documents every partner sends, by their slots. */
    private fun TrainingDocActivity.kycSlots() = arrayOf("aadhar_card" to views.headerSection.root,
        "aadhar_card_back_copy" to views.emailSection.root, "pan_card" to views.footerSection.root, "education_copy" to views.rowSection.root)

    /** The qualification, from the menu its label opens (the popup's list, as a finger picks its row). */
    private fun TrainingDocActivity.qualify(title: String) {
        views.captionText.tap()
        chooseRow(title)
    }

    private fun TrainingDocActivity.submit(aadhaar: String, pan: String) = views.run {
        nameInput.fill(aadhaar)
        messageInput.fill(pan)
        qualify("Graduate")
        // Submit after the numbers, the qualification and the documents' slots
        assertTrue(listOf(nameInput, messageInput, captionText, headerSection.root, footerSection.root, rowSection.root).all { it.bottomInWindow() <= submitButton.topInWindow() })
        submitButton.tap()
    }

    /** Home sends a partner without documents (POSP1002) to the welcome screen, whose upload opens the documents screen. */
    private fun documentsFromWelcome(): TrainingDocActivity {
        signIn("POSP1002", "partner@1002")
        home()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val welcome = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        return tapInto(launch(WelcomeActivity::class.java, welcome).findViewById(R.id.activity_welcome_text_upload_training_doc), TrainingDocActivity::class.java)
    }

    private fun View.topInWindow() = IntArray(2).also { getLocationInWindow(it) }[1]
    private fun View.bottomInWindow() = topInWindow() + height

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos are decoded and compressed
    fun aNewPartnersKycDocumentsAreSentAndSuccessShown() {
        val screen = documentsFromWelcome()
        screen.uploadDocuments(*screen.kycSlots())
        screen.submit("123412341234", "ABCDE1234F")
        await { screen.isFinishing }
        assertEquals("ABCDE1234F", partner("2")["pancard_number"].asString)
        assertEquals(4, partner("2")["assets"].asJsonArray.size())
        // The success screen shows the server's message; its button goes home
        val success = launch(SuccessScreenActivity::class.java, awaitStarted(SuccessScreenActivity::class.java))
        val message = success.findViewById<android.widget.TextView>(R.id.success_message_text_view)
        assertEquals("Profile updated", message.text.toString())
        assertTrue(message.height > 0)
        tapInto(success.findViewById(R.id.succces_screen_btn), HomeScreenActivityV2::class.java)
    }

    /** A photo picked for a document's slot stays in that slot when the partner taps the next slot while its upload runs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded and compressed
    fun aDocumentStaysInItsSlotWhenTheNextSlotIsTappedDuringItsUpload() {
        val screen = documentsFromWelcome()
        screen.pickPhoto(screen.views.headerSection.root) // the Aadhaar card's front
        screen.views.emailSection.root.tap() // the back's slot, while the front's photo is on its way
        await { (screen.field("images") as Map<*, *>).isNotEmpty() }
        assertEquals(setOf("aadhar_card"), (screen.field("images") as Map<*, *>).keys)
    }

    /** The welcome screen's FAQs link opens the FAQs page. */
    @Test
    fun theWelcomeScreensFaqsLinkOpensTheFaqs() {
        signIn("POSP1002", "partner@1002")
        home()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val welcome = launch(WelcomeActivity::class.java, awaitStarted(WelcomeActivity::class.java))
        val faqs = tapInto(welcome.findViewById(R.id.activity_welcome_text_doc_further_help), FAQsActivity::class.java)
        val page = faqs.findViewById<android.webkit.WebView>(R.id.webview_faq)
        assertEquals("http://portal.example/pos/faqs", shadowOf(page).lastLoadedUrl)
        assertTrue(page.isShown) // the host's WebView measures nothing, so no height is checked
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos are decoded and compressed, the signature drawn
    fun reKycSendsTheSixNewDocumentsForReverification() {
        partner().addProperty("aadhar_number", "123412341234")
        partner().addProperty("pancard_number", "ABCDE1234F")
        partner().addProperty("qualification", "Graduate")
        partner().addProperty("reverification_required", true)
        signIn()
        // Home asks a partner due for re-verification to update the documents; "OK" opens the documents screen.
        home()
        lateinit var ask: androidx.appcompat.app.AlertDialog
        await { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.also { ask = it }?.isShowing == true }
        val screen = tapInto(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE), TrainingDocActivity::class.java)
        // the numbers and the qualification come locked from the profile
        await { screen.views.messageInput.text.toString() == "ABCDE1234F" && screen.views.captionText.text.toString() == "Graduate" }
        assertFalse(screen.views.nameInput.isEnabled || screen.views.messageInput.isEnabled || screen.views.captionText.isEnabled)
        screen.uploadDocuments(*screen.kycSlots(), "pos_img_url" to screen.views.rowSectionTwo.root)
        // The signature slot opens the signature screen; its drawn signature comes back as a file
        screen.views.actionSection.root.tap()
        val asked = shadowOf(screen).nextStartedActivityForResult.intent
        screen.sign(asked)
        await { (screen.field("images") as Map<*, *>).containsKey("pos_sign_img_url") }
        screen.views.submitButton.tap()
        await { screen.isFinishing }
        assertEquals("submitted", partner()["reverification_status"].asString)
        assertEquals(6, partner()["assets"].asJsonArray.size())
    }

    /** The profile as the drawer's header opens it, its milestones drawn from the partner's certification steps. */
    private fun profile(): DetailScreenBinding6 {
        val screen = tapInto(home().openDrawer().profileLayout, ProfileMainActivity::class.java)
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
        assertEquals(View.GONE, views.noteText.visibility) // the card has no word of its own above the name
        val screen = tapInto(views.emptyLayout, ProfileActivity::class.java)
        val profile = screen.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // the personal tab's name, mobile and e-mail, each under its label
        (profile.field("binding") as app.binding.DetailScrollBinding).run {
            fun labelled(value: android.widget.TextView) = (value.parent as ViewGroup).run { (getChildAt(indexOfChild(value) - 1) as android.widget.TextView).text.toString() } to value.text.toString()
            assertEquals(listOf("Name" to partner()["name"].asString, "Mobile" to partner()["mobile"].asString, "E-mail" to partner()["email"].asString),
                listOf(valueEleven, valueNine, valueSeven).map(::labelled))
        }
        (profile.field("binding") as app.binding.DetailScrollBinding).valueTwo.tap()
        await { profile.childFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag()) != null }
        val dialog = profile.childFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag()) as MobileNumberDialog
        await { dialog.binding.doneBtn.hasOnClickListeners() }
        dialog.binding.editNewTag.fill("9876543210")
        dialog.binding.doneBtn.assertOnScreen()
        // the number under its label, OK and Cancel below it
        dialog.binding.run { assertTrue(labelNewTag.bottomInWindow() <= editNewTag.topInWindow() && listOf(doneBtn, cancelButton).all { editNewTag.bottomInWindow() <= it.topInWindow() }) }
        dialog.binding.doneBtn.tap()
        await { partner()["alternate_mobile"]?.asString == "9876543210" }
        // ... and the tab shows it once the app has the answer (it had still been on its way as the test ended)
        await { (profile.field("binding") as app.binding.DetailScrollBinding).valueTwo.text.toString() == "9876543210" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card is drawn into the shared PNG
    fun theProfileCardIsSharedAsItsPicture() {
        signIn()
        val views = profile()
        await { views.badgeText.text.isNotEmpty() && views.footerLayout.childCount > 0 }
        shadowOf(app).clearNextStartedActivities()
        views.backButton.tap()
        val sent = checkNotNull(nextStarted()?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)) { "no share" }
        assertEquals("image/png", sent.type)
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("shared_image.png"))
        // the picture is the card: name, code, the visiting card (mobile, e-mail) and the milestones, at the card's size
        val png = android.graphics.BitmapFactory.decodeFile(java.io.File(app.cacheDir, "images/shared_image.png").path)
        val card = views.bottomLayout
        assertEquals(card.width to card.height, png.width to png.height)
        listOf(views.footnoteText, views.titleText, views.cardView, views.captionText, views.valueText, views.footerLayout).forEach { view ->
            assertTrue(view.isShown && generateSequence(view.parent as? View) { it.parent as? View }.contains(card)) }
        assertTrue(png.height >= views.cardView.height + views.footerLayout.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cheque's photo is decoded and compressed
    fun bankDetailsWithTheChequeCopyAreSaved() {
        signIn()
        val screen = tapInto(profile().headerLayout, ProfileActivity::class.java)
        val bank = screen.supportFragmentManager.fragments.filterIsInstance<BankDetailsFragment>().single()
        screen.pickPhoto((bank.field("binding") as RelativeFormBinding).headerSection.root)
        await { (bank.field("rawUrl") as String?).orEmpty().startsWith("uploads/users/1/") }
        (bank.field("binding") as RelativeFormBinding).run {
            assertFalse(secondInput.isShown) // a field that the screen neither fills nor reads
            firstInput.fill("001234567890")
            thirdInput.fill("NWBK0001234")
            assertEquals("SUBMIT DETAILS", actionButton.text.toString())
            actionButton.tap()
        }
        await { partner()["account_detail"].asJsonObject["account_number"]?.asString == "001234567890" }
        assertEquals("NWBK0001234", partner()["account_detail"].asJsonObject["ifsc_code"].asString)
    }

    /** A valid IFSC code with the space that a keyboard leaves after a word passes its check: the screen asks for the cheque copy next. */
    @Test
    fun anIfscCodeWithATrailingSpaceIsTakenAsValid() {
        signIn()
        val screen = tapInto(profile().headerLayout, ProfileActivity::class.java)
        val bank = screen.supportFragmentManager.fragments.filterIsInstance<BankDetailsFragment>().single()
        (bank.field("binding") as RelativeFormBinding).run {
            firstInput.fill("001234567890")
            thirdInput.fill("NWBK0001234 ")
            actionButton.tap()
        }
        await { screen.shows("Please upload cheque copy.") }
        assertFalse(screen.shows("Please enter valid IFSC code."))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded and compressed, the signature drawn
    fun thePosAgreementIsSignedWithThePhotoAndSignature() {
        signIn()
        val profile = tapInto(profile().emptyLayout, ProfileActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val details = profile.field("binding") as app.binding.DetailScrollBinding
        await { details.sectionOne.visibility == View.VISIBLE }
        val screen = tapInto(details.sectionOne, AgreementProcessActivity::class.java)
        val views = screen.field("binding") as WebViewBinding
        // The photo: the gallery's answer, then the cropper's (its screen decodes in native code the host lacks: its
        // answer, a cropped copy, is handed back as the library's result)
        shadowOf(app).grantPermissions(*CompanyTypes.mediaPermissions())
        views.firstButton.tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_gallery).tap()
        val picked = Uri.fromFile(photo())
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val cropped = CropImage.ActivityResult(picked, Uri.fromFile(photo()), null, floatArrayOf(), android.graphics.Rect(0, 0, 60, 80), 0, android.graphics.Rect(0, 0, 60, 80), 1)
        shadowOf(screen).receiveResult(awaitStarted(CropImageActivity::class.java), Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        // The signature: drawn and saved on the signature screen
        views.secondButton.tap()
        val signing = shadowOf(screen).nextStartedActivityForResult.intent
        screen.sign(signing)
        await { (screen.field("photoUrl") as String).isNotEmpty() && (screen.field("signatureUrl") as String).isNotEmpty() }
        (screen.field("binding") as WebViewBinding).run { optionCheckBox.tap(); submitButton.tap() }
        await { screen.isFinishing }
        assertEquals(false, partner()["can_sign_agreement"].asBoolean)
        assertNotNull(partner()["pos_agreement_url"])
    }

    /** The OTP screen that the instant-payout screen asked for, filled with the OTP sent and its result handed back. */
    private fun verifyOtp(screen: InstantRedemptionActivity) {
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val verify = launch(VerifyOTPActivity::class.java, Intent(request))
        await { otp("mobile:9000000001") != null }
        assertNull(verify.findViewById<View>(R.id.chip_group)) // none of the cattle sheet's fields (their layouts were one)
        (verify.field("binding\$delegate") as Lazy<*>).value.let { it as FormBinding16 }.run {
            inputField.fill(otp("mobile:9000000001"))
            submitButton.assertOnScreen()
            // the title names what is verified, then the message, the OTP field and Submit, in that order
            assertEquals("Phone 9000000001 OTP verification", titleView.text.toString())
            assertTrue(titleView.bottomInWindow() <= messageView.topInWindow() && messageView.bottomInWindow() <= inputLayout.topInWindow() &&
                inputLayout.bottomInWindow() <= submitButton.topInWindow())
            submitButton.tap()
        }
        await { verify.isFinishing }
        shadowOf(screen).receiveResult(request, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    }

    /** The instant-payout screen as the home dashboard's banner opens it (the banner shows while an option waits for a
     *  choice; it is the dashboard's last banner row). */
    private fun instantPayout(): InstantRedemptionActivity {
        val cards = home().views.appBar.content.homeViewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        var banner = -1
        await { (0 until (cards.adapter?.itemCount ?: 0)).lastOrNull { cards.row(it) is DashboardAdapter.BannerViewHolder }?.also { banner = it } != null }
        return tapInto(cards.row(banner).itemView, InstantRedemptionActivity::class.java) // the pager turned back to its page
    }

    /** The options' schemes (shown above each option's Accept and Reject chips), by id. */
    private fun schemes() = rows("instant_offers").associate { it["id"].asString to it["scheme"].asString }

    @Test
    fun everyInstantPayoutChoiceIsSavedByTheFinalAccept() {
        signIn()
        val screen = instantPayout()
        val content = screen.window.decorView
        // Each option's Accept or Reject chip (the first option accepted, the others rejected), then the screen's Accept
        val choices = schemes().entries.mapIndexed { i, (id, scheme) -> Triple(id, scheme, if (i == 0) "allowed" else "not_interested") }
        await { content.tapNode("Accept", after = choices.first().second) }
        choices.drop(1).forEach { (_, scheme) -> assertTrue(content.tapNode("Reject", after = scheme)) }
        assertTrue(content.tapNode("Accept", after = "Update Selection"))
        verifyOtp(screen)
        await { partner()["instant_offers"]?.asJsonObject?.size() == choices.size }
        assertEquals(choices.associate { (id, _, choice) -> id to choice },
            partner()["instant_offers"].asJsonObject.entrySet().associate { it.key to it.value.asString })
    }

    @Test
    fun anInstantPayoutChoiceIsSavedOnceTheOtpIsVerified() {
        signIn()
        val screen = instantPayout()
        val content = screen.window.decorView
        // Option 2's Reject chip, then its insurer's "Update Selection": a rejection needs no terms, only the OTP
        await { content.tapNode("Reject", after = schemes().getValue("2")) }
        assertTrue(content.tapNode("Update Selection", after = schemes().getValue("2")))
        verifyOtp(screen)
        await { partner()["instant_offers"]?.asJsonObject?.get("2")?.asString == "not_interested" }
    }

    /** A partner who accepted option 1 before: the screen starts from that choice, so rejecting option 2 and the final
     *  Accept save both. */
    @Test
    fun anEarlierInstantPayoutChoiceCountsForTheFinalAccept() {
        partner().add("instant_offers", com.google.gson.JsonObject().apply { addProperty("1", "allowed") })
        signIn()
        val screen = instantPayout()
        val content = screen.window.decorView
        await { content.tapNode("Reject", after = schemes().getValue("2")) }
        assertTrue(content.tapNode("Accept", after = "Update Selection"))
        verifyOtp(screen)
        await { partner()["instant_offers"].asJsonObject.size() == 2 }
        assertEquals(mapOf("1" to "allowed", "2" to "not_interested"),
            partner()["instant_offers"].asJsonObject.entrySet().associate { it.key to it.value.asString })
    }

    /** The drawer's Terms of Service: a policy's terms open under its title; the partner's instant payout terms (with
     *  options waiting) end with the button to the instant-payout choice. */
    @Test
    fun theTermsOfServiceShowTheInstantPayoutTermsAndOpenTheChoice() {
        signIn()
        val screen = drawerInto(home(), "Terms of Service", TermsOfUseActivity::class.java)
        val content = screen.window.decorView
        fun shown(text: String) = content.composeNodes().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        await { content.tapNode("User Conduct Policy") }
        await { shown("User must provide accurate and truthful information while booking insurance policies.") }
        await { content.tapNode("Instant Payout") }
        await { shown("Reward paid within 2 days of each motor policy issued") }
        shadowOf(app).clearNextStartedActivities()
        await { content.tapNode("CHECK YOUR STATUS") }
        assertEquals(InstantRedemptionActivity::class.java.name, app.packageManager.resolveActivity(nextStarted()!!, 0)!!.activityInfo.name)
    }
}
