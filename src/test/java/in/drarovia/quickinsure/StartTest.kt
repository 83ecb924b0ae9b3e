package `in`.drarovia.quickinsure

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import `in`.drarovia.quickinsure.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way its host does: the Application from the manifest, then the activity of the
 * manifest's MAIN/LAUNCHER intent, with its main looper run until the splash has routed (700 ms).
 * Prints the activity reached and saves a screenshot of its window to target/start.png.
 * Run it alone: mvn -o test -Dtest=StartTest
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        println("Application: ${app.javaClass.name}; launcher: ${info.name}")
        var intent: Intent? = launcher.setClassName(info.packageName, info.name)
        var activity: Activity
        // Frames come from the looper at their own time (the splash holds its first draw back until it
        // routes, which under real graphics would otherwise re-run frames without end).
        ShadowChoreographer.setPaused(true)
        do {
            activity = launch(intent!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            intent = shadowOf(app).nextStartedActivity
            if (intent != null) println("${activity.javaClass.name} started ${intent.component?.className}")
        } while (intent != null && activity.isFinishing)
        println("Reached: ${activity.javaClass.name}")
        assertEquals(LoginActivity::class.java, activity.javaClass)
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
