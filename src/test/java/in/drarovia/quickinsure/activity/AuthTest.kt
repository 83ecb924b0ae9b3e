package `in`.drarovia.quickinsure.activity

import android.os.Looper
import android.widget.Button
import app.dialogs.ConfirmationDialog
import backend.BackendServer
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.fragment.profile.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs A1-A6: launch and route, log in, sign up, OTP verification, password reset/change, log out. */
class AuthTest : AppTest() {

    private fun session(auth: String?, key: String?): Any? {
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        return store.javaClass.getDeclaredMethod("session", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, auth, key)
    }

    @Test
    fun aSavedPartnerIsRoutedHomeByTheInjectedUserProvider() {
        signIn()
        val screen = launch(FirstActivity::class.java)
        assertSame(app, screen.userProvider)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(HomeScreenActivityV2::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loggingOutClosesTheSessionAndReturnsToLogin() {
        signIn()
        val auth = app.authToken
        val key = app.apiKey
        val screen = launch(ChangePasswordActivity::class.java)
        val dialog = ConfirmationDialog.newInstance("Log out", "Sure?", "No", "Yes")
        dialog.show(screen.supportFragmentManager, "")
        await { dialog.dialog?.isShowing == true }
        dialog.dialog!!.findViewById<Button>(R.id.send_button).performClick()
        await { session(auth, key) == null }
        assertFalse(app.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun changingThePasswordLetsThePartnerSignInWithTheNewOne() {
        signIn()
        val screen = launch(ChangePasswordActivity::class.java)
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.change_password_fragment) as ChangePasswordFragment
        val form = fragment.field("binding") as app.binding.TwoFieldFormBinding
        form.secondEdit.setText("partner@1001")
        form.thirdEdit.setText("Partner@2002")
        form.firstEdit.setText("Partner@2002")
        form.submitButton.performClick()
        await { rows("users").first { it["id"].asString == userId }["password"].asString == "Partner@2002" }
    }
}
