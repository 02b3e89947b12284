/*
 * Tests YjjHomeFragment inside a bare BaseActivity. start writes the sign-in preferences, gets the
 * fragment by its route and attaches it. The fragment then signs in to StubServer and loads the
 * teacher, the current class and its exams. waitForExams waits until the exam line has text,
 * whether that is an exam or the "none" text. The current class is kept in TeacherSp as JSON;
 * setClass21 saves one before start to test that a saved class is kept, and the class picker saves
 * the class the user picks.
 */
package com.allalix

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.common.CommonApp
import com.allalix.common.base.BaseActivity
import com.allalix.common.web.WebViewActivity
import com.allalix.hfs.cache.sharepreference.TeacherSp
import com.allalix.hfs.repositories.teacher.entities.Classes
import com.allalix.teacher.paperanalysis.activity.PaperAnalysisActivity
import com.allalix.teacher.view.BottomListDialog
import com.allalix.yuejuan.R
import com.allalix.yuejuan.YjjHomeFragment
import com.allalix.yuejuan.YjjYjActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class YjjHomeFragmentTest {
    private val app = CommonApp.getInstance()
    /**
     * Replaced on every start, so text and click always act on the latest fragment.
     */
    private lateinit var fragment: YjjHomeFragment

    /**
     * The defaults are the same as TestApp.signIn's.
     */
    private fun start(account: String = "13800000001", password: String = "123456", loginType: Int = 0) {
        TestApp.signIn(account, password, loginType)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        fragment = ARouter.getInstance().build("/teacher/fragment/HomeFragment").navigation() as YjjHomeFragment
        // commitNow creates the view at once, so text() can read it right after start.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun text(id: Int) = fragment.view!!.findViewById<TextView>(id).text.toString()

    /**
     * Either an exam title or the "none" text ends the wait, so failed loads are covered too.
     */
    private fun waitForExams() = TestApp.waitFor { text(R.id.examDesTv).isNotEmpty() }

    /**
     * Returns only a toast raised by this click, or null if it raised none.
     */
    private fun click(id: Int): String? {
        ShadowToast.reset()
        fragment.view!!.findViewById<View>(id).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Saved before start, the class must be kept instead of the server's first class.
     */
    private fun setClass21() = TeacherSp.setCurrentClass(Classes("c21", "高二", "1班", 2024, "数学", listOf("数学", "物理")))

    @Test
    fun loadsTeacherClassAndExams() {
        start()
        waitForExams()
        assertEquals(listOf("第一中学", "张老师 高一3班 班主任", "期中考试", "2025-11-05", "联"),
                listOf(R.id.tvSchoolName, R.id.teacherDesTv, R.id.examDesTv, R.id.tvExamTime, R.id.tvStatus).map { text(it) })
        // With no saved class, the server's first class, c13, is taken and saved as JSON.
        assert(TeacherSp.getCurrentClass()!!.contains("\"c13\""))
    }

    @Test
    fun savedClassIsKeptAndEmptyExamListShowsNone() {
        // c21's exam answer has no exams, so the exam line shows the "none" text.
        setClass21()
        start()
        waitForExams()
        assertEquals("张老师 高二1班 任课老师", text(R.id.teacherDesTv))
        assertEquals("暂无考试", text(R.id.examDesTv))
    }

    @Test
    fun teacherWithoutNameOrClassesLoads() {
        // A teacher with no name gets the generic title, with the class and subject after it.
        start("13800000003")
        waitForExams()
        assertEquals("老师 高二1班 数学", text(R.id.teacherDesTv))
        // A second start in the same test: an account with no classes must still finish loading,
        // showing the "none" text.
        start("13800000004")
        waitForExams()
        assertEquals("暂无考试", text(R.id.examDesTv))
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        // A failed sign-in toasts the server's msg and loads no exams.
        start(password = "bad")
        waitForExams()
        assertEquals("暂无考试", text(R.id.examDesTv))
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginTypeMinusOneLoadsNoExams() {
        // With login type -1 the exam line stays empty, so the test waits for the school name
        // instead. It then sleeps and idles once more, so an exam answer that arrives late would
        // still show up before the empty check.
        start(loginType = -1)
        TestApp.waitFor { text(R.id.tvSchoolName).isNotEmpty() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", text(R.id.examDesTv))
    }

    @Test
    fun classPickerListsClassesByYearAndLoadsTheChoice() {
        start()
        waitForExams()
        click(R.id.classTv)
        val dialog = ShadowDialog.getLatestDialog() as BottomListDialog
        // A second click while the picker is open must not show another dialog.
        click(R.id.classTv)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val list = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Classes are listed with the higher year first.
        assertEquals(listOf("高二班级1班", "高一班级3班"), (0 until list.count).map { list.adapter.getItem(it) })
        // Position 1 is the current class, c13, so it is pre-checked.
        assertEquals(1, list.checkedItemPosition)
        // Picking position 0 switches to c21, saves it and reloads that class's exams.
        list.performItemClick(null, 0, 0)
        TestApp.waitFor { text(R.id.examDesTv) == "暂无考试" }
        assertEquals("张老师 高二1班 任课老师", text(R.id.teacherDesTv))
        assert(TeacherSp.getCurrentClass()!!.contains("\"c21\""))
        // Time and status are cleared when the new class has no exam.
        assertEquals(listOf("", ""), listOf(text(R.id.tvExamTime), text(R.id.tvStatus)))
        // Without an exam, paper analysis shows a toast instead of opening.
        assertEquals("暂无已发布成绩的考试", click(R.id.tvPaperJp))
    }

    @Test
    fun entriesOpenTheirScreens() {
        start()
        waitForExams()
        val started = shadowOf(app)
        click(R.id.tvPaperJp)
        started.nextStartedActivity.let {
            assertEquals(PaperAnalysisActivity::class.java.name, it.component!!.className)
            // Paper analysis gets the current class id.
            assertEquals("c13", it.getStringExtra("classId"))
        }
        click(R.id.tvScoreFx)
        // Score analysis opens the mobile page for the loaded exam, e1.
        assertEquals("http://127.0.0.1:18080/mobile/#/pages/analysis/index?examId=e1", started.nextStartedActivity.getStringExtra("url"))
        click(R.id.cardClass)
        started.nextStartedActivity.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals("http://127.0.0.1:18080/mobile/#/pages/myStudents/index", it.getStringExtra("url"))
        }
        click(R.id.cardTask)
        assertEquals(YjjYjActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    @Test
    fun analysisEntriesNeedAnExamAndAFullVersionSchool() {
        setClass21()
        start()
        waitForExams()
        assertEquals("暂无已发布成绩的考试", click(R.id.tvPaperJp))
        // This account's school is on the trial version, so score analysis shows the upgrade toast
        // instead of opening.
        start("13800000002")
        waitForExams()
        assertEquals("尊敬的体验版学校老师用户，体验版不支持查看该数据，请联系学校升级到专业版", click(R.id.tvScoreFx))
        // Neither blocked entry started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pullToRefreshReloadsOnlineAndStopsOffline() {
        start()
        waitForExams()
        // The fragment's root view is the refresh layout.
        val refresh = fragment.view as SmartRefreshLayout
        // The class changes before the pull, so the "none" text after it proves that the pull
        // reloaded exams.
        setClass21()
        fun pull() {
            // The looper's clock is moved on 3 s before autoRefresh and 1 s after it, so delayed
            // steps of the refresh run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            refresh.autoRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        pull()
        TestApp.waitFor { text(R.id.examDesTv) == "暂无考试" }
        assertEquals("暂无考试", text(R.id.examDesTv))
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network makes the app treat itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        ShadowToast.reset()
        pull()
        assertEquals(app.getString(R.string.no_net_text), ShadowToast.getTextOfLatestToast())
        // Offline, the refresh shows the no-network toast and does not stay open.
        assertEquals(false, refresh.state.isOpening)
    }
}
