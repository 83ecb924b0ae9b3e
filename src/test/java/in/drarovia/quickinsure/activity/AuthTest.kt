package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.openDrawer
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import api.ApiClient
import app.binding.CoordinatorBinding2
import app.binding.FormBinding13
import app.binding.FormBinding9
import app.dialogs.ConfirmationDialog
import app.dialogs.MobileNumberDialog
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import backend.Hooks
import app.binding.ListWithHeaderBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.activity.kcenter.KCenterLandingScreen
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.fragment.profile.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Launch and route, log in, sign up, OTP verification, password reset/change, log out, session expiry. */
class AuthTest : AppTest() {

    @Test
    fun aSavedPartnerIsRoutedHomeByTheInjectedUserProvider() {
        signIn()
        val screen = splash()
        assertSame(app, screen.userProvider)
        assertEquals(HomeScreenActivityV2::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /** The device's Play services: Google-signed (with the Play Store) and holding this app's FCM token, as after a registration. */
    private fun playServicesWithToken() {
        val releaseCert = (Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>)[0]
        val certBytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(releaseCert) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            signatures = arrayOf(Signature(certBytes))
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
        fun member(name: String, vararg types: Class<*>) = FirebaseMessaging::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }
        member("clearStoreForTest").invoke(null)
        val store = member("getStore", Context::class.java).invoke(null, app)
        val sender = Class.forName("com.google.firebase.messaging.Metadata").getDeclaredMethod("getDefaultSenderId", FirebaseApp::class.java)
            .apply { isAccessible = true }.invoke(null, FirebaseApp.getInstance())
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", sender, "fcm-token-1", app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString())
    }

    /** The launcher's splash, run past its 700 ms delay to the screen it routes to. It holds its drawing back until then, so its
     *  frames come at the display's pace (as StartTest runs it; the host would otherwise re-run them without end), and once
     *  finished it is destroyed, as the system does. */
    private fun splash(): FirstActivity {
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(FirstActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            if (splash.get().isFinishing) splash.pause().stop().destroy()
            return splash.get()
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** The login screen that the launcher's splash routes to with no partner saved (its resume clears the
     *  local-server setting, so it is set again as its "Set Local IP" dialog does). */
    private fun loginScreen(): LoginActivity {
        splash()
        val routed = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, routed.component!!.className)
        return launch(LoginActivity::class.java, routed).also { localServer() }
    }

    private fun localServer() {
        app.localIp = server.url()
        ApiClient.forceUpdate(app)
    }

    /** Types the login id and password into the login screen and taps login (the screen's resume clears the
     *  local-server setting, so it is set again as its "Set Local IP" dialog does). */
    private fun logInOnTheScreen(login: String, password: String): LoginActivity {
        playServicesWithToken()
        val screen = loginScreen()
        (screen.field("binding") as FormBinding13).run {
            valueInput.fill(login)
            nameInput.fill(password)
            submitButton.tap()
        }
        return screen
    }

    @Test
    fun aSeededPartnerLogsInThroughTheLoginScreen() {
        logInOnTheScreen("POSP1001", "partner@1001")
        await { app.isLoggedIn }
        assertEquals("1", userId)
        assertTrue(Hooks.liveSession(server, app.authToken, app.apiKey))
        assertEquals("fcm-token-1", rows("users").first { it["id"].asString == "1" }["notification_token"].asString)
        assertEquals(HomeScreenActivityV2::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun anUnverifiedPartnerIsSentFromLoginToTheOtpScreenAndVerifiesByOtp() {
        val login = logInOnTheScreen("POSP1003", "partner@1003")
        await { login.isFinishing }
        assertTrue(Hooks.liveSession(server, app.authToken, app.apiKey))
        val next = nextStarted()!!
        assertEquals(OtpVerificationScreen::class.java.name, next.component!!.className)
        assertEquals("9000000003", next.getStringExtra("mobile_number"))
        val screen = launch(OtpVerificationScreen::class.java, next)
        await { otp("user:3") != null }
        val form = screen.field("binding") as CoordinatorBinding2
        form.searchInput.fill(otp("user:3"))
        form.actionText.tap()
        await { screen.isFinishing }
        assertTrue(rows("users").first { it["id"].asString == "3" }["is_verified"].asBoolean)
        assertEquals(WelcomeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aNewPartnerSignsUpAndIsAskedForTheOtp() {
        playServicesWithToken()
        val screen = tapInto((loginScreen().field("binding") as FormBinding13).rowTwo, SignUpActivity::class.java)
        localServer()
        val form = screen.field("binding") as FormBinding9
        form.input3.fill("Kiran")
        form.input4.fill("Rao")
        form.input5.fill("9123456780")
        form.input2.fill("kiran.rao@mail.com")
        // A pincode that two cities share, and its second city chosen in the city field's list
        pickFrom(screen, form.dropdown2, PincodeListActivity::class.java, "411014")
        // the screen in front holds the window's focus, as on a device (the host gives it none), so the typed city's suggestions show
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(screen.window.decorView.viewRootImpl).callWindowFocusChanged(true)
        form.dropdown.fill("Pimpri")
        await { form.dropdown.isPopupShowing }
        chooseRow("Pimpri-Chinchwad")
        form.input6.fill("Kiran@1234")
        form.input1.fill("kiran@1234") // a confirmation that differs in letter case is refused
        form.button.tap()
        await { screen.shows("Password & confirm password should be same.") }
        assertTrue(rows("users").none { it["mobile"].asString == "9123456780" })
        form.input1.fill("Kiran@1234")
        form.button.tap()
        await { screen.isFinishing }
        val partner = rows("users").single { it["mobile"].asString == "9123456780" }
        assertEquals("Kiran Rao" to "fcm-token-1", partner["name"].asString to partner["notification_token"]?.asString)
        val pincode = rows("pincodes").single { it["code"].asString == "411014" }
        assertEquals(listOf("Pimpri-Chinchwad", pincode["city_ids"].asJsonArray[1].asString, pincode["id"].asString),
            listOf("city", "city_id", "pincode_id").map { partner[it].asString })
        val next = nextStarted()!!
        assertEquals(OtpVerificationScreen::class.java.name, next.component!!.className)
        assertEquals("9123456780", next.getStringExtra("mobile_number"))
    }

    /** The home drawer's confirmation dialog (its "Yes") logs the partner out: session closed, prefs cleared, login. */
    @Test
    fun loggingOutFromTheDrawerClosesTheSessionAndReturnsToLogin() {
        signIn()
        val auth = app.authToken
        val key = app.apiKey
        val home = home()
        home.openDrawer().helpButton.tap()
        lateinit var dialog: ConfirmationDialog
        await { home.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().firstOrNull()?.also { dialog = it }?.dialog?.isShowing == true }
        dialog.dialog!!.findViewById<Button>(R.id.send_button).tap()
        // The session closed, and the app's answer to it handled (the server closes it before its answer reaches the app)
        await { !Hooks.liveSession(server, auth, key) && !app.isLoggedIn }
        assertFalse(app.isLoggedIn)
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(app).all.isEmpty())
        awaitStarted(LoginActivity::class.java)
        assertTrue(home.isFinishing)
    }

    @Test
    fun changingThePasswordLetsThePartnerSignInWithTheNewOne() {
        signIn()
        val screen = drawerInto(home(), "Change Password", ChangePasswordActivity::class.java)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.change_password_fragment) as ChangePasswordFragment
        val form = fragment.field("binding") as app.binding.TwoFieldFormBinding
        // each password field labelled and hidden as it is typed, and Submit after the three
        val fields = listOf(form.secondEdit, form.thirdEdit, form.firstEdit)
        fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]
        shadowOf(Looper.getMainLooper()).idle() // laid out
        assertTrue(fields.all { it.inputType and android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD != 0 && !(it.hint ?: form.firstInput.hint).isNullOrBlank() })
        assertTrue(fields.all { it.top() + it.height <= form.submitButton.top() })
        form.secondEdit.fill("partner@1001")
        form.thirdEdit.fill("Partner@2002")
        form.firstEdit.fill("Partner@2002")
        form.submitButton.tap()
        await { rows("users").first { it["id"].asString == userId }["password"].asString == "Partner@2002" }
    }

    /** The login screen's "forgot password" asks for the mobile number, the OTP sent to it (a wrong one is refused
     *  there), then the new password, with which (and no longer the old one) the partner logs in. */
    @Test
    fun aForgottenPasswordIsResetByOtpFromTheLoginScreen() {
        val login = loginScreen()
        (login.field("binding") as FormBinding13).rowOne.tap()
        val dialog = shownDialog<MobileNumberDialog>(login, "FORGOT_PASSWORD")
        dialog.dialog!!.findViewById<EditText>(R.id.username_input).fill("9000000001")
        dialog.dialog!!.findViewById<Button>(R.id.send_button).tap()
        val verification = launch(ResetPasswordVerificationScreen::class.java, awaitStarted(ResetPasswordVerificationScreen::class.java))
        (verification.field("binding") as CoordinatorBinding2).run {
            searchInput.fill("12345")
            actionText.tap()
            await { verification.shows("Invalid OTP") }
            assertTrue(nextStarted() == null && !verification.isFinishing)
            searchInput.fill(otp("user:1"))
            actionText.tap()
        }
        val reset = launch(ResetPasswordActivity::class.java, awaitStarted(ResetPasswordActivity::class.java))
        reset.findViewById<EditText>(R.id.newPassword).fill("Asha@2026")
        reset.findViewById<EditText>(R.id.confirmPassword).fill("Asha@2026")
        reset.findViewById<View>(R.id.order_details_cancel).tap()
        await { reset.isFinishing }
        val refused = logInOnTheScreen("POSP1001", "partner@1001")
        await { refused.shows("Invalid login id or password") }
        assertFalse(app.isLoggedIn)
        logInOnTheScreen("POSP1001", "Asha@2026")
        await { app.isLoggedIn }
        awaitStarted(HomeScreenActivityV2::class.java)
    }

    /** The video tutorials as the partner opens them (the drawer's Knowledge Center, its tutorials button), the session
     *  having timed out meanwhile (revoked: its refresh token is refused too). */
    private fun tutorialsAfterExpiry(revoked: Boolean): YoutubeTutorials {
        val landing = tapInto(home().openDrawer().knowledgeCenterButton, KCenterLandingScreen::class.java)
        Hooks.expireSession(server, app.authToken, revoked)
        return tapInto(landing.binding.negativeButton, YoutubeTutorials::class.java)
    }

    /** A call answered 401 renews the session by its refresh token and is made again. */
    @Test
    fun anExpiredSessionIsRenewedAndTheCallMadeAgain() {
        signIn()
        val expired = app.authToken
        val list = (tutorialsAfterExpiry(false).field("binding") as ListWithHeaderBinding).recyclerView
        await { list.adapter?.itemCount == rows("tutorials").size + 1 }
        assertNotEquals(expired, app.authToken)
        assertTrue(Hooks.liveSession(server, app.authToken, app.apiKey))
    }

    /** When the renewal is refused too, the partner is logged out to the login screen. */
    @Test
    fun aRefusedRenewalLogsOutToLogin() {
        signIn()
        val screen = tutorialsAfterExpiry(true)
        await { screen.isFinishing }
        assertFalse(app.isLoggedIn)
        awaitStarted(LoginActivity::class.java)
    }
}
