package com.obmetra.clock.smart.alarm.timer.stopwatch.tat

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command, not a test (surefire runs it only when named:
 * `mvn -B test -Dtest=StartApp`). It does the host's part of an Android start: Robolectric creates
 * the manifest's Application, this starts the launcher activity (or -Dstart.activity with
 * -Dstart.extras=key=value,...), runs the main looper, brings up each activity the app starts,
 * destroys each one that finishes, and writes a PNG of every screen reached to target/screens/.
 * The weather-server stand-in is started first (unless -Dweather.server names a server).
 * It stops once nothing has happened for a while; it clicks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the weather requests go to the weather-server stand-in on this machine
        println("weather server: " + weatherserver.WeatherServer.start())
        // the device has a WebView, as the splash's check expects
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // the manifest's content providers, created at process start as Android does (Robolectric creates none)
        for (provider in app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<android.content.ContentProvider>, provider.authority)
        }
        // the host's part of bindService: the timer and stopwatch get their service's name and its own onBind binder
        for (type in listOf(com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.TimerService::class.java,
                com.obmetra.clock.smart.alarm.timer.stopwatch.tat.servicess.StopwatchService::class.java)) {
            val bind = Intent(app, type)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, android.content.ComponentName(app, type), Robolectric.buildService(type, bind).create().get().onBind(bind))
        }
        val name = System.getProperty("start.activity").orEmpty()
        var next: Intent? = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)
        else Intent().setClassName(app, if (name.startsWith(".")) app.packageName + name else name)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                value == "true" || value == "false" -> next!!.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> next!!.putExtra(key, value.toInt())
                else -> next!!.putExtra(key, value)
            }
        }
        val out = File(System.getProperty("start.out", "target/screens")).apply { deleteRecursively(); mkdirs() }
        val stack = ArrayList<ActivityController<out Activity>>()
        val stopped = HashSet<ActivityController<out Activity>>()
        var shown: Activity? = null
        var screens = 0
        fun draw(activity: Activity) {
            shown = activity
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(out, "%02d-%s.png".format(++screens, activity.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${activity.javaClass.name} -> $file")
        }
        var quiet = 0
        while (quiet < 40) {
            val intent = next
            if (intent != null) {
                val className = intent.component?.className
                if (className != null && app.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                    stack.lastOrNull()?.let {
                        if (it.get() !== shown) draw(it.get())
                        if (!it.get().isFinishing) stopped += it.pause().stop()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(className) as Class<out Activity>
                    println("start: $className ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) } ?: ""}")
                    stack += Robolectric.buildActivity(type, intent).setup()
                } else {
                    println("start: $intent is not an activity of this app; left to the system")
                }
                quiet = 0
            }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // finished activities leave; the one below comes back
            val finished = stack.filter { it.get().isFinishing }
            for (controller in finished) {
                if (controller.get() !== shown && controller === stack.last()) draw(controller.get())
                println("finish: ${controller.get().javaClass.name}")
                stack.remove(controller)
                if (!stopped.remove(controller)) controller.pause().stop()
                controller.destroy()
                quiet = 0
            }
            stack.lastOrNull()?.let { if (stopped.remove(it)) it.restart().resume() }
            next = shadowOf(app).nextStartedActivity
            val top = stack.lastOrNull()?.get()
            quiet++
            // a screen is drawn once it has settled, or before it leaves if it never did
            if (top != null && top !== shown && (quiet >= 5 || next != null)) draw(top)
        }
        println("idle: ${stack.lastOrNull()?.get()?.javaClass?.name ?: "no activity left"}")
    }
}
