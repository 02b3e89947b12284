/*
 * Hosts the tabbed main screen: each tab view maps to a position constant, and selectTab hides
 * every known fragment, then shows or adds the chosen one in id_content, tagged with its position.
 * The current position is kept across recreation through onSaveInstanceState and can be set by an
 * intent's "index" extra, while onNewIntent switches tabs in a reused activity. onCreate also
 * registers a connectivity receiver whose callbacks refresh the home web fragment, checks for app
 * updates and loads exam config that decides whether the AI tab view appears. Activity results are
 * pushed to every fragment and, recursively, to their child fragments.
 */
package com.allalix.yuejuan

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.iyunxiao.checkupdate.UpdateHelper
import com.allalix.common.NetBroadcastReceiver
import com.allalix.common.base.BaseActivity
import com.allalix.common.base.rxjava.YxSchedulers
import com.allalix.common.base.rxjava.YxSubscriber
import com.allalix.common.export.ExportTaskManager
import com.allalix.common.service.IHomeFragmentService
import com.allalix.common.umeng.EventUtils
import com.allalix.hfs.cache.sharepreference.TeacherSp
import com.allalix.hfs.cache.sharepreference.YueJuanSp
import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.teacher.entities.config.ExamConfigList
import com.allalix.hfs.repositories.teacher.service.ConfigService
import com.allalix.hfs.repositories.yuejuan.entities.User
import com.allalix.hfs.utils.JsonUtils
import com.allalix.teacher.home.fragment.AIFragment
import com.allalix.teacher.home.fragment.HomeWebFragment
import com.allalix.utils.LogUtils
import com.allalix.utils.NetWorkStateUtils
import com.allalix.utils.ToastUtils

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity(), View.OnClickListener, NetBroadcastReceiver.NetEvevt {
    /**
     * Tab fragments are cached here once created or restored; a null field makes selectTab create
     * and add that fragment instead of showing it.
     */
    private var aiFragment: AIFragment? = null
    private var homeWebFragment: HomeWebFragment? = null
    private var yueJuanFragment: Fragment? = null
    private var mineFragment: Fragment? = null
    private var extraFragment: Fragment? = null
    private var savedState: Bundle? = null
    /**
     * Position last passed to selectTab, stored even for positions it rejects, and saved under
     * KEY_CURRENT_POSITION.
     */
    private var currentPosition = 0
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0, the
     * first press always shows it.
     */
    private var mLastBackTime = 0L

    companion object {
        const val TAB_HOME = 0
        const val TAB_YUEJUAN = 1
        const val TAB_MINE = 2
        /**
         * Tab positions also serve as fragment tags; TAB_AI is 4, so no tab uses 3.
         */
        const val TAB_AI = 4
        const val KEY_CURRENT_POSITION = "current_position"
        /**
         * Milliseconds within which a second back press is let through instead of showing the hint
         * again.
         */
        const val EXIT_INTERVAL = 3000
    }

    private lateinit var homeTabTv: TextView
    private lateinit var yueJuanTabTv: TextView
    private lateinit var mineTabTv: TextView
    private lateinit var tvSource: TextView

    // 网络状态
    private var netIntentFilter: IntentFilter? = null
    private var netReceiver: NetBroadcastReceiver? = null
    private var homeFragmentService: IHomeFragmentService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        // Tab fragments that the fragment manager restored are taken back by their tags, so that
        // selectTab shows them instead of adding new ones over them.
        aiFragment = supportFragmentManager.findFragmentByTag("$TAB_AI") as? AIFragment
        homeWebFragment = supportFragmentManager.findFragmentByTag("$TAB_HOME") as? HomeWebFragment
        yueJuanFragment = supportFragmentManager.findFragmentByTag("$TAB_YUEJUAN")
        mineFragment = supportFragmentManager.findFragmentByTag("$TAB_MINE")
        setContentView(R.layout.yjj_activity_main)
        initViews()
        // The tab views must exist before any selectTab call, since selectTab enables and disables
        // them, so this follows initViews.
        initSelectedTab(savedInstanceState)
        registerNetReceiver()
        checkAppUpdate()
        loadExamConfig()    // 拉取配置信息
    }

    private fun checkAppUpdate() {
        UpdateHelper.checkUpdate(this, 0, false, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        ExportTaskManager.getInstance().release(application)
        // Balances the registerReceiver call made in onCreate through registerNetReceiver.
        unregisterReceiver(netReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed only when the exit hint was just shown; otherwise it goes on to
        // the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && showExitHintIfNeeded()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 距上次提示已超过3秒时，显示离开应用提示，
     * which means don't finish this Activity
     *
     * @return true: 显示了提示，返回事件不能生效
     */
    private fun showExitHintIfNeeded(): Boolean {
        val now = System.currentTimeMillis()
        // Example: hint shown at 10000 ms and next press at 12000 ms gives 2000 <= 3000, so false
        // lets the press through; a next press at 14000 ms gives 4000 and shows the hint again.
        if (now - mLastBackTime <= EXIT_INTERVAL) return false
        mLastBackTime = now
        ToastUtils.show(applicationContext, "再按一次离开阅卷助手")
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A missing extra means the home tab; the value goes straight to selectTab, which ignores
        // unknown positions.
        val index = intent!!.getIntExtra("index", TAB_HOME)
        selectTab(index)
    }


    private fun initSelectedTab(savedInstanceState: Bundle?) {
        var index = -1
        if (intent != null) {
            index = getIndexFromIntent(intent)
        }
        // Example: an intent index of 2 selects the mine tab; -1, from a missing int and an
        // unparsable string, falls back to the saved position or, on a fresh start, the home tab.
        if (-1 < index && index <= 3) {
            selectTab(index)
        } else if (savedInstanceState == null) {
            selectTab(TAB_HOME)
        } else {
            // Restores the position written in onSaveInstanceState; a missing key reads as 0, the
            // home tab.
            selectTab(savedInstanceState.getInt(KEY_CURRENT_POSITION))
        }
    }

    /**
     * A null transaction is ignored; otherwise each non-null fragment field, including
     * extraFragment, is hidden so only the one selectTab then shows stays visible.
     */
    private fun hideFragments(transaction: FragmentTransaction?) {
        if (transaction == null) {
            return
        }
        if (aiFragment != null) {
            transaction.hide(aiFragment!!)
        }
        if (homeWebFragment != null) {
            transaction.hide(homeWebFragment!!)

        }
        if (yueJuanFragment != null) {
            transaction.hide(yueJuanFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
        if (null != extraFragment) {
            transaction.hide(extraFragment!!)
        }
    }

    private fun getIndexFromIntent(intent: Intent): Int {
        // Example: an int extra of 1 returns 1; a string extra "2" returns 2; a string "x" returns
        // -1; no extra at all returns 0.
        var index = intent.getIntExtra("index", -1)
        if (index == -1) {
            // 整型取不到时尝试按字符串解析，解析失败保持-1，没有该参数时取0
            val indexString = intent.getStringExtra("index")
            if (indexString != null) {
                try {
                    index = Integer.parseInt(indexString)
                } catch (e: NumberFormatException) {
                    index = -1
                }
            } else {
                index = TAB_HOME
            }

        }
        return index
    }

    private fun initViews() {
        homeTabTv = findViewById(R.id.homeTabTv)
        yueJuanTabTv = findViewById(R.id.yueJuanTabTv)
        mineTabTv = findViewById(R.id.mineTabTv)
        tvSource = findViewById(R.id.tvSource)
        homeTabTv.setOnClickListener(this)
        yueJuanTabTv.setOnClickListener(this)
        mineTabTv.setOnClickListener(this)
        tvSource.setOnClickListener(this)
        // Selecting the home tab here shows a tab as soon as the views exist, before
        // initSelectedTab picks the final one.
        selectTab(TAB_HOME)
    }

    private fun isSpecialUser(): Boolean {
        val user = JsonUtils.fromJson(YueJuanSp.getUserInfo(),
                User::class.java)
        // The stored user info is parsed from JSON and its phone compared with two fixed numbers;
        // a missing user or phone yields false.
        return user?.phone == "18400000001" || user?.phone == "18400000002"
    }

    private fun loadExamConfig() {
        addDisposable(ServiceCreator.create(ConfigService::class.java)
                .getExamConfig()
                .compose(YxSchedulers.ioToMain())
                .subscribeWith(object : YxSubscriber<YxHttpResult<ExamConfigList>>() {
                    override fun onCallback(result: YxHttpResult<ExamConfigList>?) {
                        // The config is stored only on a successful result, yet the AI tab view
                        // below is updated from any result that carries ai data.
                        if (result != null && result.isSuccess) {
                            TeacherSp.saveExamConfig(result.data)
                        }
                        result?.data?.ai?.let { ai ->
                            tvSource.visibility = if (ai.isShow) View.VISIBLE else View.GONE
                            tvSource.text = ai.name
                        }
                        // Checked after the ai block so that this hiding wins over a visible
                        // setting from the config.
                        if (isSpecialUser()) {
                            tvSource.visibility = View.GONE
                        }
                    }
                }))
    }

    private fun registerNetReceiver() {
        netReceiver = NetBroadcastReceiver(this)
        netIntentFilter = IntentFilter()
        netIntentFilter?.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver was given this activity as its NetEvevt callback target, so connectivity
        // broadcasts reach onNetChange.
        registerReceiver(netReceiver, netIntentFilter)
    }

    override fun onNetChange(s: String?) {
        // Refreshes only when the network is connected and the home fragment is attached; the
        // string argument is not used.
        if (NetWorkStateUtils.isNetworkConnected(this) && homeWebFragment != null && homeWebFragment!!.isAdded) {
            refreshHomeFragment()
        }
    }

    private fun refreshHomeFragment() {
        if (homeFragmentService == null) {
            // The service is looked up through ARouter and cached; if the result is not an
            // IHomeFragmentService the field stays null and the lookup repeats next time.
            homeFragmentService = ARouter.getInstance().build("/teacher/service/HomeFragmentService")
                    .navigation() as? IHomeFragmentService
        }
        homeFragmentService?.refresh(homeWebFragment)
    }

    @SuppressLint("RestrictedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment held by the activity's fragment manager, not only the visible tab,
        // receives the result.
        val fragmentNum = supportFragmentManager.fragments.size
        var i = 0
        while (i < fragmentNum) {
            val fragment = supportFragmentManager.fragments[i]
            if (fragment == null) {
                // The request code is logged in hex for empty entries.
                LogUtils.e("MainActivity", "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode))
            } else {
                dispatchActivityResult(fragment, requestCode, resultCode, data)
            }
            i++
        }
    }

    @SuppressLint("RestrictedApi")
    private fun dispatchActivityResult(fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Delivers to this fragment first, then recurses into each non-null child of its
        // childFragmentManager, so nested fragments at any depth also receive the result.
        fragment?.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("MainActivity", "MyBaseFragmentActivity")
        val childs = fragment?.childFragmentManager?.fragments
        if (childs != null) {
            for (child in childs) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data)
                }
            }
        }
        if (childs == null) {
            LogUtils.d("MainActivity", "MyBaseFragmentActivity1111")
        }
    }

    override fun onClick(v: View?) {

        // Home, yuejuan and mine tab clicks log an analytics event before selecting; the tvSource
        // view selects the AI tab without one.
        when (v?.id) {
            R.id.homeTabTv -> {
                EventUtils.onEvent(this@MainActivity, "kf_zdh_Bsy")
                selectTab(TAB_HOME)
            }
            R.id.yueJuanTabTv -> {
                EventUtils.onEvent(this@MainActivity, "kf_zdh_Byj")
                selectTab(TAB_YUEJUAN)
            }
            R.id.mineTabTv -> {
                EventUtils.onEvent(this@MainActivity, "kf_zdh_Bwd")
                selectTab(TAB_MINE)
            }
            R.id.tvSource -> {
                selectTab(TAB_AI)
            }
        }
    }

    private fun selectTab(position: Int) {
        currentPosition = position
        // All tab views are re-enabled, then the matching case disables the chosen one, so the
        // current tab's view ignores further clicks.
        setTabsEnabled()
        val transaction = supportFragmentManager.beginTransaction()
        // Every existing fragment goes through transaction.hide before the chosen one is added or
        // passed to transaction.show.
        hideFragments(transaction)
        when (position) {
            TAB_HOME -> {
                homeTabTv.isEnabled = false
                if (homeWebFragment == null) {
                    // Created through ARouter only on first selection; later selections reuse the
                    // cached instance.
                    homeWebFragment = ARouter.getInstance().build("/teacher/fragment/HomeWebFragment")
                            .navigation() as? HomeWebFragment
                    transaction.add(R.id.id_content, homeWebFragment!!, "$TAB_HOME")
                } else {
                    transaction.show(homeWebFragment!!)
                }
            }

            TAB_YUEJUAN -> {
                yueJuanTabTv.isEnabled = false
                if (yueJuanFragment == null) {
                    yueJuanFragment = ARouter.getInstance().build("/yuejuan/fragment/YueJuanContainerFragment")
                            .navigation() as? Fragment
                    transaction.add(R.id.id_content, yueJuanFragment!!, "$TAB_YUEJUAN")
                } else {
                    transaction.show(yueJuanFragment!!)
                }
            }

            TAB_MINE -> {
                mineTabTv.isEnabled = false
                if (mineFragment == null) {
                    mineFragment = ARouter.getInstance().build("/teacher/fragment/MineFragment")
                            .navigation() as? Fragment
                    transaction.add(R.id.id_content, mineFragment!!, "$TAB_MINE")
                } else {
                    transaction.show(mineFragment!!)
                }
            }
            TAB_AI -> {
                tvSource.isEnabled = false
                if (aiFragment == null) {
                    // Unlike the other tabs, the AI fragment is built directly rather than through
                    // ARouter.
                    aiFragment = AIFragment()
                    transaction.add(R.id.id_content, aiFragment!!, "$TAB_AI")
                } else {
                    transaction.show(aiFragment!!)
                }
            }
            else -> {
                // Unknown positions return before transaction.commit() is called, after the tabs were
                // re-enabled.
                return
            }
        }
        // The hides and the add or show are applied together when this transaction is committed.
        transaction.commit()
    }

    private fun setTabsEnabled() {
        homeTabTv.isEnabled = true
        yueJuanTabTv.isEnabled = true
        mineTabTv.isEnabled = true
        tvSource.isEnabled = true
    }
}
