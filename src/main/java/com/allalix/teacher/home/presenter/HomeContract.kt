/*
 * The callbacks the home screen implements for HomePresenter. Its requests use ioToMain, so the
 * calls arrive on the main thread and may touch views.
 */
package com.allalix.teacher.home.presenter

import com.allalix.common.base.BaseView
import com.allalix.hfs.repositories.teacher.entities.ExamInfo
import com.allalix.hfs.repositories.teacher.entities.ExamList
import com.allalix.hfs.repositories.teacher.entities.FxExam
import com.allalix.hfs.repositories.teacher.entities.SubjectStatistics

interface HomeContract {
    interface HomeView : BaseView {
        fun onTeacherInfoLoaded()
        fun onExamListEmpty()
        fun onExamListLoaded(list: ExamList?)
        fun onFxExamsLoaded(exams: ArrayList<FxExam>)
        /**
         * Receives the server message or HomePresenter's fallback text. Failed logins report here
         * as well.
         */
        fun onExamListFailed(msg: String)
        fun onDataEmpty()
        fun showSyncState(isSyncing: Boolean)
        fun onCheckResult(success: Boolean, code: Int?)
        fun onSubjectStatisticsLoaded(statistics: SubjectStatistics?)
        fun onExamInfoListLoaded(list: List<ExamInfo>?)
        fun onLoadFinish()
        fun onTaskCountLoaded(count: Int)
        fun onMessageCountLoaded(count: Int)
        fun onLoadStart()
    }
}
