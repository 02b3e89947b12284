/*
 * Runs with TestApp as the application and native graphics. The single test waits for the tvSource
 * label, reads four tab labels and renders the decor view.
 */
package com.allalix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.allalix.yuejuan.MainActivity
import com.allalix.yuejuan.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on this host (README): MainActivity under Robolectric against the stub server;
 * prints what the screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ai = activity.findViewById<TextView>(R.id.tvSource)
        // Waits for the tvSource label to stop reading AI before anything is printed.
        TestApp.waitFor { ai.text != "AI" }
        val tabs = listOf(R.id.homeTabTv, R.id.yueJuanTabTv, R.id.mineTabTv, R.id.tvSource).map { activity.findViewById<TextView>(it) }
        // The selected tab is the disabled one. single throws, failing the test, unless exactly
        // one of the four is disabled.
        println("selected tab: " + tabs.single { !it.isEnabled }.text)
        println("tabs: " + tabs.joinToString(" | ") { it.text })
        println("AI tab: " + ai.text + ", " + (if (ai.visibility == View.VISIBLE) "shown" else "hidden"))
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. With NATIVE graphics, draw renders real
        // pixels into it.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // use closes the stream even if compress fails. The target directory must already exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to target/start.png")
    }
}
