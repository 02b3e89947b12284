/*
 * Sends the home screen's teacher requests through ioToMain and a YxSubscriber. onCallback
 * therefore runs on the main thread and receives null after a network error. Both callbacks treat
 * null like a failed envelope and report onExamListFailed with the server message or FAILED_MSG.
 */
package com.allalix.teacher.home.presenter

import com.allalix.common.base.rxjava.YxSchedulers
import com.allalix.common.base.rxjava.YxSubscriber
import com.allalix.hfs.cache.sharepreference.TeacherSp
import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.teacher.entities.ExamList
import com.allalix.hfs.repositories.teacher.entities.TeacherInfo
import com.allalix.hfs.repositories.teacher.service.TeacherService

class HomePresenter(private val view: HomeContract.HomeView) {
    private val service = ServiceCreator.create(TeacherService::class.java)

    /**
     * Saves the teacher info and tells the view; a failed login ends in onExamListFailed.
     */
    fun login(account: String, password: String) {
        service.login(mapOf("account" to account, "password" to password))
                .compose(YxSchedulers.ioToMain())
                .subscribe(object : YxSubscriber<YxHttpResult<TeacherInfo>>() {
                    override fun onCallback(result: YxHttpResult<TeacherInfo>?) {
                        // Needs code 0 and a body. A success without data falls to the else branch
                        // and reports the server message.
                        if (result?.isSuccess == true && result.data != null) {
                            TeacherSp.saveTeacherInfo(result.data)
                            view.onTeacherInfoLoaded()
                        } else {
                            view.onExamListFailed(result?.msg ?: FAILED_MSG)
                        }
                    }
                })
    }

    fun getExamList(classId: String?) {
        service.getExamList(classId)
                .compose(YxSchedulers.ioToMain())
                .subscribe(object : YxSubscriber<YxHttpResult<ExamList>>() {
                    override fun onCallback(result: YxHttpResult<ExamList>?) {
                        when {
                            // Example: a null result, or one with code 3, stops here with its msg
                            // or the fallback text.
                            result?.isSuccess != true -> view.onExamListFailed(result?.msg ?: FAILED_MSG)
                            // Reached only with a successful result. Null data, a null list and an
                            // empty list all show the empty state.
                            result.data?.list.isNullOrEmpty() -> view.onExamListEmpty()
                            else -> view.onExamListLoaded(result.data)
                        }
                    }
                })
    }

    companion object {
        /**
         * Shown when a failure carries no server message.
         */
        const val FAILED_MSG = "网络请求失败"
    }
}
