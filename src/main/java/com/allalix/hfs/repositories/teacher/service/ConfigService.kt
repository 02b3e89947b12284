/*
 * A Retrofit interface for the exam configuration on the TEACHER host. The relative path
 * config/exam is resolved against that base URL.
 */
package com.allalix.hfs.repositories.teacher.service

import com.allalix.hfs.net.core.HostType
import com.allalix.hfs.net.core.URLTYPE
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.teacher.entities.config.ExamConfigList
import io.reactivex.Flowable
import retrofit2.http.GET

@HostType(URLTYPE.TEACHER)
interface ConfigService {
    @GET("config/exam")
    fun getExamConfig(): Flowable<YxHttpResult<ExamConfigList>>
}
