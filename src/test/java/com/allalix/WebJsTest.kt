/*
 * Tests the WebJs bridge that WebViewActivity registers on its WebView under the name "android".
 * Each test calls bridge methods directly, the way page script would. It then reads the result
 * from the intents the application shadow recorded, from the WebView shadow's calls, or from the
 * latest toast. JUnit makes a new test instance per test method, so every test gets its own
 * activity opened on the local mobile URL.
 */
package com.allalix

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import com.allalix.common.CommonApp
import com.allalix.common.export.WrongExportActivity
import com.allalix.common.export.WrongExportLandScapeActivity
import com.allalix.common.web.WebJs
import com.allalix.common.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WebJsTest {
    /**
     * Read before the activity is built, so every start from this test is recorded.
     */
    private val started = shadowOf(CommonApp.getInstance())
    private val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("url", "http://127.0.0.1:18080/mobile/")).setup().get()
    /**
     * The object the activity registered with addJavascriptInterface under "android".
     */
    private val js = shadowOf(activity.webView).getJavascriptInterface("android") as WebJs

    /**
     * Null once nothing more was started; tests use this to show that a call opened nothing.
     */
    private fun next(): Intent? = started.nextStartedActivity

    @Test
    fun openAndOpenUrlShowPages() {
        // With hide false, the opened page keeps its title bar visible (checked at 358).
        js.open("{\"url\":\"http://127.0.0.1:18080/a\",\"hide\":false}")
        val page = next()!!
        assertEquals("http://127.0.0.1:18080/a", page.getStringExtra("url"))
        val opened = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(View.VISIBLE, opened.titleTv.visibility)
        assertEquals("http://127.0.0.1:18080/a", shadowOf(opened.webView).lastLoadedUrl)
        js.openURL("http://127.0.0.1:18080/b")
        // openURL always asks the new page to hide its title.
        assertTrue(next()!!.getBooleanExtra("KEY_HIDDEN_TITLE", false))
        js.open("{\"url\":\"\"}")
        js.openURL("")
        // An empty url in open or in openURL starts nothing. One null here covers both calls,
        // because either start would still be waiting in the queue.
        assertNull(next())
    }

    @Test
    fun goBackWalksHistoryThenCloses() {
        // canGoBack picks the branch: while the WebView has history, goBack walks it; once it has
        // none, the activity finishes.
        shadowOf(activity.webView).setCanGoBack(true)
        js.goBack(null)
        // The bridge's effect is seen only after the main looper runs, so it is posted there.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(activity.webView).setCanGoBack(false)
        js.goBack(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adJumpOpensTheAdLink() {
        js.adJump("{\"link\":\"http://127.0.0.1:18080/ad\"}")
        assertEquals("http://127.0.0.1:18080/ad", next()!!.getStringExtra("url"))
        // A JSON object without "link" starts nothing.
        js.adJump("{}")
        assertNull(next())
    }

    @Test
    fun exportAndLecturePagesOpen() {
        js.goExportConfigPage("http://127.0.0.1:18080/export")
        assertEquals(WrongExportActivity::class.java.name, next()!!.component!!.className)
        js.goCommentaryLecturePage("http://127.0.0.1:18080/lecture")
        val lecture = next()!!
        assertEquals("http://127.0.0.1:18080/lecture", lecture.getStringExtra("url"))
        // Building the landscape activity from the lecture intent checks that it asks for
        // landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                Robolectric.buildActivity(WrongExportLandScapeActivity::class.java, lecture).setup().get().requestedOrientation)
    }

    @Test
    fun customerServicesOpensItsPage() {
        js.goCustomerServices(null)
        // The customer-service page is built on the same mobile base URL that the activity opened.
        assertEquals("http://127.0.0.1:18080/mobile/#/pages/customerService/index", next()!!.getStringExtra("url"))
    }

    @Test
    fun wechatPayWithoutWechatFails() {
        js.wechatPay("{\"wechatArg\":{\"partnerid\":\"p\",\"prepayid\":\"wx1\",\"nonceStr\":\"n\",\"timestamp\":1700000000,\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}")
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // The failure is reported both as a toast and as a payCallBack call run in the page.
        assertEquals("javascript:payCallBack('-1','-5')", shadowOf(activity.webView).lastEvaluatedJavascript)
    }
}
