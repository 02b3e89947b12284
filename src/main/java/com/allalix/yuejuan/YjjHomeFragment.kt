/*
 * Teacher home screen: onActivityCreated wires the click handlers, reads the cached teacher info
 * and calls fetchData, which asks the presenter to log in with the stored account and password.
 * When the contract callback onTeacherInfoLoaded runs, it resolves the current class from
 * preferences and requests that class's exam list. The onExamList* callbacks end any running
 * pull-to-refresh and show either the first exam or a placeholder. The fields exam and teacherInfo
 * are shared state that canViewAnalysis reads to gate the analysis entries, and the class picker
 * rewrites the stored class and reloads the exams.
 */
package com.allalix.yuejuan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.common.base.BaseFragment
import com.allalix.common.umeng.EventUtils
import com.allalix.common.utils.GlideUtil
import com.allalix.common.web.WebViewActivity
import com.allalix.hfs.cache.sharepreference.CommonSp
import com.allalix.hfs.cache.sharepreference.TeacherSp
import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.net.core.URLTYPE
import com.allalix.hfs.repositories.teacher.entities.Classes
import com.allalix.hfs.repositories.teacher.entities.Exam
import com.allalix.hfs.repositories.teacher.entities.ExamInfo
import com.allalix.hfs.repositories.teacher.entities.ExamList
import com.allalix.hfs.repositories.teacher.entities.FxExam
import com.allalix.hfs.repositories.teacher.entities.SubjectStatistics
import com.allalix.hfs.repositories.teacher.entities.TeacherInfo
import com.allalix.hfs.utils.JsonUtils
import com.allalix.teacher.home.presenter.HomeContract
import com.allalix.teacher.home.presenter.HomePresenter
import com.allalix.teacher.paperanalysis.activity.PaperAnalysisActivity
import com.allalix.teacher.view.BottomListDialog
import com.allalix.utils.DateUtils
import com.allalix.utils.NetWorkStateUtils
import com.allalix.utils.ToastUtils
import com.allalix.utils.extensions.onViewClick
import kotlinx.android.synthetic.main.yjj_fragment_home.*

class YjjHomeFragment : BaseFragment(), HomeContract.HomeView, View.OnClickListener {
    // Class whose exams are shown, set from preferences, the first-class fallback or the picker;
    // while it is null, loadExams requests nothing.
    private var currentClass: Classes? = null
    private var teacherInfo: TeacherInfo? = null
    private var presenter: HomePresenter? = null
    // Copied from currentClass in showTeacherInfo and passed to PaperAnalysisActivity; it stays ""
    // until showTeacherInfo has run.
    private var classId: String = ""
    private var classDialog: BottomListDialog? = null
    // Holds the first exam of the latest list and is reset to null by showNoExam, so
    // canViewAnalysis blocks the analysis entries whenever no exam is shown.
    private var exam: Exam? = null
    var isFirstLoad = true

    // Returns at once for login type -1. With no class it only closes an open refresh; otherwise
    // it refreshes the header and asks for exams when the network is up.
    private fun loadExams() {
        if (CommonSp.getLoginType() == -1) {
            return
        }
        if (currentClass == null) {
            // finishRefresh is called only while a refresh is in progress, and the same check
            // repeats in each callback below.
            if (smartRefreshLy.state.isOpening) {
                smartRefreshLy?.finishRefresh()
            }
            return
        }
        showTeacherInfo()
        if (NetWorkStateUtils.isNetworkConnected(activity)) {
            presenter?.getExamList(currentClass?.id)
        }
    }

    val onWebClick: (String) -> Unit = {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", it)
        intent.putExtra("KEY_HIDDEN_TITLE", true)
        startActivity(intent)
    }

    private fun initView() {
        presenter = HomePresenter(this)
        // Only pull-to-refresh is enabled, because the screen shows a single exam and has nothing
        // to page.
        smartRefreshLy.setEnableLoadMore(false)
        classTv.setOnClickListener(this)
        //考试分析
        onViewClick(tvPaperJp) {
            if (canViewAnalysis()) {
                // classId is the value last set by showTeacherInfo.
                PaperAnalysisActivity.start(activity!!, classId)
            }
        }

        //分析看板
        onViewClick(tvScoreFx) {
            if (canViewAnalysis()) {
                val intent = Intent(context(), WebViewActivity::class.java)
                // exam is non-null here: a null exam gives a null name, and canViewAnalysis
                // returns false for that before this line runs.
                intent.putExtra(
                        "url",
                        ServiceCreator.getBaseUrl(URLTYPE.CROSS_MOBILE) + "#/pages/analysis/index?examId=${exam!!.id}"
                )
                intent.putExtra("KEY_HIDDEN_TITLE", true)
                startActivity(intent)
            }
        }
        onViewClick(cardClass) {
            if (canViewAnalysis()) {
                val intent = Intent(context(), WebViewActivity::class.java)
                intent.putExtra(
                        "url",
                        ServiceCreator.getBaseUrl(URLTYPE.CROSS_MOBILE) + "#/pages/myStudents/index"
                )
                intent.putExtra("KEY_HIDDEN_TITLE", true)
                startActivity(intent)
            }
        }

        onViewClick(cardTask) {
            // The task card opens without the canViewAnalysis checks.
            startActivity(Intent(context(), YjjYjActivity::class.java))
        }

        smartRefreshLy.setOnRefreshListener { _ ->
            if (NetWorkStateUtils.isNetworkConnected(activity)) {
                smartRefreshLy.setEnableRefresh(true)
                fetchData()
            } else {
                smartRefreshLy?.finishRefresh()
                ToastUtils.show(activity, activity?.resources?.getString(R.string.no_net_text))
            }
        }
    }

    private fun showNoExam() {
        // Clearing exam makes the analysis buttons show the "no published exam" toast.
        exam = null
        examDesTv.text = "暂无考试"
        tvExamTime.text = ""
        tvStatus.text = ""
    }

    @SuppressLint("SetTextI18n")
    private fun showTeacherInfo() {
        currentClass?.apply {
            classId = id
            val classDes = "${grade}${name}"
            val surname = teacherInfo?.name?.take(1) ?: ""
            val teacherDes =
                    "${surname}老师 $classDes ${when {
                        roles.isNullOrEmpty() -> ""
                        role == "班主任" -> "班主任"
                        roles.size > 1 -> "任课老师"
                        else -> role
                    }}"

            teacherDesTv.text = teacherDes
        }
    }

    override fun onTeacherInfoLoaded() {
        // Teacher info is read again from preferences rather than passed in, so the class check
        // below uses the stored class list.
        teacherInfo = JsonUtils.fromJson(TeacherSp.getTeacherInfo(), TeacherInfo::class.java)
        teacherInfo?.apply {
            avatar?.apply {
                GlideUtil.loadImage(activity, this, R.drawable.home_page_avatar, ivAvatar)
            }
        }
        // Falls back to 无 when there is no teacher info or no school name.
        tvSchoolName.text = teacherInfo?.schoolName ?: "无"
        val classJson = TeacherSp.getCurrentClass()
        currentClass = JsonUtils.fromJson(classJson ?: "", Classes::class.java)
        // The saved class is kept only if its id matches one of the teacher's classes. A saved
        // class "A" is discarded when the classes are now "B" and "C".
        if (currentClass != null && teacherInfo?.classes?.find { currentClass?.id == it.id } != null) {
            loadExams()
            return
        }
        // the saved class is missing or no longer among the teacher's classes: fall back to the first one, or show no exam when there is none
        teacherInfo?.classes?.firstOrNull()?.apply {
            TeacherSp.setCurrentClass(this)
            currentClass = this
            loadExams()
        } ?: onExamListEmpty()
    }

    fun canViewAnalysis(): Boolean {
        // The exam check comes first, so a trial-version school with no exam sees the exam
        // message. A null teacherInfo or schoolVersion gives a null vipType, and the method then
        // returns true.
        when {
            exam?.name.isNullOrEmpty() -> {
                toast("暂无已发布成绩的考试")
                return false
            }
            teacherInfo?.schoolVersion?.vipType == 0 -> {
                toast("尊敬的体验版学校老师用户，体验版不支持查看该数据，请联系学校升级到专业版")
                return false
            }
            else -> return true
        }
    }

    override fun onExamListEmpty() {
        if (smartRefreshLy.state.isOpening) {
            smartRefreshLy?.finishRefresh()
        }
        showNoExam()
    }

    // Only the first element is shown, in the order the list arrives; a null wrapper and an empty
    // list are treated alike.
    override fun onExamListLoaded(list: ExamList?) {
        if (smartRefreshLy.state.isOpening) {
            smartRefreshLy?.finishRefresh()
        }
        val exams = list?.list
        if (list == null || exams.isNullOrEmpty()) {
            return showNoExam()
        }
        exam = exams[0]
        exam?.apply {
            examDesTv.text = name
            tvExamTime.text = DateUtils.format(time, "yyyy-MM-dd")
            // liankaoStatus 1 shows 联 and any other value, null included, shows 校.
            tvStatus.text = if (liankaoStatus == 1) "联" else "校"
        }
    }

    override fun onFxExamsLoaded(exams: ArrayList<FxExam>) {
    }

    // On failure the screen is cleared like an empty result, and the message is also shown as a
    // toast.
    override fun onExamListFailed(msg: String) {
        if (smartRefreshLy.state.isOpening) {
            smartRefreshLy?.finishRefresh()
        }
        showNoExam()
        toast(msg)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Logs an analytics event each time the fragment becomes visible to the user.
        EventUtils.onEvent(context(), "kf_zdh_Psy")
    }

    override fun onDataEmpty() {
    }

    override fun showSyncState(isSyncing: Boolean) {
        // Only the start of a sync shows a toast, and the message depends on whether the network
        // is connected.
        if (isSyncing) {
            if (!NetWorkStateUtils.isNetworkConnected(activity)) {
                toast(context().resources.getString(R.string.no_net_text))
            } else {
                toast(context().resources.getString(R.string.data_syncing_text))
            }
        }
    }

    override fun onCheckResult(success: Boolean, code: Int?) {
    }

    override fun onSubjectStatisticsLoaded(statistics: SubjectStatistics?) {
    }

    override fun onExamInfoListLoaded(list: List<ExamInfo>?) {
    }

    override fun onLoadFinish() {}

    override fun onTaskCountLoaded(count: Int) {}

    override fun onMessageCountLoaded(count: Int) {}

    override fun onLoadStart() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first because it creates the presenter; fetchData calls
        // presenter?.login, which would do nothing without it. teacherInfo is loaded early so
        // canViewAnalysis can read vipType before the callback.
        initView()
        teacherInfo = JsonUtils.fromJson(TeacherSp.getTeacherInfo(), TeacherInfo::class.java)
        fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it; the container only supplies layout
        // parameters.
        return LayoutInflater.from(context).inflate(R.layout.yjj_fragment_home, container, false)
    }

    fun fetchData() {
        // Marks that loading has started, then starts the login whose result drives the callbacks
        // above.
        isFirstLoad = false
        presenter?.login(CommonSp.getAccount(), CommonSp.getPassword())
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.yuejuanjia.teacher.R.id.classTv -> {
                // Returns early so an open picker is not built a second time.
                if (classDialog?.isShowing == true) {
                    return
                }
                val teacher = JsonUtils.fromJson(TeacherSp.getTeacherInfo(), TeacherInfo::class.java)
                teacher?.run {
                    val data = ArrayList<String>()
                    // Stays -1, meaning nothing is preselected, when the current class is not in
                    // the list.
                    var checkIndex = -1
                    // Sorts the freshly parsed class list in place by year, so label indices,
                    // checkIndex and classes[it] all refer to the same order.
                    classes.sortBy {
                        it.year
                    }
                    classes.forEachIndexed { index, classItem ->
                        currentClass?.apply {
                            if (id == classItem.id) {
                                checkIndex = index
                            }
                        }

                        data.add("${classItem.grade}班级${classItem.name}")
                    }
                    classDialog = BottomListDialog(context(), "选择班级", data, checkIndex) {
                        classDialog?.dismiss()
                        // The picked index refers to the sorted list, and the choice is saved to
                        // preferences before the exams are reloaded.
                        currentClass = classes[it]
                        TeacherSp.setCurrentClass(currentClass)
                        loadExams()
                    }
                }

                // When the teacher info cannot be read, the dialog built on an earlier click is
                // shown again, if there is one.
                classDialog?.show()
            }
        }
    }
}
