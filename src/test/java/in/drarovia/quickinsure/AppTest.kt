package `in`.drarovia.quickinsure

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.util.CompanyTypes
import app.util.DebouncedClickListener
import app.util.InsuranceStatusUtils
import backend.BackendServer
import backend.Hooks
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.ProfileRequestData
import `in`.drarovia.quickinsure.model.user.Session
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import resource.Resource
import java.nio.file.Paths

/**
 * The app under its host with the stand-in backend: a server on a free port for each test, the app
 * pointed at it by its local-address setting; a partner signed in as LoginActivity does it.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer
    val app: GlobalData get() = GlobalData.getInstance()

    /** The signed-in partner's id. (Test code compiles against the whole platform, whose hidden
     *  Context.getUserId() makes GlobalData's own getter ambiguous there: read it as a UserProvider.) */
    val userId: String get() = (app as user.UserProvider).userId

    /** The backend's port: 0 = a free one; 8080 for a test that needs the app's websocket (ws://<host>:8080/cable). */
    open val backendPort: Int get() = 0

    /** An exception that none of the app's threads caught (a coroutine's, a callback's) while the test ran: the test
     *  fails with it, as the app would crash (the crash reporter's handler, finding none under it, ended the whole run). */
    @Volatile private var uncaught: Throwable? = null

    @Before
    fun startBackend() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = uncaught ?: e }
        server = BackendServer.start(backendPort, Paths.get("stubs/backend/seed.json"))
        app.localIp = server.url()
        ApiClient.forceUpdate(ApplicationProvider.getApplicationContext())
        // A device online: the active network offers internet (NetworkChecker asks before each call).
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A fresh process on a device up for a while: the app's debounced buttons (one tap a second, kept in a static
        // that the host carries from test to test) have taken no tap yet.
        DebouncedClickListener::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // ... and no local broadcast receivers: the screens of earlier tests stay registered in the static manager otherwise.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // ... and no snackbar on screen: Material's queue is a static too, and one still current when an earlier test
        // ended would hold every later snackbar back.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        freshCompose()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    /** Compose's main UI dispatcher (every screen's, on the main thread) is a static that the host keeps from test to
     *  test, still waiting for a dispatch message that went with an earlier test's looper queue: woken here, it runs
     *  this test's screens again (and sends the snapshot changes that redraw a screen when its data arrives). Infinite
     *  animations (progress indicators, looping Lottie) end at their start, as Compose's own test host does it: a
     *  running one would keep each idle() of the looper from ending. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun freshCompose() {
        val main = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
            AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { })
        val noInfiniteAnimations = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw kotlinx.coroutines.CancellationException("no infinite animations in tests")
        }
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(noInfiniteAnimations) }
    }

    @After
    fun stopBackend() {
        settleCalls()
        server.stop()
        uncaught?.let { throw AssertionError("the app crashed on a background thread", it) }
    }

    /** The app's calls in flight answered and their answers run on the main thread (where they may start more), so that
     *  none fails on the stopped backend and lands its alert in the next test's start. OkHttp names the thread of a call
     *  in flight after its address up to the end of its callback; an open websocket reads on in one such thread. */
    private fun settleCalls() {
        val inFlight = {
            Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("OkHttp ${server.url()}") && stack.none { it.className.endsWith("RealWebSocket") }
            }
        }
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            quiet = if (inFlight()) 0 else quiet + 1
            Thread.sleep(20)
        }
    }

    /** The session call (with the app's device id, as LoginActivity sends it, so the backend's socket messages reach
     *  this device) and the saving of its tokens and user, as LoginActivity's observer does. */
    fun signIn(login: String = "POSP1001", password: String = "partner@1001") {
        val request = ProfileRequestData().apply {
            session = Session().apply {
                this.login = login; this.password = password; device_id = InsuranceStatusUtils.getAppIdentifier(app)
            }
        }
        val data = runBlocking { ApiClient.api.loginUser(request) }.body()!!.data
        app.setRefreshToken(data.user.refreshToken)
        app.setUserId(data.user.id)
        app.setAuthToken(data.authToken)
        app.setApiKey(data.apiKey)
        app.saveUserData(data)
    }

    /** Runs the main looper and waits for the app's background calls until the condition holds. */
    fun await(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // A short while of the app's time passes at each look (idle() would not end while a Compose screen animates)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** The screen the app started that is of the type, explicit or resolved from its action (other screens started meanwhile are passed over). */
    fun awaitStarted(type: Class<*>): Intent {
        var found: Intent? = null
        await {
            while (found == null) found = (nextStarted() ?: break).takeIf {
                (it.component?.className ?: app.packageManager.resolveActivity(it, 0)?.activityInfo?.name) == type.name
            }
            found != null
        }
        return found!!
    }

    /** The screen the app started last, or null. */
    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    /** The rows of a table of the backend's store (quotations, proposals, ...) as they stand now. */
    fun rows(table: String): List<JsonObject> = Hooks.rows(server, table)

    /** Waits for a view model call's LiveData to leave LOADING and returns its result. */
    fun <T> LiveData<Resource<T>>.result(): Resource<T> {
        await { value != null && value!!.status != Resource.ResourceStatus.LOADING }
        return value!!
    }

    /** The list's row at the position as the list itself makes, binds and lays it out in its window (to tap its views):
     *  the list is scrolled to it as a partner scrolls; null-safe only for a row the list shows. */
    fun androidx.recyclerview.widget.RecyclerView.row(position: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // the next frames lay the list out
        return checkNotNull(findViewHolderForAdapterPosition(position)) { "the list shows no row $position (list ${width}x$height, shown $isShown, rows ${adapter?.itemCount}, children $childCount)" }
    }

    /** A tap as a partner makes it: on a view that a partner can tap (enabled, shown in its window with room for a finger,
     *  with a word or a label), a moment after the last one (the app's debounced buttons refuse taps within a second). */
    fun android.view.View.tap() {
        assertTappable()
        afterLastTap()
        performClick()
    }

    /** The clock a moment past the last debounced tap. */
    fun afterLastTap() {
        val last = DebouncedClickListener::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.getLong(null)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(maxOf(1, last + 1001 - android.os.SystemClock.elapsedRealtime())))
    }

    /** Whether the screen's window shows the text (a snackbar's, a message's). */
    fun Activity.shows(text: String): Boolean = window.decorView.shows(text)

    /** A photo as a gallery hands it on (a real JPEG, for the app's compressor). */
    fun photo(): java.io.File = java.io.File.createTempFile("doc_", ".jpg").apply {
        outputStream().use { android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GRAY) }
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A photo picked for the document's tile on the screen, as the partner picks it: the tile (the app's permissions granted),
     *  the option of the picker's dialog, the gallery's answer. */
    fun pickPhoto(screen: Activity, tile: android.view.View, option: Int) {
        shadowOf(app).grantPermissions(*CompanyTypes.cameraPermissions())
        tile.tap()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(option)!!.tap()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo())))
    }

    /** Whether the view or one inside it shows the text (a dialog's window, say). */
    fun android.view.View.shows(text: String): Boolean = this is android.widget.TextView && this.text.toString() == text ||
        this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
}
