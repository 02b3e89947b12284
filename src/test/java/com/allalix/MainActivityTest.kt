package com.allalix

import android.content.Context
import android.view.View
import android.widget.TextView
import com.allalix.common.CommonApp
import com.allalix.teacher.home.fragment.HomeWebFragment
import com.allalix.yuejuan.MainActivity
import com.allalix.yuejuan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tab(id: Int) = findViewById<TextView>(id)

    @Test
    fun startsOnHomeAndAppliesExamConfig() {
        val activity = start()
        val home = activity.supportFragmentManager.fragments.single { it is HomeWebFragment }
        assertTrue(home.isAdded && !home.isHidden)
        assertFalse(activity.tab(R.id.homeTabTv).isEnabled)
        TestApp.waitFor { activity.tab(R.id.tvSource).text == "AI助教" }
        assertEquals("AI助教", activity.tab(R.id.tvSource).text)
        assertEquals(View.VISIBLE, activity.tab(R.id.tvSource).visibility)
        assertTrue(CommonApp.getInstance().getSharedPreferences("teacher", 0).getString("exam_config", "")!!.contains("AI助教"))
    }

    @Test
    fun hidesAiTabForSpecialUsers() {
        CommonApp.getInstance().getSharedPreferences("yuejuan", Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"phone\":\"18400000002\"}").commit()
        val activity = start()
        TestApp.waitFor { activity.tab(R.id.tvSource).text == "AI助教" }
        assertEquals(View.GONE, activity.tab(R.id.tvSource).visibility)
    }
}
