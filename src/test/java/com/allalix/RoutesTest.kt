/*
 * Checks ARouter's path table as TestApp loads it, and a few services reached through it. Activity
 * paths are checked through the intent the application shadow records, and each activity is then
 * built from that intent. Fragment and provider paths are checked by the class of the object that
 * navigation() returns. The other tests run AuthLoginTask against StubServer's user list, check
 * that the login service notifies only LoginView instances, and check the back control of the
 * standalone marking screen.
 */
package com.allalix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.common.CommonApp
import com.allalix.common.base.BaseView
import com.allalix.hfs.repositories.teacher.impl.AuthLoginTask
import com.allalix.teacher.HomeFragmentServiceImpl
import com.allalix.teacher.classdiagnosis.activity.ClassDiagnosisActivity
import com.allalix.teacher.course.fragment.CourseFragment
import com.allalix.teacher.home.fragment.HomeWebFragment
import com.allalix.teacher.inviteparent.activity.InviteParentActivity
import com.allalix.teacher.mine.fragment.MineFragment
import com.allalix.teacher.mystudent.activity.MyStudentActivity
import com.allalix.teacher.paperanalysis.activity.PaperAnalysisActivity
import com.allalix.yuejuan.LoginServiceIml
import com.allalix.yuejuan.MainActivity
import com.allalix.yuejuan.YjjHomeFragment
import com.allalix.yuejuan.YjjYjActivity
import com.allalix.yuejuan.YueJuanContainerFragmentImp
import com.allalix.yuejuan.login.LoginService
import com.allalix.yuejuan.login.contract.LoginContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class RoutesTest {
    private fun route(path: String): Any? = ARouter.getInstance().build(path).navigation()

    @Test
    fun authLoginsAreThePhonesUsers() {
        // blockingFirst waits for the first emission. StubServer returns the auth users whose
        // fields match every non-empty field of the request body, so this phone matches only u1.
        val result = AuthLoginTask().fetchAuthLogins("13800000001", "android", "yj").blockingFirst()
        assertEquals(listOf("u1"), result.data!!.map { it.userId })
        // A phone with no users gives an empty list, not null.
        assertEquals(emptyList<Any>(), AuthLoginTask().fetchAuthLogins("13900000000", prod = "yj").blockingFirst().data)
    }

    @Test
    fun loginSuccessTellsOnlyLoginViews() {
        val service = route("/app/loginsuc") as LoginService
        // The exact class is checked, not just that it implements LoginService.
        assertEquals(LoginServiceIml::class.java, service.javaClass)
        var told = 0
        val loginView = object : LoginContract.LoginView {
            override fun onLoginSuccess() {
                told++
            }

            override fun context(): Context = CommonApp.getInstance()

            override fun toast(msg: String?) {}
        }
        service.loginSuccess(loginView)
        // This object delegates BaseView to loginView but is not a LoginContract.LoginView.
        // loginSuccess must skip it, so told ends at 1, not 2.
        service.loginSuccess(object : BaseView by loginView {})
        assertEquals(1, told)
    }

    @Test
    fun everyRouteOpensItsScreenOrService() {
        val started = shadowOf(CommonApp.getInstance())
        mapOf("/teacher/activity/ClassRankActivity" to ClassDiagnosisActivity::class.java,
                "/teacher/activity/InviteParentActivity" to InviteParentActivity::class.java,
                "/teacher/activity/MyStudentActivity" to MyStudentActivity::class.java,
                "/teacher/activity/PaperAnalysisActivity" to PaperAnalysisActivity::class.java,
                "/app/MainActivity" to MainActivity::class.java).forEach { (path, screen) ->
            route(path)
            // nextStartedActivity removes the intent it returns, so each path reads only the
            // intent it started.
            val intent = started.nextStartedActivity
            // The path name need not match the class: the ClassRankActivity path opens
            // ClassDiagnosisActivity.
            assertEquals(screen.name, intent.component!!.className)
            // Building the activity from the routed intent checks that it starts with what the
            // route supplies.
            Robolectric.buildActivity(screen, intent).setup()
        }
        mapOf("/teacher/fragment/CourseFragment" to CourseFragment::class.java,
                "/teacher/fragment/HomeFragment" to YjjHomeFragment::class.java,
                "/teacher/fragment/HomeWebFragment" to HomeWebFragment::class.java,
                "/teacher/fragment/MineFragment" to MineFragment::class.java,
                "/yuejuan/fragment/YueJuanContainerFragment" to YueJuanContainerFragmentImp::class.java,
                "/teacher/service/HomeFragmentService" to HomeFragmentServiceImpl::class.java).forEach { (path, cls) ->
            assertEquals(path, cls, route(path)!!.javaClass)
        }
    }

    @Test
    fun standaloneMarkingScreenHasABackControl() {
        val activity = Robolectric.buildActivity(YjjYjActivity::class.java).setup().get()
        // single() requires exactly one hosted fragment. The first child of that fragment's root
        // is the back control.
        val back = (activity.supportFragmentManager.fragments.single().view as ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // Clicking the back control must finish the activity.
        assertEquals(true, activity.isFinishing)
    }
}
