package com.allalix

import android.content.Context
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.common.CommonApp
import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.net.core.URLTYPE
import com.allalix.stub.StubServer
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The app as the host runs it: ARouter's cache holds what its dex scan would find on a phone, the
 * stub server answers on the settings' port, and a teacher is signed in.
 */
class TestApp : CommonApp() {
    override fun onCreate() {
        for (cls in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            cls.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        val routes = "com.alibaba.android.arouter.routes.ARouter$$"
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", setOf(routes + "Root$\$app", routes + "Root$\$arouterapi", routes + "Providers$\$arouterapi"))
                .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1).commit()
        super.onCreate()
        StubServer.start(URL(ServiceCreator.getBaseUrl(URLTYPE.TEACHER)).port)
        signIn("13800000001")
    }

    companion object {
        fun signIn(account: String, password: String = "123456", loginType: Int = 0) {
            CommonApp.getInstance().getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                    .putString("account", account).putString("password", password).putInt("login_type", loginType).commit()
        }

        /** Runs the main looper until the condition holds (answers come from the stub server). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!condition() && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
