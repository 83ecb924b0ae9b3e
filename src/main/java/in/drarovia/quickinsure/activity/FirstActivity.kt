/*
 * Serves as the launch screen and sends the user on to another screen. onCreate picks a layout by
 * API level and calls normalFlow. normalFlow turns on analytics, sets Crashlytics collection to
 * match Logger.isDisabled(), forces the English default locale and applies the reset-preference
 * logic. It then calls redirect at once or after a 700 ms delay. redirect opens
 * HomeScreenActivityV2 or LoginActivity, depending on userProvider.isLoggedIn(), and finishes this
 * activity.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import user.UserProvider
import app.util.AppUtils
import app.util.Logger
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class FirstActivity : Hilt_FirstActivity() {

    @Inject
    lateinit var userProvider: UserProvider

    private var isLogin:Boolean = false
    private var reset: Boolean = false
    /**
     * Uses a one-shot flag. "logoutUser" is read with a default of true. While reset is on, the
     * first run logs out and stores false, so later runs skip the logout. While reset is off, the
     * key is removed, so turning reset on again makes the next launch log out once more.
     */
    private fun checkResetApplication() {
        val preferences = getSharedPreferences("ResetUserPreferences", MODE_PRIVATE)
        val editor = preferences.edit()
        val clearSharedPreferences = preferences.getBoolean("logoutUser", true)
        if (reset) {
            if (clearSharedPreferences) {
                editor.putBoolean("logoutUser", false).apply()
                // The safe cast yields null when the application is not a GlobalData, and the
                // logout is then skipped.
                val data = application as? GlobalData
                data?.logout(true)
            }
        } else {
            try {
                editor.remove("logoutUser").apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun normalFlow() {
        // Skips all setup when the activity is already finishing or destroyed.
        if(!isFinishing && !isDestroyed){
            Firebase.analytics.setAnalyticsCollectionEnabled(true)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(Logger.isDisabled())
            Locale.setDefault(Locale.ENGLISH)
            // checkResetApplication() method is there to check whether we have to clear sharedPref or not.
            checkResetApplication()
            // Supported devices below Android 13 redirect at once. Every other case waits 700 ms
            // first.
            if (AppUtils.isSupported() && !AppUtils.isAndroid13OrLater()) {
                redirect()
            } else {
                // Because it runs in lifecycleScope, the delayed redirect is cancelled if the
                // activity is destroyed during the wait.
                lifecycleScope.launch {
                    delay(700)
                    withContext(Dispatchers.Main) {
                        redirect()
                    }
                }
            }
        }

    }

    internal fun redirect() {
        var intent: Intent
        isLogin = userProvider.isLoggedIn()
        if (isLogin) {
            intent = Intent(this@FirstActivity, HomeScreenActivityV2::class.java)
        } else {
            intent = Intent(this@FirstActivity, LoginActivity::class.java)
        }
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppUtils.isAndroid12OrLater()) {
            setContentView(R.layout.splash_view)
            val splashScreenView = findViewById<View>(android.R.id.content)
            // The listener is never removed, so this content stays undrawn for the activity's
            // whole life, and only the redirect moves the user on.
            splashScreenView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Holds back drawing until the activity redirects.
                        return false
                    }
                }
            )

            normalFlow()
        } else if (AppUtils.isSupported()) {
            setContentView(R.layout.splash_view)
            normalFlow()
        } else {
            // Unsupported devices get the activity_first layout instead of splash_view.
            setContentView(R.layout.activity_first)
            normalFlow()
        }

        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark_old, null)
        window.navigationBarColor = ResourcesCompat.getColor(resources,R.color.colorPrimaryDark_old,null)

    }

    companion object

}
