package `in`.drarovia.quickinsure

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * What a device has before the Application starts and Robolectric lacks: the "AndroidKeyStore"
 * provider (a stand-in, for the encrypted preferences), and the manifest's content providers
 * (FirebaseInitProvider initialises Firebase from the google-services values) installed before
 * Application.onCreate. And no message left by an earlier test on the main thread.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        InMemoryKeyStoreProvider.install()
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        dropLateMessages(sandbox)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        callbacksOnMainThread(sandbox)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** Retrofit calls the app's callbacks on the main thread on a device, where it finds the VM Dalvik; on this JVM it
     *  would call them on OkHttp's thread (and the screens' view updates from them fail there). Retrofit reads the VM's
     *  name once, as its platform class starts: it is told "Dalvik" for that moment alone, so nothing else sees it. */
    private fun callbacksOnMainThread(sandbox: Sandbox) {
        // Its main-thread executor takes the main looper, which the host makes on this thread before it starts the app
        // (the app builds its Retrofit as it starts): the first test of a sandbox makes it here, and the host finds it.
        val looper = sandbox.robolectricClassLoader.loadClass("android.os.Looper")
        if (looper.getMethod("getMainLooper").invoke(null) == null) looper.getMethod("prepareMainLooper").invoke(null)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        val platform = try {
            Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        val executor = platform.getDeclaredField("callbackExecutor").apply { isAccessible = true }.get(null)
        check(executor?.javaClass?.simpleName == "AndroidMainExecutor") { "Retrofit's platform started before the runner gave it the device's (callbacks on $executor)" }
    }

    /** Drops what an earlier test's screens posted to the main thread after the host had reset at that test's end (a
     *  call's answer, a coroutine resumed on the main thread), as the end of that app's process would: the setup below
     *  runs the main thread's messages before this test has an app, and that screen code failed there (a snackbar's
     *  animation asked for the app). */
    private fun dropLateMessages(sandbox: Sandbox) {
        val loader = sandbox.robolectricClassLoader
        val main = loader.loadClass("android.os.Looper").getMethod("getMainLooper").invoke(null) ?: return
        val queue = main.javaClass.getMethod("getQueue").invoke(main)
        synchronized(queue) {
            loader.loadClass("android.os.MessageQueue").getDeclaredField("mMessages").apply { isAccessible = true }.set(queue, null)
        }
    }
}
