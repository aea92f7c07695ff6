/*
 * Runs the whole app once under Robolectric and saves a picture of its first screen. It starts the
 * stub server and publishes its address through a system property, then builds MainActivity on a
 * fixed 360x640 dp xhdpi screen. It waits for the first-start privacy popup and lets half a second
 * of posted work run. Finally it draws the decor view into a bitmap, writes it as a PNG, and shuts
 * down the activity and the server in that order.
 */
package com.brivetia

import android.graphics.Bitmap
import android.graphics.Canvas
import com.brivetia.network.RetrofitClient
import com.brivetia.testing.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app (not a test; the README's start command runs it): the server stand-in, then
 * MainActivity under Robolectric, and saves a picture of the screen it shows to
 * target/app/screen.png (or the file given with -Dbrivetia.screenshot).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start()
        // Set before MainActivity is built, so requests made during start-up already go to this
        // server.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // The launcher routes on its first frame: the privacy popup on a first start.
        awaitMain { root.findViewById<android.view.View>(R.id.btnAccept) != null }
        // Moves the main looper clock 500 ms forward, so animations and delayed posts around the
        // popup have run before drawing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes
        // draw() produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The default path is relative to the working directory the test runs in.
        val file = File(System.getProperty("brivetia.screenshot") ?: "../../target/app/screen.png")
        // Creates any missing parent folders, so the first run does not fail on a missing target
        // folder.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.canonicalPath}")
        controller.pause().stop().destroy()
        server.stop()
    }
}
