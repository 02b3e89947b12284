/*
 * Robolectric tests of MainActivity's tab bar, launch index, back key, network receiver and result
 * forwarding. start builds the activity through setup() with an optional "index" extra. shown
 * settles the main looper, checks the enabled state of every tab and returns the visible fragment,
 * so most tests read "click a tab, then call shown". The AI tab's label and visibility come from
 * the exam config that StubServer serves. One test changes that shared config in place and
 * restores it in a finally block, because StubServer parses its data only once and later tests see
 * the same object.
 */
package com.allalix

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.allalix.common.CommonApp
import com.allalix.common.NetBroadcastReceiver
import com.allalix.stub.StubServer
import com.allalix.teacher.home.fragment.AIFragment
import com.allalix.teacher.home.fragment.HomeWebFragment
import com.allalix.teacher.mine.fragment.MineFragment
import com.allalix.yuejuan.MainActivity
import com.allalix.yuejuan.R
import com.allalix.yuejuan.YueJuanContainerFragmentImp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MainActivityTest {
    /**
     * Order matters: shown compares two lists filtered from this one, and filter keeps this order.
     * tvSource is the AI tab, since clicking it shows AIFragment.
     */
    private val tabs = listOf(R.id.homeTabTv, R.id.yueJuanTabTv, R.id.mineTabTv, R.id.tvSource)

    /**
     * Typed Any? so a test can send the extra as an Int or as a String; null or any other type
     * puts no extra. For example, start("1") sends the String "1".
     */
    private fun start(index: Any? = null): MainActivity {
        val intent = Intent(CommonApp.getInstance(), MainActivity::class.java)
        when (index) {
            is Int -> intent.putExtra("index", index)
            is String -> intent.putExtra("index", index)
        }
        // setup() takes the activity through create, start, resume and making it visible before it
        // is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.tab(id: Int) = findViewById<TextView>(id)

    /** The shown fragment, after checking that only the tab of that fragment is disabled. */
    private fun MainActivity.shown(tabId: Int): Fragment {
        // Pending fragment transactions and posted work run here, so the tab states and the
        // fragment list are settled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The selected tab must be the only disabled one. For mineTabTv the expected list is
        // [homeTabTv, yueJuanTabTv, tvSource], and it must equal the enabled tabs in the same
        // order.
        assertEquals(tabs.filter { it != tabId }, tabs.filter { tab(it).isEnabled })
        // last throws NoSuchElementException when no added fragment is visible, which also fails
        // the test.
        return supportFragmentManager.fragments.last { it.isAdded && !it.isHidden }
    }

    @Test
    fun startsOnHomeAndAppliesExamConfig() {
        val activity = start()
        // single fails on zero or on several HomeWebFragments, so this also checks that the home
        // fragment is made only once.
        val home = activity.supportFragmentManager.fragments.single { it is HomeWebFragment }
        assertTrue(home.isAdded && !home.isHidden)
        assertFalse(activity.tab(R.id.homeTabTv).isEnabled)
        // The AI label appears only after the exam config answer arrives. waitFor gives up
        // silently after 10 s, which is why the asserts below still check the label.
        TestApp.waitFor { activity.tab(R.id.tvSource).text == "AI助教" }
        assertEquals("AI助教", activity.tab(R.id.tvSource).text)
        assertEquals(View.VISIBLE, activity.tab(R.id.tvSource).visibility)
        // The config must also be cached in the "teacher" preferences under "exam_config".
        assertTrue(CommonApp.getInstance().getSharedPreferences("teacher", 0).getString("exam_config", "")!!.contains("AI助教"))
    }

    @Test
    fun hidesAiTabWhenTheServerSaysOrForSpecialUsers() {
        // This edits StubServer's shared data in place. The finally block puts isShow back so that
        // tests run later in the same JVM see the AI tab.
        val ai = StubServer.data["examConfig"].asJsonObject["ai"].asJsonObject
        ai.addProperty("isShow", false)
        try {
            val activity = start()
            TestApp.waitFor { activity.tab(R.id.tvSource).text == "AI助教" }
            assertEquals(View.GONE, activity.tab(R.id.tvSource).visibility)
        } finally {
            ai.addProperty("isShow", true)
        }
        // Second case: with isShow true again, a user_info holding this particular phone must
        // still hide the AI tab. commit() writes synchronously, so the value is there before the
        // activity starts.
        CommonApp.getInstance().getSharedPreferences("yuejuan", Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"phone\":\"18400000002\"}").commit()
        val activity = start()
        TestApp.waitFor { activity.tab(R.id.tvSource).text == "AI助教" }
        assertEquals(View.GONE, activity.tab(R.id.tvSource).visibility)
    }

    @Test
    fun tabsShowTheirFragmentsMadeOnce() {
        val activity = start()
        val home = activity.shown(R.id.homeTabTv)
        activity.tab(R.id.yueJuanTabTv).performClick()
        val yueJuan = activity.shown(R.id.yueJuanTabTv)
        assertTrue(yueJuan is YueJuanContainerFragmentImp)
        // Inside MainActivity the first child of the marking container is GONE. In YjjYjActivity
        // the same child is the visible back control.
        assertEquals(View.GONE, (yueJuan.view as ViewGroup).getChildAt(0).visibility)
        activity.tab(R.id.mineTabTv).performClick()
        assertTrue(activity.shown(R.id.mineTabTv) is MineFragment)
        activity.tab(R.id.tvSource).performClick()
        assertTrue(activity.shown(R.id.tvSource) is AIFragment)
        activity.tab(R.id.yueJuanTabTv).performClick()
        // The identity checks (===) prove that going back to a tab reuses its first fragment
        // instead of building a new one.
        assertTrue(activity.shown(R.id.yueJuanTabTv) === yueJuan)
        activity.tab(R.id.homeTabTv).performClick()
        assertTrue(activity.shown(R.id.homeTabTv) === home)
        // Four fragments, one per tab, after six tab switches.
        assertEquals(4, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun launchIndexPicksTheTab() {
        // The extra may be an Int (2 gives Mine) or a numeric String ("1" gives marking). A
        // non-numeric value ("x") or an index out of range (7) falls back to Home.
        assertTrue(start(2).shown(R.id.mineTabTv) is MineFragment)
        assertTrue(start("1").shown(R.id.yueJuanTabTv) is YueJuanContainerFragmentImp)
        assertTrue(start("x").shown(R.id.homeTabTv) is HomeWebFragment)
        assertTrue(start(7).shown(R.id.homeTabTv) is HomeWebFragment)
        // A controller is kept so that newIntent and recreate act on this same activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
                Intent(CommonApp.getInstance(), MainActivity::class.java).putExtra("index", "x")).setup()
        // Switch to Mine first, so the new intent's index 1 has to move the selection away from
        // it.
        controller.get().tab(R.id.mineTabTv).performClick()
        controller.newIntent(Intent().putExtra("index", 1))
        controller.get().shown(R.id.yueJuanTabTv)
        // After recreate, the restored activity must keep the marking tab selected.
        controller.recreate()
        controller.get().shown(R.id.yueJuanTabTv)
        // Three fragments: Home, Mine and marking. The AI tab was never opened, and the restore
        // must not duplicate any fragment.
        assertEquals(3, controller.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun secondBackWithinThreeSecondsLeaves() {
        val activity = start()
        // As the key dispatcher does: the up event is tracked only when the down event asked for it.
        fun back(): String? {
            // Reset, so a press that shows no toast returns null instead of an earlier toast's
            // text.
            ShadowToast.reset()
            val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, down)
            if (down.flags and KeyEvent.FLAG_START_TRACKING != 0) {
                activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent.changeFlags(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), KeyEvent.FLAG_TRACKING))
            }
            return ShadowToast.getTextOfLatestToast()
        }
        // The first press only warns, with a toast, and the activity stays open.
        assertEquals("再按一次离开阅卷助手", back())
        assertFalse(activity.isFinishing)
        // Waiting 3.1 s lets the window pass, so the next press counts as a first press again and
        // warns once more.
        Thread.sleep(3100)
        assertEquals("再按一次离开阅卷助手", back())
        // A press within the window shows no toast and finishes the activity.
        assertEquals(null, back())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun connectivityChangeReloadsHomePage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get().supportFragmentManager.fragments.single { it is HomeWebFragment } as HomeWebFragment
        // The connectivity broadcast must reach the activity's NetBroadcastReceiver. The looper is
        // idled so the broadcast is delivered before the reload count is read.
        controller.get().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(home.webView).reloadInvocations)
        // Destroying the activity must unregister the receiver from the application, leaving none
        // of its receivers a NetBroadcastReceiver.
        controller.destroy()
        assertTrue(shadowOf(CommonApp.getInstance()).registeredReceivers.none { it.broadcastReceiver is NetBroadcastReceiver })
    }

    class ResultRecorder : Fragment() {
        /**
         * Keeps the last request code received; 0 means no result arrived.
         */
        var requestCode = 0

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            this.requestCode = requestCode
        }
    }

    @Test
    fun activityResultsReachEveryFragmentAndChild() {
        val activity = start()
        val parent = ResultRecorder()
        val child = ResultRecorder()
        // commitNow attaches the parent at once, so its childFragmentManager can take the child
        // right away.
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        val request = Intent(Intent.ACTION_PICK)
        activity.startActivityForResult(request, 7)
        // The shadow delivers the result for the request started with code 7 to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(request, 0, null)
        // The test expects the activity to pass the unchanged code 7 to both the top-level
        // fragment and its child.
        assertEquals(listOf(7, 7), listOf(parent.requestCode, child.requestCode))
    }
}
